package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Shows the package refund state loaded by RefundPackagePresenter.
 */
public interface RefundPackageView extends Presenter {

    void showRefundPackage();

}
