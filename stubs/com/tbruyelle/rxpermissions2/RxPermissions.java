/* Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, not served by any registry): asks Android for runtime permissions through a view-less fragment and emits whether all were granted. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is (or gets) granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            // With no permissions given, this emits true, while RxPermissions throws
            // IllegalArgumentException for an empty request.
            if (isGranted(context, permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // Asks for the whole list, already granted permissions included, where RxPermissions
            // asks only for those not yet granted.
            permissionsFragment(activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager())
                    .request(permissions, granted -> {
                        emitter.onNext(granted);
                        emitter.onComplete();
                    });
        });
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static RxPermissionsFragment permissionsFragment(FragmentManager fragmentManager) {
        RxPermissionsFragment permissionsFragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (permissionsFragment == null) {
            permissionsFragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(permissionsFragment, TAG).commitNow();
        }
        return permissionsFragment;
    }
}
