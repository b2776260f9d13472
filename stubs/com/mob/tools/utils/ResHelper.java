/* Stand-in for MobSDK's ResHelper (ShareSDK, not served by any registry): finds a drawable of the app by name. */
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getBitmapRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
