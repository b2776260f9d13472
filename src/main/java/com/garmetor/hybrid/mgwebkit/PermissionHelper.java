/*
 * Requests runtime permissions for an activity and reports grant or denial through a callback.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;

public interface PermissionHelper {

    void requestPermissions(Activity activity, PermissionCallback callback, String... permissions);

    interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
