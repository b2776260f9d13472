package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Typed on OrderNoPresenter; the loaded order number arrives as a plain string.
 */
public interface OrderNoView extends DataView<OrderNoPresenter> {

    void onOrderNoLoaded(String data);

}
