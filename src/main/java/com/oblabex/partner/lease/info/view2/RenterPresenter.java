package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface RenterPresenter extends Presenter {
    /**
     * This view receives only a text message, never the renter data.
     */
    void showRenterMessage(String msg);
}
