/*
 * Lets the user enter a recharge amount and pays it by one of two routes, chosen by the
 * wangShangEnabled flag. init sets up the toolbar and an input filter, creates a
 * RechargePresenter, asks it for the balance and the status, and fills in any amount passed
 * through the router. With the flag on, a valid tap creates an order whose trade number opens
 * CommonPaymentActivity for a result; with it off, a deposit is submitted with code "2001".
 * Success on either route posts "refresh_balance" to EventBus and closes the screen.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.wallet.data.model.RespOrder;
import com.oblabex.partner.wallet.dialog.WalletDialogs;
import com.oblabex.partner.wallet.presenter.RechargePresenter;
import com.oblabex.partner.wallet.view.OrderPresenter;
import com.oblabex.partner.wallet.view.OrderView;

import org.greenrobot.eventbus.EventBus;

@Route("/account/balance/recharge")
public class RechargeActivity extends BaseActivity implements OrderView, View.OnClickListener {
    @BindView(R2.id.toolbar) Toolbar toolbar;
    @BindView(R2.id.tv_balance) TextView tvBalance;
    @BindView(R2.id.layout_select_payment) RelativeLayout layoutSelectPayment;
    @BindView(R2.id.et_recharge_num) EditText etRechargeNum;
    @BindView(R2.id.tv_prompt) TextView tvPrompt;
    @BindView(R2.id.btn_recharge) AsyncButton btnRecharge;

    private OrderPresenter presenter;

    /**
     * 充值金额
     */
    String rechargeAmount;

    /**
     * 划扣状态开启, true-开启  false-关闭
     */
    private boolean wangShangEnabled;

    /**
     * 填充充值金额
     */
    private void fillRechargeAmount() {
        // Only a non-empty amount, injected by Router.inject before init runs, is shown, with the
        // cursor moved to its end.
        if (!TextUtils.isEmpty(rechargeAmount)) {
            etRechargeNum.setText(rechargeAmount);
            etRechargeNum.setSelection(etRechargeNum.getText().length());
        }
    }

    @Override public void onBalanceLoaded(String balance) {
        tvBalance.setText(balance);
        // The keyboard opens on the amount field only after the balance has arrived.
        KeyboardUtil.showKeyboard(this, etRechargeNum);
    }

    @Override public void setPresenter(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void init() {
        setupToolbar("账号充值", toolbar);
        etRechargeNum.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int
                    i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps at most two digits after the dot: "12.345" has the dot at index 2, and 6 -
                // 1 - 2 = 3 > 2, so it is cut to index 5, giving "12.34". setText calls this
                // watcher again with the shorter text.
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        etRechargeNum.setText(charSequence);
                        etRechargeNum.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    etRechargeNum.setText(charSequence);
                    etRechargeNum.setSelection(2);
                }

                // A leading zero followed by anything but a dot collapses to "0": typing "05"
                // leaves "0", while "0.5" is kept.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim()
                        .length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etRechargeNum.setText(charSequence.subSequence(0, 1));
                        etRechargeNum.setSelection(1);
                        return;
                    }
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });

        if (presenter == null) {
            presenter = new RechargePresenter(this);
        }
        // Until onWangShangStatus arrives, wangShangEnabled stays false, so an early tap takes the
        // submitDeposit route.
        presenter.loadLandlordBalance();

        presenter.loadWangShangStatus();

        // 填充充值金额
        fillRechargeAmount();
    }

    @Override public void onPaySuccess(String message) {
        // The field is cleared before the dialog appears; the balance refresh and finish run only
        // from the dialog's click listener.
        etRechargeNum.setText("");
        WalletDialogs.showConfirm(this, null, null, false, new View.OnClickListener() {
            @Override public void onClick(View view) {
                EventBus.getDefault().post("refresh_balance");
                finish();
            }
        });
    }

    /**
     * The assignment inside the condition stores data.v3 before testing it, so onClick and
     * onActivityResult follow the last status received.
     */
    @Override public void onWangShangStatus(WangShangStatusAndPhone data) {
        // 划扣状态开启，不展示选择支付方式，显示提示语; 划扣状态关闭，展示选择支付方式
        if (wangShangEnabled = data.v3) {
            tvPrompt.setVisibility(View.VISIBLE);
            // INVISIBLE hides the payment selector but keeps its space in the layout, while the
            // prompt uses GONE when hidden.
            layoutSelectPayment.setVisibility(View.INVISIBLE);
        } else {
            tvPrompt.setVisibility(View.GONE);
            layoutSelectPayment.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startForResult in onOrderLoaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    // Paying again repeats the route onClick would take, using the current field
                    // text without rerunning the amount checks in onClick.
                    boolean payAgain = data.getBooleanExtra(CommonPaymentActivity.EXTRA_PAY_AGAIN,
                            false);
                    if (payAgain) {
                        String payMoneyStr = etRechargeNum.getText().toString().trim();
                        if (wangShangEnabled) {
                            if (presenter != null) {
                                presenter.createOrder(payMoneyStr);
                            }
                        } else {
                            if (presenter != null)
                                presenter.submitDeposit(payMoneyStr, "2001");
                        }
                    }

                    // Success notifies "refresh_balance" subscribers such as
                    // PendingBalanceFragment before closing.
                    boolean paySuccess = data.getBooleanExtra(CommonPaymentActivity
                            .EXTRA_PAY_SUCCESS, false);
                    if (paySuccess) {
                        EventBus.getDefault().post("refresh_balance");
                        finish();
                    }
                }
            }

        }
    }

    @Override @OnClick(R2.id.btn_recharge) public void onClick(View v) {
        if (v.getId() == R.id.btn_recharge) {
            double payMoney;
            String payMoneyStr = etRechargeNum.getText().toString().trim();
            if (TextUtils.isEmpty(payMoneyStr)) {
                ToastUtils.showToast("请填写您的充值金额");
                return;
            }
            // check turns false only when parsing fails; range failures return directly.
            boolean check = true;
            try {
                payMoney = Double.valueOf(payMoneyStr);
                // The minimum of 1 is skipped when the channel is "dev", while the maximum of
                // 1000000 applies on every channel: "0.5" is rejected outside dev, and
                // "1000000.01" is rejected everywhere.
                if (!TextUtils.equals(AppInfo.getInstance().getChannel(), "dev")) {
                    if (payMoney < 1) {
                        ToastUtils.showToast("充值金额不能小于1元");
                        return;
                    }
                }

                if (payMoney > 1000000) {
                    ToastUtils.showToast("充值金额不能大于1000000元");
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.showToast("您填写的充值金额不正确");
                check = false;
            }

            if (check) {

                if (wangShangEnabled) {
                    if (presenter != null) {
                        presenter.createOrder(payMoneyStr);
                    }
                } else {
                    if (presenter != null)
                        presenter.submitDeposit(payMoneyStr, "2001");
                }
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // Binding and injection must both come before init, which uses the views and, through
        // fillRechargeAmount, the injected rechargeAmount.
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
    }

    @Override public void onOrderLoaded(RespOrder order) {
        // Opens the payment screen for request code 1, which onActivityResult reads back.
        CommonPaymentActivity_Router.intent(this).withTitle("充值").withTradeNo(order.tradeNo)
                .withFromH5(2).startForResult(1);
    }

    @Override public void onWangShangStatusError() {
        // On a status error only the payment selector is shown; wangShangEnabled keeps its
        // previous value.
        layoutSelectPayment.setVisibility(View.VISIBLE);
    }

    @Override public Context getContext() {
        return this;
    }
}
