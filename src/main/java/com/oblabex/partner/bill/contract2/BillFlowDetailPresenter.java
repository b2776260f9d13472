package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillFlowDetailView. All trashFeeFlow values are strings.
 */
public interface BillFlowDetailPresenter extends Presenter {
    void checkNeedPassword();

    void loadDetail(String flowId);

    void trashFeeFlow(String feeId, String signedOrderId, String password, String billId);
}
