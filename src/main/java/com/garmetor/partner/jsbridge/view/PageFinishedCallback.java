/*
 * Lets views react when the bridge client sees a page finish loading.
 */
package com.garmetor.partner.jsbridge.view;

import android.webkit.WebView;

public interface PageFinishedCallback {
    public void onPageFinished(WebView webView);
}
