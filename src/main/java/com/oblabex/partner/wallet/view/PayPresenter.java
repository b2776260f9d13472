package com.oblabex.partner.wallet.view;

import com.garmetor.lib.payment.business.model.PaymentItem;
import com.oblabex.partner.base.presenter.Presenter;

/**
 * Payment screen hooks; onPaymentItem pairs the chosen item with its trade number.
 */
public interface PayPresenter extends Presenter {

    void showPayError(String message);

    void onPaymentItem(PaymentItem paymentItem, String tradeNo);

    void onPayChannel(String payType, int suppChannelSwitch);
}
