/*
 * Presenter contract for paying bills: loading the selectable bills for an order, and loading
 * payment data for chosen bill ids.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

import java.util.List;

public interface OtherPayPresenter extends Presenter {
    void loadSelectBills(String signedOrderId);

    void loadOtherPay(String orderId, List<Long> billIds);
}
