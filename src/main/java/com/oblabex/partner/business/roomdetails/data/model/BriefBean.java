/*
 * Plain data holder for the brief summary that RoomDetails carries under brief. All fields are
 * public and text except uncompleteFlag, so a price arrives as a string such as 1111.00.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class BriefBean implements Serializable {

    /**
     * roomTemplate : 1室1厅1卫
     * roomFace : 朝北
     * payTypeName : 季付
     * salePrice : 1111.00
     * doorplateNum : 222
     * flatsRoomNum : 1222
     */

    public String roomTemplate;
    public String roomFace;
    public String payTypeName;
    public String salePrice;
    public String doorplateNum;
    public String building;
    public String flatsRoomNum;
    public boolean uncompleteFlag;
    public String unit;
}
