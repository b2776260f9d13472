package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillDetailView. The amounts in submitDetail are passed as strings.
 */
public interface BillDetailPresenter extends Presenter {
    void showProgress();

    void showNotice(String s);

    void showError(String msg);

    void submitDetail(String s, String rivalAmount, String ownerAmount);
}
