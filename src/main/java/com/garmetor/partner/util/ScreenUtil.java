/*
 * Queries the screen width and height, a view's position on screen and the status bar height, all
 * in pixels. Width and height each ask the window manager for the default display's metrics, and
 * getScreenSize combines the two calls.
 */
package com.garmetor.partner.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtil {
    public static int getScreenWidth(Context context){
        WindowManager windowManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics=new DisplayMetrics();
        // getMetrics reports values for the current rotation, so width and height swap when the
        // device turns.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    public static int getScreenHeight(Context context){
        WindowManager windowManager=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics=new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 屏幕宽高（像素）
     */
    public static Point getScreenSize(Context context){
        return new Point(getScreenWidth(context), getScreenHeight(context));
    }

    /**
     * 视图在屏幕上的位置 {x, y}
     */
    public static int[] getViewLocation(View view){
        int[] location = new int[2];
        // getLocationOnScreen writes x into location[0] and y into location[1], measured from the
        // screen's top-left corner.
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context){
        // The height is a framework dimen looked up by name. getIdentifier returns 0 when it is
        // absent, hence the 0 fallback.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
