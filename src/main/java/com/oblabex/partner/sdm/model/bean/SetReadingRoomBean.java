/*
 * Serializable per-room record of readings, their dates, an amount and a receipt date. All values
 * except the int room id are strings, with plain getters and setters and no validation.
 */
package com.oblabex.partner.sdm.model.bean;

import java.io.Serializable;

public class SetReadingRoomBean implements Serializable {
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int roomId;
    private String lastValue;
    private String lastDate;
    private String thisValue;
    private String thisDate;
    private String amount;
    /**
     * Unlike ReadingRoomBeanEx.getReceiptDate, the getter here has no fallback and returns null
     * when the field is unset.
     */
    private String receiptDate;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }
}
