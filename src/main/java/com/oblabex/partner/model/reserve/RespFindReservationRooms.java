/*
 * Serializable response listing the rooms linked to a reservation.
 */
package com.oblabex.partner.model.reserve;

import java.io.Serializable;
import java.util.List;

/**
 * @desc ：房间列表
 */

public class RespFindReservationRooms implements Serializable {

    public List<ReservationRoomsBean> rooms;

}
