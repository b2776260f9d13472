/*
 * Handles recharging. It loads the balance and a status with phone from PartnerApi, creates
 * orders, and submits a deposit whose answer is handed to the payment library. submitDeposit shows
 * a loading dialog when its request starts. It hides the dialog on an error or an empty answer, or
 * when the payment succeeds, fails or is cancelled. Requests go into a CompositeDisposable, and
 * destroy() disposes it, unsubscribes the CompositeSubscription and dismisses the dialog.
 */
package com.oblabex.partner.wallet.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.garmetor.lib.payment.PaymentStarter;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.garmetor.partner.util.Logger;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.RechargeActivity;
import com.oblabex.partner.wallet.data.model.RespDeposit;
import com.oblabex.partner.wallet.data.model.RespOrder;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.OrderPresenter;
import com.oblabex.partner.wallet.view.OrderView;

import io.reactivex.disposables.CompositeDisposable;
import rx.subscriptions.CompositeSubscription;

/**
 * 充值订单接口
 */

public class RechargePresenter implements OrderPresenter {
    /**
     * Log tag for the payment failure message.
     */
    private String TAG = "RechargePresenter";
    private OrderView view;

    private CompositeSubscription subscriptions;
    private CompositeDisposable disposables;

    /**
     * Created lazily in submitDeposit's onStart and reused on later deposits.
     */
    private Dialog progressDialog;

    public RechargePresenter(OrderView view) {
        this.view = view;
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    private void hideLoading() {
        // Dismisses only when the context is a live Activity. A null or non-Activity context, or
        // one that is destroyed or finishing, leaves the dialog alone.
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

    private void startPayment(String outTradeNo, String reason) {
        // Requires the context to be a RechargeActivity; any other context starts no payment. In
        // the PaymentStarter call, reason comes before outTradeNo.
        if (view.getContext() instanceof RechargeActivity) {
            PaymentStarter.startPayment((RechargeActivity) view.getContext(), reason, outTradeNo, new PaymentCallback() {
                @Override
                public void onSuccess(String s) {
                    hideLoading();
                    // The payment library's result string is passed on to the view.
                    view.onPaySuccess(s);
                }

                @Override
                public void failed(String s) {
                    // Failure logs and shows a toast. Neither failure nor cancel notifies the
                    // view.
                    hideLoading();
                    Logger.logDebug(TAG, "支付失败");
                    ToastUtils.showToast("支付失败");
                }

                @Override
                public void onCancel(String s) {
                    hideLoading();
                    ToastUtils.showToast("支付取消");
                }
            });
        }
    }

    @Override
    public void submitDeposit(String amount, String tradeType) {
        // This DialogCallback gets no context. Its onStart replaces the base one without calling
        // super.onStart(), so whatever the base onStart does is skipped here.
        disposables.add(WalletHttpClient.getInstance().deposit(amount, tradeType, new DialogCallback<RespDeposit>() {
            @Override
            public void onSuccess(RespDeposit resp) {
                String out_trade_no = resp.out_trade_no;
                String reason = resp.reason;
                // out_trade_no and reason must both be non-empty. For example, a missing reason
                // hides the dialog and shows the no-data toast instead of starting payment.
                if (TextUtils.isEmpty(out_trade_no) || TextUtils.isEmpty(reason)) {
                    hideLoading();
                    ToastUtils.showToast("暂无支付数据");
                    return;
                }
                startPayment(out_trade_no, reason);
            }

            @Override
            public void onError(ApiException e) {
                // The base error handling runs first, then the deposit dialog is hidden.
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onStart() {
                if (progressDialog == null)
                    progressDialog = AlertDialogs.showLoadingDialog(view.getContext());
                progressDialog.show();
            }
        }));
    }

    @Override
    public void loadWangShangStatus() {
        disposables.add(PartnerApi.getInstance().getWangShangStatus(new DialogCallback<WangShangStatusAndPhone>(view.getContext()) {
            @Override
            public void onSuccess(WangShangStatusAndPhone resp) {
                view.onWangShangStatus(resp);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed status query still reaches the view, through onWangShangStatusError, after the
                // default handling.
                view.onWangShangStatusError();
            }
        }));
    }

    @Override
    public void createOrder(String amount) {
        // amount is sent as given, and the resulting order goes to onOrderLoaded.
        disposables.add(WalletHttpClient.getInstance().createOrder(amount, new DialogCallback<RespOrder>(view.getContext()) {
            @Override
            public void onSuccess(RespOrder resp) {
                view.onOrderLoaded(resp);
            }
        }));
    }

    @Override
    public void destroy() {
        if (subscriptions != null)
            subscriptions.unsubscribe();

        if (disposables != null) {
            disposables.dispose();
        }

        // Unlike hideLoading(), destroy dismisses the dialog without checking the Activity's
        // state.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }


    @Override
    public void loadLandlordBalance() {
        // Only resp.balance is passed on, and it goes through onBalanceLoaded.
        disposables.add(PartnerApi.getInstance().getLandlordBalance(new DialogCallback<RespLandlordBalance>(view.getContext()) {
            @Override
            public void onSuccess(RespLandlordBalance resp) {
                view.onBalanceLoaded(resp.balance);
            }
        }));
    }
}
