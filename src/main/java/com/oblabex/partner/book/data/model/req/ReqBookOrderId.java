/*
 * Request body carrying one booking order id; the constructor boxes the int.
 */
package com.oblabex.partner.book.data.model.req;

import java.io.Serializable;

public class ReqBookOrderId implements Serializable {
    public Integer bookOrderId;

    public ReqBookOrderId(int bookOrderId) {
        this.bookOrderId = bookOrderId;
    }
}
