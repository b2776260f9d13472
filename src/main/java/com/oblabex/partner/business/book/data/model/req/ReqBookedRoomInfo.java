package com.oblabex.partner.business.book.data.model.req;

import java.io.Serializable;

/**
 * Description（房间预约参数）
 */
public class ReqBookedRoomInfo implements Serializable {

    /**
     * 房间id
     */
    public int roomId;
}
