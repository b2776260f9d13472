/*
 * Shows the withdrawable balance and any frozen amount, and gates the recharge and withdraw
 * buttons. init creates a BalancePresenter and asks it for the balance, which is displayed by
 * onLandlordBalanceLoaded. The buttons ask the presenter for account checks with a mode code;
 * onCheckingAccountsLoaded then either blocks with a toast or dialog or opens the recharge or
 * withdraw screen. A "refresh_balance" EventBus event reloads the balance.
 */
package com.oblabex.partner.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.presenter.BalancePresenter;
import com.oblabex.partner.wallet.view.WithdrawPresenter;
import com.oblabex.partner.wallet.view.WithdrawView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可提现账户余额
 */

public class AvailableBalanceFragment extends BaseFragment implements WithdrawView, View.OnClickListener {

    public static AvailableBalanceFragment newInstance() {
        AvailableBalanceFragment fragment = new AvailableBalanceFragment();
        return fragment;
    }

    @BindView(R2.id.tv_service_info)
    TextView tvServiceInfo;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_frozen_amount)
    TextView tvFrozenAmount;
    @BindView(R2.id.btn_recharge)
    Button btnRecharge;
    @BindView(R2.id.btn_withdrawal)
    Button btnWithdrawal;

    private WithdrawPresenter presenter;

    /**
     * Navigation in onClick goes through the host activity returned here.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void init() {
        // A new presenter is made each time the view is built, since onDestroyView destroys the
        // previous one.
        presenter = new BalancePresenter(this);
        presenter.refreshBalance();

        // The service-info link is shown only when the redirect config has a rating-guide target
        // to open.
        String ratingGuide = MetadataCache.getRedirect().ratingGuideRedirect;
        if (TextUtils.isEmpty(ratingGuide)) {
            tvServiceInfo.setVisibility(View.GONE);
        } else {
            tvServiceInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.btn_recharge, R2.id.btn_withdrawal, R2.id.tv_frozen_amount, R2.id.tv_service_info})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_recharge) {
            // Mode 0 means recharge and 1 means withdraw; onCheckingAccountsLoaded receives the
            // same codes as accessType.
            presenter.loadCheckingAccounts(0);

        } else if (id == R.id.btn_withdrawal) {
            presenter.loadCheckingAccounts(1);

        } else if (id == R.id.tv_frozen_amount) {
            // Both links open targets from MetadataCache's redirect config through the router.
            Router.getInstance().build(MetadataCache.getRedirect().frozenAccountGuideRedirect).navigate(getContext());

        } else if (id == R.id.tv_service_info) {
            Router.getInstance().build(MetadataCache.getRedirect().ratingGuideRedirect).navigate(getContext());

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again in onCreateView if needed, because onDestroyView unregisters;
        // a view rebuilt without a new onCreate would otherwise stop receiving refresh events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_fragment_available_balance, null);
        ButterKnife.bind(this, view);
        // init uses the bound views, so it must run after ButterKnife.bind.
        init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed along with the view; a rebuilt view gets a new one from init.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onLandlordBalanceLoaded(RespLandlordBalance landlordBalance) {
        tvBalance.setText(landlordBalance.balance);
        // Empty, "0" and "0.00" all count as no frozen money; INVISIBLE hides the text but keeps
        // its space in the layout.
        if (TextUtils.isEmpty(landlordBalance.frozenAmount) || TextUtils.equals(landlordBalance.frozenAmount, "0") || TextUtils.equals(landlordBalance.frozenAmount, "0.00")) {
            tvFrozenAmount.setVisibility(View.INVISIBLE);
        } else {
            tvFrozenAmount.setText("冻结金额 " + landlordBalance.frozenAmount + " 元");
            tvFrozenAmount.setVisibility(View.VISIBLE);
        }

        // Returns the latest balance to the activity's caller under the "account_balance" extra;
        // each reload overwrites it.
        Intent intent = new Intent();
        intent.putExtra("account_balance", landlordBalance.balance);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onCheckingAccountsLoaded(int accessType, RespCheckingAccounts ca) {
        // Checks run in order and the first failure stops the flow. A null flag counts as failure
        // in every check except hasPayBack, where null lets a withdrawal through.
        if (ca.hasTransPermission == null || !ca.hasTransPermission) {
            ToastUtils.showToast("您暂无充值和提现权限，无法操作");
            return;
        }
        // 0 为充值，1 为提现
        if (ca.hasSetTransactionPassword == null || (accessType == 1 && !ca.hasSetTransactionPassword)) {
            // Reached in both modes when the password flag is null, but only for withdrawals when
            // it is false; e.g. a recharge with the flag false moves on to the bank-card check.
            AlertDialogs.showConfirmOrCancelDialog(getActivity(), getString(R.string.dialog_title_tip),
                    "您还未设置交易密码，设置完毕后方能提现。", true,
                    "去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WithdrawalNavigator.getInstance().openSetPassword(getActivity(), 3, 0);
                        }
                    },
                    "取消", null);
            return;
        }
        if (ca.hasBankcard == null || !ca.hasBankcard) {
            ToastUtils.showToast("您未绑定银行卡，请绑定银行卡后充值或提现");
            return;
        }
        if (ca.canWithdraw == null || !ca.canWithdraw) {
            ToastUtils.showToast("由于账户存在风险，您暂时无法充值或提现");
            return;
        }
        // Withdraw-only: a null count flag is treated as over the limit.
        if (accessType == 1 && (ca.hasOverWithDrawTimes == null || ca.hasOverWithDrawTimes)) {
            ToastUtils.showToast("今日提现次数过多，请明天再发起提现");
            return;
        }
        if (accessType == 1 && ca.hasPayBack != null && ca.hasPayBack) {
            ToastUtils.showToast("您或其他分店的金融买回单尚未结清，结清后方可提现");
            return;
        }

        // Reaching here means every check for the chosen mode has passed.
        if (accessType == 0) {
            RechargeActivity_Router.intent(this).navigate();
        } else {
            WithDrawalActivity_Router.intent(this).navigate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String tag) {
        if (TextUtils.equals(tag, "refresh_balance")) {
            // Reloads through the current presenter; any other String event is ignored.
            presenter.refreshBalance();
        }
    }

    @Override
    public void setPresenter(WithdrawPresenter presenter) {
        // Later clicks and refreshes use whichever presenter was set last.
        this.presenter = presenter;
    }
}
