/*
 * Serializable event carrying one integer room identifier, which stays 0 when built without
 * arguments.
 */
package com.oblabex.partner.base.model.event;

import java.io.Serializable;

public class ShareRoomIdEvent implements Serializable {

    public int roomId;

    public ShareRoomIdEvent() {

    }

    public ShareRoomIdEvent(int roomId) {
        this.roomId = roomId;
    }
}
