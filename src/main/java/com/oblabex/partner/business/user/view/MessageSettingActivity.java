/*
 * Notification settings screen reached through the route path in its annotation. Turning push on
 * or off goes directly to JPushInterface and is stored in AppPreferences. The do-not-disturb
 * choice goes to the presenter, which loads the saved value and reports back through showDnd,
 * showError and hideLoading. The two switches are linked: do-not-disturb can be used, and can be
 * on, only while push is on. A voice entry opens VoiceSettingActivity. It appears after a
 * successful load, or after a failed one if the user has the new-order or money function.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.account.presenter.MsgSettingPresenterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.user.data.model.PermissionCode;
import com.oblabex.partner.account.contract.MsgSettingPresenter;
import com.oblabex.partner.account.contract.MsgSettingView;

@Route("/user/settings/message")
public class MessageSettingActivity extends BaseActivity implements MsgSettingView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchPush)
    SwitchCompat switchPush;
    @BindView(R.id.switchDnd)
    SwitchCompat switchDnd;
    @BindView(R.id.llBodyView)
    LinearLayout llBodyView;
    @BindView(R.id.statusLayout)
    MGStatusLayout statusLayout;
    /**
     * Last do-not-disturb value known to be saved or loaded; the switch listener compares against
     * it to tell user changes from programmatic ones.
     */
    private boolean dndEnabled;
    @BindView(R.id.tsf_voice)
    TextSpinnerForm tsfVoice;
    private MsgSettingPresenter presenter;

    private void initViews() {
        setupToolbar("通知设置", toolbar);

        switchDnd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Returns early when the switch already matches dndEnabled, so programmatic
                // setChecked calls that agree with it send nothing. For instance,
                // setChecked(false) below while push is stopped meets dndEnabled false and returns
                // before touching the presenter, which is still null at that point.
                if (compoundButton.isChecked() == dndEnabled) {
                    return;
                }
                dndEnabled = compoundButton.isChecked();
                presenter.setDnd(dndEnabled);
            }
        });

        // This initial state is applied before the push listener is attached, so it neither calls
        // JPush nor writes the preference.
        if (!JPushInterface.isPushStopped(this)) {
            switchPush.setChecked(true);
            switchDnd.setEnabled(true);
        } else {
            switchPush.setChecked(false);
            switchDnd.setChecked(false);
            switchDnd.setEnabled(false);
        }

        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    JPushInterface.resumePush(MessageSettingActivity.this);
                } else {
                    JPushInterface.stopPush(MessageSettingActivity.this);
                    // Unchecking do-not-disturb here fires its listener; if it was on, that
                    // listener sends setDnd(false).
                    switchDnd.setChecked(false);
                }
                AppPreferences.setPushEnabled(b);
                switchDnd.setEnabled(b);
            }
        });

        tsfVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageSettingActivity.this, VoiceSettingActivity.class));
            }
        });
    }

    @Override
    public void setPresenter(MsgSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDnd(boolean type) {
        // The field is updated before setChecked, so the listener sees no change and sends no save.
        // Do-not-disturb stays unchecked while push is stopped.
        dndEnabled = type && switchPush.isChecked();
        switchDnd.setChecked(dndEnabled);

        tsfVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void init() {
        presenter = new MsgSettingPresenterImpl(this);
        // The loading view stays until hideLoading or showError replaces it with the content.
        statusLayout.showLoading();
        presenter.loadSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings);
        Router.inject(this);
        ButterKnife.bind(this);

        // initViews runs before init, which is why the do-not-disturb guard must return before
        // using the presenter during setup.
        initViews();
        init();
    }

    @Override
    public void showError(Throwable t) {
        statusLayout.showContent();
        boolean isShow = false;
        // After a failed load, the voice entry is shown only if the user holds NEW_ORDER or MONEY,
        // as reported by BaseActivity's hasFunction.
        if (!hasFunction(PermissionCode.NEW_ORDER) && !hasFunction(PermissionCode.MONEY)) {
            isShow = false;
        } else {
            isShow = true;
        }
        tsfVoice.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        statusLayout.showContent();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
