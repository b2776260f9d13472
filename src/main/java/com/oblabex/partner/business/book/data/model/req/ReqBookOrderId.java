/*
 * Request parameter holding one booking order id, set from the int passed to the constructor.
 */
package com.oblabex.partner.business.book.data.model.req;

import java.io.Serializable;

/**
 * Description（房间预约续租参数）
 */
public class ReqBookOrderId implements Serializable {

    public ReqBookOrderId(int u) {
        bookOrderId = u;
    }
    /**
     * 预约单id
     */
    public Integer bookOrderId;
}
