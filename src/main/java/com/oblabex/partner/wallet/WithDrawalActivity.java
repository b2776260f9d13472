/*
 * Runs a withdrawal screen where the user enters an amount, which is checked against the balance
 * loaded from the presenter, and then confirms the withdrawal in one of two ways. init wires the
 * listeners and asks the presenter for the verification status, the balance and the user's card;
 * the presenter answers through the on... callbacks, which fill the shared fields balance,
 * isSmsVerify, verifyPhone, orderNo and password that the click handlers later read. In SMS mode,
 * applyWithdrawal leads to onApplyWithdrawalLoaded, which opens a code dialog and starts a
 * 60-second resend countdown; the entered code is sent with the order number to confirmWithdrawal.
 * Otherwise a password dialog calls withdraw, and a large-amount message lets the user resubmit
 * with the confirmation flag set.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.gridpasswordview.PasswordInputDialog;
import com.garmetor.partner.msgvalidateview.MsgNumDialog;
import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.business.data.model.UserBaseInfo;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.wallet.data.model.RespApplyWithdrawal;
import com.oblabex.partner.wallet.data.model.RespWithdrawal;
import com.oblabex.partner.wallet.dialog.WalletDialogs;
import com.oblabex.partner.wallet.view.WithdrawalPresenter;
import com.oblabex.partner.wallet.view.WithdrawalView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

@Route("/account/balance/withdrawal")
public class WithDrawalActivity extends BaseActivity implements WithdrawalView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_card_details)
    TextView tvCardDetails;

    @BindView(R.id.et_withdrawal_num)
    EditText etWithdrawalNum;

    @BindView(R.id.tv_balance_now)
    TextView tvBalanceNow;

    @BindView(R.id.tv_all_btn)
    TextView tvAllBtn;

    @BindView(R.id.tv_warning)
    TextView tvWarning;

    @BindView((R.id.btn_withdrawal))
    AsyncButton btnWithdrawal;

    @BindView(R.id.tv_frozen_amount)
    TextView tvFrozenAmount;

    @BindView(R.id.tv_show_reason)
    TextView tvShowReason;

    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;

    @BindString(R.string.send_msg_time_remaining_bank_card)
    String strSendMsgTimeRemaining;

    /**
     * Stays "0" until onLandlordBalanceReceived runs, so before then any positive amount counts as
     * over the balance and the button stays disabled.
     */
    private String balance = "0";
    private WithdrawalPresenter presenter;
    private PasswordInputDialog passwordDialog;
    private MsgNumDialog msgValidateDialog;
    private SendCodeTimer sendCodeTimer;
    /**
     * Until the status arrives this is false, so an early click takes the password path.
     */
    private boolean isSmsVerify;
    private String verifyPhone;
    /**
     * Comes from the latest applyWithdrawal response and is sent with the SMS code to
     * confirmWithdrawal.
     */
    private String orderNo;
    /**
     * Holds the last password entered so the large-amount confirmation can resubmit without asking
     * for it again.
     */
    private String password;

    private void bindListeners() {
        //定义hint 的字体大小
        SpannableString ss = new SpannableString("请输入提现金额");

        //设置字体大小（true表示单位是sp）
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapping the spannable keeps the 14sp size span on the hint text, so the hint can be
        // sized apart from the typed text.
        etWithdrawalNum.setHint(new SpannedString(ss));
        etWithdrawalNum.addTextChangedListener(new TextWatcher() {
            //文本之前的变化
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            //文本变化结束

            @Override
            public void afterTextChanged(Editable s) {
                String afterText = s.toString().trim();
                // The button is enabled only for a non-empty amount that parses and is not above
                // the balance.
                if (isAmountValid(afterText)) {
                    btnWithdrawal.setEnabled(true);
                } else {
                    btnWithdrawal.setEnabled(false);
                }
            }
            //文本变化的时候

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps at most two decimals. For example, with "12.345" the length is 6 and the
                // dot is at 2; 6-1-2=3 is more than 2, so the text is cut to "12.34". setText
                // fires this watcher again with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etWithdrawalNum.setText(s);
                        etWithdrawalNum.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor is put after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etWithdrawalNum.setText(s);
                    etWithdrawalNum.setSelection(2);
                }

                // A leading zero may only be followed by a dot. For example, "05" is cut back to
                // "0", while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etWithdrawalNum.setText(s.subSequence(0, 1));
                        etWithdrawalNum.setSelection(1);
                        return;
                    }
                }
            }
        });

        tvAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the whole balance string into the field; the text watcher then checks it
                // and enables the button.
                if (!TextUtils.isEmpty(balance)) {
                    etWithdrawalNum.setText(balance);
                    etWithdrawalNum.setSelection(etWithdrawalNum.getText().length());
                }
            }
        });

        tvShowReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogs.showTipDefaultTitle(WithDrawalActivity.this,
                        "",
                        getResources().getString(R.string.withdrawal_show_reason),
                        "知道了");
            }
        });

        // throttleFirst drops any further clicks within one second of the first, which stops
        // double submission.
        RxView.clicks(btnWithdrawal).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String withdrawalNum = etWithdrawalNum.getText().toString().trim();
                        try {
                            // Amounts below 0.01 are refused. Empty or non-numeric text makes
                            // Double.valueOf throw, and that is caught below as an invalid amount.
                            if (Double.valueOf(withdrawalNum) < 0.01) {
                                ToastUtils.showToast("提现金额不能小于0.01元");
                                return;
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            ToastUtils.showToast("您填写的提现金额不正确");
                            return;
                        }

                        // In SMS mode the application is sent at once with "0"; the large-amount
                        // confirmation sends "1" instead.
                        if (isSmsVerify) {
                            presenter.applyWithdrawal(withdrawalNum, "0");
                        } else {
                            showPasswordDialog(withdrawalNum);
                        }
                    }
                });
    }

    /**
     * 验证金额是否有效且不超过当前余额
     */
    private boolean isAmountValid(String afterText) {
        // Returns true only when the text parses and is at most the balance; an equal amount is
        // valid. Example with balance "100": "150" shows the warning and returns false, while
        // "100" hides it and returns true. If either value fails to parse, the method returns
        // false and leaves the warning as it was.
        if (afterText.length() > 0) {
            try {
                if (Double.valueOf(afterText) > Double.valueOf(balance)) {
                    tvWarning.setVisibility(View.VISIBLE);
                } else {
                    tvWarning.setVisibility(View.INVISIBLE);
                    return true;
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    private void showMsgValidateDialog() {
        // The dialog is reused, but its listeners are set again on each call so they see the
        // current field text and orderNo.
        if (msgValidateDialog == null) {
            msgValidateDialog = new MsgNumDialog();
        }

        // Asking to resend starts a new application, which comes back through
        // onApplyWithdrawalLoaded with a new orderNo and a new timer.
        msgValidateDialog.setOnSendListener(() -> {
            if (presenter != null) {
                presenter.applyWithdrawal(EditTextUtil.getTrimmedText(etWithdrawalNum), "0");
            }
        });

        msgValidateDialog.setOnCompleteListener(password -> {
            if (presenter != null) {
                presenter.confirmWithdrawal(orderNo, password);
            }
        });

        // Closing the dialog stops the countdown so later ticks don't update a dialog that is
        // gone.
        msgValidateDialog.setOnDismissListener(dialog -> {
            if (sendCodeTimer != null) {
                sendCodeTimer.cancel();
            }
        });

        // The dialog is shown only when it is not already on screen, which avoids a second copy
        // when the code is resent.
        if (msgValidateDialog.getDialog() == null || !msgValidateDialog.getDialog().isShowing()) {
            msgValidateDialog.show(WithDrawalActivity.this);
        }
    }

    @Override
    public void setPresenter(WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar("提现", toolbar);
        bindListeners();
        // A presenter handed in through setPresenter before init is kept; otherwise the concrete
        // one is created here. The three loads that follow report back through
        // onWangShangStatusLoaded, onLandlordBalanceReceived and onUserInfoLoaded.
        if (presenter == null) {
            presenter = new com.oblabex.partner.wallet.presenter.WithdrawalPresenter(this);
        }
        presenter.loadWangShangStatus();
        presenter.loadLandlordBalance();
        presenter.loadUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Binding must happen before init, because bindListeners uses the bound views.
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down outside the focused EditText the keyboard is hidden first, and the
        // event is then dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, event)) {
                KeyboardUtil.hideKeyboardFromActivity(this);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // Cancels the countdown so onTick no longer runs after the screen is destroyed.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    public boolean isTouchOutsideInput(View view, MotionEvent ev) {
        // Returns false for a null or non-EditText view, so only text fields trigger hiding the
        // keyboard. The bounds are strict, so a touch exactly on an edge counts as outside. For
        // example, a 300x50 view at (100,200) contains (150,220), which gives false.
        if (view != null && view instanceof EditText) {
            int[] leftDown = {0, 0};
            view.getLocationInWindow(leftDown);
            int left = leftDown[0];
            int top = leftDown[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onLandlordBalanceReceived(RespLandlordBalance landlordBalance) {
        // This value is later read by isAmountValid and by the all-amount button.
        balance = landlordBalance.balance;
        tvBalanceNow.setText("当前金额：" + landlordBalance.balance);
        // The frozen amount and its reason link are hidden when the text is empty or exactly "0".
        if (!TextUtils.isEmpty(landlordBalance.frozenAmount) && !TextUtils.equals(landlordBalance.frozenAmount, "0")) {
            tvFrozenAmount.setText("冻结金额：" + landlordBalance.frozenAmount);
            tvFrozenAmount.setVisibility(View.VISIBLE);
            tvShowReason.setVisibility(View.VISIBLE);
        } else {
            tvFrozenAmount.setVisibility(View.GONE);
            tvShowReason.setVisibility(View.GONE);
        }
        KeyboardUtil.showKeyboard(this, etWithdrawalNum);
    }

    @Override
    public void onWithdrawalResult(RespWithdrawal respWithdrawal) {
        // Uses the same success dialog; if successMsg is null, the default text is shown.
        onWithdrawalSuccess(respWithdrawal.successMsg);
    }

    @Override
    public void onPasswordLocked() {
        String msg = "由于您连续输错交易密码次数过多，将关闭您的银行卡管理权限15分钟，请稍后重试。";
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", msg, true, "重置密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens unless a navigator has been registered with WithdrawalNavigator.
                WithdrawalNavigator.getInstance().openResetPassword(WithDrawalActivity.this, 2, 0);
            }
        }, "取消", null);
    }

    @Override
    public void onWithdrawalMessage(String message) {
        AlertDialogs.showConfirmOrCancelDialog(this,
                "大额提现提示",
                message,
                true,
                "继续提现",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resubmits the amount now in the field with the confirmation set: "1" in
                        // SMS mode, or the stored password with true. In password mode nothing
                        // happens if no password has been entered yet.
                        String withdrawalNum = etWithdrawalNum.getText().toString().trim();
                        if (isSmsVerify) {
                            if (presenter != null) {
                                presenter.applyWithdrawal(withdrawalNum, "1");
                            }
                        } else {
                            if (presenter != null && !TextUtils.isEmpty(password)) {
                                presenter.withdraw(withdrawalNum, password, true);
                            }
                        }
                    }
                },
                "取消",
                null);
    }

    @Override
    public void onWithdrawalSuccess(String message) {
        String msg = "资金预计将会在1个工作日内到账！";
        // A null message falls back to the default arrival text.
        WalletDialogs.showConfirm(this, "提现申请成功，银行处理中...",
                null == message ? msg : message,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 通知刷新余额数据
                        EventBus.getDefault().post("refresh_balance");
                        WithDrawalActivity.this.finish();
                    }
                });
    }

    @Override
    public void onUserInfoLoaded(UserBaseInfo userBaseInfo) {
        // The card label "bankName(bankNum)" is set only when both parts are present; otherwise
        // the layout's own text stays.
        if (userBaseInfo != null && !TextUtils.isEmpty(userBaseInfo.bankName) && !TextUtils.isEmpty(userBaseInfo.bankNum)) {
            StringBuilder card = new StringBuilder();
            card.append(userBaseInfo.bankName);
            card.append("(").append(userBaseInfo.bankNum).append(")");
            tvCardDetails.setText(card);
        }
    }

    private void showPasswordDialog(final String amount) {
        // A new dialog is made on each submit, and tempAmount keeps the amount from the moment of
        // the click.
        passwordDialog = PasswordInputDialog.newInstance();
        final String tempAmount = amount;
        passwordDialog.setPasswordInputListener(new PasswordInputDialog.PasswordCompleteListener() {
            @Override
            public void onPasswordInput(String pwd) {
                password = pwd;
                KeyboardUtil.hideKeyboardFromActivity(WithDrawalActivity.this);
                if (presenter != null) {
                    // false marks a first attempt; onWithdrawalMessage resubmits with true.
                    presenter.withdraw(tempAmount, pwd, false);
                }
            }
        });

        passwordDialog.setForgetPasswordListener(new PasswordInputDialog.PasswordForgotListener() {
            @Override
            public void onForgetPassword() {
                WithdrawalNavigator.getInstance().openSetPassword(WithDrawalActivity.this, 2, 0);
            }
        });
        passwordDialog.showIn(WithDrawalActivity.this);
    }

    @Override
    public void onWangShangStatusLoaded(WangShangStatusAndPhone statusAndPhone) {
        // Sets which path later withdrawal clicks take, and the phone shown in the code dialog.
        isSmsVerify = statusAndPhone.v3;
        verifyPhone = statusAndPhone.verifyCodePhone;
    }

    @Override
    public void onApplyWithdrawalLoaded(RespApplyWithdrawal respApplyWithdrawal) {
        orderNo = respApplyWithdrawal.orderNo;
        showMsgValidateDialog();

        // After 300 ms the dialog shows the target phone, if known, and a click is performed on
        // its grid view.
        new Handler().postDelayed(() -> {
            if (msgValidateDialog != null && !TextUtils.isEmpty(verifyPhone)) {
                msgValidateDialog.setMessage("已发送至" + verifyPhone);
            }

            msgValidateDialog.getGridView().performClick();
        }, 300);

        // A 60-second countdown that ticks once per second and disables the resend button while it
        // runs.
        sendCodeTimer = new SendCodeTimer(60 * 1000, 1000);
        sendCodeTimer.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private class SendCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (msgValidateDialog != null) {
                msgValidateDialog.getSendView().setEnabled(false);
                // Shows the whole seconds left; for example, 45300 ms gives 45, formatted into the
                // remaining-time string.
                msgValidateDialog.getSendView().setText(Html.fromHtml(String.format(strSendMsgTimeRemaining, millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            if (msgValidateDialog != null) {
                // When the countdown ends, resending is enabled again and the button shows the
                // get-code text.
                msgValidateDialog.getSendView().setEnabled(true);
                msgValidateDialog.getSendView().setText(strGainVerifyCode);
            }
        }
    }
}
