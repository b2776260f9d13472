package com.oblabex.partner.wallet.view;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.wallet.data.model.RespRefundPackage;

/**
 * Typed on RefundPackageView; receives the whole refund-package response object.
 */
public interface RefundPackagePresenter extends DataView<RefundPackageView> {

    void onRefundPackageLoaded(RespRefundPackage data);

}
