package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface BillDetailPresenter extends Presenter {
    /**
     * This view receives only a text message, never the bill data itself.
     */
    void showBillMessage(String msg);
}
