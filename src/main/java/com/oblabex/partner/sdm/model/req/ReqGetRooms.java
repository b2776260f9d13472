/*
 * Room query fields; each is an object type, so every one stays null until set.
 */
package com.oblabex.partner.sdm.model.req;

import java.io.Serializable;

public class ReqGetRooms implements Serializable {

    public Integer type;

    public String keywords;
    public Integer index;
    public Integer count;
    public String buildingOrFloor;
    public Integer communityId;

}
