/*
 * Drives withdrawal: apply then confirm with order number and SMS code, or withdraw by password.
 */
package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

public interface WithdrawalPresenter extends Presenter{

    void applyWithdrawal(String amount, String skipCheckWorkday);

    void loadWangShangStatus();

    void loadUserInfo();

    void loadLandlordBalance();

    void confirmWithdrawal(String orderNo, String smsCode);

    /**
     * skipCheckWorkday is a Boolean here but a String in applyWithdrawal, as in WalletHttpClient.
     */
    void withdraw(String amount, String password, Boolean skipCheckWorkday);

}
