package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillFlowDetailPresenter. All submitFlow values are strings.
 */
public interface BillFlowDetailView extends Presenter {
    void showProgress();

    void showError(String msg);

    void submitFlow(String ownerCommission, String serviceFee, String flowType, String feeNotes);
}
