/*
 * Serializable record of one contract template: code, name, scene type and default flag.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class ContractTempletBean implements Serializable {

    public String templetCode;
    public String templetName;
    public Integer templetSceneType;
    public boolean templetDefaultFlag;
}
