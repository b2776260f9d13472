/*
 * Event carrying a public list of room ids, which starts out null.
 */
package com.oblabex.partner.model.event;

import java.util.ArrayList;

public class SpreadAlipayEvent {
    public ArrayList<Integer> addRoomIds;

    public SpreadAlipayEvent() {

    }

}
