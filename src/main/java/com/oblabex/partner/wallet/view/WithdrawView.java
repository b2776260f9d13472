package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Extends Presenter; its paired WithdrawPresenter extends DataView<WithdrawView>.
 */
public interface WithdrawView extends Presenter {

    void refreshBalance();

    void showWithdrawResult(int type);

}
