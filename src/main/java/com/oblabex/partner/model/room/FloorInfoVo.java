/*
 * Serializable floor grouping: a community id, a floor name, and that floor's rooms.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.List;

public class FloorInfoVo implements Serializable {
    public Integer communityId;
    public String floorName;
    public List<RoomInfoVo> roomList;
}
