/*
 * Room-level data carried as room in RespEditRoomDetails. Area and price are text, so roomArea can
 * carry a unit suffix, as the sample shows.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class RoomBean implements Serializable {
    /**
     * roomId : 14
     * salePrice : 1153
     * roomArea : 5.00平
     * roomNum : 101
     * roomFace : 朝南
     */

    public Integer roomId;
    public String salePrice;
    public String roomArea;
    public String roomNum;
    public String roomFace;
    public String roomAlias;
}
