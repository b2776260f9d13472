/*
 * Converts density-independent pixels to physical pixels using the display density of the
 * context's resources.
 */
package com.garmetor.partner.util;

import android.content.Context;

public class DensityUtil {

    /**
     * converts dip to px
     * 将dp转换为与之相等的px
     */
    public static int dpToPx(Context c, float dip) {
        if (dip == 0.0f) return 0;
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5, giving 28px.
        return (int) (dip * scale + 0.5f);
    }
}
