/*
 * Contract each payment channel implements, typed by the PaymentRequest subtype its pay method
 * accepts.
 */
package com.garmetor.lib.payment.base;

import android.app.Activity;

import com.garmetor.lib.payment.callback.PaymentCallback;

/**
 * 通用支付渠道接口
 */

public interface PaymentChannel<T extends PaymentRequest> {
    void pay(Activity activity, T paymentRequest, String businessCode, PaymentCallback paymentCallback);


}
