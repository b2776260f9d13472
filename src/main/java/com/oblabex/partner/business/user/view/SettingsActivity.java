/*
 * Settings screen that shows the app version, sends each tapped row to its own screen or route,
 * and hosts three stateful actions. A hidden tap counter on the main layout opens a debug page.
 * The upgrade row starts an update check whose Disposable is kept so that a later tap or onDestroy
 * can cancel it. The logout button asks for confirmation, then fires a sign-out request and logs
 * out locally. Click handlers are wired by ButterKnife.bind in onCreate, so the layout must be set
 * before binding.
 */
package com.oblabex.partner.business.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.update.UpdateChecker;
import com.oblabex.partner.base.util.AppUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.component.activity.DebugActivity_Router;

import io.reactivex.disposables.Disposable;

/**
 * 设置
 */
@Route("/user/settings")
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Kept so onDestroy can cancel a pending update check. A new tap disposes the previous check
     * before replacing it.
     */
    private Disposable checkVersionDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        ButterKnife.bind(this);
        setupToolbar("设置", toolbar);
        tvVersion.setText(AppInfo.getInstance().getVersionName());
        setFunctionViewsVisibility(View.GONE);
    }

    /**
     * Counter state shared across calls to onDebug. A lastTapTime of 0 means no tap has been seen
     * yet, so the first tap always lands in the increment branch.
     */
    int tapCount = 0;
    long lastTapTime = 0;

    // Seven quick taps (each within 500 ms of the previous one) open the debug page
    @OnClick(R.id.llMain)
    void onDebug() {
        long curTapTime = System.currentTimeMillis();
        // A gap of 500 ms or more restarts the count at 1, making this tap the first of a new run.
        // Example: with taps 200 ms apart the count goes 1, 2, ... 7, and the seventh tap
        // navigates and resets it to 0. A 600 ms pause after the fourth tap sets it back to 1.
        if (lastTapTime != 0 && curTapTime - lastTapTime >= 500) {
            tapCount = 1;
        } else {
            tapCount++;
            if (tapCount >= 7) {
                DebugActivity_Router.intent(this).navigate();
                tapCount =  0;
            }
        }

        lastTapTime = curTapTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a check that is still running is disposed, so leaving the screen stops its pending
        // result from reaching this activity.
        if (checkVersionDisposable != null && !checkVersionDisposable.isDisposed()) {
            checkVersionDisposable.dispose();
        }
    }

    @OnClick(R.id.tvConfigs)
    void onConfigs() {
        ConfigsActivity_Router.intent(this).navigate();
    }

    @OnClick(R.id.tvSafetyCenter)
    void onSafetyCenter(){
        TransactionPasswordHelper.openSafetyCenter(this);
    }

    @OnClick(R.id.tvMessageSettings)
    void onMessageSettings(){
        MessageSettingActivity_Router.intent(this).navigate();
    }

    @OnClick(R.id.tvAbout)
    void onAbout() {
        WebPageActivity_Router.intent(this)
                .setTitle("关于我们")
                .setUrl("file:///android_asset/build/user/about.html")
                .navigate();
    }

    @OnClick(R.id.tvfeedback)
    void onFeedBack() {
        startActivity(new Intent(this, AddFeedbackActivity.class));
    }

    @OnClick(R.id.llCheckUpgrade)
    void onCheckVersion() {
        if (checkVersionDisposable != null) {
            checkVersionDisposable.dispose();
        }
        checkVersionDisposable = UpdateChecker.checkUpdate(this, AppUtils.getVersionCode(this),
                AppUtils.getVersionName(this), true);
    }

    @OnClick(R.id.tvServiceProtocol)
    void onGoServiceProtocol() {
        // The destination is read from the cached redirect metadata each time the row is tapped,
        // not fixed in code.
        Router.getInstance().build(MetadataCache.getRedirect().saasServiceProtocol).navigate(this);
    }

    @OnClick(R.id.tvPrivacyPolicy)
    void onGoPrivacyPolicy() {
        Router.getInstance().build(MetadataCache.getRedirect().saasPrivacyPolicy).navigate(this);
    }

    @OnClick(R.id.btnLogout)
    void onLogout() {
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", "是否退出当前账号？", true, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers are empty, so the server reply and any error are discarded, and
                // the request's Disposable is not kept.
                ApiClient
                        .getService(ApiService.class)
                        .signOut(new ReqBase())
                        .map(new RespBodyMapper<>())
                        .compose(new IoMainTransformer<>())
                        .subscribe(resp -> { }, throwable -> { });

                // Runs right after subscribing, without waiting for the sign-out call, so the
                // local logout happens whether or not the request succeeds.
                UserManager.getInstance().logoutToLogin(SettingsActivity.this);
            }
        }, "取消", null);
    }
}
