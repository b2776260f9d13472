package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesContent;

public interface CommunityView extends DataView<CommunityPresenter> {
    /**
     * Results are tied to an offset; error carries no offset.
     */
    void onCommunitiesLoaded(int offset, RespGetCommunitiesContent content);

    void error(Throwable err);
}
