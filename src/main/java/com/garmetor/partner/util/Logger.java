/*
 * Wraps android.util.Log so a message is written only when AppConfig.isDebug is set and logLevel
 * exceeds the method's threshold: 1 for wtf, 2 for error, 3 for warn, 4 for info and 5 for debug.
 * The default of 9 passes every level, while 3 would keep only wtf and error.
 */
package com.garmetor.partner.util;

import android.util.Log;

import com.garmetor.partner.AppConfig;

/**
 * Log封装类
 */
public class Logger {
    /** Log默认级别 */
    private static int logLevel = 9;

    public static void logWtf(String tag, String msg) {
        if (logLevel > 1 && AppConfig.isDebug) {
            Log.wtf(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (logLevel > 5 && AppConfig.isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (logLevel > 2 && AppConfig.isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (logLevel > 4 && AppConfig.isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (logLevel > 3 && AppConfig.isDebug) {
            Log.w(tag, msg);
        }
    }

}
