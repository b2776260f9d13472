package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillFlowDetailView. All submitFlow values are strings.
 */
public interface BillFlowDetailPresenter extends Presenter {
    void showProgress();

    void showError(String msg);

    void submitFlow(String ownerCommission, String serviceFee, String flowType, String feeNotes);
}
