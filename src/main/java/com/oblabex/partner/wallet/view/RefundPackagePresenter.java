package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Loads the package refund state for RefundPackageView.
 */
public interface RefundPackagePresenter extends Presenter {

    void loadRefundPackage();

}
