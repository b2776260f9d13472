/*
 * Singleton that holds one ImageLoaderStrategy and forwards each load to it. init must run before
 * loadImage, which calls the strategy directly. init passes on the application context, so the
 * strategy keeps no activity.
 */
package com.garmetor.sdk.mgimageloader;

import android.content.Context;

/**
 * 图片加载入口，加载交给 init 时设置的方案
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager instance = new ImageLoaderManager();

    private ImageLoaderStrategy loaderStrategy;

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    public void init(ImageLoaderStrategy strategy, Context context) {
        this.loaderStrategy = strategy;
        strategy.init(context.getApplicationContext());
    }

    public void loadImage(ImageLoaderOptions options) {
        loaderStrategy.loadImage(options);
    }
}
