package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Displays refund reasons once the paired presenter has loaded them.
 */
public interface RefundReasonView extends Presenter {

    void showRefundReasons();

}
