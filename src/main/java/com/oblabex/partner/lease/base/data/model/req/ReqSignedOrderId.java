/*
 * Serializable request wrapping one signed order id; the no-argument constructor leaves it null.
 */
package com.oblabex.partner.lease.base.data.model.req;

import java.io.Serializable;

public class ReqSignedOrderId implements Serializable{
    public Integer signedOrderId;

    public ReqSignedOrderId(Integer signedOrderId) {
        this.signedOrderId = signedOrderId;
    }

    public ReqSignedOrderId() {
    }
}
