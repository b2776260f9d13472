package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface CommunityByPricePresenter extends Presenter {
    /**
     * request and checkAuthentication take no arguments and return nothing.
     */
    void request();
    void checkAuthentication();
}
