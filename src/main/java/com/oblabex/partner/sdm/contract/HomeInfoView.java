package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespHomeInfoContent;

public interface HomeInfoView extends DataView<HomeInfoPresenter> {
    /**
     * The first argument is the offset the request was made with.
     */
    void onHomeInfoLoaded(int offset, RespHomeInfoContent content);

    void error(Throwable error);
}
