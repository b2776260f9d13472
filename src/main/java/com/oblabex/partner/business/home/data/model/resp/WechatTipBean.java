/*
 * Serializable plain holder of public tip fields, five strings and an int shown value, with no
 * logic of its own.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;

/**
 * Describe:加微信提示bean
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class WechatTipBean implements Serializable {

    public String chantGroupName;
    public String msg1;
    public String msg2;
    public int shown;
    public String btnApp;
    public String prompt;
}
