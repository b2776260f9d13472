/*
 * List of HousePrototypeRoomVo entries taken from the room model package.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.HousePrototypeRoomVo;

import java.io.Serializable;
import java.util.List;

public class RespHousePrototypeRoom implements Serializable{
    public List<HousePrototypeRoomVo> list;
}
