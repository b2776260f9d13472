package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Shows the package refund state loaded by RefundPackageView.
 */
public interface RefundPackagePresenter extends Presenter {

    void showRefundPackage();

}
