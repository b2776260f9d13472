package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with BillStagePresenter. Both declare showError(String).
 */
public interface BillStageView extends DataView<BillStagePresenter> {

    void showError(String msg);

    void close();
    void showMessage(String message);
}
