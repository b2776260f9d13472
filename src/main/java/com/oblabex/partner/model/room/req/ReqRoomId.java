package com.oblabex.partner.model.room.req;

/**
 * Not Serializable, unlike most requests in this package.
 */
public class ReqRoomId {
    public Integer roomId;

    /**
     * Description 构造函数
     */
    public ReqRoomId(){}

    /**
     * 构造函数
     * @param roomId 房间id
     */
    public ReqRoomId(Integer roomId) {
        this.roomId = roomId;
    }
}
