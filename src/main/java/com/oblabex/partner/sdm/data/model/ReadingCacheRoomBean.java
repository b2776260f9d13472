/*
 * Serializable last and current reading strings cached for one room, stored exactly as given with
 * no parsing or formatting.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class ReadingCacheRoomBean implements Serializable {
    /**
     * roomId is the key ReadingCacheBean.get matches on.
     */
    private int roomId;
    private String lastValue;
    private String thisValue;

    public String getLastValue() {
        return lastValue;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getThisValue() {
        return thisValue;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setThisValue(String thisValue) {
        this.thisValue = thisValue;
    }
}
