/*
 * View for the bill payment flow. It has one callback for the selectable bills, one for the
 * RespOtherPay result, and a message string for payment errors.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LeaseSelectBillListData;
import com.oblabex.partner.lease.info.data.model.RespOtherPay;

public interface OtherPayView extends DataView<OtherPayPresenter> {
    void showPayError(String msg);

    void onOtherPayLoaded(RespOtherPay data);

    void onSelectBillsLoaded(LeaseSelectBillListData data);
}
