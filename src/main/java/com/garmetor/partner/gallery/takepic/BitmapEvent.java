/*
 * Holds the bitmap posted on the event bus when a preview is confirmed.
 */
package com.garmetor.partner.gallery.takepic;

import android.graphics.Bitmap;

/**
 * 选取图片后回传的位图
 */

public class BitmapEvent {
    public Bitmap bitmap;
}
