package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Description: 首页Tab
 */

public interface HomeTabPresenter extends Presenter {
    /**
     * index is the position of the tab to select.
     */
    public void loadBannerInfo(int index);
}
