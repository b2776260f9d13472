/*
 * Response wrapper around a single RespRenter object.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class RespRenterVo implements Serializable {
    public RespRenter renter;
}
