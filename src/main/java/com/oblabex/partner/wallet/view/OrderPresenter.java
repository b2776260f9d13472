package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * showOrderCreated hands over the order number and trade number together.
 */
public interface OrderPresenter extends Presenter {

    void showOrderCreated(String orderNo, String tradeNo);

    void showOrderStart();

    void showOrderError(String message);

    void hideOrderLoading();
}
