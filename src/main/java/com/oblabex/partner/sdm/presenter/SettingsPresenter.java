/*
 * Both calls go through the shared WegService singleton and report back to a CommunityByPriceView,
 * and the constructor registers the presenter with that view first. checkAuthentication passes the
 * reply's success flag to onHasPricesChanged and ignores failures. request forwards the loaded
 * content or the error. No request is tracked, so start and destroy do nothing.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.sdm.contract.CommunityByPriceView;
import com.oblabex.partner.sdm.contract.CommunityByPricePresenter;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesByPricesContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetSettingsAuthContent;
import com.oblabex.partner.sdm.net.api.WegService;

/**
 * Checks settings authentication and loads communities grouped by price for a
 * CommunityByPriceView.
 */
public class SettingsPresenter implements CommunityByPricePresenter {
    CommunityByPriceView view;

    public SettingsPresenter(CommunityByPriceView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void checkAuthentication() {
        // This observer uses the single-argument constructor, unlike the (context, false, false)
        // form in request. Its onFailure is empty, so a failed check does not notify the view at
        // all.
        WegService.getInstance().checkAuthentication(new RequestObserver<RespGetSettingsAuthContent>(view.getContext()) {

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onData(RespGetSettingsAuthContent content) {
                view.onHasPricesChanged(content.success);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void request() {
        // Takes no paging arguments. The content goes to the view unchanged, and errors go to
        // view.error.
        WegService.getInstance().getCommunitiesByPrices(new RequestObserver<RespGetCommunitiesByPricesContent>(view.getContext(), false, false) {
            @Override
            public void onFailure(Throwable throwable) {
                view.error(throwable);
            }

            @Override
            public void onData(RespGetCommunitiesByPricesContent content) {
                view.onCommunitiesByPriceLoaded(content);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
