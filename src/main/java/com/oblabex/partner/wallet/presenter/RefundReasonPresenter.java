/*
 * Fetches the refund reasons through the wallet HTTP client and hands them unchanged to the view's
 * onRefundReasonLoaded. The request's Disposable goes into a CompositeDisposable that destroy()
 * disposes.
 */
package com.oblabex.partner.wallet.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.wallet.data.model.RefundReason;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.RefundReasonView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 退款原因接口
 */

public class RefundReasonPresenter implements com.oblabex.partner.wallet.view.RefundReasonPresenter {
    private RefundReasonView view;

    private CompositeDisposable disposables;

    public RefundReasonPresenter(RefundReasonView view) {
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
    public void loadRefundReasons() {
        // The DialogCallback is built with the view's context. Only onSuccess is overridden, so
        // errors get the base class handling alone.
        disposables.add(WalletHttpClient.getInstance().getRefundReasons(
            new DialogCallback<RefundReason>(view.getContext()) {

                @Override
                public void onSuccess(RefundReason s) {
                    view.onRefundReasonLoaded(s);
                }
            }));
    }
}
