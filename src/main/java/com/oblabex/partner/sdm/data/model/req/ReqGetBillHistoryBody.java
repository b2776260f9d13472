package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;

/**
 * Body for history/bill: one page of a room's history for one device type.
 */
public class ReqGetBillHistoryBody implements Serializable {

    private int roomId;
    private int wegTypeId;
    private int offset;
    private int limit;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setWegTypeId(int wegTypeId) {
        this.wegTypeId = wegTypeId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
