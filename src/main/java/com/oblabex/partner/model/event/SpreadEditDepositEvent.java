/*
 * Event pairing a month count with a list of room ids.
 */
package com.oblabex.partner.model.event;

import java.util.ArrayList;

/**
 * desc :添加推广押金是3个月的房源
 */
public class SpreadEditDepositEvent {

    public int month ;
    public ArrayList<Integer> roomIds;

    /**
     * The no-arg form leaves month at 0 and roomIds null.
     */
    public SpreadEditDepositEvent() {

    }

    public SpreadEditDepositEvent(int month, ArrayList<Integer> roomIds) {
        this.month = month;
        this.roomIds = roomIds;
    }
}
