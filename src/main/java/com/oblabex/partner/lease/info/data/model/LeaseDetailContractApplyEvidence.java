/*
 * Serializable holder whose only field is the full application url.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class LeaseDetailContractApplyEvidence implements Serializable{

    //申请完整地址
    public String applyUrlFull;

}
