package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * The amount and password pass as strings; skipCheckWorkday is a nullable Boolean here.
 */
public interface WithdrawalPresenter extends Presenter{

    void showWithdrawalInfo(String amount, String account);

    void showWithdrawalStart();

    void hideWithdrawalLoading();

    void showWithdrawalDone();

    void showWithdrawalFailed(String message, String errorCode);

    void onWithdrawalRequested(String amount, String password, Boolean skipCheckWorkday);

}
