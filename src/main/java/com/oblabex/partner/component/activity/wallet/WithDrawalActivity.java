/*
 * Handles withdrawal of funds to the user's bank card through a WithdrawalPresenter. initView
 * installs input handling and, when a presenter is set, loads the balance and the bank card, which
 * come back through showBalance and showBankCard. Taps on btnWithdrawal are observed through
 * RxView instead of a ButterKnife click binding, and they run submitWithdrawal. submitWithdrawal
 * checks the amount against 0.01 and against the balance shown in tvBalance, and needs a payment
 * password before it calls presenter.withdraw. The success dialog's click clears the inputs,
 * reloads the balance and passes "refresh_balance" to EventBus, and unlike the recharge screen it
 * leaves this activity open.
 */
package com.oblabex.partner.component.activity.wallet;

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
import com.oblabex.partner.R;
import com.oblabex.partner.contract.wallet.withdrawal.WithdrawalPresenter;
import com.oblabex.partner.contract.wallet.withdrawal.WithdrawalView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.common.util.KeyboardUtils;
import com.oblabex.partner.presenter.wallet.WithdrawalPresenterImpl;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.widget.AsyncButton;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 提现
 */
public class WithDrawalActivity extends BaseActivity implements WithdrawalView {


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
     * Set only through setPresenter; each use checks it for null first.
     */
    private WithdrawalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setPresenter(WithdrawalPresenter presenter) {
        this.presenter = presenter;
    }

    public void initView() {
        initToolbar("提现", toolbar);

        setupListeners();

        // Builds a presenter when none is set. The two loads below run only once setPresenter has
        // filled the field.
        if (presenter == null) {
            new WithdrawalPresenterImpl(this);
        }

        if (presenter != null) {
            presenter.loadBalance();
        }

        if (presenter != null) {
            presenter.loadBankCard();
        }
    }

    private void setupListeners() {
        etWithdrawalNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps at most two decimals, prefixes a lone "." with "0" and drops digits after a leading "0"
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the same normalization as the recharge field: "3.456" becomes "3.45",
                // "." becomes "0." and "07" becomes "0".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    etWithdrawalNum.setText(s);
                    etWithdrawalNum.setSelection(s.length());
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etWithdrawalNum.setText(s);
                    etWithdrawalNum.setSelection(2);
                }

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
            public void a(String str) {

            }

            @Override
            public void b(String pswList) {
                KeyboardUtils.hideSoftInput(WithDrawalActivity.this);
            }
        });

        // Ignores repeated taps on the withdrawal button within one second
        RxView.a(btnWithdrawal).a(1L, TimeUnit.SECONDS).a(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onButtonClicked(aVoid);
            }

            public void onButtonClicked(Void aVoid) {
                submitWithdrawal();
            }

        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 提现
     */
    private void submitWithdrawal() {
        // The amount check depends on showBalance having already put a number into tvBalance.
        String amount = etWithdrawalNum.getText().toString().trim();
        boolean isRealAmount = true;

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show("请填写您的提现金额");
        } else {

            try {
                Double newBalance = Double.valueOf(amount);
                // Example with "120.00" shown as the balance: "0.005" is refused as below 0.01,
                // "150" is refused as above the balance, and "100" passes. tvBalance is parsed
                // inside the same try, so balance text that Double.valueOf rejects also ends in
                // the catch below.
                if (newBalance < 0.01) {
                    ToastUtils.show("提现金额不能小于0.01元");
                    return;
                } else if (newBalance > Double.valueOf(tvBalance.getText().toString().trim())) {
                    ToastUtils.show("提现金额不能超出当前余额");
                    return;
                }

            } catch (NumberFormatException e) {
                isRealAmount = false;
                e.printStackTrace();
                ToastUtils.show("您填写的充值金额不正确");
            }

            // The password check still runs after an amount that could not be parsed, so an empty
            // password adds a second toast. withdraw is called only with a parsed amount, a
            // non-empty password and a set presenter.
            if (TextUtils.isEmpty(pswView.getPassWord())) {
                ToastUtils.show("支付密码不能为空！");
            } else if (presenter != null && isRealAmount) {
                presenter.withdraw(amount, pswView.getPassWord());
            }
        }
    }

    @Override
    public void showBalance(String balance) {
        tvBalance.setText(balance);
        KeyboardUtils.showSoftInput(WithDrawalActivity.this, etWithdrawalNum);
    }

    @Override
    public void showBankCard(User user) {
        // The card line is filled only when both bankName and bankCard are non-empty; otherwise
        // tvCardDetails keeps its previous text. Example: bankName "Bank" and bankCard "6222" give
        // "Bank(6222)".
        if (user != null && !TextUtils.isEmpty(user.bankName) && !TextUtils.isEmpty(user.bankCard)) {
            StringBuilder builder = new StringBuilder();
            String bankCode = user.bankCard;
            builder.append(user.bankName).append("(").append(bankCode).append(")");
            tvCardDetails.setText(builder);
        }
    }

    @Override
    public void showWithdrawalSuccess(String msg) {
        // A null msg falls back to a default notice that the funds should arrive in one to two
        // working days.
        DialogUtils.showDialog(WithDrawalActivity.this,
                "提现成功",
                msg == null ? "资金预计将会在1~2个工作日内到账！" : msg,
                false,
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        pswView.a();
                        etWithdrawalNum.setText("");
                        // Reloads this screen's balance, then passes "refresh_balance" so
                        // AccountBalanceActivity reloads too. The activity is not finished.
                        if (presenter != null) {
                            presenter.loadBalance();
                        }

                        EventBus.getDefault().c("refresh_balance");
                    }
                });
    }
}
