/*
 * Shows the wallet balance and routes recharge and withdrawal taps through an
 * AccountBalancePresenter created in initView. The view callbacks showBalance and checkAccounts
 * update the screen: checkAccounts reads RespCheckingAccounts flags and either opens the recharge
 * or withdrawal screen by intent action or explains with a toast or dialog why it cannot. The
 * activity stays subscribed to EventBus from onCreate to onDestroy and reloads the balance
 * whenever "refresh_balance" is posted, as RechargeActivity does after a successful recharge.
 */
package com.oblabex.partner.business.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.route.RouteConstants;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.business.bill.view.DealActivity;
import com.oblabex.partner.business.user.view.UserNavigator;
import com.oblabex.partner.business.wallet.contract.balance.AccountBalancePresenter;
import com.oblabex.partner.business.wallet.contract.balance.AccountBalanceView;
import com.oblabex.partner.business.wallet.presenter.AccountBalancePresenterImpl;
import com.oblabex.partner.model.wallet.RespCheckingAccounts;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.widget.DrawableLeftCenterTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：账户余额界面
 */
public class AccountBalanceActivity extends BaseActivity implements View.OnClickListener, AccountBalanceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.btn_recharge)
    DrawableLeftCenterTextView btnRecharge;

    @BindView(R.id.btn_withdrawal)
    DrawableLeftCenterTextView btnWithdrawal;

    private AccountBalancePresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountBalanceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        // Registration must happen before any "refresh_balance" post can reach this screen; it is
        // paired with unregister in onDestroy so the bus drops its reference to the activity.
        EventBus.getDefault().register(this);
        setStatusBarMode(4);
        initView();
    }

    @Override
    public void setPresenter(AccountBalancePresenter presenter) {
        this.presenter = presenter;
    }

    public void initView() {
        initToolbar("", toolbar);
        // The presenter is created here rather than injected, so setPresenter can replace it
        // later; refresh calls the same start to reload the balance.
        presenter = new AccountBalancePresenterImpl(this);
        presenter.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.btn_recharge, R.id.btn_withdrawal, R.id.btn_list})
    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_list:
                Intent intent = DealActivity.createIntent(this);
                intent.putExtra("", 1);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                // Only the kind is passed, 0 for recharge and 1 for withdrawal, the same codes
                // checkAccounts receives.
                presenter.onAction(0);
                break;
            case R.id.btn_withdrawal:
                presenter.onAction(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBalance(String amount) {
        tvBalance.setText(amount);
        // The balance is also set as the activity result under "account_balance", so a caller that
        // started this screen for a result gets the latest amount shown.
        Intent intent = new Intent();
        intent.putExtra("account_balance", amount);
        setResult(RESULT_OK, intent);
    }

    /** kind: 0 充值，1 提现 */
    @Override
    public void checkAccounts(int kind, RespCheckingAccounts respCheck) {
        // Checks run in a fixed order and stop at the first failure. Example: kind 1 with every
        // flag true except hasOverWithDrawTimes stops at the withdrawal-count toast, while kind 0
        // with the same flags opens the recharge screen.
        if (null != respCheck.hasTransPermission && respCheck.hasTransPermission) {
            //只有提现需要校验交易密码是否已经设置
            if (null != respCheck.hasSetTransactionPassword && (kind != 1 || respCheck.hasSetTransactionPassword)) {
                if (null != respCheck.hasBankcard && respCheck.hasBankcard) {
                    if (null != respCheck.canWithdraw && respCheck.canWithdraw) {
                        //超过提现次数，不能提现
                        if (kind == 1 && (null == respCheck.hasOverWithDrawTimes || respCheck.hasOverWithDrawTimes)) {
                            ToastUtils.show("今日提现次数过多，请明天再发起提现");
                            return;
                        }
                        //未清买回单的账户不能提现
                        if (kind == 1 && (null == respCheck.hasPayBack || respCheck.hasPayBack)) {
                            ToastUtils.show("您或其他分店的金融买回单尚未结清，结清后方可提现");
                            return;
                        }
                        if (kind == 0) {
                            startActivity(new Intent(RouteConstants.ACTION_RECHARGE));
                        } else {
                            startActivity(new Intent(RouteConstants.ACTION_WITHDRAWAL));
                        }
                    } else {
                        ToastUtils.show("由于账户存在风险，您暂时无法充值或提现");
                    }
                } else {
                    ToastUtils.show("您未绑定银行卡，请绑定银行卡后充值或提现");
                }
            } else {
                // Reached when hasSetTransactionPassword is null, or false for a withdrawal; the
                // confirm action leads to password setup instead of the withdrawal.
                DialogUtils.showConfirmDialog(this, getString(R.string.dialog_title_tip),
                        "您还未设置交易密码，设置完毕后方能提现。",
                        true, "", new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                UserNavigator.openPasswordSetting(AccountBalanceActivity.this, 3, 0);
                            }
                        }, "", null);
            }
        } else {
            ToastUtils.show("您暂无充值和提现权限，无法操作");
        }
    }

    /**
     * Delivered on the main thread, so it may touch views and the presenter; any other posted
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if (TextUtils.equals(msg, "refresh_balance")) {
            presenter.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }
}
