/*
 * Serializable room row for reading entry, with status, last reading, title, renter and subtitle;
 * only lastValue has a setter, which subclasses can override.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class ReadingRoomBean implements Serializable {
    /**
     * Primitive fields read 0 when absent from the data.
     */
    private int logStatus;
    private int roomId;
    private String lastValue;
    private String title;
    private String renter;
    private String subTitle;

    public String getLastValue() {
        return lastValue;
    }

    public int getLogStatus() {
        return logStatus;
    }

    public String getRenter() {
        return renter;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }
}
