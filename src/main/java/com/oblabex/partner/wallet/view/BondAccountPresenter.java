package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Requests for the landlord bond account: pay right, account info, preauth order, refund check, preauth cancel.
 */
public interface BondAccountPresenter extends Presenter{

    void checkPayRight();

    void loadAccountInfo(String tradeNo);

    void createPreauthOrder();

    void checkBondRefund();

    void cancelPreauth();

}
