package com.oblabex.partner.model.room.resp;

/**
 * 返回添加分散式的房间id
 */
public class RespAddDisperseShareFlat {

    /**
     * 房间id
     */
    public Integer flatId;
}
