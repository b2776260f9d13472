/*
 * Drives a payment screen for one trade number: it loads pay info through a PayStatusPresenter,
 * shows it in a SelectPaymentView, and once the user picks a method it loads that channel's
 * parameters. It then hands them to a payment SDK call, an in-app page, or a mini-program
 * dispatch. Results come back through onPayStart, onPayFinish and onPayError, which lead into
 * onSuccess and failed. Those branch on source (0, 1 or 2, filled from the fromH5 extra) into a
 * toast and event, a redirect to returnUrl, or a result page whose answer onActivityResult
 * forwards to the caller. Router.inject must run before init, which reads tradeNo and title.
 */
package com.oblabex.partner.wallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.lib.payment.PaymentDispatcher;
import com.garmetor.lib.payment.PaymentStarter;
import com.garmetor.lib.payment.business.model.PayData;
import com.garmetor.lib.payment.business.model.PaymentItem;
import com.garmetor.lib.payment.business.view.PaymentFailedActivity;
import com.garmetor.lib.payment.business.view.PaymentSuccessActivity;
import com.garmetor.lib.payment.business.view.PaymentTimeoutActivity;
import com.garmetor.lib.payment.business.view.SelectPaymentView;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.garmetor.lib.payment.wechat.PaymentChannelFactory;
import com.garmetor.lib.payment.wechat.PaymentOrder;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.WechatConfig;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.data.model.RefreshEnsureMoneyEvent;
import com.oblabex.partner.wallet.presenter.PayStatusPresenter;
import com.oblabex.partner.wallet.view.PayPresenter;
import com.oblabex.partner.wallet.view.PayView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：微信、支付宝支付
 */

@Route("/common/payment")
public class CommonPaymentActivity extends BaseActivity implements PayView, PaymentCallback {
    /**
     * Result extra set to true when the success page, started with request code 2, returns
     * RESULT_OK.
     */
    public static String EXTRA_PAY_SUCCESS = "PAY_SUCCESS";
    /**
     * Boolean extra read from the failed page's result and copied unchanged into this screen's own
     * result.
     */
    public static String EXTRA_PAY_AGAIN = "PAY_AGAIN";

