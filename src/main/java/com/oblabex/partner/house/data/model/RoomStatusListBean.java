/*
 * Describes one room status entry; the first two entries of a room's list supply the icons and
 * status texts shown for that room.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;

public class RoomStatusListBean implements Serializable {
    public Integer rsId; // 状态id
    public String rsName; // 状态名称
    public String rsDesc; // 状态描述
    public String rsNumber;//状态数目
    public String rsIcon;//状态图片
}
