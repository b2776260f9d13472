/*
 * Serializable reservation list response: the list payload with its withoutDeal count, plus paging
 * info.
 */
package com.oblabex.partner.model.reserve;

import com.oblabex.partner.model.room.Page;

import java.io.Serializable;

/**
 * @desc ：预约列表
 */

public class RespQueryReservationList implements Serializable {
    public PageDataList list;
  public Page page;
}
