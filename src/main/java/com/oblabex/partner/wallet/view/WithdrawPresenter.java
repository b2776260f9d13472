package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; its paired WithdrawView extends DataView<WithdrawPresenter>.
 */
public interface WithdrawPresenter extends Presenter {

    void refreshBalance();

    void loadCheckingAccounts(int type);

}
