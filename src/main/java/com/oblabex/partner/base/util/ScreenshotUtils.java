/*
 * Renders a View off screen into a screen-width bitmap, and computes a width-based factor for
 * fitting an image file to the screen. captureView measures the view at exactly the screen width,
 * with height at most the screen height. It then lays the view out at that size and draws it onto
 * a white ARGB_8888 bitmap.
 */
package com.oblabex.partner.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 截屏
 */
public class ScreenshotUtils {

    /**
     * 按屏幕尺寸测量指定View，返回其截图
     */
    public static Bitmap captureView(Activity activity, View view) {
        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // 测量View
        measureView(view, width, height);
        return drawViewToBitmap(view);
    }

    /**
     * 返回其缩放比例
     */
    public static float getScaleRatio(Context ctx, String path) {

        // 2.0 is returned for an empty path and also when decoding fails or runs out of memory.
        if (TextUtils.isEmpty(path)) {
            return 2.0f;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return 2.0f;
        }
        int bitmapwidth = bitmap.getWidth();
        int bitmapheight = bitmap.getHeight();


        // ctx must be an Activity, or this cast throws.
        WindowManager manager = ((Activity) ctx).getWindowManager();
        int mwidth = manager.getDefaultDisplay().getWidth();
        int mheight = manager.getDefaultDisplay().getHeight();


        // Each branch gives screen width over bitmap width. Only an unmatched case keeps 1.0: a
        // bitmap exactly screen-wide and no taller, or narrower with exactly screen height. For
        // example, a 2160-wide image on a 1080-wide screen gives 0.5, and a 540-wide one gives
        // 2.0.
        float scaleRatio = 1.0f;
        if (bitmapwidth > mwidth && bitmapheight > mheight) {//如果图片宽度和高度均比屏幕要大,则取横向比例
            scaleRatio = mwidth * 1.0f / bitmapwidth;
        } else if (bitmapwidth < mwidth && bitmapheight < mheight) {//如果图片宽度和高度均比屏幕小,则取横向比例
            scaleRatio = mwidth * 1.0f / bitmapwidth;
        } else if (bitmapwidth <= mwidth && bitmapheight > mheight) {//如果图片高大于屏幕高，也按屏幕宽度比例缩小放大
            scaleRatio = mwidth * 1.0f / bitmapwidth;
        } else if (bitmapwidth > mwidth && bitmapheight <= mheight) {//如果图片宽度大屏幕宽，则按屏幕宽度比例缩小放大
            scaleRatio = mwidth * 1.0f / bitmapwidth;
        }
        // The full bitmap is decoded only to read its size and is recycled before returning.
        bitmap.recycle();
        return scaleRatio;
    }

    private static void measureView(View view, int width, int height) {
        int widthMeasureSpec;
        int heightMeasureSpec;

        view.layout(0, 0, width, height);

        // EXACTLY forces the screen width, while AT_MOST lets the height be anything up to the
        // screen height.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.AT_MOST);

        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static Bitmap drawViewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();

        // createBitmap throws if the view was laid out with zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Filling white first makes transparent areas of the view come out white.
        canvas.drawColor(0xffffffff);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }
}
