/*
 * Presenter contract for the renter section, loaded by signed order id.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface RenterPresenter extends Presenter {
    void loadRenter(String signedOrderId);
}
