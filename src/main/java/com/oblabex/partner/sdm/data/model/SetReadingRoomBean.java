/*
 * Serializable room id with last and current readings, the element type
 * ReadingRoomPresenter.saveReadings takes as a list; its setters store values unchanged, unlike
 * ReadingRoomBeanEx.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class SetReadingRoomBean implements Serializable {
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
