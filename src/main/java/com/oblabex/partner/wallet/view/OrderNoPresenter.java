package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Only exposes getOrderNo; the loaded order number comes back through OrderNoView.
 */
public interface OrderNoPresenter extends Presenter{

    String getOrderNo();

}
