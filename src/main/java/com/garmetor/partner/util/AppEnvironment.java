/*
 * Answers environment questions from system services and application flags: the active network
 * through ConnectivityManager, and debuggability through the application info flags.
 */
package com.garmetor.partner.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 运行环境：网络是否可用与当前网络类型，是否测试环境
 */
public class AppEnvironment {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络的类型（ConnectivityManager.TYPE_WIFI 等），没有网络时为 -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    /**
     * 测试环境：应用以可调试方式构建
     */
    public static boolean isTestEnvironment(Context context) {
        // A bitwise test of the single debuggable flag; other bits set in flags do not affect the
        // result.
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so
        // isNetworkAvailable gives false and getNetworkType gives -1.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
