/*
 * Settings screen with two switches, one for order voice tips and one for money voice tips.
 * onCreate binds the views and calls init. init seeds both switches from TipsPreferences, attaches
 * listeners that pass user toggles to the presenter, then creates and starts the presenter. The
 * presenter can later push state back through the update methods without its own change echoing
 * back to it.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.account.contract.PushSwitchPresenter;
import com.oblabex.partner.account.contract.PushSwitchView;
import com.oblabex.partner.account.presenter.PushSwitchPresenterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.TipsPreferences;

public class VoiceSettingActivity extends BaseActivity implements PushSwitchView {
    @BindView(R.id.ll_money_tips)
    LinearLayout llMoneyTips;
    @BindView(R.id.ll_order_tips)
    LinearLayout llOrderTips;
    private PushSwitchPresenter presenter;
    @BindView(R.id.switch_money)
    SwitchCompat switchMoney;
    @BindView(R.id.switch_order)
    SwitchCompat switchOrder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The listener is detached around setChecked so that a value set from code never calls
     * setMoneyTipEnabled. Only a toggle by the user reaches the presenter.
     */
    public void updateMoneyTipSwitch(boolean isNeeded) {
        this.switchMoney.setOnCheckedChangeListener(null);
        this.switchMoney.setChecked(isNeeded);
        this.switchMoney.setOnCheckedChangeListener((button, isChecked) -> this.presenter.setMoneyTipEnabled(isChecked));
    }

    public void updateOrderTipSwitch(boolean isNeeded) {
        this.switchOrder.setOnCheckedChangeListener(null);
        this.switchOrder.setChecked(isNeeded);
        this.switchOrder.setOnCheckedChangeListener((button, isChecked) -> this.presenter.setOrderTipEnabled(isChecked));
    }

    @Override
    public void setPresenter(PushSwitchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar("语音提醒设置", this.toolbar);
        // Both rows are always shown.
        this.llOrderTips.setVisibility(View.VISIBLE);
        this.llMoneyTips.setVisibility(View.VISIBLE);
        // These listeners read this.presenter only when a switch is toggled, so attaching them
        // before the presenter exists is harmless.
        updateOrderTipSwitch(TipsPreferences.isOrderTipEnabled(this));
        updateMoneyTipSwitch(TipsPreferences.isMoneyTipEnabled(this));
        this.switchOrder.setOnCheckedChangeListener((button, isChecked) -> this.presenter.setOrderTipEnabled(isChecked));
        this.switchMoney.setOnCheckedChangeListener((button, isChecked) -> this.presenter.setMoneyTipEnabled(isChecked));
        // the presenter hands itself back through setPresenter
        new PushSwitchPresenterImpl(this);
        // This relies on the constructor above having already called setPresenter. Without that,
        // presenter is still null here and start throws.
        this.presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_setting);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set during init, which onCreate always runs, so it is non-null here for any
        // activity that got past onCreate.
        this.presenter.destroy();
    }

    /**
     * Gives the presenter the activity itself as its Android context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
