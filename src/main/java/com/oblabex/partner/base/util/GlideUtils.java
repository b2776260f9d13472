/*
 * Loads an image URL into an ImageView with Glide, with a placeholder while pending and an error
 * drawable on failure; unlike GlideLoadUtils, it does no context check first.
 */
package com.oblabex.partner.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class GlideUtils {
    /**
     * 加载图片
     */
    public static void loadImage(Context context, String imgUrl, int placeHolderImg, int errorImg, ImageView iv) {

        DrawableRequestBuilder<String> request = Glide.with(context)
                .load(imgUrl);

        //错误图片
        request.error(errorImg);

        // 占位图片
        request.placeholder(placeHolderImg);


        request.into(iv);


    }
}
