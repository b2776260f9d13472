/*
 * Lets the user enter a recharge amount and submit it through a RechargePresenter, and shows the
 * current balance that the presenter supplies via showBalance. initView installs a TextWatcher
 * that normalizes the typed amount, asks the presenter (if one is set) to load the balance, and
 * prefills the field from the "recharge_amount" intent extra. The button accepts amounts from 1 to
 * 1000000 and then calls presenter.recharge with the fixed code "2001". On success the field is
 * cleared and a dialog is shown; clicking it passes "refresh_balance" to EventBus and closes the
 * screen.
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
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.contract.wallet.recharge.RechargePresenter;
import com.oblabex.partner.contract.wallet.recharge.RechargeView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.common.util.KeyboardUtils;
import com.oblabex.partner.presenter.wallet.RechargePresenterImpl;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.widget.AsyncButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 账号充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, RechargeView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_recharge_num)
    EditText etRechargeNum;
    @BindView(R.id.btn_recharge)
    AsyncButton btnRecharge;

    /**
     * Assigned only through setPresenter; every use below checks it for null first.
     */
    private RechargePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    public void setPresenter(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    public void initView() {
        initToolbar("账号充值", toolbar);
        etRechargeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps at most two decimals, prefixes a lone "." with "0" and drops digits after a leading "0"
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: "12.345" has its dot at index 2, and 6 - 1 - 2 = 3 is more than 2.
                    // The text is cut to index 2 + 3 = 5 characters, giving "12.34", and the
                    // cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etRechargeNum.setText(s);
                        etRechargeNum.setSelection(s.length());
                    }
                }
                // substring(0) returns the whole trimmed string, so this matches only text that is
                // exactly ".". It becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etRechargeNum.setText(s);
                    etRechargeNum.setSelection(2);
                }

                // Example: "05" starts with 0 and its second character is not a dot, so it is
                // reset to "0". "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etRechargeNum.setText(s.subSequence(0, 1));
                        etRechargeNum.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Builds a presenter when none is set. The check below depends on presenter having been
        // filled in through setPresenter.
        if (presenter == null) {
            new RechargePresenterImpl(this);
        }

        if (presenter != null) {
            presenter.loadBalance();
        }

        // Runs after the watcher is attached, so a prefilled amount is normalized in the same way
        // as typed input.
        fillAmountFromIntent();
    }

    private void fillAmountFromIntent() {
        // A missing or empty extra leaves the field untouched.
        String amount = getIntent().getStringExtra("recharge_amount");
        if (!TextUtils.isEmpty(amount)) {
            etRechargeNum.setText(amount);
            etRechargeNum.setSelection(etRechargeNum.getText().length());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.btn_recharge)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_recharge:

                String amount = etRechargeNum.getText().toString().trim();
                boolean isRealAmount = true;

                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请填写您的充值金额");
                } else {

                    try {
                        // Example: "0.5" is refused as below 1, "1000000" is accepted and
                        // "1000000.01" is refused. Text that Double.valueOf rejects shows the
                        // invalid-amount toast and clears isRealAmount, which skips the request.
                        Double newBalance = Double.valueOf(amount);
                        if (newBalance < 1) {
                            ToastUtils.show("充值金额不能小于1元");
                            return;
                        } else if (newBalance > 1000000) {
                            ToastUtils.show("充值金额不能大于1000000元");
                            return;
                        }

                    } catch (NumberFormatException e) {
                        isRealAmount = false;
                        e.printStackTrace();
                        ToastUtils.show("您填写的充值金额不正确");
                    }

                    if (presenter != null && isRealAmount) {
                        // The trimmed text is sent rather than the parsed Double, together with
                        // the fixed value "2001".
                        presenter.recharge(amount, "2001");
                    }
                }

                break;
        }
    }

    @Override
    public void showBalance(String balance) {
        tvBalance.setText(balance);
        // Showing the balance also opens the soft keyboard on the amount field.
        KeyboardUtils.showSoftInput(RechargeActivity.this, etRechargeNum);
    }

    @Override
    public void showRechargeSuccess(String msg) {
        etRechargeNum.setText("");
        // The dialog gets null title and message here. Its listener passes the same
        // "refresh_balance" string that AccountBalanceActivity.refresh checks for, then finishes
        // this screen.
        DialogUtils.showDialog(RechargeActivity.this, null, null, false, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().c("refresh_balance");
                RechargeActivity.this.finish();
            }
        });
    }

}
