/*
 * Loads a drawable resource and returns a copy tinted with the given color state list.
 */
package com.oblabex.partner.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintHelper {

    public static Drawable tintDrawable(Context context,
                                        int id,
                                        ColorStateList colorStateList) {

        // mutate() gives this drawable its own state, so tinting it does not recolor other
        // drawables loaded from the same resource.
        Drawable mDrawable = context.getResources().getDrawable(id).mutate();
        mDrawable = DrawableCompat.wrap(mDrawable);
        DrawableCompat.setTintList(mDrawable, colorStateList);
        return mDrawable;
    }
}
