package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Only exposes getTransitInfo; the loaded transit amount comes back through OrderNoView.
 */
public interface OrderNoPresenter extends Presenter{

    String getTransitInfo();

}
