package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

/**
 * The kit's web view: scripts, DOM storage and local files on, and the app's mark (WebkitFacade's user agent)
 * appended to the user agent.
 */
public class MGWebView extends WebView {

    /**
     * Whoever hosts the page.
     */
    public interface Callback {
    }

    private Callback callback;

    public MGWebView(Context context) {
        super(context);
        init();
    }

    public MGWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = WebkitFacade.getVersion();
        if (!TextUtils.isEmpty(ua)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + ua);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
