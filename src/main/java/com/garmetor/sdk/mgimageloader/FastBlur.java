/*
 * Blurs a bitmap by averaging each pixel with its neighbours within radius, first along rows and
 * then along columns. The work is done on a mutable ARGB_8888 copy, so the source bitmap is left
 * as it was. Alpha, red, green and blue are averaged separately. Near the edges the window is cut
 * short and the average uses only pixels inside the image.
 */
package com.garmetor.sdk.mgimageloader;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊：水平、竖直两遍盒式模糊
 */
public class FastBlur {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        // The copy is returned even when radius is below 1, so callers always get a new bitmap.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // Row pass: length w, h lines, neighbours 1 apart, each line starting w further on;
        // results go to out.
        boxBlur(pixels, out, w, h, radius, 1, w);
        // Column pass reads out and writes back into pixels: length h, w lines, neighbours w
        // apart, each column starting 1 further on.
        boxBlur(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向的盒式模糊：length 为该方向的像素数，lines 为行数，step 为该方向相邻像素的下标差，lineStep 为相邻行起点的下标差
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // Window clipped to the line: with radius 2 and i = 0 it covers k = 0..2, so count
                // is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    // >>> keeps an alpha of 0xff at 255 instead of sign-extending it to a negative
                    // number.
                    a += (c >>> 24);
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Integer division truncates; reds of 10, 20 and 25 give 55 / 3 = 18.
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
