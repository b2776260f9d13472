package com.garmetor.partner.jsbridge.event;

import android.content.Context;

/**
 * How the bridge web view is set up.
 */
public class BridgeEnv {

    /**
     * The last call to the page is kept so that it can be sent again (BridgeWebView.resendCachedMessage).
     */
    public static boolean isCacheDisabled(Context context) {
        return false;
    }

    /**
     * Bundled pages (file:///android_asset) read their neighbouring files.
     */
    public static boolean allowFileUrlAccess() {
        return true;
    }

    /**
     * A secure page may not load plain http content.
     */
    public static boolean allowMixedContent() {
        return false;
    }
}
