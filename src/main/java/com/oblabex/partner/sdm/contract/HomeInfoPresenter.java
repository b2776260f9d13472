package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface HomeInfoPresenter extends Presenter {
    /**
     * Both arguments are primitive ints, so callers must supply values, never null.
     */
    void loadHomeInfo(int offset, int deviceType);
}
