/*
 * Thin setup wrappers around MobSDK and ShareSDK. init registers the app key and secret. The two
 * configure methods translate a Plat value into the matching ShareSDK platform name and then pass
 * developer info for that platform. Invalid input is logged and ignored rather than thrown.
 */
package com.garmetor.lib.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.alipay.moments.AlipayMoments;
import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garmetor.lib.share.model.Plat;
import com.mob.MobSDK;

import java.util.HashMap;

public class ShareSdkConfig {
    public static void init(Context context,String AppId,String secret){
        // A null context or an empty key or secret only logs, and MobSDK is left uninitialised.
        if (context == null||TextUtils.isEmpty(AppId)||TextUtils.isEmpty(secret)) {
            Log.e("ShareSDK","配置ShareSDK失败！");
            return;
        }
        MobSDK.init(context,AppId,secret);
    }

    /**
    *配置ShareSDK平台信息
     */
    public static void configPlatform(Plat plat, HashMap<String,Object> info){
        if (plat == null||info == null) {
            Log.e("ShareSDK","ShareSDK配置平台信息失败！");
            return;
        }
        String platPackgeName = "";
        // Every Plat constant has a case, so platPackgeName always receives a real platform name
        // here.
        switch (plat) {
            // QQ
            case QQ:platPackgeName = QQ.NAME;break;
            // 微信好友
            case Wechat:platPackgeName= Wechat.NAME;break;
            // 微信朋友圈
            case WechatMoments:platPackgeName= WechatMoments.NAME;break;
            // 新浪微博
            case Sina:platPackgeName = SinaWeibo.NAME;break;
            // 钉钉
            case Dingding:platPackgeName = Dingding.NAME;break;
            // 支付宝
            case Alipay:platPackgeName = Alipay.NAME;break;
            // 支付宝生活圈
            case AlipayMoments:platPackgeName = AlipayMoments.NAME;break;
        }
        // The caller's map is passed as-is as this platform's developer info.
        ShareSDK.setPlatformDevInfo(platPackgeName,info);
    }


    /**
     *配置平台映射信息
     */
    public static void configPlatformExtra(Plat plat, String key,String value) {
        if (plat == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            Log.e("ShareSDK", "ShareSDK配置平台信息失败！");
            return;
        }
        String platPackgeName = "";
        switch (plat) {
            // QQ
            case QQ:
                platPackgeName = QQ.NAME;
                break;
            // 微信好友
            case Wechat:
                platPackgeName = Wechat.NAME;
                break;
            // 微信朋友圈
            case WechatMoments:
                platPackgeName = WechatMoments.NAME;
                break;
            // 新浪微博
            case Sina:
                platPackgeName = SinaWeibo.NAME;
                break;
            // 钉钉
            case Dingding:
                platPackgeName = Dingding.NAME;
                break;
            // 支付宝
            case Alipay:
                platPackgeName = Alipay.NAME;
                break;
            // 支付宝生活圈
            case AlipayMoments:
                platPackgeName = AlipayMoments.NAME;
                break;
        }
        // The entry is applied only when ShareSDK already returns the platform; otherwise the call
        // does nothing. Each call sends a one-entry map holding just this key and value.
        if (ShareSDK.getPlatform(platPackgeName) != null) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(key, value);
            ShareSDK.setPlatformDevInfo(platPackgeName, extra);
        }
    }

}
