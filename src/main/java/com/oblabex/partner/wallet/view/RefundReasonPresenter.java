package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Displays refund reasons once the paired presenter has loaded them.
 */
public interface RefundReasonPresenter extends Presenter {

    void showRefundReasons();

}
