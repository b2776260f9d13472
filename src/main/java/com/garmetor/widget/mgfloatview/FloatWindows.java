package com.garmetor.widget.mgfloatview;

import android.content.Context;
import android.view.WindowManager;

/**
 * Window parameters of the two floating windows: the ball, and the empty probe that measures the
 * status bar.
 */
public class FloatWindows {
    public static WindowManager.LayoutParams ballParams(Context context) {
        return WindowParamsFactory.createDefaultParams(context);
    }

    public static WindowManager.LayoutParams statusBarParams(Context context) {
        return WindowParamsFactory.createEmptyParams(context);
    }
}
