/*
 * Builds WindowManager.LayoutParams for floating windows anchored at the top-left. createParams
 * sets a wrap-content size, RGBA_8888 format and touch flags, while createEmptyParams gives a
 * zero-size window with fewer flags. Both pick the window type the same way: from whether the
 * context is an Activity and, if it is not, from the SDK level.
 */
package com.garmetor.widget.mgfloatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class WindowParamsFactory {

    public static WindowManager.LayoutParams createDefaultParams(Context context) {
        return createParams(context, false);
    }

    public static WindowManager.LayoutParams createParams(Context context, boolean overlap) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Touches outside go to the windows behind and are reported as ACTION_OUTSIDE, the window
        // may extend past the screen edges, and it does not take key focus.
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (overlap) {
            // overlap 时窗口可获取焦点
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        // An Activity context gets an in-app window type; any other context, including null, gets
        // a type chosen by SDK level below.
        if (context != null && context instanceof Activity) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            int version = Build.VERSION.SDK_INT;
            // For example, SDK 24 gets TYPE_TOAST, SDK 25 gets TYPE_PHONE, and SDK 26 or later
            // gets TYPE_APPLICATION_OVERLAY.
            if (version < 19) {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (version < 25) {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else if (version < 26) {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }

        params.format = PixelFormat.RGBA_8888;
        // Left and top gravity makes the params' x and y offsets count from the top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * 零尺寸的透明悬浮窗参数
     */
    public static WindowManager.LayoutParams createEmptyParams(Context context) {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        // Zero width and height with no watch-outside flag give a window that takes no space, and
        // touches outside it go to the windows behind.
        p.width = 0;
        p.height = 0;
        p.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        p.gravity = Gravity.LEFT | Gravity.TOP;

        if (context != null && context instanceof Activity) {
            p.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            int version = Build.VERSION.SDK_INT;
            if (version < 19) {
                p.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (version < 25) {
                p.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else if (version < 26) {
                p.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                p.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        }
        return p;
    }
}
