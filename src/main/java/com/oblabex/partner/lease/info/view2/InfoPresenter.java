/*
 * Presenter contract for the order info section, loaded by signed order id.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface InfoPresenter extends Presenter {
    void loadInfo(String signedOrderId);
}
