/*
 * Answers JavaScript queries for app version, device model, OS name and release, device and user
 * identifiers, session token, and fixed channel, market and server values. Each method reads a
 * singleton or a Build constant at call time and returns it directly, with no caching here.
 */
package com.oblabex.partner.rct.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.session.UserManager;

/**
 * 获取设备信息
 */

public class MGDeviceInfo extends ReactContextBaseJavaModule {

    public MGDeviceInfo(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MGDeviceInfo";
    }

    @ReactMethod
    public int getVersionCode() {
        return AppInfo.getInstance().getVersionCodeValue();
    }

    @ReactMethod
    public String getVersionName() {
        return AppInfo.getInstance().getVersionName();
    }

    @ReactMethod
    public String getModel() {
        return android.os.Build.MODEL;
    }

    @ReactMethod
    public String getOS() {
        return "Android";
    }

    @ReactMethod
    public String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    @ReactMethod
    public String getUUID() {
        return AppInfo.getInstance().getDeviceId();
    }

    @ReactMethod
    public String getRegId() {
        return AppInfo.getInstance().getUserId();
    }

    @ReactMethod
    public String getToken() {
        return UserManager.getInstance().token;
    }

    @ReactMethod
    public String getChannel() {
        return "18";
    }

    @ReactMethod
    public String getDeviceId() {
        return AppInfo.getInstance().getDeviceId();
    }

    @ReactMethod
    public String getMarket() {
        return "";
    }

    @ReactMethod
    public String getServer() {
        return "{m=api.rental.example,v=1.0}";
    }

}
