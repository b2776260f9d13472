/*
 * Loads paged home information for a HomeInfoView, filtered by device type, and passes either the
 * content or the error back to the view. Every observer is kept in a CompositeDisposable so
 * destroy can cancel requests still in flight. The composite is created only after setPresenter
 * returns, so the view must not call loadHomeInfo from inside setPresenter.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.sdm.contract.HomeInfoPresenter;
import com.oblabex.partner.sdm.contract.HomeInfoView;
import com.oblabex.partner.sdm.data.model.resp.RespHomeInfoContent;
import com.oblabex.partner.sdm.net.api.WegService;

import io.reactivex.disposables.CompositeDisposable;

/**
 * desc:主页信息 Presenter
 */

public class HomePresenter implements HomeInfoPresenter {
    private HomeInfoView view;
    /**
     * Holds every observer handed out by loadHomeInfo so destroy() can dispose them all together.
     */
    private CompositeDisposable disposables;

    public HomePresenter(HomeInfoView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    public void start() {
    }

    public void destroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void loadHomeInfo(final int offset, int deviceType) {
        RequestObserver<RespHomeInfoContent> observer = new RequestObserver<RespHomeInfoContent>(view.getContext(), false, false) {

            @Override
            public void onFailure(Throwable throwable) {
                view.error(throwable);
            }

            @Override
            public void onData(RespHomeInfoContent content) {
                view.onHomeInfoLoaded(offset, content);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void onFinished() {
            }
        };
        // The observer is added before the request starts, so a destroy during the call disposes
        // it too. If destroy has already run, the composite disposes it immediately.
        disposables.add(observer);
        // 20 items per page; deviceType is passed through unchanged.
        WegService.getInstance().getHomeInfo(offset, 20, deviceType, observer);

    }

}
