/*
 * Compares the running device's API level against fixed release thresholds, one boolean check per
 * release.
 */
package com.garmetor.partner.jsbridge.event;

import android.os.Build;

public class SdkVersion {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
