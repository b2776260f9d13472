/*
 * View side of the bill-detail pair. It receives either the loaded LeaseDetailBillData or a text
 * message, and it is tied to BillDetailPresenter through DataView.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillData;

public interface BillDetailView extends DataView<BillDetailPresenter> {
    void onBillLoaded(LeaseDetailBillData data);

    void showBillMessage(String msg);
}
