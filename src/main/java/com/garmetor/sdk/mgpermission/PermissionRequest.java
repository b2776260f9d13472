/*
 * Fluent front for PermissionFragment. with and permissions set the activity and the names, and
 * request maps each result to one callback. With the default empty array nothing is reported. A
 * non-empty request without an activity throws a NullPointerException, which goes to
 * onRequestError.
 */
package com.garmetor.sdk.mgpermission;

import android.app.Activity;

/**
 * 申请一组运行时权限，结果逐个交给 PermissionCallback
 */
public class PermissionRequest {

    private Activity activity;
    private String[] permissions = new String[0];

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public PermissionRequest with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(final PermissionCallback callback) {
        // The try covers only the synchronous part; a callback run later from
        // onRequestPermissionsResult is outside it.
        try {
            PermissionFragment.request(activity, permissions, (asked, granted, neverAsk) -> {
                for (int i = 0; i < asked.length; i++) {
                    // Granted is checked first; neverAsk is true only for a permission that was
                    // not granted.
                    if (granted[i]) {
                        callback.onRequestAllow(asked[i]);
                    } else if (neverAsk[i]) {
                        callback.onRequestNeverAsk(asked[i]);
                    } else {
                        callback.onRequestRefuse(asked[i]);
                    }
                }
            });
        } catch (RuntimeException e) {
            callback.onRequestError(e);
        }
    }
}
