package com.garmetor.hybrid.mgscancode.tools;

import android.graphics.Bitmap;

/**
 * 图片缩放
 */
public class BitmapScaler {

    /**
     * A new bitmap of the given size; the source is left as it is.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }
}
