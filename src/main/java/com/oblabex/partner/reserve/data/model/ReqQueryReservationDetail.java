/*
 * Carries one reservation order id; the remark screen also posts it on the event bus to make the
 * detail screen reload that order.
 */
package com.oblabex.partner.reserve.data.model;

import java.io.Serializable;

public class ReqQueryReservationDetail implements Serializable {
    public String reservationOrderId;
}
