/*
 * Serializable request that sets the remark text on one reservation order.
 */
package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * @desc ：已带看预约列表 ==》修改备注
 */

public class ReqEditReservationRemark implements Serializable
{
  public String reservationOrderId;
  public String remark;
}
