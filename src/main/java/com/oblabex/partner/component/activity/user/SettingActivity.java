/*
 * Settings screen drawn by a bundled HTML page in a bridge web view, with native handlers that the
 * page calls by name. onCreate binds the toolbar, looks up the web view and loads the page. It
 * then registers the "logout", "intent" and "appManager" handlers and finally sends the app
 * version name to the page. Logout asks for confirmation, fires a server logout whose callbacks do
 * nothing, and moves straight to the login flow. A version check sends the current version name to
 * the update service and either shows an up-to-date toast or passes the result to UpdateChecker.
 */
package com.oblabex.partner.component.activity.user;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.api.app.ApiService;
import com.oblabex.partner.base.api.AccountService;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.model.AppVersionInfo;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.update.UpdateChecker;
import com.oblabex.partner.base.util.AppUtils;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.model.updateapp.ReqAppUpdate;
import com.oblabex.partner.model.updateapp.RespAppVersionInfo;

/**
 * Description：设置页面
 */

public class SettingActivity extends BaseWebActivity {
    /**
     * Not bound by ButterKnife; it is assigned with findViewById in onCreate, so getBridgeWebView
     * returns null before that step.
     */
    BridgeWebView webView;
    @BindView(R.id.toolbar)
    Toolbar     toolbar;

    /**
     * Stays null until the end of onCreate; checkAppVersion sends it as the current version.
     */
    private String appVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_toolbar_webview);
        ButterKnife.bind(this);
        webView = (BridgeWebView) findViewById(R.id.webView);
        setupToolbar("设置", toolbar);

        // getBridgeWebView is used here only after the webView field has been assigned on the line
        // before.
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        loadH52("file:///android_asset/build/user/settings.html");

        // The handler ignores data, function and the response callback; any call with this name
        // opens the confirm dialog.
        webView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handle(String data, String function, ResponseCallback callBackFunction) {

                // 退出登录代码
                AlertDialogs.showConfirmOrCancelDialog(SettingActivity.this, "提示", "是否退出当前账号？", true, "退出", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the analytics agent before the logout work runs.
                        VdsAgent.onClick(this, v);

                        // Every callback of this subscriber is empty, so the server's answer or
                        // failure has no effect on the screen.
                        ApiClient.getService(AccountService.class)
                                .logout(new ReqBase())
                                .map(new ApiResultFilter())
                                .compose(new ResponseTransformer())
                                .subscribe(new LifecycleSubscriber<Object>(false, false) {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(Object result) {

                                    }

                                    public boolean onResponse(RespBody<Object> resp) {
                                        return true;
                                    }

                                    public void onFinish() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                });
                        // This runs right after subscribe rather than in a callback, so the user
                        // is sent to login whether or not the logout request has finished or
                        // succeeded.
                        UserManager.getInstance().logoutToLogin(SettingActivity.this);
                    }
                }, "取消", null);

            }
        });

        // Only the function value "about" does anything, and it opens the bundled about page in
        // the generic web page screen; TextUtils.equals accepts null, so a missing function is
        // ignored.
        webView.registerHandler("intent", new BridgeHandler() {
            @Override
            public void handle(String data, String function, ResponseCallback callBackFunction) {
                if (TextUtils.equals("about", function)) {
                    WebPageActivity_Router.intent(SettingActivity.this)
                            .setTitle("关于我们")
                            .setUrl("file:///android_asset/build/user/about.html")
                            .navigate();
                }
            }
        });

        // Only the function value "checkVersion" starts a version check; other values are ignored.
        webView.registerHandler("appManager", new BridgeHandler() {
            @Override
            public void handle(String data, String function, ResponseCallback callBackFunction) {
                if (TextUtils.equals(function, "checkVersion")) {
                    checkAppVersion();
                }
            }
        });

        appVersionName = AppUtils.getVersionName(this);
        // The version name is pushed to the page under "appVersion" with no response callback.
        webView.callHandler("appVersion", appVersionName, null);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The base class reaches the bridge web view through this method, which returns the field set
     * in onCreate.
     */
    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    /**
     * Builds an update request from appVersionName, sends it through the request and response
     * transformers, and handles the result in the subscriber below.
     */
    public void checkAppVersion() {

        ReqAppUpdate req = new ReqAppUpdate();
        req.versionName = appVersionName;

        ApiClient.getService(ApiService.class)
                .appUpdate(req)
                .map(new RequestTransformer())
                .compose(new ResponseTransformer())
                .subscribe(new LifecycleSubscriber<RespAppVersionInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(RespAppVersionInfo info) {
                        // A null body and an updateState of zero are both taken as no update,
                        // giving the same toast.
                        if (info == null || info.updateState == 0) {
                            ToastUtils.showToast("已为最新版本");
                            return;
                        }
                        // updateState is passed to the upgrade screen unchanged. Only zero is treated
                        // specially here.
                        AppVersionInfo update = new AppVersionInfo();
                        update.versionName = info.versionName;
                        update.details = info.details;
                        update.updateState = info.updateState;
                        update.url = info.url;
                        UpdateChecker.handleUpdateInfo(SettingActivity.this, update, true);
                    }

                    public void onFinish() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the request chain gives the same retry toast.
                        ToastUtils.showToast("检查更新失败，请稍后重试");
                    }
                });
    }
}
