package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesContent;

public interface CommunityView extends DataView<CommunityPresenter> {
    /**
     * Results are tied to a page index; error carries no page index.
     */
    void onCommunitiesLoaded(int pageIndex, RespGetCommunitiesContent content);

    void error(Throwable err);
}
