/*
 * Request to cancel a signed order, with its id, cancel amount and reason as text, and a password.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class ReqLeaseDeleteVo implements Serializable {
    public String signedOrderId;
    public String cancelAmount;
    public String cancelReason;
    //密码
    public String password;

    public ReqLeaseDeleteVo() {}

    /**
     * Sets only the order id; every other field stays null.
     */
    public ReqLeaseDeleteVo(String signedOrderId) {
        this.signedOrderId = signedOrderId;
    }
}
