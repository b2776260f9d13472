/*
 * Carries the returned rooms as RoomInfoVo entries in dataList.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.RoomInfoVo;

import java.io.Serializable;
import java.util.List;

public class RespFindAllRooms implements Serializable {
    public List<RoomInfoVo> dataList;
}
