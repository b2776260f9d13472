package com.oblabex.partner.model.room.req;

import java.io.Serializable;

public class ReqPublishManageRoomList implements Serializable {
    /**1 已发布  2 待发布  3审核不通过**/
    public Integer roomStatus;

    /**
     * 构造函数
     * @param roomStatus 房间状态
     */
    public ReqPublishManageRoomList(Integer roomStatus) {
        // The only constructor takes the status, though null is accepted.
        this.roomStatus = roomStatus;
    }
}
