/*
 * Collects a refund reason and an SMS verification code, then submits a bond refund request for
 * the package passed in by the router. onCreate binds views, lets Router.inject fill refundPackage
 * from the "data" extra, and only then runs init, which reads that package and creates the
 * RefundPresenter. Tapping the return button opens a MsgNumDialog and requests an SMS. The
 * presenter reports back through onSmsSent, which starts a 60-second resend countdown, and through
 * onRefundSuccess or onRefundError. The reason is chosen on a separate list page opened with
 * request code 1 and read back in onActivityResult.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.mgitem.ItemTextPickerForm;
import com.garmetor.partner.msgvalidateview.MsgNumDialog;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.data.model.RefreshEnsureMoneyEvent;
import com.oblabex.partner.wallet.data.model.RefundPackage;
import com.oblabex.partner.wallet.presenter.RefundPresenter;
import com.oblabex.partner.wallet.view.BondRefundPresenter;
import com.oblabex.partner.wallet.view.BondRefundView;

import org.greenrobot.eventbus.EventBus;

@Route("/wallet/return/list/ensure")
public class ReturnEnsureMoneyConfirmActivity extends BaseActivity implements BondRefundView {
    /**
     * Both strings are filled by the view binding from resources; the remaining-time one is used
     * as a format taking whole seconds and is parsed as HTML in onTick.
     */
    @BindString(R2.string.wallet_gain_verify_code)
    String strGainVerifyCode;
    @BindString(R2.string.wallet_send_msg_time_remaining)
    String strSendMsgTimeRemaining;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.item_picker_reason)
    ItemTextPickerForm itemPickerReason;
    @BindView(R2.id.btn_return)
    Button btnReturn;

    /**
     * Assigned in init and through setPresenter; returnEnsure and sendVerifyCode call it without a
     * null check, so init must run before any click.
     */
    private BondRefundPresenter presenter;
    /**
     * Created lazily on the first valid click and reused afterwards; its listeners are set again
     * on every click.
     */
    private MsgNumDialog msgValidateView;
    private boolean codeSent;
    /**
     * At most one live timer: onSmsSent cancels the previous one before starting a new one, and
     * onDestroy cancels the last.
     */
    private ResendCountDownTimer resendCountDownTimer;

    /**
     * Package-private so the generated router binding can assign it; it stays null if the
     * launching intent carried no "data" extra.
     */
    RefundPackage refundPackage;

    @OnClick(R2.id.btn_return)
    public void returnEnsure() {

        // Without a reason nothing else happens: no dialog is shown and no SMS is requested.
        if (TextUtils.isEmpty(itemPickerReason.getValue())) {
            AlertDialogs.showMessageDialog(this, "提示", "请先选择退保原因");
            return;
        }

        if (msgValidateView == null) {
            msgValidateView = new MsgNumDialog();
        }

        msgValidateView.setAutoDismiss(true);
        msgValidateView.setOnSendListener(new MsgNumDialog.OnSendListener() {
            @Override
            public void onSend() {
                sendVerifyCode();
            }
        });
        msgValidateView.setOnChangedListener(new MsgNumDialog.OnChangedListener() {
            @Override
            public void onChanged() {
                // codeSent is true only after onRefundError and false again after
                // onSmsSent. Typing after a server message clears that message.
                if (codeSent) {
                    msgValidateView.setMessage("");
                }
            }
        });
        msgValidateView.setOnCompleteListener(new MsgNumDialog.OnCompleteListener() {
            @Override
            public void onComplete(String messageCode) {
                // With no package, a completed code sends nothing and the dialog just stays as it
                // is.
                if (refundPackage != null) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("messageCode", messageCode);
                    // packageType and refundBondAmount are left out when empty, while messageCode
                    // and refundReason are always sent.
                    if (!TextUtils.isEmpty(refundPackage.code)) {
                        httpParams.put("packageType", refundPackage.code);
                    }
                    if (!TextUtils.isEmpty(refundPackage.refundAmount)) {
                        httpParams.put("refundBondAmount", refundPackage.refundAmount);
                    }
                    httpParams.put("refundReason", itemPickerReason.getValue());
                    presenter.submitRefund(httpParams);
                }
            }
        });

        msgValidateView.show(this);
        // The first SMS is requested as soon as the dialog opens; the dialog's send button reuses
        // the same method for resends.
        sendVerifyCode();
    }

    private void sendVerifyCode() {
        // The grid click and the "已发送至" text run 300 ms later, while sendRefundSms below runs
        // at once. The phone text appears only for a logged-in user with a non-empty contactPhone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                msgValidateView.getGridView().performClick();
                User user = UserManager.getInstance().user;
                if (msgValidateView != null && user != null && !TextUtils.isEmpty(user.contactPhone)) {
                    msgValidateView.setMessage("已发送至" + user.contactPhone);
                }
            }
        }, 300);
        // Runs without waiting for the delayed UI step above; the presenter's onSmsSent callback
        // then starts the countdown.
        presenter.sendRefundSms();
    }

    @Override
    public void setPresenter(BondRefundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSmsSent() {
        codeSent = false;
        // Stops an earlier countdown so two timers don't both write to the send view.
        if (resendCountDownTimer != null) {
            resendCountDownTimer.cancel();
        }
        // 60000 ms in total with a 1000 ms tick; onTick shows millisUntilFinished / 1000, so
        // 42,300 ms left shows 42.
        resendCountDownTimer = new ResendCountDownTimer(60000, 1000);
        resendCountDownTimer.start();
    }

    /**
     * A successful refund closes the dialog, shows the message, asks other screens to refresh balance and
     * bond data, and ends this page.
     */
    @Override
    public void onRefundSuccess(String msg) {
        if (msgValidateView != null) {
            msgValidateView.dismiss();
        }
        ToastUtils.showToast(msg);
        EventBus.getDefault().post("changeAvailableBalanceTab");
        EventBus.getDefault().post("refresh_balance");
        EventBus.getDefault().post(new RefreshEnsureMoneyEvent());
        finish();
    }

    @Override
    public void onRefundError(String msg) {
        // Turns on the clear-on-typing behaviour in the dialog's change listener.
        codeSent = true;
        if (msgValidateView != null) {
            // Clears the wrong digits before showing the error, then clicks the grid again after
            // 300 ms, as sendVerifyCode does.
            msgValidateView.getGridView().clear();
            msgValidateView.showError(msg);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    msgValidateView.getGridView().performClick();
                }
            }, 300);
        }
    }

    @Override
    public void init() {
        setupToolbar("退回保证金", toolbar);
        itemPickerReason.setOnItemPickerListener(new ItemTextPickerForm.OnItemPickerListener() {
            @Override
            public void onPicked(String value) {
                // Passes the current reason to the list page; request code 1 must match the check
                // in onActivityResult.
                RefundReasonListActivity_Router.intent(ReturnEnsureMoneyConfirmActivity.this)
                        .withReason(itemPickerReason.getValue())
                        .startForResult(1);
            }
        });
        if (refundPackage != null && !TextUtils.isEmpty(refundPackage.loseDisplayInfo)) {
            // API 24 and later use the overload with a mode flag; older versions only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvInfo.setText(Html.fromHtml(refundPackage.loseDisplayInfo, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvInfo.setText(Html.fromHtml(refundPackage.loseDisplayInfo));
            }
        }

        presenter = new RefundPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 with an extras bundle replaces the reason; a cancelled
        // pick keeps the old value.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    String reason = bundle.getString("reason");
                    itemPickerReason.setValue(reason);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_ensure_money);
        // Views must be bound and the router extras injected before init, which uses both.
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer stops its callbacks from touching the dialog after the page is
        // gone.
        if (presenter != null) {
            presenter.destroy();
        }
        if (resendCountDownTimer != null) {
            resendCountDownTimer.cancel();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Inner rather than static so its callbacks can reach msgValidateView and the bound strings.
     */
    private class ResendCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // While counting down, the send view stays disabled, so no resend is possible until
            // onFinish.
            if (msgValidateView != null) {
                msgValidateView.getSendView().setEnabled(false);
                msgValidateView.getSendView().setText(Html.fromHtml(String.format(strSendMsgTimeRemaining, millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            if (msgValidateView != null) {
                msgValidateView.getSendView().setEnabled(true);
                // Re-enables sending and restores the plain send label.
                msgValidateView.getSendView().setText(strGainVerifyCode);
            }
        }
    }
}
