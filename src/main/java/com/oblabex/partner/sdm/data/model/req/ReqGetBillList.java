/*
 * Paging and filter fields for the bill list query that WegApi.listBills posts; every field is a
 * boxed type, so any of them may be left null.
 */
package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;

public class ReqGetBillList implements Serializable {

    public Integer offset;
    public Integer limit;
    public Integer communityId;
    public String orgIds;
    public Integer wegTypeId;
    public Integer deviceType;
    public String buildingOrFloor;
    public String keywords;
    public Integer roomId;
}
