/*
 * Sets up the app process. attachBaseContext installs MultiDex, and onCreate creates AppInfo,
 * installs LeakCanary, loads the route tables, selects Gson for JSON, initializes metadata and
 * registers foreground/background listeners. On each switch to the foreground the listener turns
 * push on for a logged-in user, records a terminal open, refreshes metadata, may show the launcher
 * or splash, and routes any URI in the foreground activity's intent. initHttp and initLegacyNet
 * are protected setup steps for the two network clients, built from AppInfo and ServerConfig.
 */
package com.oblabex.partner.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.magicwindow.MLink;

import com.garmetor.partner.util.Logger;
import com.garmetor.router.core.Router;
import com.garmetor.router.exception.RouteException;
import com.garmetor.router.builder.Postcard;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.cache.converter.SerializableDiskConverter;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.garmetor.sdk.mgmetadata.MetadataManager;
import com.garmetor.widget.mgsplashad.SplashAdCache;
import com.oblabex.partner.base.business.data.model.resp.RespFindRedirect;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.loader.GsonFormatLoader;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.RequestConfig;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.request.interceptor.ExpiredResponseInterceptor;
import com.oblabex.partner.base.request.interceptor.SignatureInterceptor;
import com.oblabex.partner.base.session.AppManager;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AppUtils;

import com.squareup.leakcanary.LeakCanary;

public class BaseApplication extends Application {

