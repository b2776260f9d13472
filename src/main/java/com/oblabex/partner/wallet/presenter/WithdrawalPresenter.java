/*
 * Connects the withdrawal view to the network layer: each request method starts one call through
 * WalletHttpClient or PartnerApi and hands the result to a matching view callback. Every call's
 * Disposable goes into one CompositeDisposable, so destroy() cancels whatever is still running.
 * Because a disposed CompositeDisposable disposes anything added later, requests made after
 * destroy() are cancelled straight away. Errors reach DialogCallback's own handling first, and the
 * two withdrawal calls then route known error codes to the view and toast any other message.
 */
package com.oblabex.partner.wallet.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.business.data.model.UserBaseInfo;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.WithdrawalView;
import com.oblabex.partner.wallet.data.model.RespApplyWithdrawal;
import com.oblabex.partner.wallet.data.model.RespWithdrawal;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @desc: 提现
 */
public class WithdrawalPresenter implements com.oblabex.partner.wallet.view.WithdrawalPresenter {

    /**
     * Supplies both the Context for each DialogCallback and the target of every result callback.
     */
    private WithdrawalView view;

    private rx.subscriptions.CompositeSubscription subscriptions;

    private CompositeDisposable disposables;

    /**
     * The view gets the presenter through setPresenter before the two containers below exist, so a
     * request fired from inside setPresenter would find disposables still null.
     */
    public WithdrawalPresenter(WithdrawalView view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
        disposables = new CompositeDisposable();
    }

    @Override
    public void applyWithdrawal(final String amount, String skipCheckWorkday) {
        // A TX0001 error sends its message to onWithdrawalMessage instead of a toast. An error
        // with an empty message gets nothing beyond super.onError.
        disposables.add(WalletHttpClient.getInstance().applyWithdrawal(amount, skipCheckWorkday, new DialogCallback<RespApplyWithdrawal>(view.getContext(), true, false) {

            @Override
            public void onSuccess(RespApplyWithdrawal resp) {
                view.onApplyWithdrawalLoaded(resp);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);

                if (TextUtils.equals(apiException.getCode(), "TX0001")) {
                    view.onWithdrawalMessage(apiException.getMessage());
                } else {
                    if (!TextUtils.isEmpty(apiException.getMessage())) {
                        ToastUtils.showToast(apiException.getMessage());
                    }
                }
            }

        }));
    }

    @Override
    public void loadWangShangStatus() {
        disposables.add(PartnerApi.getInstance().getWangShangStatus(new DialogCallback<WangShangStatusAndPhone>(view.getContext()) {

            @Override
            public void onSuccess(WangShangStatusAndPhone data) {
                view.onWangShangStatusLoaded(data);
            }

        }));
    }

    @Override
    public void loadUserInfo() {
        // Unlike the other requests, this callback is built without the view's context.
        disposables.add(PartnerApi.getInstance().getUserBaseInfo(new DialogCallback<UserBaseInfo>() {

            @Override
            public void onSuccess(UserBaseInfo data) {
                view.onUserInfoLoaded(data);
            }
        }));
    }

    /**
     * Nothing loads on start; the view triggers each request itself.
     */
    @Override
    public void start() {

    }

    /**
     * Call this when the view goes away; after it, any request through this presenter is cancelled
     * as soon as it is added.
     */
    @Override
    public void destroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadLandlordBalance() {
        disposables.add(PartnerApi.getInstance().getLandlordBalance(new DialogCallback<RespLandlordBalance>(view.getContext()) {

            @Override
            public void onSuccess(RespLandlordBalance resp) {
                view.onLandlordBalanceReceived(resp);
            }
        }));
    }

    @Override
    public void confirmWithdrawal(String orderNo, String smsCode) {
        // A success goes to onWithdrawalResult, while errors get only DialogCallback's default
        // handling.
        disposables.add(WalletHttpClient.getInstance().confirmWithdrawal(orderNo, smsCode, new DialogCallback<RespWithdrawal>(view.getContext()) {

            @Override
            public void onSuccess(RespWithdrawal resp) {
                view.onWithdrawalResult(resp);
            }
        }));
    }

    @Override
    public void withdraw(String amount, String password, Boolean skipCheckWorkday) {
        // Error codes are checked before the generic toast. YHBKYW0011 routes to
        // onPasswordLocked, TX0001 to onWithdrawalMessage, and any other non-empty message is
        // toasted.
        disposables.add(WalletHttpClient.getInstance().withdraw(password, amount, skipCheckWorkday, new DialogCallback<RespWithdrawal>(view.getContext(), true, false) {

            @Override
            public void onSuccess(RespWithdrawal resp) {
                view.onWithdrawalSuccess(resp.successMsg);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                if (TextUtils.equals(apiException.getCode(), "YHBKYW0011")) {
                    view.onPasswordLocked();
                } else if (TextUtils.equals(apiException.getCode(), "TX0001")) {
                    view.onWithdrawalMessage(apiException.getMessage());
                } else {
                    if (!TextUtils.isEmpty(apiException.getMessage())) {
                        ToastUtils.showToast(apiException.getMessage());
                    }
                }
            }
        }));
    }
}
