/*
 * Completes a permission-gated bridge call. A grant runs the stored method through invokeBridge,
 * with the original data and listener. A denial replies 1004 to the page, using the annotation's
 * errorMessage or a default that names the handler.
 */
package com.garmetor.hybrid.mgwebkit;

import android.text.TextUtils;

import com.garmetor.hybrid.mgwebkit.PermissionHelper.PermissionCallback;

class PermissionResultCallback implements PermissionCallback {
    final PermissionCheckRunnable checkRunnable;

    PermissionResultCallback(PermissionCheckRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void onGranted() {
        checkRunnable.bridge.invokeBridge(checkRunnable.method, checkRunnable.data, checkRunnable.callback);
    }

    @Override
    public void onDenied() {
        // With no listener a denial is silent. The default text reads, for example, handler
        // "wkTitle" no permission!.
        if (checkRunnable.callback != null) {
            String errorMsg = checkRunnable.permission.errorMessage();
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "handler \"" + checkRunnable.handlerName + "\" no permission!";
            }
            checkRunnable.callback.onReceivedError(1004, errorMsg);
        }
    }
}
