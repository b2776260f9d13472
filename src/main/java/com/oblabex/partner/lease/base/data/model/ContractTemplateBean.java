/*
 * Serializable record of one contract template: scene and late-fee type codes, a code, a name and
 * a default flag.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class ContractTemplateBean implements Serializable {

    public Integer templetSceneType;
    public Integer lateFeesType;
    public String templetCode;
    public String templetName;
    public boolean templetDefaultFlag;

}
