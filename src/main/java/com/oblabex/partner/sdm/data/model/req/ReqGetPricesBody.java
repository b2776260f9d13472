/*
 * Names the community and organization whose prices WegApi.getPrices fetches; both ids are boxed,
 * so either may be passed as null.
 */
package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;

public class ReqGetPricesBody implements Serializable {

    public Integer communityId;
    public Integer orgId;

    public ReqGetPricesBody(Integer communityId, Integer orgId) {
        this.communityId = communityId;
        this.orgId = orgId;
    }
}
