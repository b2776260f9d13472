package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillPayPresenter, which is a DataView of this type.
 */
public interface BillPayView extends Presenter {
    void setValue(String imgUrl, String summary);

    String getText();

    void showLoading(String text);

    void showMessage(String msg);
}
