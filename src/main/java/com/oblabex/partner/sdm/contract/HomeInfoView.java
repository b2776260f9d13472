package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespHomeInfoContent;

public interface HomeInfoView extends DataView<HomeInfoPresenter> {
    /**
     * The first argument is a page index of the home info cache.
     */
    void onHomeInfoLoaded(int pageIndexOfHomeInfoCache, RespHomeInfoContent content);

    void error(Throwable error);
}
