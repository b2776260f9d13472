package com.oblabex.partner.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;

public class GlideUtils {
    /**
     * 加载图片
     */
    public static void loadImage(Context context, String imgUrl, int placeHolderImg, int errorImg, ImageView iv) {

        c_2 request = com.bumptech.glide.i.x(context)
                .v(imgUrl);

        //错误图片
        request.L(errorImg);

        // 占位图片
        request.G(placeHolderImg);


        request.n(iv);


    }
}
