/*
 * Callbacks for the home banner screen, typed to HomeBannerPresenter: show one banner, hide it, or
 * report a failure.
 */
package com.oblabex.partner.contract.home;

import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.presenter.DataView;

/**
 * Description:首页展板
 */

public interface HomeBannerView extends DataView<HomeBannerPresenter> {
	void showBanner(BannerData.BannerInfo bannerInfo);

	void hideBanner();

	void showError(Throwable e);
}
