/* Stand-in for MobSDK, the base of the ShareSDK share/sign-in SDK (not served by any registry): keeps the app's context (from its start-up provider, MobProvider, or init), the app key and the user's privacy-policy answer. */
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

    static void attach(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
