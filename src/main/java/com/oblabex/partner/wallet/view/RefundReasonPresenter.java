package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Loads the refund reasons for the paired view.
 */
public interface RefundReasonPresenter extends Presenter {

    void loadRefundReasons();

}
