/*
 * Translates an ImageLoaderOptions into a Glide 3 request and runs it. loadImage reads the target
 * view, builds the request from a URL or resource id through buildRequest, then applies the
 * animation, GIF, memory-cache, placeholder, disk-cache, blur and scale settings in turn before
 * starting the load. Every request uses the context stored by init, so init has to run before
 * loadImage. An ImageView receives the image directly, and any other view gets it as its
 * background.
 */
package com.oblabex.partner.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garmetor.sdk.mgimageloader.FastBlur;
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions;
import com.garmetor.sdk.mgimageloader.ImageLoaderStrategy;

/**
 * Glide图片加载
 */

public class GlideImageLoader implements ImageLoaderStrategy {

    /**
     * Set only by init. loadImage passes it to Glide.with and to the blur transformation.
     */
    private Context context;

    @Override
    public void init(Context applicationContext) {
        this.context = applicationContext;
    }


    @Override
    public void loadImage(final ImageLoaderOptions options) {
        //获取图片加载设置
        final View view = options.getView();
        // With no view there is nothing to load into, so no request is built and the listener is
        // never told it started.
        if (view == null) return;

        //准备图片加载对象
        RequestManager glideRequest = Glide.with(context);

        //处理加载资源
        DrawableTypeRequest glideRequest1 = buildRequest(glideRequest, options);

        if (options.isDontAnimate()) {
            glideRequest1.dontAnimate();
        }
        if (options.isGif()) {
            glideRequest1.asGif();
        }

        //跳过内存缓存
        if (options.isSkipMemoryCache()) {
            // This is applied only when the option is true, so false leaves Glide's default memory
            // caching in place.
            glideRequest1.skipMemoryCache(options.isSkipMemoryCache());
        }

        //占位图
        if (options.getPlaceholder() != 0) {
            // A placeholder of 0 means none is set.
            glideRequest1.placeholder(options.getPlaceholder());
        }

        //图片加载监听
        ImageLoaderOptions.OnLoadListener listener = options.getLoadListener();
        if (listener != null) {
            // onStart fires here, before the disk-cache, blur and scale settings are applied and
            // before the load begins.
            listener.onStart();
        }

        //获取缓存策略
        ImageLoaderOptions.DiskCacheStrategy strategy = options.getDiskCacheStrategy();
        DiskCacheStrategy strategy1;
        // When the options carry no strategy, no diskCacheStrategy call is made and Glide's own
        // default applies. DATA maps to RESULT, and DEFAULT or any unlisted value maps to ALL.
        if (strategy != null) {
            switch (strategy) {
                case All:
                    strategy1 = DiskCacheStrategy.ALL;
                    break;
                case NONE:
                    strategy1 = DiskCacheStrategy.NONE;
                    break;
                case SOURCE:
                    strategy1 = DiskCacheStrategy.SOURCE;
                    break;
                case DATA:
                    strategy1 = DiskCacheStrategy.RESULT;
                    break;
                case DEFAULT:
                    strategy1 = DiskCacheStrategy.ALL;
                    break;
                default:
                    strategy1 = DiskCacheStrategy.ALL;
                    break;
            }
            glideRequest1.diskCacheStrategy(strategy1);
        }
        if (options.isBlur()) {
            glideRequest1.transform(new BitmapTransformation(context) {

                @Override
                protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                    int width = toTransform.getWidth();
                    int height = toTransform.getHeight();

                    int scaledWidth = width / 1;
                    int scaledHeight = height / 1;

                    // A bitmap of matching size and config is reused from Glide's pool when one is
                    // free, or else a new one is created. The source is drawn onto it with bitmap
                    // filtering, and that copy is what gets blurred.
                    Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    canvas.scale(1 / (float) 1, 1 / (float) 1);
                    Paint paint = new Paint();
                    paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                    canvas.drawBitmap(toTransform, 0, 0, paint);
                    return FastBlur.blur(context, bitmap, 10);
                }

                @Override
                public String getId() {
                    // Glide 3 builds this id into the cache key of transformed results, so every
                    // blurred image shares one transformation id.
                    return "fastBlur";
                }
            });
        }

        //图片自适应类型
        if (options.getScaleType() != null) {
            // Only CENTERCROP and FITCENTER change the request, and other scale types keep Glide's
            // default sizing.
            switch (options.getScaleType()) {
                case CENTERCROP:
                    glideRequest1.centerCrop();
                    break;
                case FITCENTER:
                    glideRequest1.fitCenter();
                    break;
                default:
                    break;
            }
        }
        // into starts the load. A plain View has no image source, so a SimpleTarget sets the
        // loaded drawable as its background.
        if (view instanceof ImageView) {
            glideRequest1.into((ImageView) view);
        } else {
            glideRequest1.into(new SimpleTarget<GlideBitmapDrawable>() {
                @Override
                public void onResourceReady(GlideBitmapDrawable resource, GlideAnimation<? super GlideBitmapDrawable> transition) {
                    view.setBackground(resource);
                }
            });
        }

    }

    /**
     * A non-empty URL takes priority. With a null or empty URL, the resource id from the options
     * is loaded instead.
     */
    private DrawableTypeRequest buildRequest(RequestManager requestManager, ImageLoaderOptions options) {
        if (!TextUtils.isEmpty(options.getUrl())) {
            return requestManager.load(options.getUrl());
        } else {
            return requestManager.load(options.getResId());
        }
    }
}
