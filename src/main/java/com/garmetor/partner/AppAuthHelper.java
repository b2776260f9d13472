/*
 * Keeps one static Context for code outside screens. init stores the application context when
 * there is one, and all three getters return that same value, which is null before init.
 */
package com.garmetor.partner;

import android.content.Context;

/**
 * 持有应用的 Context，供不在界面中的工具类使用
 */
public class AppAuthHelper {

    private static Context context;

    public static void init(Context context) {
        AppAuthHelper.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }
}
