package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Only exposes getOrderNo; the loaded order number comes back through OrderNoPresenter.
 */
public interface OrderNoView extends Presenter{

    String getOrderNo();

}
