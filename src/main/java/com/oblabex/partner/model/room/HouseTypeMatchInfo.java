/*
 * One floor's house-type matching result: count and names of existing rooms, a header check flag
 * and per-room items.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseTypeMatchInfo implements Serializable {
    public Integer exitedRoomCount;

    public ArrayList<String> exitedRoomNames;

    public Integer floorNum;

    public boolean isHeadChecked;

    public List<HouseTypeMatchItemInfo> itemInfo;
}
