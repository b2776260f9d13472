/*
 * Base for JavaScript bridge handlers. It keeps a flags array supplied by its creator and exposes
 * the context as an Activity. It forwards result-launching to BaseBridgeHandler and logs activity
 * results under the concrete subclass's simple name. setFlag writes slot 0 of the shared array, so
 * the caller that supplied the array sees the change.
 */
package com.oblabex.partner.business.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garmetor.partner.jsbridge.BaseBridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.util.Logger;

/**
 * JS Handler 基类
 */
public abstract class BaseJsHandler extends BaseBridgeHandler {
    /**
     * Held by reference and owned by the caller. Only index 0 is ever written here, so an empty
     * array makes setFlag throw.
     */
    private boolean[] flags;
    private final String className;

    public BaseJsHandler(Context context, BridgeWebView webView, boolean[] flags) {
        super(context, webView);
        this.flags = flags;
        // Computed once, so log lines carry the concrete subclass's name; for example, a
        // CommonHandler instance logs as "CommonHandler".
        className = getClass().getSimpleName();
    }

    /**
     * js call activity request a result
     *
     * @param intent
     * @param requestCode
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public Activity getActivity() {
        // The cast assumes the handler was built with an Activity context; any other Context
        // throws ClassCastException here.
        return (Activity) getContext();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the two codes; no result is acted on at this level.
        Logger.logDebug(className, "requestCode:" + requestCode + ",resultCode:" + resultCode);
    }

    /**
     * The Boolean argument is unboxed into the shared primitive slot.
     */
    protected void setFlag(Boolean flag) {
        this.flags[0] = flag;
    }
}
