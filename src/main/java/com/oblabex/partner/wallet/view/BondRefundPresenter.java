package com.oblabex.partner.wallet.view;

import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.presenter.Presenter;

/**
 * Refund request parameters are delivered already built as HttpParams.
 */
public interface BondRefundPresenter extends Presenter {

    void sendRefundSms();

    void submitRefund(HttpParams params);

}
