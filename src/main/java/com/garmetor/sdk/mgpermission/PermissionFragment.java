/*
 * Asks for runtime permissions through a Fragment with no view, attached to the Activity, and
 * reports granted and never-ask flags per permission to a ResultListener. request checks each
 * permission first. When all are already held, or below Android M where all count as granted, it
 * calls the listener at once. Otherwise it reuses or adds the fragment under a fixed tag, stores
 * the array and listener on it and asks the system. onRequestPermissionsResult reads the current
 * state for the stored array and clears the listener before calling it, so each request reports
 * once.
 */
package com.garmetor.sdk.mgpermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的 Fragment，代所在的 Activity 申请运行时权限并接收结果
 */
public class PermissionFragment extends Fragment {

    private static final String TAG = "MgPermissionFragment";
    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x4d47;

    /**
     * 每个权限的结果：granted 为已授予，neverAsk 为被拒绝且系统不再询问
     */
    interface ResultListener {
        void onResult(String[] permissions, boolean[] granted, boolean[] neverAsk);
    }

    /**
     * The latest request on this fragment; a new request replaces both this array and the
     * listener.
     */
    private String[] pending;
    private ResultListener listener;

    static void request(Activity activity, String[] permissions, ResultListener listener) {
        boolean[] granted = new boolean[permissions.length];
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Below API 23 permissions are granted at install time, and checkSelfPermission is not
            // called there.
            granted[i] = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || activity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (!granted[i]) missing.add(permissions[i]);
        }
        if (missing.isEmpty()) {
            // neverAsk is all false here, since nothing was refused.
            listener.onResult(permissions, granted, new boolean[permissions.length]);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitAllowingStateLoss avoids the exception commit throws once the activity has
            // saved its state.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Attaches the fragment now, because requestPermissions needs an attached fragment.
            fm.executePendingTransactions();
        }
        fragment.pending = permissions;
        fragment.listener = listener;
        // The whole array is asked, including permissions already held.
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Also drops a result that arrives after the listener has been used.
        if (requestCode != REQUEST_CODE || listener == null) return;
        String[] asked = pending;
        boolean[] granted = new boolean[asked.length];
        boolean[] neverAsk = new boolean[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // State is read from the activity instead of grantResults, which can be empty when the
            // request is interrupted.
            granted[i] = getActivity().checkSelfPermission(asked[i]) == PackageManager.PERMISSION_GRANTED;
            // A refusal with no rationale to show counts as never ask again: granted false and
            // rationale false give neverAsk true.
            neverAsk[i] = !granted[i] && !shouldShowRequestPermissionRationale(asked[i]);
        }
        ResultListener l = listener;
        // Cleared before the call, so a new request made inside the callback can set its listener
        // without it being wiped.
        listener = null;
        l.onResult(asked, granted, neverAsk);
    }
}
