package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespRefundPackage;

/**
 * Typed on RefundPackagePresenter; receives the whole refund-package response object.
 */
public interface RefundPackageView extends DataView<RefundPackagePresenter> {

    void onRefundPackageLoaded(RespRefundPackage data);

}
