package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Typed on TransitBalancePresenter; the loaded transit amount arrives as a plain string.
 */
public interface TransitBalanceView extends DataView<TransitBalancePresenter> {

    void onTransitAmountLoaded(String data);

}
