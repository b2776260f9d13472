/*
 * Request body for adding a shared flat in a community: location fields, layout counts and the
 * list of rooms to create within it.
 */
package com.oblabex.partner.model.room.req;

import com.oblabex.partner.model.room.ShareRoomUnitVo;

import java.util.List;

/**
 * Description：添加分散式共享单元请求vo
 */

public class ReqDisperseShareFlat {
    public Integer communityId;
    /**栋 0；东 非0**/
    public String building;
    /**单元 0 集中式业务；非0 分散式业务**/
    public String unit;
    public String roomNum;
    public Integer parlorCount;
    public Integer bedroomCount;
    public Integer toiletCount;
    public List<ShareRoomUnitVo> roomList;
}
