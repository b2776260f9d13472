/*
 * Runs on each tick of the polling interval and ignores the tick value. Each tick starts one
 * trade-state query for orderNo and gives it a QueryCallback, which reaches the presenter and the
 * maxPollCount limit through this object.
 */
package com.oblabex.partner.wallet.presenter;

import com.oblabex.partner.wallet.request.WalletHttpClient;

import io.reactivex.functions.Consumer;

/**
 * 每次轮询时查询交易状态
 */

class PollingSubscriber implements Consumer<Long> {
    final PayStatusPresenter presenter;
    final String orderNo;
    final int maxPollCount;

    PollingSubscriber(PayStatusPresenter presenter, String orderNo, int maxPollCount) {
        this.presenter = presenter;
        this.orderNo = orderNo;
        this.maxPollCount = maxPollCount;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        WalletHttpClient.getInstance().queryTradeState(orderNo, new QueryCallback(this));
    }
}
