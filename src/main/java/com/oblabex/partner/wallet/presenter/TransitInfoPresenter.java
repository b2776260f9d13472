/*
 * Loads the transit amount for a balance view and keeps the whole response so its explanatory text
 * can be read later. On success, start() stores the response and passes its transitAmount to the
 * view. After that, getTransitInfo() returns the stored response's transitInfo.
 */
package com.oblabex.partner.wallet.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.wallet.data.model.RespQry;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.TransitBalancePresenter;
import com.oblabex.partner.wallet.view.TransitBalanceView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 待入账余额说明接口
 */

public class TransitInfoPresenter implements TransitBalancePresenter {
    private TransitBalanceView view;
    /**
     * Null until the first successful query. Each later success replaces it.
     */
    private RespQry queryResult;
    private CompositeDisposable disposables;

    public TransitInfoPresenter(TransitBalanceView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

        // The request is made in start(). Until it succeeds, getTransitInfo() returns the built-in
        // text.
        Disposable subscriber =
            WalletHttpClient.getInstance().queryUnaccount(new DialogCallback<RespQry>() {
                @Override
                public void onSuccess(RespQry resp) {
                    queryResult = resp;
                    view.onTransitAmountLoaded(resp.transitAmount);
                }
            });

        disposables.add(subscriber);

    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public String getTransitInfo() {
        return queryResult == null ?
            "待入账余额，即银行已收还未结算的资金，结算将于交易日的次日完成。" :
            queryResult.transitInfo;
    }
}
