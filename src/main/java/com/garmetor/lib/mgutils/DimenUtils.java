/*
 * Converts dp to whole pixels by screen density; 0 returns early, so context is never touched
 * then.
 */
package com.garmetor.lib.mgutils;

import android.content.Context;

public class DimenUtils {
    public static int dpToPx(Context context, float dp) {
        if (dp == 0) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
