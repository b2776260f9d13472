package com.oblabex.partner.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.garmetor.partner.util.Logger2;

public class GlideLoadUtils {

    private static class SingletonHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    public static GlideLoadUtils getInstance() {
        return GlideLoadUtils.SingletonHolder.INSTANCE;
    }

    private String TAG = "GlideLoadUtils";

    /**
     * 加载图片
     */
    public void loadWithPlaceholderAndError(Context context, String imgUrl, int placeHolderImg, int errorImg, ImageView iv) {

        if (context == null) {
            Logger2.logInfo(TAG, "Picture loading failed,context is null");
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger2.logInfo(TAG, "Activity is null");
                return;
            }

        }

        c_2 request = com.bumptech.glide.i.x(context)
                .v(imgUrl);

        request.L(errorImg);
        request.G(placeHolderImg);
        request.n(iv);
    }


    /**
     * 加载图片
     */
    public void loadWithPlaceholder(Context context, String imgUrl, int placeHolderImg, ImageView iv) {

        if (context == null) {
            Logger2.logInfo(TAG, "Picture loading failed,context is null");
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger2.logInfo(TAG, "Activity is null");
                return;
            }

        }

        c_2 request = com.bumptech.glide.i.x(context)
                .v(imgUrl);

        request.G(placeHolderImg);
        request.n(iv);
    }

    /**
     * 加载图片
     */
    public void loadImage(Context context, String imgUrl, ImageView iv) {

        if (context == null) {
            Logger2.logInfo(TAG, "Picture loading failed,context is null");
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger2.logInfo(TAG, "Activity is null");
                return;
            }

        }

        com.bumptech.glide.i.x(context)
                .v(imgUrl)
                .n(iv);
    }
}
