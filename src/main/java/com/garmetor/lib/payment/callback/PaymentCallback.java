/*
 * Outcome listener for a payment; each method receives the extData the channel hands back.
 */
package com.garmetor.lib.payment.callback;

public interface PaymentCallback {
    void onSuccess(String extData);

    void failed(String extData);

    void onCancel(String extData);
}
