/*
 * One floor: its number, a flat count and the room number strings on it.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespFindCenterFlatFloorInfo implements Serializable {
    public Integer floorNum;
    public Integer flatsCount;
    public ArrayList<String> flatRoomNums;
}
