package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * Description：编辑房间出租状态
 */

public class ReqEditRoomRentStatus implements Serializable {
    /**
     * Single-room counterpart of ReqEditRoomsRentStatus, which takes a list of ids.
     */
    public Integer rentStatus; /**出租状态**/
    public Integer roomId; /**房间号**/
    /**预计装修完成时间 隐藏 可忽略**/
    public String decoEndTime;
}
