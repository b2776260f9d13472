/*
 * Reservation detail reply: address, renter and phone for the header, grouped detail rows, and a
 * deal status whose value 2 makes the presenter send a completion action.
 */
package com.oblabex.partner.reserve.data.model;

import com.oblabex.partner.base.model.DetailVo;

import java.io.Serializable;
import java.util.List;

public class RespQueryReservationDetail implements Serializable {
    //房源地址
    public String roomAddress;
    //住客姓名
    public String renterName;
    public String cellPhone;
    public int dealStatus;
    public List<DetailVo> reservationOrderGroupList;
}
