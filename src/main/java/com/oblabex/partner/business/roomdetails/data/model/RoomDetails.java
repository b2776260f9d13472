/*
 * Top-level room details record. It nests the publish and rent state, the pictures, the brief
 * summary and the share settings. It adds the community name, the ids of the room, flat, community
 * and orders, counts, a remark, a list of more actions and a web detail field. The ids and counts
 * are nullable Integers, so an absent order id stays null rather than 0.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.List;

public class RoomDetails implements Serializable {

    /**
     * brief : {"roomTemplate":"1室1厅1卫","roomFace":"朝北","payTypeName":"季付","salePrice":"1111.00","doorplateNum":"222","buildingNum":"22","flatsRoomNum":"1222"}
     * state : {"publishDesc":"未达发布条件","publishFlag":false,"publishDetail":2,"rentFlag":false,"rentDetail":1}
     * picture : {"pubPicList":[],"roomPicList":[]}
     * communityName : 粤海用户小区
     */

    public StateBean state;
    public PictureBean picture;
    public BriefBean brief;
    public String communityName;
    /**
     * 房间id
     */
    public Integer roomId;
    /**
     * 公寓id
     */
    public Integer flatsId;
    /**
     * inbig小区Id
     */
    public Integer communityId;
    public Integer flatsTag;
    public Integer flatsRoomCount;
    public Integer bedroomCount;
    public String flatsRoomNum;
    public Integer flatsRentType;
    public Integer signedOrderId;
    public Integer bookOrderId;
    public ShareBean share;
    public String roomRemark;
    /**
     * renterRegistType : 房源是否租客认证 0未认证，1为已认证
     */
    public Integer renterRegistType;


    public Integer flatsProId;
    public List<MoreActionBean> moreAction;

    /**
     * 官网地址
     */
    public String official_web_detail;
}
