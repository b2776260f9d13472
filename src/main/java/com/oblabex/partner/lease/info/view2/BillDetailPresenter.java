/*
 * Presenter contract for bill details, with one load call keyed by signed order id.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface BillDetailPresenter extends Presenter {
    void loadBill(String signedOrderId);
}
