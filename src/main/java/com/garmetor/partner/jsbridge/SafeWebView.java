/*
 * Creates a WebView that, right after construction, drops three named JavaScript interfaces on
 * some platform versions.
 */
package com.garmetor.partner.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.garmetor.partner.jsbridge.event.SdkVersion;

public class SafeWebView extends WebView {

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeUnsafeInterfaces();
    }

    /**
     * 移除不安全java和js的交互
     */
    @SuppressLint("NewApi")
	private void removeUnsafeInterfaces() {
        // Removal runs only when hasHoneycomb() is true and hasJellyBeanMr1() is false; on all
        // other versions nothing is removed.
        if (SdkVersion.hasHoneycomb()) {
            if (!SdkVersion.hasJellyBeanMr1()) {
                removeJavascriptInterface("searchBoxJavaBridge_");
                removeJavascriptInterface("accessibility");
                removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }

}
