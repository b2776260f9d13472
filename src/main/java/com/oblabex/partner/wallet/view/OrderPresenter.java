package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * submitDeposit hands over the amount and trade type together.
 */
public interface OrderPresenter extends Presenter {

    void submitDeposit(String amount, String tradeType);

    void loadWangShangStatus();

    void createOrder(String amount);

    void loadLandlordBalance();
}
