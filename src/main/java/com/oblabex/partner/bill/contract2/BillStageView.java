package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with BillStagePresenter. showPeriodText and submitBillDate both take a String.
 */
public interface BillStageView extends DataView<BillStagePresenter> {

    void showPeriodText(String periodText);

    void close();
    void showMessage(String message);
}
