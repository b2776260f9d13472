package com.oblabex.partner.bill.contract2;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Paired with BillShareView, which is a DataView of this type.
 */
public interface BillSharePresenter extends Presenter {
    void showLoading(String text);

    String getText();

    void setValue(String image, String text);
}
