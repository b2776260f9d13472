/*
 * Web page screen that shows a banner's HTML body. onCreate reads the banner id from the intent,
 * creates a BannerPresenter with this activity as its view, and asks it to load that banner.
 * showBanner sets the title, keeps the BannerInfo and loads its HTML into the bridge web view.
 * onResume replays the kept BannerInfo, so the page is drawn again on return.
 */
package com.oblabex.partner.business.home.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.contract.home.HomeBannerView;
import com.oblabex.partner.contract.home.HomeBannerPresenter;
import com.oblabex.partner.home.presenter.BannerPresenter;

@Route("/banner/detail")
public class BannerDetailActivity extends WebPageActivity implements HomeBannerView {

    // filled from the "id" extra by BannerDetailActivity_Router
    int bannerId;

    HomeBannerPresenter presenter;
    /**
     * Last banner passed to showBanner. It is null until the first load, and while it is null
     * onResume shows nothing.
     */
    BannerData.BannerInfo bannerInfo;

    @Override
    public void setPresenter(HomeBannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        presenter = new BannerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadBannerInfo so bannerId holds the extra. With no extra it stays 0.
        Router.inject(this);
        // init replaces any presenter set earlier with a new BannerPresenter, so it must run
        // before loadBannerInfo is called.
        init();
        presenter.loadBannerInfo(bannerId);
    }

    @Override
    protected void loadStartUrl() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerInfo != null) {
            showBanner(bannerInfo);
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showBanner(BannerData.BannerInfo bannerInfo) {
        updateTitle(bannerInfo.bannerTitle);
        this.bannerInfo = bannerInfo;
        // Base URL and history URL are both null, and the HTML string held in context is rendered
        // as UTF-8 text/html.
        getBridgeWebView().loadDataWithBaseURL(null, bannerInfo.context, "text/html", "UTF-8", null);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideBanner() {

    }

}
