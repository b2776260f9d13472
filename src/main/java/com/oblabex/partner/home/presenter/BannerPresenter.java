package com.oblabex.partner.home.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.contract.home.HomeBannerView;
import com.oblabex.partner.contract.home.HomeBannerPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the detail of one banner. Every request it starts is held in subscriptions so
 * that destroy can cancel it.
 */
public class BannerPresenter implements HomeBannerPresenter {

    private HomeBannerView view;
    private CompositeDisposable subscriptions;

    public BannerPresenter(HomeBannerView view) {
        this.view = view;
        // The view is bound before subscriptions exists, so showData must not call loadBannerInfo
        // back on the same call.
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }
    

    @Override
    public void start() {
    }

    @Override
    public void loadBannerInfo(int bannerId) {
        // The banner id is sent as its decimal string, so 2 becomes "2".
        Disposable disposable = PartnerApi.getInstance().getBannerInfo(String.valueOf(bannerId), new DialogCallback<BannerData.BannerInfo>() {
            @Override
            public void onSuccess(BannerData.BannerInfo result) {
                if (result != null) {
                    BannerPresenter.this.view.showBanner(result);
                } else {
                    BannerPresenter.this.view.hideBanner();
                }
            }


            @Override
            public void onError(ApiException e) {
                super.onError(e);
                e.printStackTrace();
                BannerPresenter.this.view.showError(e);
            }
        });
        subscriptions.add(disposable);
    }


    @Override
    public void destroy() {
        // A disposed composite disposes anything added later at once, so loadBannerInfo has no
        // effect after destroy.
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }
}
