/*
 * Serializable request naming one reservation order by its string id.
 */
package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * @desc ：预约详情 (暂时三种预约详情都用一个实体封装)
 */

public class ReqQueryReservationDetail implements Serializable
{
  public String reservationOrderId;
}
