/*
 * Request carrying one room config type, given through its only constructor.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class ReqRoomConfigType implements Serializable {
    public ReqRoomConfigType(int roomConfigType) {
        this.roomConfigType = roomConfigType;
    }

    public Integer roomConfigType;//配套必填，agreement流转合同必填
}
