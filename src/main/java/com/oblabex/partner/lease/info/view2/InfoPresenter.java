package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface InfoPresenter extends Presenter {
    /**
     * This view receives only text; the info data stays on the presenter interface.
     */
    void showInfoMessage(String msg);
}
