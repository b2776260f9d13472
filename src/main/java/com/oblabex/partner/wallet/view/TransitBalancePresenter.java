package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Only exposes getTransitInfo; the loaded transit amount comes back through TransitBalanceView.
 */
public interface TransitBalancePresenter extends Presenter{

    String getTransitInfo();

}
