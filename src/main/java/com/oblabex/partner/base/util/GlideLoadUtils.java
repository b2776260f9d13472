/*
 * Loads image URLs into ImageViews with Glide through a lazily created singleton. The three
 * variants differ only in whether placeholder and error drawables are set. Each first returns
 * without loading when the context is null, or is an Activity that is finishing or destroyed, and
 * logs the reason. The check matters because Glide.with rejects a destroyed Activity.
 */
package com.oblabex.partner.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.garmetor.partner.util.Logger;

public class GlideLoadUtils {

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialisation makes that thread-safe.
     */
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
            Logger.logInfo(TAG, "Picture loading failed,context is null");
            return;
        }
        // Non-Activity contexts, such as the application context, skip this check and load
        // immediately.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.logInfo(TAG, "Activity is null");
                return;
            }

        }

        DrawableRequestBuilder<String> request = Glide.with(context)
                .load(imgUrl);

        // errorImg shows if the load fails and placeHolderImg while it is pending; both are
        // resource ids.
        request.error(errorImg);
        request.placeholder(placeHolderImg);
        request.into(iv);
    }


    /**
     * 加载图片
     */
    public void loadWithPlaceholder(Context context, String imgUrl, int placeHolderImg, ImageView iv) {

        if (context == null) {
            Logger.logInfo(TAG, "Picture loading failed,context is null");
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.logInfo(TAG, "Activity is null");
                return;
            }

        }

        DrawableRequestBuilder<String> request = Glide.with(context)
                .load(imgUrl);

        request.placeholder(placeHolderImg);
        request.into(iv);
    }

    /**
     * 加载图片
     */
    public void loadImage(Context context, String imgUrl, ImageView iv) {

        if (context == null) {
            Logger.logInfo(TAG, "Picture loading failed,context is null");
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.logInfo(TAG, "Activity is null");
                return;
            }

        }

        Glide.with(context)
                .load(imgUrl)
                .into(iv);
    }
}
