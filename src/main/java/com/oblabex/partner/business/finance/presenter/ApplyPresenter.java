/*
 * apply shows loading at once, then sends the request through ApiClient. It reports the unwrapped
 * result or the error through Callback2. Every callback method also receives this presenter, so
 * one callback object can serve several presenters. The subscription is not stored, so nothing
 * here can cancel a request that is in flight.
 */
package com.oblabex.partner.business.finance.presenter;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.business.finance.api.FinanceApi;
import com.oblabex.partner.model.finance.RespMgBaoApply;

/**
 * Sends the rent-loan application and reports its progress to the screen that confirmed it.
 */
public class ApplyPresenter {

    public interface Callback2<T> {
        void showLoading(ApplyPresenter presenter);

        void onApplySuccess(ApplyPresenter presenter, T result);

        void onApplyError(ApplyPresenter presenter, Throwable throwable);
    }

    public void apply(ReqBase req, final Callback2<RespMgBaoApply> callback) {
        // Neither branch below hides the loading, so that is left to the callback.
        callback.showLoading(this);
        ApiClient.getService(FinanceApi.class).apply(req)
                .map(new ResultTransformer<RespMgBaoApply>())
                .compose(new SchedulerTransformer<RespMgBaoApply>())
                .subscribe(new ActivitySubscriber<RespMgBaoApply>() {
                    @Override
                    public void onSuccess(RespMgBaoApply result) {
                        callback.onApplySuccess(ApplyPresenter.this, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subscriber's default error handling runs first, then the callback
                        // gets the same throwable.
                        super.onError(e);
                        callback.onApplyError(ApplyPresenter.this, e);
                    }
                });
    }
}
