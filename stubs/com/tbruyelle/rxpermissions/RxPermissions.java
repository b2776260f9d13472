/* Stand-in for RxPermissions 1 (com.tbruyelle.rxpermissions, not served by any registry): asks Android for runtime permissions and emits, on RxJava 1, whether all were granted; the asking goes through RxPermissions 2's stand-in fragment. */
package com.tbruyelle.rxpermissions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import rx.Emitter;
import rx.Observable;

import static com.tbruyelle.rxpermissions2.RxPermissions.isGranted;
import static com.tbruyelle.rxpermissions2.RxPermissions.permissionsFragment;

public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** Emits once: true when every permission is (or gets) granted; false when it can't be asked (no FragmentActivity). */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (isGranted(context, permissions) || !(context instanceof FragmentActivity)) {
                emitter.onNext(isGranted(context, permissions));
                emitter.onCompleted();
                return;
            }
            permissionsFragment(((FragmentActivity) context).getSupportFragmentManager())
                    .request(permissions, granted -> {
                        emitter.onNext(granted);
                        emitter.onCompleted();
                    });
        }, Emitter.BackpressureMode.BUFFER);
    }
}
