/*
 * Request body that moves one centralized room to another room type.
 */
package com.oblabex.partner.model.room.req;

/**
 * Description：集中式修改房间户型请求
 */

public class ReqEditCenterFlatRoomPrototype {
    public Integer prototypeId;
    public Integer roomId;
}
