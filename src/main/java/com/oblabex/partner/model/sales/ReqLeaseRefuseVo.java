/*
 * Request to refuse an order, with an amount and reason as text, a password, and a boxed pay type
 * that may be null.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class ReqLeaseRefuseVo implements Serializable {
    public String signedOrderId;//订单id
    public String refuseAmount;//金额
    public String refuseReason;//拒绝原因
    //密码
    public String password;
    //支付方式
    public Integer rentPayType;
}
