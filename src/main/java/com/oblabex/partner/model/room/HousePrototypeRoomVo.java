/*
 * A room under a house prototype, with its codes, layout name and a selection flag.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class HousePrototypeRoomVo implements Serializable {
    public Integer roomId;
    public String roomAlias;//房间编码
    public String roomName;//房间户型名
    public String flatsRoomNum;//户型房号
    public boolean isSelected;
}