    private void initThirdPartySdk() {
        // LeakCanary runs its analysis in a separate process, so installing it there is skipped.
        if(!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    /**
     * Requires AppInfo to be initialized first, because the metadata manager is set up with the
     * app's version name.
     */
    private void initDataLayer() {
        /** 选择使用gson作为json解析方案*/
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        MetadataManager.getInstance().init("partnerFiles", AppInfo.getInstance().getVersionName());
    }

    private void registerActivityCallbacks() {
        // The callbacks use Router, metadata and PartnerApi, so onCreate registers them only after
        // the router and data layer are ready.
        UserManager.getInstance().registerAppListener(this, new AppManager.AppStateListener() {

            @Override
            public void onAppForeground(Activity activity) {
                Logger.logError("setOnTaskSwitchListener", "onTaskSwitchToForeground");
                // Push is toggled only while a user is present: acceptPush(0) on foreground,
                // acceptPush(1) on background.
                if (UserManager.getInstance().user != null) {
                    PartnerApi.getInstance().acceptPush(0);//开启推送
                }

                PartnerApi.getInstance().recordTerminalOpen();

                MetadataManager.getInstance().refresh(getApplicationContext());

                // Opens the launcher only when that route is registered, the current activity's
                // class name does not contain LauncherActivity (so the launcher never reopens
                // itself), and the splash cache says to show.
                if (Router.getInstance().findRouteMeta("/launcher") != null && activity != null && !activity.getComponentName().getClassName().contains("LauncherActivity") && SplashAdCache.getInstance().shouldShowSplash(activity)) {
                    Postcard postcard = Router.getInstance().build("mogopartner:///launcher");
                    // Navigation starts from the application context, and Android needs
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
                    postcard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    postcard.navigate(getApplicationContext());
                }

                if (activity != null) {
                    // The activity's launch intent is read on every foreground switch, so an
                    // unchanged intent can deliver the same URI again on a later switch.
                    Uri uri = activity.getIntent().getData();
                    if (uri != null) {
                        handleIncomingUri(uri);
                    }
                }

            }

            @Override
            public void onAppBackground(Activity activity) {
                Logger.logError("setOnTaskSwitchListener", "onTaskSwitchToBackground");
                if (UserManager.getInstance().user != null) {
                    PartnerApi.getInstance().acceptPush(1);//不接受推送
                }

            }
        });
    }

    /**
     * Stores the URI as the deferred router URL first, then routes it. http(s) links go through a
     * server redirect lookup, and other schemes go straight to the router. The stored URL is
     * cleared only once routing has been attempted.
     */
    private void handleIncomingUri(Uri uri) {
        /** Remember the incoming url */
        AppPreferences.setDeferredRouterUrl(uri.toString());

        // With no scheme, routing is handed to MLink's deferred router, and the stored URL is left
        // in place.
        if (uri.getScheme() == null) {
            MLink.getInstance(getApplicationContext())
                    .deferredRouter();
            return;
        }

        // A logged-out user returns early without clearing, so the stored URL stays available for
        // later.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        String scheme = uri.getScheme().toLowerCase();
        /** 处理http(s)链接跳转 */
        if ("https".equals(scheme) || "http".equals(scheme)) {
            // For a link whose path is /orders/12, substring(1) drops the leading slash and
            // orders/12 is sent to the redirect lookup.
            String webUrl = uri.getPath();
            if (!TextUtils.isEmpty(webUrl)) {
                redirectToPath(webUrl.substring(1));
            }
        } else {
            Postcard postcard = Router.getInstance().build(uri);
            postcard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigate(getApplicationContext());
        }
        // Also cleared when an http(s) link had an empty path and nothing was routed.
        AppPreferences.setDeferredRouterUrl("");
    }

    /**
     * Asks the server for the route matching the path and navigates to data.redirect. Only the
     * success case is handled here.
     */
    private void redirectToPath(String path) {
        PartnerApi.getInstance()
                .getRedirect(path, new DialogCallback<RespFindRedirect>() {
                    @Override
                    public void onSuccess(RespFindRedirect data) {
                        Postcard postcard = Router.getInstance().build(data.redirect);
                        postcard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        postcard.navigate(getApplicationContext());
                    }
                });
    }


    protected void initHttp() {
        MGSimpleHttp.init(this);
        // Read, write and connect timeouts are 1000 * 30 = 30,000 ms, and the disk cache is capped
        // at 50 * 1024 * 1024 = 52,428,800 bytes. The expired-response interceptor is added before
        // the signature interceptor.
        MGSimpleHttp.getInstance()
                .debug("MGSimpleHttp", AppInfo.getInstance().isDebug())
                .setReadTimeOut(1000 * 30)
                .setWriteTimeOut(1000 * 30)
                .setConnectTimeout(1000 * 30)
                .setRetryCount(3)//默认重试次数
                .setRetryDelay(200)//默认重试延时
                .setRetryIncreaseDelay(300)//默认重试叠加时间
                .setBaseUrl(ApiPaths.ApiPath.appBaseUrl)
                .setCacheDiskConverter(new SerializableDiskConverter())         //默认缓存使用序列化转化
                .setCacheMaxSize(50 * 1024 * 1024)                    //默认缓存大小
                .setCacheVersion(1)                                             //默认缓存版本
                .setCertificates()
                .setCheckParams(true)                                           //是否自动检查请求协议
                .addInterceptor(new ExpiredResponseInterceptor())                                    //添加全局拦截器
                .addInterceptor(new SignatureInterceptor()); //添加全局拦截器
    }

    @Deprecated
    protected void initLegacyNet() {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        builder.setScheme("https");
        // The hosts are read when this method runs, so a later updateHosts does not change the
        // config built here.
        builder.setHost(ServerConfig.apiHost);
        builder.setRedirectHost(ServerConfig.payHost);
        RequestConfig requestConfig = builder.build();

        ApiClient.getInstance().init(requestConfig);
    }

    private void initRouter() {
        Logger.logError("BaseApplication", "initRouter start...");
        Router.getInstance().init(this);

        try {
            // A RouteException is only printed and startup continues, so findRouteMeta can return
            // null for routes that failed to load.
            Router.getInstance().loadRouteTables();
        } catch (RouteException e) {
            e.printStackTrace();
        }
        Logger.logError("BaseApplication", "initRouter end...");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate and other code load classes from
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.logError("BaseApplication", "BaseApplication onCreate start...");
        super.onCreate();
        // Must come before the init steps below, which call AppInfo.getInstance(). The channel
        // comes from the MARKET meta-data, and debug is fixed to false.
        AppInfo.init(getApplicationContext(), "com.oblabex.partner", AppUtils.getMetaValue(getApplicationContext(), "MARKET"), false);
        AppInfo.getInstance().setPushToken(getCurrentProcessName());

        // The order matters: the router and data layer must be ready before the listeners that use
        // them are registered.
        initThirdPartySdk();
        initRouter();
        initDataLayer();
        registerActivityCallbacks();

        Logger.logError("BaseApplication", "BaseApplication onCreate end...");
    }

    /**
     * The name of the process this application runs in; the main process carries the
     * application id.
     */
    protected String getCurrentProcessName() {
        return getPackageName();
    }
}
