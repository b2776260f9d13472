/*
 * Serializable community record carrying location (city, district, business area, street, string
 * coordinates), building counts, floors and rooms, plus list selection flags. The community's id
 * and name appear in two pairs, id/name and communityId/communityName, and the city name appears
 * as both cityname and cityName; each is a separate field, so setting one leaves the other
 * unchanged.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.List;

public class CommunityInfo implements Serializable {

    public Integer districtId;

    public String street;

    public String district;

    public Integer businessId;
    public String lat;
    public String lng;
    public String id;
    public String name;
    public String cityname;

    public String groupName;

    public boolean isSeleted;

    public boolean isChecked;

    /**
     * Backs isSeleted() and setSeleted; it is separate from the public isSeleted field, so a write
     * through one is not seen through the other.
     */
    private boolean seleted;

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    public Integer cityId;

    public Integer selectNum;

    public String communityName;
    public String communityId;
    /**
     * 楼栋
     */
    public String communityStreet;

    /**
     * 一键录单成功，返回对应楼栋数
     */
    public Integer floorCount;

    /**
     * 一键录单成功，返回对应房间数
     */
    public String roomAmount;

    public List<FloorInfoVo> floor;

    /**
     * 电梯数
     */
    public Integer elevatorCount;

    /**
     * 照片数
     */
    public Integer pictureCount;

    /**
     * 最大楼层
     */
    public Integer currMaxFloor;

    public List<RoomInfoVo> roomList;

    public String cityName;

    public String districtName;

    public String businessName;


    public CommunityInfo() {
    }

    /**
     * Sets only id and name; communityId, communityName and the counts stay null.
     */
    public CommunityInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
