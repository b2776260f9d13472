/*
 * Reads the default display's height in pixels through WindowManager and DisplayMetrics;
 * SinglePicker uses it to cap its list height.
 */
package com.garmetor.pratner.weight.listpicker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    //获取屏幕高度
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
