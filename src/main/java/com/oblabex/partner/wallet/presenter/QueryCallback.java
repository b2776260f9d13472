/*
 * Handles each trade-state query result for one polling run and reaches the presenter through the
 * PollingSubscriber it holds. onStart counts the query and updates the view. A SUCCESS answer
 * stops polling, while any other answer stops it only once the count has reached the limit.
 */
package com.oblabex.partner.wallet.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.wallet.data.model.TradeState;

/**
 * 交易状态查询结果：成功、超过次数或出错时停止轮询
 */

class QueryCallback extends DialogCallback<TradeState> {

    final PollingSubscriber subscriber;

    QueryCallback(PollingSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(TradeState data) {
        // A response that arrives after the polling subscription has been disposed is ignored.
        if (subscriber.presenter.pollingSubscription.isDisposed()) {
            return;
        }
        //支付成功
        if (data != null && data.payStatus.equals("SUCCESS")) {
            subscriber.presenter.view.onPayFinish();
            subscriber.presenter.pollingSubscription.dispose();
        } else {
            // For example, with maxPollCount 3 the third query's onStart sets pollCount to 3, so a
            // non-success answer to that query reports onPayError.
            if (subscriber.presenter.pollCount >= subscriber.maxPollCount) {
                subscriber.presenter.view.onPayError();
                subscriber.presenter.pollingSubscription.dispose();
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        if (subscriber.presenter.pollingSubscription.isDisposed()) {
            return;
        }

        super.onError(e);

        // Any error ends polling and returns the view to onPayError, just like running out of
        // attempts.
        subscriber.presenter.view.onPayError();
        subscriber.presenter.pollingSubscription.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscriber.presenter.view.onPayStart("查询支付结果中...");
        subscriber.presenter.pollCount++;
    }
}
