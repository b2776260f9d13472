/*
 * Runs the withdrawal screen, where the user types an amount and a grid trade password that are
 * checked on the screen and then passed to the presenter. onCreate binds the views with
 * ButterKnife, then initView sets up input listeners, creates the presenter and asks it for the
 * balance and bank card. The presenter answers through the view callbacks: showBalance,
 * showBankCard, showWithdrawSuccess and showPasswordLocked. The balance text written by
 * showBalance is later parsed in submitWithdrawal as the upper limit for the amount.
 */
package com.oblabex.partner.business.wallet.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.garmetor.partner.util.KeyboardUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.business.user.view.UserNavigator;
import com.oblabex.partner.business.wallet.contract.WithdrawalContract;
import com.oblabex.partner.business.wallet.presenter.WithdrawalPresenterImpl;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.widget.AsyncButton;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class WithDrawalActivity extends BaseActivity implements WithdrawalContract.WithdrawalView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_withdrawal_num)
    EditText etWithdrawalNum;
    @BindView(R.id.pswView)
    GridPasswordView pswView;
    @BindView(R.id.btn_withdrawal)
    AsyncButton btnWithdrawal;
    @BindView(R.id.tv_card_details)
    TextView tvCardDetails;
    /**
     * Assigned only by setPresenter; if that never runs it stays null, and loading and submitting
     * are then skipped.
     */
    private WithdrawalContract.WithdrawalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);

        // Must come before initView, because binding fills the @BindView fields that initView and
        // its listeners use.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void setPresenter(WithdrawalContract.WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    public void initView() {
        initToolBar("提现", toolbar);

        initListeners();

        // the presenter registers itself through setPresenter
        if (presenter == null) {
            // The new instance is not kept here; the null checks below cover the case where
            // setPresenter was not called.
            new WithdrawalPresenterImpl(this);
        }
        if (presenter != null) {
            presenter.loadBalance();
        }
        if (presenter != null) {
            presenter.loadBankCard();
        }
    }

    private void initListeners() {
        etWithdrawalNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Calling setText inside this callback fires the watcher again with the corrected
            // text, which then passes each rule. The local s is reassigned, so later rules test
            // the corrected value.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只允许小数点后2位
                if (s.toString().contains(".")) {
                    // Digits after the point are length - 1 - index of the point; for "1.234" that
                    // is 5 - 1 - 1 = 3 > 2, so the text is cut to subSequence(0, 4), which is
                    // "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etWithdrawalNum.setText(s);
                        etWithdrawalNum.setSelection(s.length());
                    }
                }
                // 只输入小数点时前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etWithdrawalNum.setText(s);
                    etWithdrawalNum.setSelection(2);
                }
                // 首位为0时后面只能跟小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etWithdrawalNum.setText(s.subSequence(0, 1));
                        etWithdrawalNum.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                KeyboardUtils.hideKeyboard(WithDrawalActivity.this);
            }
        });
        // throttleFirst passes only the first click in each one-second window, so rapid taps do
        // not send several withdrawal requests.
        RxView.clicks(btnWithdrawal).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitWithdrawal();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 发起提现
     */
    private void submitWithdrawal() {
        // Checks run in this order: empty amount, minimum, balance limit, password, then the
        // presenter call.
        String withdrawalNum = etWithdrawalNum.getText().toString().trim();
        if (TextUtils.isEmpty(withdrawalNum)) {
            ToastUtils.show("请填写您的提现金额");
            return;
        }

        boolean numValid = true;

        // check amount value
        try {
            // The balance parse in the next check is inside the same try, so a tvBalance text that
            // is not a number also lands in the catch. For example, 0.005 fails the 0.01 minimum.
            double num = Double.valueOf(withdrawalNum);
            if (num < 0.01) {
                ToastUtils.show("提现金额不能小于0.01元");
                return;
            } else if (num > Double.valueOf(tvBalance.getText().toString().trim())) {
                ToastUtils.show("提现金额不能超出当前余额");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.show("您填写的充值金额不正确");
            // Unlike the other checks this does not return, so the password check can still show
            // its own toast, but withdraw is not called.
            numValid = false;
        }

        if (TextUtils.isEmpty(pswView.getPassWord())) {
            ToastUtils.show("交易密码不能为空！");
            return;
        }

        if (presenter != null) {
            if (numValid) {
                presenter.withdraw(withdrawalNum, pswView.getPassWord());
            }
        }
    }

    /**
     * 显示账号余额
     */
    @Override
    public void showBalance(String balance) {
        tvBalance.setText(balance);
        // Once the balance arrives, the keyboard is opened on the amount field.
        KeyboardUtils.showKeyboard(this, etWithdrawalNum);
    }

    //显示银行卡卡号
    @Override
    public void showBankCard(User user) {
        if (user != null) {
            // The text becomes "bankName(bankCard)"; the old text stays if user is null or either
            // field is empty.
            if (!TextUtils.isEmpty(user.bankName) && !TextUtils.isEmpty(user.bankCard)) {
                StringBuilder builder = new StringBuilder();
                builder.append(user.bankName).append("(").append(user.bankCard).append(")");
                tvCardDetails.setText(builder);
            }
        }
    }

    @Override
    public void showWithdrawSuccess(String msg) {
        // A null msg is replaced by the default arrival message.
        DialogUtils.showAlertDialog(this, "提现成功",
                msg == null ? "资金预计将会在1个工作日内到账！" : msg,
                false,
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Posts the "refresh_balance" string on the default EventBus before
                        // closing, so any subscriber to it can reload the balance.
                        EventBus.getDefault().post("refresh_balance");
                        finish();
                    }
                });
    }

    @Override
    public void showPasswordLocked() {
        // The "重置密码" button opens password settings; "取消" has a null listener, so it attaches no
        // handler of its own.
        DialogUtils.showConfirmDialog(this, "提示", "由于您连续输错交易密码次数过多，将关闭您的银行卡管理权限15分钟，请稍后重试。", true, "重置密码", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 重置交易密码
                UserNavigator.openPasswordSetting(WithDrawalActivity.this, 2, 0);
            }
        }, "取消", null);
    }
}
