/*
 * Lets the user enter a recharge amount and submit it through a RechargePresenter. A text watcher
 * keeps the amount field normalised while typing, an optional "recharge_amount" extra pre-fills
 * it, and the click handler checks that the amount lies between 1 and 1000000 before calling
 * presenter.recharge. Presenter callbacks update the balance text or, on success, show a dialog
 * whose confirm posts "refresh_balance" on EventBus and closes the screen.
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
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.KeyboardUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.business.wallet.contract.recharge.RechargePresenter;
import com.oblabex.partner.business.wallet.contract.recharge.RechargeView;
import com.oblabex.partner.business.wallet.presenter.RechargePresenterImpl;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.widget.AsyncButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：充值界面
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
        initToolbar("", toolbar);
        //限制最多两位小数，并规范开头的小数点和0
        etRechargeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are cut off: "12.345" has its dot at
                    // index 2 and length 6, so 6-1-2 = 3 > 2 and the text becomes its first 5
                    // characters, "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etRechargeNum.setText(s);
                        etRechargeNum.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etRechargeNum.setText(s);
                    etRechargeNum.setSelection(2);
                }

                // A leading 0 followed by anything but a dot is reduced to "0": "05" becomes "0",
                // while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etRechargeNum.setText(s.subSequence(0, 1));
                        etRechargeNum.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (presenter == null) {
            new RechargePresenterImpl(this);
        }
        // If presenter is still null, start is skipped, and onClick later returns after validation
        // without sending a recharge.
        if (presenter != null) {
            presenter.start();
        }
        // Called after the watcher is attached, so a pre-filled amount is normalised by the same
        // rules, with the cursor moved to its end.
        loadAmountFromIntent();
    }

    /** 从recharge_amount参数中读取金额 */
    private void loadAmountFromIntent() {
        String amount;
        amount = getIntent().getStringExtra("recharge_amount");
        if (!TextUtils.isEmpty(amount)) {
            etRechargeNum.setText(amount);
            etRechargeNum.setSelection(etRechargeNum.getText().length());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btn_recharge})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_recharge:
                // The trimmed text is validated but sent to the presenter as typed, not as the
                // parsed double. Example: "0.5" is rejected as below 1, "1000000" passes, and
                // "1000000.01" is rejected as too large.
                String rechargeAmount = etRechargeNum.getText().toString().trim();
                if (TextUtils.isEmpty(rechargeAmount)) {
                    ToastUtils.show("");
                    return;
                }
                double rechargeDouble;
                boolean isCache = true;
                try {
                    rechargeDouble = Double.valueOf(rechargeAmount);
                    if (rechargeDouble < 1.00) {
                        ToastUtils.show("充值金额不能小于1元");
                        return;
                    } else if (rechargeDouble > 1000000.00) {
                        ToastUtils.show("充值金额不能大于1000000元");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    isCache = false;
                    ToastUtils.show("您填写的充值金额不正确");
                }

                if (null == presenter || !isCache) {
                    return;
                }
                presenter.recharge(rechargeAmount, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void showBalance(String amount) {
        tvBalance.setText(amount);
        KeyboardUtils.hideSoftInput(this, etRechargeNum);
    }

    @Override
    public void showRechargeSuccess(String payMsg) {
        // The field is cleared before the dialog; the dialog's confirm posts "refresh_balance", on
        // which AccountBalanceActivity reloads its balance, and then finishes this activity.
        etRechargeNum.setText("");
        String title = null, msg = null;
        DialogUtils.showTipDialog(this, title, msg, false, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post("refresh_balance");
                finish();
            }
        });
    }
}
