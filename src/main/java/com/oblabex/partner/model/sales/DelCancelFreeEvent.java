/*
 * Like AddCancelFreeEvent but not Serializable; it also keeps the passed list by reference.
 */
package com.oblabex.partner.model.sales;

import java.util.ArrayList;

/**
 * 取消免租期
 */
public class DelCancelFreeEvent {
    public ArrayList<Integer> rooms;

    public DelCancelFreeEvent(ArrayList<Integer> rooms) {
        this.rooms = rooms;
    }
}
