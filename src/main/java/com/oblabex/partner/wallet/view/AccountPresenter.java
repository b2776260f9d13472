package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * UI hooks for the landlord bond refund flow: SMS sent, refund started.
 */
public interface AccountPresenter extends Presenter{

    void showLoading();

    void showMessage(String message);

    void onSmsSent();

    void onRefundStarted();

    void hideLoading();

}
