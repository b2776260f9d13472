package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillDetailPresenter. The amounts in submitDetail are passed as strings.
 */
public interface BillDetailView extends Presenter {
    void showProgress();

    void showNotice(String s);

    void showError(String msg);

    void submitDetail(String s, String rivalAmount, String ownerAmount);
}