    /**
     * Created by onPayStart on first use and reused for later payments; dismissProgress only hides
     * it.
     */
    protected ProgressDialog progressDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.select_payment)
    SelectPaymentView selectPayment;

    /**
     * 标题
     */
    String title;
    /**
     * 缴纳押金名称
     */
    String payName;

    /**
     * 订单号
     */
    String tradeNo;

    /**
     * 来源
     * 0 缴纳押金
     * 1 H5
     * 2 订单
     */
    int source;

    /**
     * 返回页面url
     */
    String returnUrl;
    /**
     * Last data from onPayDataLoaded, with titile already resolved; onSuccess for source 2 opens
     * no success page while this is still null.
     */
    private PayData payData;
    /**
     * Created in init; onDestroy checks for null because init returns before creating it when
     * tradeNo is empty.
     */
    private PayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Fills title, payName, tradeNo, source and returnUrl from the intent extras, so it has to
        // come before init.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectPayment.cancelCountDown();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void init() {
        // Without a trade number nothing can be loaded, so the toolbar, listener and presenter are
        // all left unset and only a toast is shown.
        if (TextUtils.isEmpty(tradeNo)) {
            ToastUtils.showToast("数据获取失败，请重试");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            setupToolbar("选择支付方式", toolbar);
        } else {
            setupToolbar(title, toolbar);
        }
        // On timeout this screen is replaced by the timeout page carrying the title; picking a
        // method asks the presenter for that channel's parameters, which arrive in
        // onPayParamsLoaded.
        selectPayment.setOnSelectPayment(new SelectPaymentView.OnSelectPaymentListener() {
            @Override
            public void onTimeout() {
                Intent intent = new Intent(CommonPaymentActivity.this, PaymentTimeoutActivity.class);
                intent.putExtra("title", title);
                startActivity(intent);
                finish();
            }

            @Override
            public void onPaymentSelected(PaymentItem item) {
                presenter.loadPayParams(item, tradeNo);
            }
        });

        presenter = new PayStatusPresenter(this);
        // The loaded pay info comes back in onPayDataLoaded.
        presenter.loadPayInfo(tradeNo);
    }

    @Override
    public void onCancel(String message) {
        // Continuing only closes the dialog; giving up sends an H5 caller back to its return page
        // with user_cancel and closes all activities, while other sources take the superclass back
        // behaviour.
        AlertDialogs.showConfirmOrCancelDialog(this, "支付未完成", "是否确认返回", false, "继续支付", null, "放弃支付", view -> {
            if (source == 1) {
                redirectToWebView("user_cancel");
                UserManager.getInstance().finishAllActivities();
            } else {
                super.onBackPressed();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSuccess(String subject) {
        // Source 0 confirms a deposit: it posts a refresh event with the trade number and closes
        // every activity except the account balance screen.
        if (source == 0) {
            ToastUtils.showToast("缴纳成功");
            EventBus.getDefault().post(new RefreshEnsureMoneyEvent(tradeNo));
            UserManager.getInstance().finishAllActivitiesExcept(AccountBalanceActivity.class.getSimpleName());
        } else if (source == 1) {
            // For H5 both buttons redirect with status success and close all activities.
            AlertDialogs.showConfirmOrCancelDialog(this, "提示", "是否已完成支付", false, "已完成", view -> {
                redirectToWebView("success");
                UserManager.getInstance().finishAllActivities();
            }, "未完成", view -> {
                redirectToWebView("success");
                UserManager.getInstance().finishAllActivities();
            });
        } else if (source == 2) {
            // Opens the success page with request code 2; onActivityResult turns its RESULT_OK
            // into EXTRA_PAY_SUCCESS.
            if (payData != null) {
                Intent intent = new Intent(CommonPaymentActivity.this, PaymentSuccessActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("amount", payData.amountYuan);
                intent.putExtra("name", payData.titile);
                startActivityForResult(intent, 2);
            }
        }
    }

    @Override
    public void failed(String error) {
        // An error mentioning 微信 is shown as is for every source and skips the source branches; a
        // null error, as passed by onPayError, always takes them.
        if (!TextUtils.isEmpty(error) && error.contains("微信")) {
            ToastUtils.showToast(error);
        } else {
            if (source == 0) {
                ToastUtils.showToast("支付失败了(\uff1e\ufe4f\uff1c)");
            } else if (source == 1) {
                AlertDialogs.showConfirmOrCancelDialog(this, "提示", "是否已完成支付", false, "已完成", view -> {
                    redirectToWebView("success");
                    UserManager.getInstance().finishAllActivities();
                }, "未完成", view -> {
                    redirectToWebView("user_cancel");
                    UserManager.getInstance().finishAllActivities();
                });
            } else if (source == 2) {
                // Request code 1 marks the failed page; its RESULT_OK is forwarded with
                // EXTRA_PAY_AGAIN.
                Intent intent = new Intent(CommonPaymentActivity.this, PaymentFailedActivity.class);
                intent.putExtra("title", title);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onPayError() {
        // Both SDK outcomes hide the progress dialog first, then reuse failed or onSuccess with no
        // message.
        dismissProgress();
        failed(null);
    }

    @Override
    public void onPayFinish() {
        dismissProgress();
        onSuccess(null);
    }

    @Override
    public void onPayStart(String message) {
        // One dialog serves repeated starts: it is built once, made non-cancelable and shown only
        // if not already visible, so a second start just updates the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onPayDataLoaded(PayData data) {
        // The display name falls back from subject to payName to 账单; for example an empty subject
        // with payName 押金 gives titile 押金.
        if (TextUtils.isEmpty(data.subject)) {
            if (TextUtils.isEmpty(payName)) {
                data.titile = "账单";
            } else {
                data.titile = payName;
            }
        } else {
            data.titile = data.subject;
        }
        payData = data;
        selectPayment.setData(data);
    }

    @Override
    public void setPresenter(PayPresenter presenter) {
        // Overwrites whichever presenter init created.
        this.presenter = presenter;
    }

    @Override
    public void onPayParamsLoaded(String url, String params) {
        // params must be a JSON object and only its content string is used; a parse error or a
        // missing key leaves json null, so the no-data toast below fires.
        String json = null;
        try {
            JSONObject object = new JSONObject(params);
            if (object.has("content")) {
                json = object.getString("content");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            // Content starting with mogoPaymentUrl= opens a page in the app, a url containing
            // ALIPAY goes to startPayment, and anything else is read as JSON for the remaining
            // channels.
            if (json.startsWith("mogoPaymentUrl=")) {
                // 打开webview内容
                String jsonUrl = json.replace("mogoPaymentUrl=", "");
                if (jsonUrl.startsWith("https://")) {
                    try {
                        jsonUrl = String.format("mogopartner:///MGWebkit?url=%s", URLEncoder.encode(jsonUrl, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Router.getInstance().build(jsonUrl).navigate(this);
                // No payment callback is passed on this path, so the dialog asks the user, and
                // either answer starts polling the trade state.
                showPaymentConfirmDialog(tradeNo);
            } else if (url.contains("ALIPAY")) {
                PaymentStarter.startPayment(CommonPaymentActivity.this, json, tradeNo, this);
            } else {
                // 小蜜支付要比普通微信支付多一个字段，单独处理
                try {
                    // Content whose payType is WX_JUMP_MIMI is dispatched as a mini-program order
                    // through a channel built with WechatConfig.wxAppId; content that is not JSON
                    // or lacks payType throws and falls to startPaymentFromJson in the catch.
                    if (TextUtils.equals(new JSONObject(json).getString("payType"), "WX_JUMP_MIMI")) {
                        PaymentOrder order = new PaymentOrder(new JSONObject(json));
                        order.setMiniProgram(true);
                        PaymentDispatcher.dispatch(PaymentChannelFactory.getInstance(this, WechatConfig.wxAppId), this, order, tradeNo, this);
                    } else {
                        PaymentStarter.startPaymentFromJson(CommonPaymentActivity.this, json, tradeNo, this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PaymentStarter.startPaymentFromJson(CommonPaymentActivity.this, json, tradeNo, this);
                }
            }
        } else {
            ToastUtils.showToast("无支付数据");
        }
    }

    /**
     * Both answers poll the same trade; yes passes 3 and not yet passes 1 as the second argument.
     */
    private void showPaymentConfirmDialog(final String tradeNo) {
        AlertDialogs.showConfirmOrCancelDialog(this, null, "是否完成支付", false, "是的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pollTradeState(tradeNo, 3);
            }
        }, "还没有", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pollTradeState(tradeNo, 1);
            }
        });
    }

    private void redirectToWebView(String status) {
        String url = returnUrl;
        if (returnUrl != null) {
            try {
                url = URLEncoder.encode(returnUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Router.getInstance().build("mogopartner:///WebView?url=" + url + "%26return_type=" + status).navigate(CommonPaymentActivity.this);
        finish();
    }

    /**
     * Does nothing before any payment has started, since only onPayStart creates the dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; anything else leaves this screen open. The failed page (1)
        // forwards its pay-again flag only when it returned data, the success page (2) always
        // reports EXTRA_PAY_SUCCESS true, and both then finish so the caller receives the result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    boolean isPayAgain = data.getBooleanExtra(EXTRA_PAY_AGAIN, false);
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_PAY_AGAIN, isPayAgain);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else if (requestCode == 2) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PAY_SUCCESS, true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
