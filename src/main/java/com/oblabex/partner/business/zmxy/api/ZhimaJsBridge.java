/*
 * Exposes one method to page JavaScript, which hands the result string to the Callback2 given at
 * construction.
 */
package com.oblabex.partner.business.zmxy.api;

import android.webkit.JavascriptInterface;

public class ZhimaJsBridge {

    private Callback2 callback;

    public ZhimaJsBridge(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * The WebView calls this on a background thread, not the main thread, so a callback that
     * touches views must switch threads.
     */
    @JavascriptInterface
    public void zmCreditResult(String result) {
        // With a null callback the call does nothing.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public interface Callback2 {
        void onResult(String result);
    }
}
