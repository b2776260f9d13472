/*
 * Holds the options for one image load; Builder creates it and an ImageLoaderStrategy reads it.
 * The Builder takes the target view and url, plus an optional placeholder. The private constructor
 * copies view, url, resId and placeholder from the Builder. The remaining fields are exposed only
 * through getters.
 */
package com.garmetor.sdk.mgimageloader;

import android.view.View;

/**
 * 一次图片加载的参数：目标视图、地址（或资源 id）、占位图与加载选项
 */
public class ImageLoaderOptions {

    /**
     * Caching and scaling choices carried for the strategy to interpret; this class attaches no
     * behaviour to them.
     */
    public enum DiskCacheStrategy {
        All, NONE, SOURCE, DATA, DEFAULT
    }

    public enum ScaleType {
        CENTERCROP, FITCENTER
    }

    /**
     * Listener type handed out by getLoadListener.
     */
    public interface OnLoadListener {
        void onStart();
    }

    /**
     * view, url, resId and placeholder are final and set once from the Builder.
     */
    private final View view;
    private final String url;
    private final int resId;
    private final int placeholder;
    private boolean dontAnimate;
    private boolean gif;
    private boolean skipMemoryCache;
    private boolean blur;
    private DiskCacheStrategy diskCacheStrategy;
    private ScaleType scaleType;
    private OnLoadListener loadListener;

    private ImageLoaderOptions(Builder builder) {
        this.view = builder.view;
        this.url = builder.url;
        this.resId = builder.resId;
        this.placeholder = builder.placeholder;
    }

    public View getView() {
        return view;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public boolean isGif() {
        return gif;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isBlur() {
        return blur;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public OnLoadListener getLoadListener() {
        return loadListener;
    }

    public static class Builder {
        private final View view;
        private final String url;
        private int resId;
        private int placeholder;

        public Builder(View view, String url) {
            this.view = view;
            this.url = url;
        }

        /**
         * If this is never called, placeholder stays 0, the int default.
         */
        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * The constructor copies the builder's values, so later builder calls do not change an
         * options object already built.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
