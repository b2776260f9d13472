/*
 * Holds a state code, a booking order id and status, and a tip text.
 */
package com.oblabex.partner.lease.sign.data.model;

import java.io.Serializable;

public class IsCanRenterRegByRoomVo implements Serializable{

    public int state;
    public String bookOrderId;
    public String bookOrderStatus;
    public String tip;

}
