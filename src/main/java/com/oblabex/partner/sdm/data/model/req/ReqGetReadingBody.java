/*
 * Meter-reading list query built by WegService.listReadings; offset, limit and communityId are
 * primitives and always carry a number, while the remaining filters are boxed and may stay null.
 */
package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;

public class ReqGetReadingBody implements Serializable {

    public int offset;
    public int limit;
    public int communityId;
    public String orgIds;
    public Integer wegTypeId;
    public Integer logStatus;
    public String buildingOrFloor;
    public String keywords;
    public Integer roomId;
}
