/*
 * Launch screen that decides where the app goes next. onCreate records whether the activity is the
 * task root and finishes at once if it is neither the root nor opened with the fromOtherActivity
 * flag. Otherwise init starts the presenter and, after a one-second delay, either shows a cached
 * splash ad or calls finishOrNavigate. SplashAdListener also calls finishOrNavigate when the ad
 * fails or is clicked; it saves any launch URI as the deferred router URL, routes to the guide,
 * login or home screen, and finishes. onDestroy cancels the pending delayed task and destroys the
 * presenter.
 */
package com.oblabex.partner.business.launch.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgsplashad.SplashAdCache;
import com.garmetor.widget.mgsplashad.SplashView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.user.view.LoginActivity_Router;
import com.oblabex.partner.splash.contract.SplashPresenter;
import com.oblabex.partner.splash.contract.SplashScreenView;
import com.oblabex.partner.splash.presenter.SplashPresenterImpl;

/**
 * 启动页
 */
@Route("/launcher")
public class LauncherActivity extends BaseActivity implements SplashScreenView {

    private SplashView splashView;
    private Handler handler;

    SplashPresenter presenter;
    boolean fromOtherActivity;
    boolean fromTaskRoot;

    /**
     * Finish splash page or show navigate page
     */
    final void finishOrNavigate() {

        // When not the task root, another activity lies beneath this one, so the launcher just
        // closes and does no routing.
        if(!fromTaskRoot){
            finish();
            return;
        }

        // The URI is stored before routing because this activity finishes right after, and its
        // intent goes with it.
        Uri deferredUri = getIntent().getData();
        if (deferredUri != null) {
            AppPreferences.setDeferredRouterUrl(deferredUri.toString());
        }

        // On first launch the user goes to the guide screen, and is logged out first when the
        // cached setting asks for it.
        if (AppPreferences.checkFirstLaunch()) {
            // 是否需要清除登录信息
            if (MetadataCache.getSetting().isFirstLauncherCleanUserData) {
                UserManager.getInstance().logout();
            }
            //第一次启动,显示引导页
            NavigationActivity_Router.intent(this)
                    .navigate();
        } else {
            // Login, certification and contract are checked in that order. Failing any one sends
            // the user to the login screen, and only a user who passes all three reaches home.
            if (!UserManager.getInstance().isLoggedIn()) {
                //没登录
                LoginActivity_Router.intent(this)
                        .navigate();
            } else {
                if (!UserManager.getInstance().isCertified()) {
                    // 未实名认证
                    LoginActivity_Router.intent(this)
                            .navigate();
                } else {
                    if (!UserManager.getInstance().hasSignedMogoContract()) {
                        // 未签署合同
                        LoginActivity_Router.intent(this)
                                .navigate();
                    } else {
                        HomeActivity_Router.intent(this)
                                .navigate();
                    }
                }
            }
        }
        // Every branch above reaches this line, so the launcher does not remain behind whichever
        // screen it opened.
        finish();
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        // init relies on the SplashPresenterImpl constructor calling this method; without it,
        // presenter would still be null when presenter.start() runs.
        this.presenter = presenter;
    }

    /**
     * 开始闪屏广告
     */
    public void startSplashAd() {
        // The handler is kept in a field so onDestroy can cancel the delayed check if the activity
        // closes within the one-second wait.
        handler = new Handler();
        handler.postDelayed(() -> {
            // A valid cached ad is shown, and its close or click reaches finishOrNavigate through
            // SplashAdListener. With no ad, navigation happens at once.
            if (SplashAdCache.getInstance().hasValidCache(LauncherActivity.this)) {
                // 有广告
                splashView.setOnSplashImageClickListener(new SplashAdListener(this));
                splashView.showSplash();
            } else {
                // 没有广告
                finishOrNavigate();
            }
        }, 1 * 1000);
    }

    @Override
    public void init() {
        splashView = (SplashView) findTypedView(R.id.splash);
        new SplashPresenterImpl(this);
        // 停止消息推送
        if (!AppPreferences.isPushEnabled()) {
            JPushInterface.stopPush(this);
        }
        presenter.start();
        startSplashAd();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen(true);

        // Placed before the task-root check below, which reads fromOtherActivity;
        // LauncherActivity_Router.bind copies that flag from the extras.
        Router.inject(this);

        // Captured before any navigation, because finishOrNavigate later uses it to choose between
        // simply finishing and full routing.
        fromTaskRoot = isTaskRoot();

        // A launcher opened over an existing task without the isFromOtherActivity extra closes
        // before any layout is set, so init and the ad never run.
        if (!fromOtherActivity && !isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_launcher);
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Passing null removes every pending callback, including the one-second ad check, so
            // it cannot navigate after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != presenter) {
            presenter.destroy();
        }
    }
}
