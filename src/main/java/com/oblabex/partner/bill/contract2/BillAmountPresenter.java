package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

import java.math.BigDecimal;

/**
 * The amount arrives here as a BigDecimal, while BillAmountView submits amounts as strings.
 */
public interface BillAmountPresenter extends Presenter {
    void submitAmount(String amount);

    void onMinPayChanged(BigDecimal amount);

    void fillPaidAmount();
}
