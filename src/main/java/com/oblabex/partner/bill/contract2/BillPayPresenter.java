package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillPayView, which is a DataView of this type.
 */
public interface BillPayPresenter extends Presenter {
    void setValue(String imgUrl, String summary);

    String getText();

    void showLoading(String text);

    void showMessage(String msg);
}
