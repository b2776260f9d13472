package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Typed on OrderNoPresenter; the loaded transit amount arrives as a plain string.
 */
public interface OrderNoView extends DataView<OrderNoPresenter> {

    void onTransitAmountLoaded(String data);

}
