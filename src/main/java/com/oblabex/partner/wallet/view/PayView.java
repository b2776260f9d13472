/*
 * Receives PayPresenter results: pay data, per-channel parameters as type id plus encrypted
 * content, and start, finish and error signals.
 */
package com.oblabex.partner.wallet.view;

import com.garmetor.lib.payment.business.model.PayData;
import com.oblabex.partner.base.presenter.DataView;

public interface PayView extends DataView<PayPresenter> {

    void onPayParamsLoaded(String payTypeId, String encryptContent);

    void onPayDataLoaded(PayData payData);

    void onPayError();

    void onPayFinish();

    void onPayStart(String message);
}
