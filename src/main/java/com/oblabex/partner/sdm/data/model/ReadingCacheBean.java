/*
 * Serializable list of cached readings per room, looked up and upserted by room id.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadingCacheBean implements Serializable {
    private List<ReadingCacheRoomBean> rooms = new ArrayList<>();

    /**
     * Scans the list in order and returns the first room with that id, or null if none matches.
     */
    public ReadingCacheRoomBean get(int roomId) {
        for (ReadingCacheRoomBean r : rooms) {
            if (r.getRoomId() == roomId)
                return r;
        }
        return null;
    }

    /**
     * Updates a matching room in place or appends a new one, so put never adds a second entry for
     * a roomId.
     */
    public void put(int roomId, String lastValue, String thisValue) {
        ReadingCacheRoomBean r = get(roomId);
        if (r == null) {
            r = new ReadingCacheRoomBean();
            rooms.add(r);
        }
        r.setRoomId(roomId);
        r.setLastValue(lastValue);
        r.setThisValue(thisValue);
    }
}
