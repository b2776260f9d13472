/* Stand-in for MobSDK's image cache (ShareSDK, not served by any registry): holds the bitmaps that its image views loaded, by URL. */
package com.mob.tools.gui;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapProcessor {
    private static final Map<String, Bitmap> CACHE = new HashMap<>();

    public static synchronized Bitmap getBitmapFromCache(String url) {
        return url == null ? null : CACHE.get(url);
    }

    static synchronized void putBitmap(String url, Bitmap bitmap) {
        CACHE.put(url, bitmap);
    }
}
