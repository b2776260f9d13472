package com.oblabex.partner.utils;

import android.content.Context;

public class StatusBarUtil {
    /**
     * The height of the system status bar in pixels, or 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
