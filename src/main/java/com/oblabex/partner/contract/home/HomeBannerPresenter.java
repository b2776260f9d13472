package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Description: 首页展板
 */

public interface HomeBannerPresenter extends Presenter {
    /**
     * bannerId is the id of the banner to load.
     */
    public void loadBannerInfo(int bannerId);
}
