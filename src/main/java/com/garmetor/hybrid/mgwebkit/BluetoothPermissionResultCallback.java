/*
 * Finishes a permission-gated Bluetooth call. On grant it runs the stored method through
 * invokeBridgeBluetooth with the saved JSON text and listener. On denial it only writes a log
 * line, and nothing is sent back to the page.
 */
package com.garmetor.hybrid.mgwebkit;

import android.text.TextUtils;
import android.util.Log;

import com.garmetor.hybrid.mgwebkit.PermissionHelper.PermissionCallback;

class BluetoothPermissionResultCallback implements PermissionCallback {
    final BluetoothPermissionCheckRunnable checkRunnable;

    BluetoothPermissionResultCallback(BluetoothPermissionCheckRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void onGranted() {
        checkRunnable.bridge.invokeBridgeBluetooth(checkRunnable.method, checkRunnable.data, checkRunnable.callback);
    }

    @Override
    public void onDenied() {
        // The message is built and logged only when a listener exists, but the listener itself is
        // never called. With an empty annotation message the fallback names the handler, e.g.
        // handler "scan" no permission!.
        if (checkRunnable.callback != null) {
            String errorMsg = checkRunnable.permission.errorMessage();
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "handler \"" + checkRunnable.bluetooth.handlerName + "\" no permission!";
            }
            Log.d("JSService",errorMsg);
        }
    }
}
