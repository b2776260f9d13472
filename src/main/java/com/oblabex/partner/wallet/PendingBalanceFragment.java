/*
 * Shows the amount awaiting settlement in one text view and explains it on demand. onCreateView
 * inflates the layout and binds the views, then init builds a TransitInfoPresenter with this
 * fragment as its view and starts it; the presenter answers through onTransitAmountLoaded. The
 * fragment registers on the default EventBus in onCreate, and again in onCreateView if it is not
 * registered, and unregisters in onDestroyView. While the view exists, a "refresh_balance" string
 * posted elsewhere, as RechargeActivity does after paying, restarts the presenter.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.wallet.presenter.TransitInfoPresenter;
import com.oblabex.partner.wallet.view.TransitBalancePresenter;
import com.oblabex.partner.wallet.view.TransitBalanceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class Note:
 * 近期待入账的fragment
 */

public class PendingBalanceFragment extends BaseFragment implements TransitBalanceView, View
        .OnClickListener {
    @BindView(R2.id.tv_balance) TextView tvBalance;

    private TransitBalancePresenter presenter;

    @Override public void onTransitAmountLoaded(String transitAmount) {
        tvBalance.setText(transitAmount);
    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override public Context getContext() {
        return getActivity();
    }

    @Override public void setPresenter(TransitBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void init() {
        // A new presenter is built on every view creation and replaces any presenter given through
        // setPresenter.
        presenter = new TransitInfoPresenter(this);
        presenter.start();
    }


    public static PendingBalanceFragment newInstance() {
        return new PendingBalanceFragment();
    }

    /**
     * The info text comes from the presenter, so this relies on init having run in onCreateView.
     */
    @OnClick(R2.id.question) @Override public void onClick(View v) {
        if (v.getId() == R.id.question) {
            AlertDialogs.showConfirmDialog(getActivity(), getString(R.string.dialog_title_tip),
                    presenter.getTransitInfo(), true, "知道了", null);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // With a null parent, the layout params of the XML root are not applied.
        View rootView = inflater.inflate(R.layout.wallet_fragment_pending_balance, null);

        ButterKnife.bind(this, rootView);
        init();
        // onDestroyView unregisters, but onCreate does not run again when only the view is
        // recreated, so the check re-registers without the error EventBus raises on a double
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter is released with the view; the next init makes a new one.
        if (presenter != null)
            presenter.destroy();
    }

    /**
     * 充值成功后，刷新资金信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void refresh(String msg) {

        // Any other posted string is ignored.
        if (TextUtils.equals(msg, "refresh_balance")) {
            presenter.start();
        }
    }
}
