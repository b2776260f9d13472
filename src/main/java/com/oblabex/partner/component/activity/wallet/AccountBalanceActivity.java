/*
 * Shows the account balance and routes to the recharge, withdrawal and trade-list screens.
 * onCreate binds the views, passes the activity to the default EventBus and calls setupToolbar,
 * which triggers loadBalance. loadBalance requests the balance from WalletApi and writes the
 * result's balance into tvBalance. The withdrawal button does not open its screen directly:
 * checkWithdrawal first fetches fresh user info and stores it in UserManager, then decides what to
 * do. refresh, a main-thread @Subscribe method, reloads the balance when it receives the string
 * "refresh_balance", which RechargeActivity and WithDrawalActivity pass to EventBus after a
 * successful operation.
 */
package com.oblabex.partner.component.activity.wallet;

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
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.api.wallet.WalletApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.wallet.RespLandlordBalance;
import com.oblabex.partner.widget.DrawableLeftCenterTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 账户余额
 */
public class AccountBalanceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_recharge)
    DrawableLeftCenterTextView btnRecharge;
    @BindView(R.id.btn_withdrawal)
    DrawableLeftCenterTextView btnWithdrawal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        EventBus.getDefault().a(this);

        setStatusBarMode(4);

        setupToolbar();
    }

    private void setupToolbar() {
        initToolbar("账户余额", toolbar);

        // Because the balance is loaded as part of toolbar setup, every creation of this screen
        // sends one balance request.
        loadBalance();
    }

    /**
     * 交易余额展示
     */
    public void loadBalance() {
        // Sends an empty ReqBase to WalletApi. The subscriber is tied to this activity and
        // receives a RespLandlordBalance in onSuccess.
        ApiClient.create(WalletApi.class)
                .getBalance(new ReqBase())
                .d(new RequestTransformer<RespLandlordBalance>())
                .a(new ResponseTransformer<>())
                .b(new ActivitySubscriber<RespLandlordBalance>(this) {
                    @Override
                    public void onSuccess(RespLandlordBalance result) {
                        showBalance(result);
                    }

                    public void showBalance(RespLandlordBalance result) {
                        // The balance text from the server is shown as is, with no local
                        // formatting.
                        AccountBalanceActivity.this.tvBalance.setText(result.balance);
                    }
                });
    }

    /**
     * One handler serves three buttons through the generated binding; btn_list has no field, only
     * this click target. Recharge and the trade list open screens by their RouteConstants intent
     * actions, while withdrawal first goes through checkWithdrawal.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_withdrawal, R.id.btn_list})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_recharge:
                Intent main = new Intent(RouteConstants.ACTION_RECHARGE);
                startActivity(main);
                break;
            case R.id.btn_withdrawal:
                checkWithdrawal();
                break;
            case R.id.btn_list:
                Intent trade = new Intent(RouteConstants.ACTION_TRADE_LIST);
                startActivity(trade);
                break;
        }
    }

    // 校验提现
    private void checkWithdrawal() {
        // Fetches the user again on every tap instead of reading cached data, and saves the result
        // to UserManager before any branch is chosen.
        ApiClient.create(UserApi.class)
                .getUserInfo(new ReqBase())
                .d(new RequestTransformer<>())
                .a(new ResponseTransformer<>())
                .b(new ActivitySubscriber<User>(this) {
                    @Override
                    public void onSuccess(User result) {
                        handleUser(result);
                    }

                    public void handleUser(User result) {
                        UserManager.getInstance().saveUser(result);

                        // The toast is shown only when bankName and bankCard are both empty, so a
                        // user with either one set falls through. A null result fails both
                        // conditions and reaches the final branch, which opens the withdrawal
                        // screen.
                        if (result != null && TextUtils.isEmpty(result.bankName) && TextUtils.isEmpty(result.bankCard)) {
                            ToastUtils.show("抱歉，您还未绑定银行卡，请联系业务员协助绑卡。");
                        } else if (result != null && !result.isSetPayPass
                                && result.userType == 0) {
                            // Shown when no payment password is set and userType is 0. "现在就去"
                            // opens the person-info screen with set_password_method 3. The "下次吧"
                            // button gets no listener.
                            DialogUtils.showDialog(AccountBalanceActivity.this,
                                    AccountBalanceActivity.this.getString(R.string.dialog_title_tip),
                                    "您未设置支付密码，现在去设置吗？",
                                    true,
                                    "现在就去",
                                    new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            Intent personInfo = new Intent(RouteConstants.ACTION_PERSON_INFO);
                                            personInfo.putExtra("set_password_method", 3);
                                            AccountBalanceActivity.this.startActivity(personInfo);
                                        }
                                    },
                                    "下次吧",
                                    null);
                        } else {
                            Intent intent = new Intent(RouteConstants.ACTION_WITHDRAWAL);
                            AccountBalanceActivity.this.startActivity(intent);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // TextUtils.equals handles a null event without failing; any string other than
        // "refresh_balance" is ignored.
        if (TextUtils.equals(event, "refresh_balance")) {
            loadBalance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the EventBus call made in onCreate, and runs after the base class teardown.
        EventBus.getDefault().b(this);
    }

}
