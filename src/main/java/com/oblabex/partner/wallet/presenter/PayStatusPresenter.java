/*
 * Loads payment data and payment parameters for an order, then polls the trade state until the
 * payment succeeds, a query limit is reached, or a query fails. Each tick of the polling interval
 * runs PollingSubscriber, which issues a query through QueryCallback. That callback reads and
 * changes this presenter's package-private view, pollingSubscription and pollCount fields
 * directly. All requests, including the polling subscription, live in one CompositeDisposable, so
 * destroy() stops them all.
 */
package com.oblabex.partner.wallet.presenter;

import com.garmetor.lib.payment.business.model.PayData;
import com.garmetor.lib.payment.business.model.PaymentItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.PayPresenter;
import com.oblabex.partner.wallet.view.PayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 支付状态相关接口
 */

public class PayStatusPresenter implements PayPresenter {

    PayView view;

    private CompositeDisposable disposables;

    public PayStatusPresenter(PayView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadPayInfo(String orderNo) {
        disposables.add(WalletHttpClient.getInstance().getPayInfo(orderNo, new DialogCallback<PayData>(view.getContext()) {
            @Override
            public void onSuccess(PayData resp) {
                view.onPayDataLoaded(resp);
            }
        }));
    }

    @Override
    public void loadPayParams(final PaymentItem item, String orderNo) {
        // The channel sent is 2 when aliasCode contains "WECHAT" (for example "WECHAT_APP").
        // Otherwise it is 1, including when aliasCode is null.
        int paychannel = 1;
        if (item.aliasCode != null && item.aliasCode.contains("WECHAT")) {
            paychannel = 2;
        }
        disposables.add(WalletHttpClient.getInstance().getPayParams(item.payChannelCode, orderNo, paychannel, new DialogCallback<String>(view.getContext()) {
            @Override
            public void onSuccess(String resp) {
                view.onPayParamsLoaded(item.aliasCode, resp);
            }
        }))
        ;
    }

    Disposable pollingSubscription;
    /**
     * Counts the queries started in the current polling run. QueryCallback.onStart increments it
     * and compares it with the limit.
     */
    int pollCount = 0;

    @Override
    public void pollTradeState(String orderNo, int pollCount) {

        // Any earlier polling run is stopped first and the field count is reset to 0. The
        // pollCount parameter shadows that field and is passed to PollingSubscriber as the
        // maximum.
        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
            pollingSubscription.dispose();
        }
        this.pollCount = 0;
        // 每 2 秒查询一次支付结果
        pollingSubscription =
            Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PollingSubscriber(this, orderNo, pollCount));

        disposables.add(pollingSubscription);

    }

}
