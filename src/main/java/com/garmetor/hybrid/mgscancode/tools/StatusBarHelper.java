/*
 * Paints the given activity's status bar black; it changes nothing but the colour.
 */
package com.garmetor.hybrid.mgscancode.tools;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * 扫码页的状态栏：黑底，与相机预览连成一片
 */
public class StatusBarHelper {

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.BLACK);
    }
}
