/*
 * Request for booked room information, identified by room id only.
 */
package com.oblabex.partner.book.data.model.req;

import java.io.Serializable;

/**
 * 已预订信息
 */

public class ReqBookedRoomInfo implements Serializable {
    public int roomId;
}
