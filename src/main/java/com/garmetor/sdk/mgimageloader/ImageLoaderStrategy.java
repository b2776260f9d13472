/*
 * Pluggable loader that ImageLoaderManager sets up once with the application context and then
 * hands every load request to.
 */
package com.garmetor.sdk.mgimageloader;

import android.content.Context;

/**
 * 图片加载方案（如 Glide）
 */
public interface ImageLoaderStrategy {

    void init(Context applicationContext);

    void loadImage(ImageLoaderOptions options);
}
