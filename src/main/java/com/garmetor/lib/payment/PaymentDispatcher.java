package com.garmetor.lib.payment;

import android.app.Activity;

import com.garmetor.lib.payment.base.PaymentChannel;
import com.garmetor.lib.payment.base.PaymentRequest;
import com.garmetor.lib.payment.callback.PaymentCallback;

/**
 * 此工具类根据不同的请求实现对应请求类型的不同的支付渠道的调用
 */

public class PaymentDispatcher {

    /**
     * 泛型选择：支付渠道与其请求参数类型一致
     *
     * @param paymentChannel
     * @param activity
     * @param paymentRequest
     * @param businessCode
     * @param paymentCallback
     * @param <T>             the type of pay request
     */
    public static <T extends PaymentRequest> void dispatch(PaymentChannel<T> paymentChannel, Activity activity, T paymentRequest, String businessCode, PaymentCallback paymentCallback) {
        // The shared type T makes the compiler reject a request type the channel does not accept.
        // No runtime check is done here.
        paymentChannel.pay(activity, paymentRequest, businessCode, paymentCallback);
    }
}
