package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Every value, including amounts and staging period, is passed as a string. showResult reports the
 * flow outcome apart from onSuccess.
 */
public interface BillAmountView extends DataView<BillAmountPresenter> {
    void showAmountHints(String billLevel, String amount, String stagingPeriod);

    void showMessage(String message);

    void onSuccess(String billNo);

    void showResult(boolean flowSuccess, String flow, String tips, String incomeAmount);

    void showPaidAmount(String id, String amount, String description, String flow);


}
