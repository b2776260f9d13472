package com.oblabex.partner.chat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c_2;
import com.bumptech.glide.h;
import com.bumptech.glide.i;

/**
 * All four methods build a Glide request from the uri, set HIGH priority and finish by passing
 * imageView to n.
 */
public class GlideImageLoader3 implements com.zhihu.matisse.c.a_2 {
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2 cap = i.x(context).s(uri);
        cap.K(resizeX, resizeY);
        cap.M(Priority.HIGH);
        cap.H();
        cap.n(imageView);
    }

    /**
     * b goes through S() first, so its builder is h<Uri> and takes a different method set than a.
     */
    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        h<Uri> requestBuilder =  i.x(context).s(uri).S();
        requestBuilder.H(resizeX, resizeY);
        requestBuilder.J(Priority.HIGH);
        requestBuilder.F();
        requestBuilder.n(imageView);
    }

    /**
     * c and d pass resize for both dimensions, so the result is square; c builds from R(), d from
     * S().
     */
    @Override
    public void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.bumptech.glide.a_2 requestBuilder= i.x(context).s(uri).R();
        requestBuilder.K(resize, resize);
        requestBuilder.M(placeholder);
        requestBuilder.A();
        requestBuilder.n(imageView);
    }

    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        h<Uri> requestBuilder =  i.x(context).s(uri).S();
        requestBuilder.H(resize, resize);
        requestBuilder.I(placeholder);
        requestBuilder.A();
        requestBuilder.n(imageView);
    }
}
