/*
 * Reads and saves the price settings of one community and organisation for a PriceView. loadPrices
 * fetches the current prices and hands them to the view, sending errors to view.error. savePrices
 * sends price content back with the same ids and reports only success. No request is tracked, so
 * destroy does nothing.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.sdm.contract.PriceView;
import com.oblabex.partner.sdm.data.model.resp.RespGetPricesContent;
import com.oblabex.partner.sdm.net.api.WegService;

/**
 * desc :物业价格设置Presenter
 */

public class PricePresenter implements com.oblabex.partner.sdm.contract.PricePresenter {
    PriceView view;

    public PricePresenter(PriceView view) {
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
    public void loadPrices(Integer communityId, Integer orgId) {
        WegService.getInstance().getPrices(communityId, orgId, new RequestObserver<RespGetPricesContent>(view.getContext(), false, false) {


            @Override
            public void onFailure(Throwable throwable) {
                view.error(throwable);
            }

            @Override
            public void onData(RespGetPricesContent content) {
                view.onPricesLoaded(content);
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
    public void savePrices(Integer communityId, Integer orgId, RespGetPricesContent priceList) {
        // priceList has the same RespGetPricesContent type that loadPrices delivers. Only
        // onSuccess is overridden, so the view hears about a save only when it succeeds.
        WegService.getInstance().savePrices(communityId, orgId, priceList, new DialogRequestObserver<Object>(view.getContext(), false) {
            @Override
            public void onSuccess(Object data) {
                view.onPricesSaved();
            }
        });
    }

}
