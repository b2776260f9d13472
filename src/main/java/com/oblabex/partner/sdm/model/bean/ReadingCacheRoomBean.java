/*
 * Serializable cache entry for one room. It holds the previous and current readings with their
 * dates, stored as strings exactly as set. ReadingCacheBean.put fills every field at once.
 */
package com.oblabex.partner.sdm.model.bean;

import java.io.Serializable;

public class ReadingCacheRoomBean implements Serializable {
    /**
     * Compared as an int by ReadingCacheBean.get; it is 0 until setRoomId runs.
     */
    private int roomId;
    private String lastValue;
    private String lastDate;
    private String thisValue;
    private String thisDate;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getLastValue() {
        return lastValue;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getThisValue() {
        return thisValue;
    }

    public void setThisValue(String thisValue) {
        this.thisValue = thisValue;
    }

    public String getThisDate() {
        return thisDate;
    }

    public void setThisDate(String thisDate) {
        this.thisDate = thisDate;
    }
}
