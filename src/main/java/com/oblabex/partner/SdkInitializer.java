/*
 * Initializes third-party SDKs in one static pass: JPush, the Baidu map SDK, FileDownloader, Umeng
 * analytics, MagicWindow deep links, the share SDK and the hybrid web layer. The MagicWindow
 * handlers turn incoming links into Router navigations, falling back to LauncherActivity when a
 * link carries no usable target. Share platforms are configured through string-keyed maps with a
 * sort order from 1 to 7.
 */
package com.oblabex.partner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.baidu.mapapi.SDKInitializer;
import com.liulishuo.filedownloader.FileDownloader;
import com.garmetor.lib.share.ShareSdkConfig;
import com.garmetor.lib.share.model.Plat;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.core.Router;
import com.mob.MobSDK;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.config.WechatConfig;
import com.oblabex.partner.business.launch.view.LauncherActivity;
import com.oblabex.partner.widget.hybrid.HybridInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class SdkInitializer {
    /**
     * Runs each setup in sequence on the given context; MogoApplication passes the application
     * context and calls this after UMConfigure.preInit.
     */
    public static void init(Context context) {
        JPushInterface.init(context);
        SDKInitializer.initialize(context);
        FileDownloader.setup(context);
        initUmeng(context);
        initMagicWindow(context);
        initShare(context);

        HybridInitializer.init(context);
    }

    /**
     * 初始化魔窗sdk
     */
    private static void initMagicWindow(final Context context) {
        // Both arguments are the same literal, so TextUtils.equals returns true and this block
        // runs every time.
        if (TextUtils.equals("mogo", "mogo")) {
            //魔窗
            Logger.logError("initMagicWindow", "initMagicWindow start...");
            MagicWindowSDK.initSDK(
                    new MWConfiguration(context)
                            .setLogEnable(false)
                            .setPageTrackWithFragment(true)
                            .setSharePlatform(1)
            );


            // Default handler: a non-null uri is handed straight to Router for navigation, while a
            // null uri falls back to building an intent for LauncherActivity.
            MLinkAPIFactory.createAPI(context).registerDefault((paramMap, uri, linkContext) -> {

                Log.d("MLink", "default::execute,uri:" + String.valueOf(uri));

                if (null != uri) {
                    Router.getInstance().build(uri).navigate(linkContext);

                } else {

                    MLinkIntentBuilder.buildIntent(linkContext, LauncherActivity.class);
                }
            });

            // Handler for the magicwindow key: the target route arrives Base64-encoded in the
            // route parameter.
            MLinkAPIFactory.createAPI(context).register("magicwindow", (paramMap, uri, linkContext) -> {

                String route = paramMap.get("route");
                Log.d("MLink", "magicwindow::execute,uri:" + String.valueOf(uri) + ",route:" + route);

                // A missing or empty route takes the launcher fallback instead of routing;
                // TextUtils.isEmpty covers both null and length 0.
                if (!TextUtils.isEmpty(route)) {
                    // Flag 9 combines Base64.URL_SAFE (8) and Base64.NO_PADDING (1), so the route
                    // uses the URL-safe alphabet with - and _. A malformed value makes
                    // Base64.decode throw IllegalArgumentException. The decoded bytes become a
                    // String in the platform default charset.
                    String base64Decoded = new String(Base64.decode(route.getBytes(), 9));

                    Router.getInstance().build(base64Decoded).navigate(linkContext);

                } else {

                    MLinkIntentBuilder.buildIntent(linkContext, LauncherActivity.class);
                }
            });
            Logger.logError("initMagicWindow", "initMagicWindow end...");
        }
    }

    /**
     * 初始化第三方分享SDK
     */
    private static void initShare(Context context) {

        // Reports privacy consent to MobSDK before ShareSdkConfig.init and the platform configs
        // below.
        MobSDK.submitPolicyGrantResult(true, null);

        ShareSdkConfig.init(context, "", "");

        // 配置拆分后的SDK
        HashMap<String, Object> qq = new HashMap<>();
        // Each platform map holds string values, even for booleans such as ShareByAppClient and
        // Enable. Its SortId fixes the platform's position: QQ 1, Wechat 2, WechatMoments 3,
        // Alipay 4, AlipayMoments 5, Sina 6, Dingding 7.
        qq.put("", "1");                               //平台ID
        qq.put("SortId", "1");                        //平台排序
        qq.put("AppId", "");
        qq.put("AppKey", "");
        qq.put("ShareByAppClient", "true");             //是否使用客户端分享
        qq.put("Enable", "true");                       //是否使用此平台的分享功能
        ShareSdkConfig.configPlatform(Plat.QQ, qq);

        //配置拆分后的微信SDK
        HashMap<String, Object> wechat = new HashMap<>();
        wechat.put("", "2");                    //平台ID
        wechat.put("SortId", "2");             //平台排序
        // Wechat and WechatMoments both take their AppId from WechatConfig.wxAppId, so one value
        // feeds both platforms.
        wechat.put("AppId", WechatConfig.wxAppId);
        wechat.put("AppSecret", "");
        wechat.put("BypassApproval", "false");  //审核状态
        wechat.put("Enable", "true");
        ShareSdkConfig.configPlatform(Plat.Wechat, wechat);

        //配置拆分后的微信朋友圈
        HashMap<String, Object> wechatMoments = new HashMap<>();
        wechatMoments.put("", "3");
        wechatMoments.put("SortId", "3");
        wechatMoments.put("AppId", WechatConfig.wxAppId);
        wechatMoments.put("AppSecret", "");
        wechatMoments.put("BypassApproval", "false");
        wechatMoments.put("Enable", "true");
        ShareSdkConfig.configPlatform(Plat.WechatMoments, wechatMoments);

        //支付宝
        HashMap<String, Object> alipay = new HashMap<>();
        alipay.put("", "4");
        alipay.put("SortId", "4");
        alipay.put("AppId", "");
        alipay.put("Enable", "true");
        ShareSdkConfig.configPlatform(Plat.Alipay, alipay);

        //支付宝朋友圈
        HashMap<String, Object> alipayMoment = new HashMap<>();
        alipayMoment.put("", "5");
        alipayMoment.put("SortId", "5");
        alipayMoment.put("AppId", "");
        alipayMoment.put("Enable", "true");
        ShareSdkConfig.configPlatform(Plat.AlipayMoments, alipayMoment);

        //新浪
        HashMap<String, Object> sina = new HashMap<>();
        sina.put("", "6");
        sina.put("SortId", "6");
        sina.put("AppKey", "");
        sina.put("AppSecret", "");
        sina.put("RedirectUrl", "");
        sina.put("ShareByAppClient", "true");
        sina.put("Enable", "true");
        ShareSdkConfig.configPlatform(Plat.Sina, sina);

        //钉钉
        HashMap<String, Object> dingding = new HashMap<>();
        dingding.put("", "7");
        dingding.put("SortId", "7");
        dingding.put("AppId", "");
        dingding.put("Enable", "true");
        dingding.put("bypassApproval", "false");
        ShareSdkConfig.configPlatform(Plat.Dingding, dingding);
    }

    /**
     * 初始化友盟分析
     */
    private static void initUmeng(Context context) {
        if (TextUtils.equals("mogo", "mogo")) {
            // The fourth argument, 1, is the device type passed to UMConfigure.init.
            // setCatchUncaughtExceptions(false) stops MobclickAgent from collecting crashes.
            UMConfigure.init(context, "", AppInfo.getInstance().getChannel(), 1, null);
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
    }
}
