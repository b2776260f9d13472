/*
 * Loads the landlord balance and the checking accounts for a withdraw view through PartnerApi, and
 * passes each response to a matching view callback. The presenter holds two cancellation
 * containers, an RxJava 1 CompositeSubscription and an RxJava 2 CompositeDisposable. Both request
 * methods add to the second one, and destroy() releases both.
 */
package com.oblabex.partner.wallet.presenter;

import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.wallet.view.WithdrawPresenter;
import com.oblabex.partner.wallet.view.WithdrawView;

import io.reactivex.disposables.CompositeDisposable;
import rx.subscriptions.CompositeSubscription;

/**
 * 余额及对账账户接口
 */

public class BalancePresenter implements WithdrawPresenter {
    private WithdrawView view;

    private CompositeSubscription subscriptions;
    private CompositeDisposable disposables;

    public BalancePresenter(WithdrawView view) {
        this.view = view;
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // Both containers are created in the constructor, so these checks only guard against later
        // nulling.
        if (subscriptions != null)
            subscriptions.unsubscribe();

        if (disposables != null) {
            disposables.dispose();
        }

    }

    @Override
    public void refreshBalance() {
        // This DialogCallback is built without a context, unlike the one in loadCheckingAccounts.
        disposables.add(PartnerApi.getInstance().getLandlordBalance(new DialogCallback<RespLandlordBalance>() {
            @Override
            public void onSuccess(RespLandlordBalance resp) {
                view.onLandlordBalanceLoaded(resp);
            }
        }));
    }

    @Override
    public void loadCheckingAccounts(final int type) {

        disposables.add(PartnerApi.getInstance().getCheckingAccounts(new DialogCallback<RespCheckingAccounts>(view.getContext()) {
            @Override
            public void onSuccess(RespCheckingAccounts resp) {
                view.onCheckingAccountsLoaded(type, resp);
            }
        }));
    }
}
