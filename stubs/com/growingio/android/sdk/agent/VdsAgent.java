/*
 * Stand-in for the GrowingIO analytics agent (not served by any registry). The instrumented code
 * reports events here, and hands the showing of toasts, dialogs and pop-ups to the agent: this
 * stand-in records nothing and shows them itself.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * The host and event arguments of the hooks are ignored, and each show method only calls the
 * platform's own show with the same arguments.
 */
public class VdsAgent {

    public static void onClick(Object host, Object... args) {
    }

    public static void onItemClick(Object host, Object... args) {
    }

    public static void onCheckedChanged(Object host, Object... args) {
    }

    public static void onOptionsItemSelected(Object host, Object item) {
    }

    public static void handleClickResult(Boolean handled) {
    }

    public static void onNewIntent(Object host, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xOff, int yOff) {
        popup.showAsDropDown(anchor, xOff, yOff);
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public static void setWebChromeClient(WebView view, WebChromeClient client) {
        view.setWebChromeClient(client);
    }
}
