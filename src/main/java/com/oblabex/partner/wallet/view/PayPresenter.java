package com.oblabex.partner.wallet.view;

import com.garmetor.lib.payment.business.model.PaymentItem;
import com.oblabex.partner.base.presenter.Presenter;

/**
 * Payment screen requests; loadPayParams pairs the chosen item with its trade number.
 */
public interface PayPresenter extends Presenter {

    void loadPayInfo(String tradeNo);

    void loadPayParams(PaymentItem paymentItem, String tradeNo);

    void pollTradeState(String tradeNo, int maxPollCount);
}
