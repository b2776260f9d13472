/*
 * Wraps one organisation id, which must be supplied when the object is created because there is no
 * no-argument constructor.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import java.io.Serializable;

public class RespAllCommunityDetail implements Serializable {

    public String orgId;

    public RespAllCommunityDetail(String orgId) {
        this.orgId = orgId;
    }
}
