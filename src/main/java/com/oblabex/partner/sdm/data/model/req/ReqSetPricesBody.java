/*
 * Request for saving prices: it inherits feeMode, prices, shareSwitch and smartType from
 * RespGetPricesContent and adds the community and organization ids they apply to.
 */
package com.oblabex.partner.sdm.data.model.req;

import com.oblabex.partner.sdm.data.model.resp.RespGetPricesContent;

import java.io.Serializable;

public class ReqSetPricesBody extends RespGetPricesContent implements Serializable {

    public Integer communityId;
    public Integer orgId;

    public ReqSetPricesBody(Integer communityId, Integer orgId, RespGetPricesContent respGetPricesContent) {
        // Copies the four fields out of the given content, reusing its prices list instead of
        // copying it; a null content throws NullPointerException here.
        super(respGetPricesContent.feeMode, respGetPricesContent.prices, respGetPricesContent.shareSwitch, respGetPricesContent.smartType);

        this.communityId = communityId;
        this.orgId = orgId;
    }

}
