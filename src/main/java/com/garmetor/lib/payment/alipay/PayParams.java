/*
 * Holds the order string that the Alipay channel passes unchanged to PayTask.pay as the
 * PaymentRequest for that channel.
 */
package com.garmetor.lib.payment.alipay;

import com.garmetor.lib.payment.base.PaymentRequest;

public class PayParams implements PaymentRequest {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
