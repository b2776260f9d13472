/*
 * Manages a bond account. It checks the right to pay, creates a pre-authorization order and opens
 * the payment library for it, checks whether a bond refund is allowed, cancels a
 * pre-authorization, and reloads account info. The pre-authorization flow shows its own loading
 * dialog when the request starts and hides it on an error or an empty order. Otherwise it hands
 * the trade to PaymentStarter, whose result callback hides the dialog and reloads account info.
 * All requests share one CompositeDisposable, and destroy() disposes it and dismisses the dialog.
 */
package com.oblabex.partner.wallet.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;

import com.garmetor.lib.payment.PaymentStarter;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.data.model.RespAccountInfo;
import com.oblabex.partner.wallet.data.model.RespOrder;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.BondAccountPresenter;
import com.oblabex.partner.wallet.view.BondAccountView;

import io.reactivex.disposables.CompositeDisposable;

public class PaymentPresenter implements BondAccountPresenter {
    /**
     * Created on the first showLoading2() call and reused after that. hideLoading2() dismisses it
     * only while the hosting Activity is still alive; destroy() dismisses it unconditionally.
     */
    private Dialog progressDialog;
    private BondAccountView view;

    private CompositeDisposable disposables;

    public PaymentPresenter(BondAccountView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    /**
     * Runs only when the view's context is an Activity, which PaymentStarter receives; with any
     * other context no payment is started. In the PaymentStarter call, reason is passed before
     * outTradeNo.
     */
    private void startPayment(String outTradeNo, String reason) {
        if (view.getContext() instanceof Activity) {
            PaymentStarter.startPayment((Activity) view.getContext(), reason, outTradeNo, new PaymentCallback() {
                @Override
                public void onSuccess(String s) {

                    // 延迟刷新账户信息
                    new Handler().postDelayed(() -> {
                        hideLoading2();
                        // Every refresh in this class passes a null trade number.
                        loadAccountInfo(null);
                    }, 5000L);


                }

                @Override
                public void failed(String s) {
                    // Failure and cancel react at once: each hides the dialog, shows a toast and
                    // reloads account info.
                    hideLoading2();
                    ToastUtils.showToast("支付失败");
                    loadAccountInfo(null);

                }

                @Override
                public void onCancel(String s) {
                    hideLoading2();
                    ToastUtils.showToast("支付取消");
                    loadAccountInfo(null);

                }
            });
        }
    }

    private void showLoading2() {
        // The dialog is built once from the view's context and shown again on each later call.
        if (progressDialog == null) {
            progressDialog = AlertDialogs.showLoadingDialog(view.getContext());
        }
        progressDialog.show();
    }

    private void hideLoading2() {
        // Nothing is dismissed when there is no context or the context is not an Activity. A
        // destroyed or finishing Activity is also skipped, so this method does not call dismiss()
        // on a window that is going away.
        if (view.getContext() == null) {
            return;
        }
        if (view.getContext() instanceof Activity) {
            final Activity activityContext = ((Activity) view.getContext());
            if (activityContext != null && !activityContext.isDestroyed() && !activityContext.isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }
    }

    @Override
    public void checkPayRight() {

        // On success the view gets onPayRightChecked(). super.onError always runs first. After that,
        // only code "LBSO00028" goes to onAccountError, and any other error is just toasted.
        disposables.add(WalletHttpClient.getInstance().payRight(new DialogCallback<Object>(view.getContext(), true, false) {
            @Override
            public void onSuccess(Object resp) {
                view.onPayRightChecked();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (TextUtils.equals(e.getCode(), "LBSO00028")) {
                    view.onAccountError(e.getMessage());
                } else {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));
    }

    @Override
    public void loadAccountInfo(String tradeNo) {
        // tradeNo is forwarded as given, and the response goes to onAccountInfoLoaded.
        disposables.add(WalletHttpClient.getInstance().getAccountInfo(tradeNo, new DialogCallback<RespAccountInfo>(view.getContext()) {
            @Override
            public void onSuccess(RespAccountInfo resp) {
                view.onAccountInfoLoaded(resp);
            }
        }));
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void createPreauthOrder() {

        // This DialogCallback gets no context. The loading dialog comes from showLoading2() in
        // onStart, after the base onStart has run.
        disposables.add(WalletHttpClient.getInstance().preauthOrder(new DialogCallback<RespOrder>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading2();
            }

            @Override
            public void onSuccess(RespOrder resp) {
                // tradeNo and paymentUrl must both be non-empty; otherwise the dialog is hidden
                // and no payment starts. paymentUrl is used as the reason argument of
                // startPayment.
                if (TextUtils.isEmpty(resp.tradeNo) || TextUtils.isEmpty(resp.paymentUrl)) {
                    hideLoading2();
                    ToastUtils.showToast("暂无支付数据");
                    return;
                }
                startPayment(resp.tradeNo, resp.paymentUrl);
            }

            @Override
            public void onError(ApiException e) {
                // The base error handling runs first, then the dialog shown in onStart is hidden.
                super.onError(e);
                hideLoading2();
            }
        }));
    }

    @Override
    public void checkBondRefund() {
        disposables.add(WalletHttpClient.getInstance().checkLandlordBondRefund(new DialogCallback<Object>(view.getContext(), true, false) {

            @Override
            public void onSuccess(Object resp) {
                view.onBondRefundChecked();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                // Same handling as checkPayRight, but code "LBSO00016" is the one routed to
                // onAccountError.
                if (TextUtils.equals(e.getCode(), "LBSO00016")) {
                    view.onAccountError(e.getMessage());
                } else {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));

    }

    @Override
    public void cancelPreauth() {

        // Uses the same callback flags as checkPayRight. On success it reloads account info with a
        // null trade number and shows a toast. On error, super.onError runs, then code "LBSO00059"
        // goes to onAccountError and any other code is toasted.
        disposables.add(WalletHttpClient.getInstance().cancelPreauth(new DialogCallback<Object>(view.getContext(), true, false) {

            @Override
            public void onSuccess(Object resp) {
                loadAccountInfo(null);
                ToastUtils.showToast("取消预授权成功");
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (TextUtils.equals(e.getCode(), "LBSO00059")) {
                    view.onAccountError(e.getMessage());
                } else {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));
    }
}
