package com.oblabex.partner.wallet.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.BondRefundPresenter;
import com.oblabex.partner.wallet.view.BondRefundView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 保证金退款
 */

public class RefundPresenter implements BondRefundPresenter {

    private BondRefundView view;

    private CompositeDisposable disposables;

    public RefundPresenter(BondRefundView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void sendRefundSms() {
        disposables.add(
            WalletHttpClient.getInstance().sendLandlordRefundSms(new DialogCallback<Object>(view.getContext()) {
                @Override
                public void onSuccess(Object resp) {
                    // A successful SMS send is reported through onSmsSent.
                    view.onSmsSent();
                }
            }));
    }

    @Override
    public void submitRefund(HttpParams params) {
        // The params are forwarded unchanged with no checks.
        disposables.add(WalletHttpClient.getInstance().refundLandlordBond(params, new DialogCallback<Object>(view.getContext(), true, false) {

            @Override
            public void onSuccess(Object resp) {
                // Success is reported through onRefundSuccess, carrying a fixed message about the
                // refund reaching the available balance.
                view.onRefundSuccess("已成功退至您的可用余额");
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                // super.onError runs first. Only code "LBSO00009" goes to onRefundError with
                // the server message, and any other error is just toasted.
                if (TextUtils.equals(e.getCode(), "LBSO00009")) {
                    view.onRefundError(e.getMessage());
                } else {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));

    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
