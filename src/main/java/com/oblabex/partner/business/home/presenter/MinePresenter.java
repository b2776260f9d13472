/*
 * Fetches the three parts of the mine tab independently and pushes each to the view as it arrives:
 * the user extension, the rental-service info and, for userType 0 only, the Zhima score. Each
 * request's Disposable goes into one CompositeDisposable, so destroy() stops any that are still
 * running. start() just runs loadData(), which fires both refresh methods.
 */
package com.oblabex.partner.business.home.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.contract.MineContract;
import com.oblabex.partner.business.home.data.model.resp.ZggLordInfo;
import com.oblabex.partner.business.zmxy.api.ZhimaApi;
import com.oblabex.partner.data.home.remote.AccountApiClient;
import com.oblabex.partner.model.zmxy.ReqZhimaScore;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;
import com.oblabex.partner.wallet.data.model.RespUserExtension;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads what the "mine" tab shows; destroy() cancels every request still running.
 */
public class MinePresenter implements MineContract.Presenter {

    private final MineContract.View view;

    /**
     * Holds every request started here. Each refresh call adds a new entry and does not cancel
     * earlier ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MinePresenter(MineContract.View view) {
        this.view = view;
        // Registers with the view at construction, so the view can call into the presenter once it
        // is built.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void loadData() {
        refreshData();
        refreshExtraData();
    }

    @Override
    public void refreshData() {
        disposables.add(AccountApiClient.getInstance().getUserExtension(new DialogCallback<RespUserExtension>(view.getContext()) {
            @Override
            public void onSuccess(RespUserExtension respUserExtension) {
                view.showUserExtension(respUserExtension);
            }
        }));
    }

    @Override
    public void refreshExtraData() {
        // The empty onError swallows rental-service errors, so a failed call leaves the row as it
        // was, with no message.
        disposables.add(AccountApiClient.getInstance().getZggLordInfo(new SimpleCallBack<ZggLordInfo>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(ZggLordInfo zggLordInfo) {
                view.showZggInfo(zggLordInfo);
            }
        }));
        // Only userType 0 has the Zhima credit row.
        if (UserManager.getInstance().userType == 0) {
            // The Zhima request is silent: it shows no loading indicator, handles no failure and
            // does nothing on finish. Only a successful response reaches the view, with its score
            // turned into text by String.valueOf.
            disposables.add(ApiClient.getService(ZhimaApi.class).findScore(new ReqZhimaScore())
                    .map(new ContentMapper<>())
                    .compose(new IoMainTransformer<>())
                    .subscribeWith(new RequestObserver<RespFindZhimaScore>(false, false) {
                        @Override
                        public void showLoading() {
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }

                        @Override
                        public void onData(RespFindZhimaScore response) {
                            view.setZhimaScore(String.valueOf(response.score));
                        }

                        @Override
                        public void onFinished() {
                        }
                    }));
        }
    }

    @Override
    public void destroy() {
        // clear() disposes running requests but, unlike dispose(), leaves the container usable, so
        // a later loadData() still works.
        disposables.clear();
    }
}
