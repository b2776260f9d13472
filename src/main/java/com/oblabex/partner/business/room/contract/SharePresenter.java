package com.oblabex.partner.business.room.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface SharePresenter extends Presenter {
    /**
     * The share type is a plain int; ShareView.onShareLinkLoaded passes it back.
     */
    void loadShareLink(int type);

    void loadShareInfo();
}
