/*
 * Request holding one signed order id; the no-argument constructor leaves it null.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 验收订单
 */
public class ReqSignedOrderId implements Serializable{
    public Integer signedOrderId;
    public ReqSignedOrderId() {
    }

    public ReqSignedOrderId(Integer signedOrderId) {
        this.signedOrderId = signedOrderId;
    }
}
