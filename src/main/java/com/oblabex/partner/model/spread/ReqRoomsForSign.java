/*
 * Request body that selects rooms for signing by the rented-state code in its field.
 */
package com.oblabex.partner.model.spread;

import java.io.Serializable;

public class ReqRoomsForSign implements Serializable{
    public Integer roomRented;//房源租签状态 0待出租房源 1已出租房源
}
