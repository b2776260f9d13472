package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface CommunityPresenter extends Presenter {
    /**
     * Counterpart of CommunityView.onCommunitiesLoaded, which reports results for an
     * offset.
     */
    void loadCommunities(int offset);
}
