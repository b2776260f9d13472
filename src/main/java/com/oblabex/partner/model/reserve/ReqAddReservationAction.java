/*
 * Serializable request for the viewed reservation list, identifying the order, renter phone,
 * renter and flat.
 */
package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * @desc ：待看预约列表  ==》  已带看预约列表
 */

public class ReqAddReservationAction implements Serializable
{
  public String reservationOrderId;
  public String renterPhone;
  public Integer renterId;
  public Integer flatsId;
}
