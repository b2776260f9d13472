package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Refund outcomes: success and error both carry message text, plus an SMS-sent signal.
 */
public interface BondRefundView extends DataView<BondRefundPresenter> {

    void onRefundSuccess(String message);

    void onRefundError(String message);

    void onSmsSent();


}
