/*
 * Converts dp to whole pixels, rounding to nearest: 3dp at density 1.5 gives 5px.
 */
package com.garmetor.partner.mgitem.util;

import android.content.Context;

public class DensityUtils {
	
	public static int dpToPx(Context context, float dp) {
		if(dp == 0){
			return 0;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
