/*
 * Application entry point: installs MultiDex, then in onCreate pre-initializes Umeng and
 * configures the shared AppInfo singleton. The full third-party SDK setup in SdkInitializer runs
 * only when AppPreferences.needsNoticeProtocol() is false. After that it sets up app-wide
 * singletons in a fixed order: networking, component routes, multi-status page templates, the IM
 * SDK and the image loader. getCurrentProcessName overrides a BaseApplication hook by matching the
 * current pid against the running processes.
 */
package com.oblabex.partner;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.garmetor.partner.util.Logger;
import com.garmetor.sdk.mgimageloader.ImageLoaderManager;
import com.garmetor.widget.mgmultistatus.MultiStatusManager;
import com.garmetor.widget.mgmultistatus.StatusConfig;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.BaseApplication;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity_Router;
import com.oblabex.partner.chat.message.GlideImageLoader;
import com.oblabex.partner.chat.message.GlideImageEngine;
import com.oblabex.partner.chat.message.MessageImageLoader;
import com.oblabex.partner.chat.message.MessageImageUploader;
import com.oblabex.partner.chat.message.MessageItemClickHandler;
import com.oblabex.partner.init.RouteRegistrar;
import com.oblabex.partner.utils.RouterInitializer;
import com.fenrezo.acn.im.IMManager;
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class MogoApplication extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        // The superclass attaches the base context first; MultiDex.install then adds the secondary
        // dex files, so classes outside the main dex can load before onCreate touches the SDKs.
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // preInit runs whether or not the privacy notice is pending; the full Umeng init happens
        // later inside SdkInitializer.init.
        UMConfigure.preInit(this, "", AppInfo.getInstance().getChannel());

        //是否接受隐私权协议
        if (!AppPreferences.needsNoticeProtocol()) {
            // Skipped while the protocol notice still needs showing, so on such a launch the
            // JPush, map, download, analytics, deep-link and share SDKs are not initialized here.
            SdkInitializer.init(getApplicationContext());
        }

        // Reads the JPush registration ID after the consent branch, so JPush is initialized first
        // whenever SdkInitializer.init ran. That ID becomes the AppInfo user id, and the home
        // activity's simple name becomes the extra.
        AppInfo.getInstance()
                .setUserId(JPushInterface.getRegistrationID(getApplicationContext()))                                 //极光设备id
                .setExtra(HomeActivity.class.getSimpleName())
                .updateHosts("", null, "")
                .setLoggable(false);

        // These steps run on every launch, in this order, whatever the consent branch did. Routes
        // are registered before the IM config, whose extra operation navigates through a router
        // class.
        initLegacyNet();
        initHttp();
        initComponentRouter();
        initMultiStatus();
        // 初始化IM
        initIMSdk();
        // 初始化 ImageLoader
        initImageLoader();

        Logger.logError("MogoApplication", "MogoApplication onCreate end...");

    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        ImageLoaderManager.getInstance().init(new GlideImageLoader(), this);
    }

    private void initIMSdk() {
        // Builds the IM network config with platform 4 and a heartbeat period of 3000. It is then
        // handed to IMManager along with the app's image loader, uploader, click handler and
        // picker engine.
        IMNetworkAPIConfig config = IMNetworkAPIConfig.Companion.build()
                .appId("com.oblabex.partner")
                .platform(4)
                .serverUrl("")
                .heartbeatTimePeriod(3000)
                .create();

        IMManager.INSTANCE.initConfig(config)
                .fileProviderAuthority("com.oblabex.partner.fileProvider")
                .messageImageLoader(new MessageImageLoader(getApplicationContext()))
                .messageImageUploader(new MessageImageUploader())
                .messageItemClickListener(new MessageItemClickHandler())
                .matisseImageEngine(new GlideImageEngine())
                .extraOperate(context -> CommonDoubleClickRecyclerViewActivity_Router.intent(context)
                        .setFrom(7)
                        .setStatus(2)
                        .startForResult(2));
    }

    private void initComponentRouter() {
        Logger.logError("MogoApplication", "init component router start...");
        RouterInitializer.registerRouteCallbacks();
        RouteRegistrar.registerRoutes();
        Logger.logError("MogoApplication", "init component router end...");
    }

    private void initMultiStatus() {
        final MultiStatusManager statusManager = MultiStatusManager.getInstance();
        // Keys 1, 2 and 3 pair with the loading, empty-result and error images; callers pass these
        // keys to MultiStatusManager to pick a status view.
        StatusConfig.Builder statusView1 = new StatusConfig.Builder();
        statusView1.setImageRes(R.drawable.status_view_loading);
        statusView1.setText("");
        statusManager.putStatusConfig(1, statusView1.build());

        StatusConfig.Builder statusView2 = new StatusConfig.Builder();
        statusView2.setImageRes(R.mipmap.icon_loading_empty);
        statusView2.setText("没有找到符合条件的房源哦");
        statusManager.putStatusConfig(2, statusView2.build());

        StatusConfig.Builder statusView3 = new StatusConfig.Builder();
        statusView3.setImageRes(R.mipmap.icon_loading_error);
        statusView3.setText("");
        statusManager.putStatusConfig(3, statusView3.build());
    }

    @Override
    protected String getCurrentProcessName() {
        // Scans the running processes for this pid; if none matches, the empty initial value is
        // returned.
        int pid = Process.myPid();
        String processName = "";
        List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
                break;
            }
        }
        return processName;
    }
}
