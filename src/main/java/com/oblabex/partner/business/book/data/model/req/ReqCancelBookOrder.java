/*
 * Serializable request for cancelling a booking: the order id, the refund as a BigDecimal, a
 * cancel reason and a password string.
 */
package com.oblabex.partner.business.book.data.model.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description（房间退订参数）　
 */
public class ReqCancelBookOrder implements Serializable {

    /**
     * 预约单id
     */
    public Integer bookOrderId;
    /**
     * 退订金
     */
    public BigDecimal bookedPrice;

    /**
     * 退订原因
     */
    public String remark;
    public String password;

}
