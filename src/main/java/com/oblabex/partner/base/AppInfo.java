/*
 * A process-wide singleton that holds app and device identity plus a few mutable session values.
 * The constructor reads the version, device id and Android id from the Context once. The user id,
 * push token, extra and loggable values start unset and are filled in later through chainable
 * setters. init must run before getInstance. It also initializes AppAuthHelper. updateHosts
 * forwards host overrides to the static fields in ServerConfig.
 */
package com.oblabex.partner.base;

import android.content.Context;
import android.provider.Settings;

import com.garmetor.partner.AppAuthHelper;
import com.garmetor.partner.util.DeviceIdProvider;
import com.garmetor.partner.util.Preconditions;
import com.oblabex.partner.base.util.AppUtils;

public class AppInfo {

    /**
     * Set only by init and null before then, so calling getInstance first fails its precondition
     * check.
     */
    private static AppInfo instance;

    private final String androidId;
    private final String deviceId;
    private final String packageName;
    private final String channel;
    private final boolean debug;
    private final int versionCode;
    private final String versionName;

    private boolean loggable;
    private String extra;
    private String userId;
    private String pushToken;

    /**
     * Version name and code, device id and Android id are read once here and stay fixed for the
     * life of this instance.
     */
    private AppInfo(Context context, String packageName, String channel, boolean debug) {
        this.packageName = packageName;
        this.channel = channel;
        this.debug = debug;
        this.versionCode = AppUtils.getVersionCode(context);
        this.versionName = AppUtils.getVersionName(context);
        this.deviceId = DeviceIdProvider.getDeviceId(context);
        this.androidId= Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        AppAuthHelper.init(context);
    }

    public static AppInfo getInstance() {
        Preconditions.requireNonNull(instance, "AppInfo must be initialize!");
        return instance;
    }

    /**
     * Each call builds a new instance and replaces the previous one, so any user id, push token,
     * extra or loggable value set on the old instance is lost.
     */
    public synchronized static AppInfo init(Context context, String packageName, String channel, boolean debug) {
        return instance = new AppInfo(context, packageName, channel, debug);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAndroidId() {
        return androidId;
    }

    public int getVersionCodeValue() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getPushToken() {
        return pushToken;
    }

    public AppInfo setExtra(String extra) {
        this.extra = extra;
        return instance;
    }

    public AppInfo setLoggable(boolean loggable) {
        this.loggable = loggable;
        return instance;
    }

    public AppInfo setUserId(String userId) {
        this.userId = userId;
        return instance;
    }

    public AppInfo setPushToken(String pushToken) {
        this.pushToken = pushToken;
        return this;
    }

    /**
     * Only non-empty arguments overwrite the static ServerConfig hosts. Values that other code
     * already read from ServerConfig keep their old value.
     */
    public AppInfo updateHosts(String apiHost,String payHost,String h5Host){
        new ServerConfig().setHosts(apiHost,payHost,h5Host);
        return instance;
    }

}
