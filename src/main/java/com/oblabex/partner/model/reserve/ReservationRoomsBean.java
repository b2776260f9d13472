/*
 * Serializable room reference attached to a reservation: numeric id and room number.
 */
package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * @desc ：预约关联的房间信息。
 */

public class ReservationRoomsBean implements Serializable {
    public Integer roomId;
    public String roomNum;
}
