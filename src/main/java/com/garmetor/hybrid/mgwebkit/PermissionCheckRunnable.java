/*
 * Holds a pending bridge call while its permission check runs. JsBridgeHandler.dealMessage posts
 * it to the Handler. run requests the permissions named by the method's Permission annotation
 * through WebkitFacade and passes a PermissionResultCallback, which uses these fields to invoke
 * the method or report a refusal.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;

import com.garmetor.hybrid.mgwebkit.p.Permission;

import java.lang.reflect.Method;

class PermissionCheckRunnable implements Runnable {
    final Method method;
    final JsBridgeHandler bridge;

    final String data;
    final Permission permission;
    final WebViewListener callback;
    final String handlerName;

    PermissionCheckRunnable(JsBridgeHandler bridge, Method method, String data, WebViewListener callback, Permission permission, String handlerName) {
        this.bridge = bridge;
        this.method = method;
        this.data = data;
        this.callback = callback;
        this.permission = permission;
        this.handlerName = handlerName;
    }

    @Override
    public void run() {
        // As in the Bluetooth variant, the web view's Context must be an Activity. Without
        // WebkitFacade.init, no result ever arrives and the page gets no reply.
        WebkitFacade.requestPermissions((Activity) bridge.webView.getContext(), new PermissionResultCallback(this), permission.value());
    }
}
