package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface CommunityView extends Presenter {
    /**
     * Counterpart of CommunityPresenter.onCommunitiesLoaded, which reports results for a page
     * index.
     */
    void showLoading(int pageIndex);
}
