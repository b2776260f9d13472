/*
 * Serializable holder of two public boolean flags for voice tips.
 */
package com.oblabex.partner.business.user.data.model;

import java.io.Serializable;

/**
 * 是否开启语音提示实体类
 */
public class VoiceTipsStatus implements Serializable {
    public boolean Money;
    public boolean newOrder;
}
