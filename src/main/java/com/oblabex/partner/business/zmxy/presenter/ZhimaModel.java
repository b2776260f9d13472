/*
 * Wraps the four ZhimaApi calls in Rx pipelines and reports each outcome through its own callback
 * interface. Each method builds a RequestObserver that forwards to the callback, stores it in a
 * field, maps the response and subscribes the observer. destroy disposes whatever observers the
 * fields hold. Calling a method again replaces its field, so destroy can no longer reach the
 * earlier subscription.
 */
package com.oblabex.partner.business.zmxy.presenter;

import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.business.zmxy.api.ZhimaApi;
import com.oblabex.partner.model.BaseModel;
import com.oblabex.partner.model.zmxy.ReqZhimaParams;
import com.oblabex.partner.model.zmxy.ReqZhimaScore;
import com.oblabex.partner.model.zmxy.ReqZhimaStatus;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;
import com.oblabex.partner.model.zmxy.RespZhimaParams;

public class ZhimaModel implements BaseModel {

    /**
     * One field per request kind, each holding only that kind's most recent observer.
     */
    RequestObserver<RespZhimaParams> paramsObserver;
    RequestObserver<RespFindZhimaScore> queryScoreObserver;
    RequestObserver<RespFindZhimaScore> callbackScoreObserver;
    RequestObserver<RespBody<Object>> statusObserver;

    public ZhimaModel() {
    }

    @Override
    public void destroy() {
        // A request that was never made leaves its field null, hence the null checks; observers
        // already disposed are skipped.
        if (queryScoreObserver != null && !queryScoreObserver.isDisposed())
            queryScoreObserver.dispose();
        if (paramsObserver != null && !paramsObserver.isDisposed())
            paramsObserver.dispose();
        if (callbackScoreObserver != null && !callbackScoreObserver.isDisposed())
            callbackScoreObserver.dispose();
        if (statusObserver != null && !statusObserver.isDisposed())
            statusObserver.dispose();
    }

    public void processCallback(RespZhimaParams params, final ScoreCallback<RespFindZhimaScore> callback) {

        // The observer is stored before subscribing, so destroy can dispose it while the request
        // is still running.
        callbackScoreObserver = new RequestObserver<RespFindZhimaScore>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onFinished() {
                // The observer's onFinished is passed to the caller as onScoreStart.
                callback.onScoreStart(ZhimaModel.this);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onScoreError(ZhimaModel.this, e);
            }

            @Override
            public void onData(RespFindZhimaScore response) {
                callback.onScoreSuccess(ZhimaModel.this, response);
            }
        };

        // The Observable carries RespBase<RespFindZhimaScore> while the observer takes
        // RespFindZhimaScore, so ContentMapper must turn the wrapper into its content.
        ApiClient.getService(ZhimaApi.class).processCallback(params)
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(callbackScoreObserver);
    }

    public void grantAuthority(ReqZhimaParams params, final ParamsCallback<RespZhimaParams> callback) {

        // Same shape as processCallback: showLoading is empty, and onFinished reaches the caller
        // as onParamsStart, which ZhimaAuthPresenter leaves empty.
        paramsObserver = new RequestObserver<RespZhimaParams>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onFinished() {
                callback.onParamsStart(ZhimaModel.this);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onParamsError(ZhimaModel.this, e);
            }

            @Override
            public void onData(RespZhimaParams response) {
                callback.onParamsSuccess(ZhimaModel.this, response);
            }
        };

        // The mapped result is the authorization params, whose url field the presenter loads into
        // the view.
        ApiClient.getService(ZhimaApi.class).grantAuthority(params)
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(paramsObserver);
    }

    public void findScore(final ReqZhimaScore req, final ScoreQueryCallback<RespFindZhimaScore> callback) {

        // Unlike the other requests, this observer is built with two false arguments. Its
        // showLoading calls onQueryStart, and its onFinished does nothing.
        queryScoreObserver = new RequestObserver<RespFindZhimaScore>(false, false) {

            @Override
            public void showLoading() {
                callback.onQueryStart(ZhimaModel.this);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onQueryError(ZhimaModel.this, e);
            }

            @Override
            public void onData(RespFindZhimaScore response) {
                callback.onQuerySuccess(ZhimaModel.this, response);
            }

            @Override
            public boolean handleBodyError(RespBody<RespFindZhimaScore> resp) {
                return callback.onQueryIntercept(ZhimaModel.this, resp);
            }
        };
        ApiClient.getService(ZhimaApi.class).findScore(req)
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(queryScoreObserver);
    }

    public void updateDisplayStatus(final ReqZhimaStatus status, final StatusCallback<Object> callback) {

        // Typed on RespBody<Object> because RespBodyMapper is used below rather than
        // ContentMapper, so the callback receives the body wrapper, not just its content.
        statusObserver = new RequestObserver<RespBody<Object>>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onFinished() {
                // As with the other unflagged observers, completion reaches the caller as
                // onStatusStart.
                callback.onStatusStart(ZhimaModel.this);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onStatusError(ZhimaModel.this, e);
            }

            @Override
            public void onData(RespBody<Object> response) {
                callback.onStatusSuccess(ZhimaModel.this, response);
            }
        };

        ApiClient.getService(ZhimaApi.class).updateDisplayStatus(status)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(statusObserver);
    }

    /**
     * Callback for grantAuthority; onParamsStart fires from the observer's onFinished, not when
     * the request begins.
     */
    public interface ParamsCallback<T> {

        void onParamsStart(ZhimaModel model);

        void onParamsSuccess(ZhimaModel model, T response);

        void onParamsError(ZhimaModel model, Throwable e);

    }

    /**
     * Callback for processCallback, implemented by ZhimaAuthPresenter; onScoreStart also fires
     * from onFinished.
     */
    public interface ScoreCallback<T> {

        void onScoreStart(ZhimaModel model);

        void onScoreSuccess(ZhimaModel model, T response);

        void onScoreError(ZhimaModel model, Throwable e);
    }

    /**
     * Callback for findScore; onQueryStart fires from showLoading, and onQueryIntercept returns
     * the decision on a body-level error.
     */
    public interface ScoreQueryCallback<T> {

        void onQueryStart(ZhimaModel model);

        boolean onQueryIntercept(ZhimaModel model, RespBody<T> body);

        void onQuerySuccess(ZhimaModel model, T response);

        void onQueryError(ZhimaModel model, Throwable e);
    }

    /**
     * Callback for updateDisplayStatus; T is Object there, and onStatusSuccess receives the
     * RespBody wrapper typed as Object.
     */
    public interface StatusCallback<T> {

        void onStatusStart(ZhimaModel model);

        void onStatusSuccess(ZhimaModel model, T response);

        void onStatusError(ZhimaModel model, Throwable e);
    }

}
