/* Stand-in for MobSDK, the base of the ShareSDK share/sign-in SDK (not served by any registry): keeps the app's context (the SDK knows its process's application from the start, before any init call), the app key and the user's privacy-policy answer. */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static boolean policyGranted;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return context != null ? context : currentApplication();
    }

    /** The application of this process (android.app.ActivityThread's, as the SDK finds it). */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
