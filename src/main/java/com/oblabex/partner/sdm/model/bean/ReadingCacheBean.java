/*
 * Caches meter readings per room in a list and finds an entry by room id with a linear scan.
 */
package com.oblabex.partner.sdm.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadingCacheBean implements Serializable {

    private List<ReadingCacheRoomBean> rooms;

    public ReadingCacheBean() {
        rooms = new ArrayList<>();
    }

    /**
     * Returns the first room whose id matches, or null when none does. The scan time grows with
     * the number of cached rooms.
     */
    public ReadingCacheRoomBean get(int roomId) {
        ReadingCacheRoomBean bean = null;
        for (ReadingCacheRoomBean room : rooms) {
            if (room.getRoomId() == roomId) {
                bean = room;
                break;
            }
        }

        return bean;
    }

    /**
     * Updates the matching entry in place or appends a new one, so put alone never creates
     * duplicate room ids. All four values are overwritten, including with null.
     */
    public void put(int roomId, String lastValue, String lastDate, String thisValue, String thisDate) {
        ReadingCacheRoomBean roomBean = get(roomId);
        if (roomBean == null) {
            roomBean = new ReadingCacheRoomBean();
            rooms.add(roomBean);
        }
        roomBean.setRoomId(roomId);
        roomBean.setLastValue(lastValue);
        roomBean.setLastDate(lastDate);
        roomBean.setThisValue(thisValue);
        roomBean.setThisDate(thisDate);
    }

}
