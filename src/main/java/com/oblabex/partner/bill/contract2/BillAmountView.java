package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Every value, including amounts, is passed as a string. showResult reports whether the split
 * amount can be submitted, apart from onSuccess.
 */
public interface BillAmountView extends DataView<BillAmountPresenter> {
    void showAmountHints(String pay1, String pay2, String total);

    void showMessage(String message);

    void onSuccess(String message);

    void showResult(boolean canSubmit, String amountError, String pay1Amount, String pay2Amount);

    void showPaidAmount(String minPay, String pay1, String pay2, String total);


}
