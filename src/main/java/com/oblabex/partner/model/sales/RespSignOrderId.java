/*
 * Response carrying the signed order id as a string.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class RespSignOrderId implements Serializable {
    public String signedOrderId;
}
