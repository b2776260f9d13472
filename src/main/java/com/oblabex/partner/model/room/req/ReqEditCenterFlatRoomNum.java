/*
 * Request body that changes one centralized room's door number by room id.
 */
package com.oblabex.partner.model.room.req;

/**
 * Description：修改集中式房间房号请求参数
 */

public class ReqEditCenterFlatRoomNum {
    public Integer roomId;
    public String roomNum;//门牌号

}
