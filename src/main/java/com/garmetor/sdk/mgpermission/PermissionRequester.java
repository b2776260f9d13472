/*
 * Turns PermissionFragment's callback into a cold Observable: each subscription starts a new
 * request, then receives one Boolean followed by completion.
 */
package com.garmetor.sdk.mgpermission;

import android.app.Activity;

import io.reactivex.Observable;

/**
 * 申请一组运行时权限，结果为是否全部授予
 */
public class PermissionRequester {

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> PermissionFragment.request(activity, permissions, (asked, granted, neverAsk) -> {
            // Starts true, so an empty granted array also yields true.
            boolean all = true;
            for (boolean g : granted) all &= g;
            emitter.onNext(all);
            emitter.onComplete();
        }));
    }
}
