package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with BillStageView. Both declare showError(String).
 */
public interface BillStagePresenter extends DataView<BillStageView> {

    void showError(String msg);

    void close();
    void showMessage(String message);
}
