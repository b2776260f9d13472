/*
 * Carries a pending Bluetooth bridge call through a permission check. JsBridgeHandler posts this
 * object to its Handler, and run asks WebkitFacade for the permissions named by the method's
 * Permission annotation. It passes a BluetoothPermissionResultCallback, which reads these fields
 * back once the result is known.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;

import com.garmetor.hybrid.mgwebkit.p.Permission;
import com.garmetor.hybrid.mgwebkit.model.JSBluetooth;

import java.lang.reflect.Method;

class BluetoothPermissionCheckRunnable implements Runnable {
    final Method method;
    final JsBridgeHandler bridge;

    final String data;
    final Permission permission;
    final StringListener callback;
    final JSBluetooth bluetooth;

    BluetoothPermissionCheckRunnable(JsBridgeHandler bridge, Method method, String data, StringListener callback, Permission permission, JSBluetooth bluetooth) {
        this.bridge = bridge;
        this.method = method;
        this.data = data;
        this.callback = callback;
        this.permission = permission;
        this.bluetooth = bluetooth;
    }

    @Override
    public void run() {
        // The web view's Context is cast to Activity, so a non-Activity context throws
        // ClassCastException here. If WebkitFacade.init has not run, requestPermissions does
        // nothing and neither callback fires.
        WebkitFacade.requestPermissions((Activity) bridge.webView.getContext(), new BluetoothPermissionResultCallback(this), permission.value());
    }
}
