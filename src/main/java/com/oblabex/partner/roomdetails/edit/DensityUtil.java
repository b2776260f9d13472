/*
 * Converts dp to pixels with the display density, rounding half away from zero.
 */
package com.oblabex.partner.roomdetails.edit;

import android.content.Context;

public class DensityUtil
{
    public static int dp2px(Context context, float dpValue)
    {
        if (context == null)
        {
            // A null Context yields -1 rather than a size.
            return -1;
        }
        else
        {
            float scale = context.getResources().getDisplayMetrics().density;
            // For example, 3dp at density 1.5 gives 4.5 + 0.5, truncated to 5.
            return (int) (dpValue > 0 ? (dpValue * scale + 0.5f) : (dpValue * scale - 0.5f));
        }
    }
}
