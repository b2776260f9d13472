package com.oblabex.partner.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * All four methods build a Glide request from the uri, set HIGH priority and finish by passing
 * imageView to into.
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        DrawableRequestBuilder<Uri> cap = Glide.with(context).load(uri);
        cap.override(resizeX, resizeY);
        cap.priority(Priority.HIGH);
        cap.fitCenter();
        cap.into(imageView);
    }

    /**
     * loadGifImage goes through asGif() first, so its builder is GifRequestBuilder<Uri> and takes a
     * different method set than loadImage.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GifRequestBuilder<Uri> requestBuilder =  Glide.with(context).load(uri).asGif();
        requestBuilder.override(resizeX, resizeY);
        requestBuilder.priority(Priority.HIGH);
        requestBuilder.fitCenter();
        requestBuilder.into(imageView);
    }

    /**
     * The thumbnails pass resize for both dimensions, so the result is square; loadThumbnail builds
     * from asBitmap(), loadGifThumbnail from asGif().
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        BitmapRequestBuilder<Uri, Bitmap> requestBuilder= Glide.with(context).load(uri).asBitmap();
        requestBuilder.override(resize, resize);
        requestBuilder.placeholder(placeholder);
        requestBuilder.centerCrop();
        requestBuilder.into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GifRequestBuilder<Uri> requestBuilder =  Glide.with(context).load(uri).asGif();
        requestBuilder.override(resize, resize);
        requestBuilder.placeholder(placeholder);
        requestBuilder.centerCrop();
        requestBuilder.into(imageView);
    }
}
