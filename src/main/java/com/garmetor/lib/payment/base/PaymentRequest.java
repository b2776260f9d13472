package com.garmetor.lib.payment.base;

/**
 *
 * 支付请求参数的接口
 */
public interface PaymentRequest {
}
