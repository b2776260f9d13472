package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Typed on OrderNoView; the loaded order number arrives as a plain string.
 */
public interface OrderNoPresenter extends DataView<OrderNoView> {

    void onOrderNoLoaded(String data);

}
