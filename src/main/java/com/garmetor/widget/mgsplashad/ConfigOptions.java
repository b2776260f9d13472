/*
 * Holds the settings of one splash ad: display length, image scale type, image file id and URL,
 * the link opened on tap, and the minimum gap between shows. Values are set on the nested Builder
 * and copied into an instance once by build(), and the instance has no setters. Because it is
 * Serializable, SplashAdCache writes it to app storage and reads it back on later launches.
 */
package com.garmetor.widget.mgsplashad;

import android.widget.ImageView;

import java.io.Serializable;

public class ConfigOptions implements Serializable {

    private int mDuration;
    private ImageView.ScaleType mImageScaleType;
    private String mSourceFileId;
    private String mSourceFileUrl;
    private String mJumpUrl;
    private long mShowSplitTime;

    /**
     * Copies every Builder field, so changing the Builder afterwards does not affect an instance
     * that is already built.
     */
    public ConfigOptions(Builder builder) {
        mDuration = builder.duration;
        mImageScaleType = builder.imageScaleType;
        mSourceFileId = builder.sourceFileId;
        mSourceFileUrl = builder.sourceFileUrl;
        mJumpUrl = builder.jumpUrl;
        mShowSplitTime = builder.showSplitTime;
    }


    public int duration() {
        return mDuration;
    }

    public ImageView.ScaleType imageScaleType() {
        return mImageScaleType;
    }


    public String jumpUrl() {
        return mJumpUrl;
    }

    /**
     * This gap is in milliseconds. SplashAdCache.shouldShowSplash returns false when it is zero or
     * negative, so the Builder default of 0 never lets that check pass.
     */
    public long showSplitTime() {
        return mShowSplitTime;
    }



    /**
     * 图片fileId
     */
    public String sourceFileId() {
        return mSourceFileId;
    }

    /**
     * 图片url
     */
    public String sourceFileUrl() {
        return mSourceFileUrl;
    }

    public static class Builder {
        /**
         * Duration is in seconds, not milliseconds; SplashView turns the default 5 into a 5100 ms
         * countdown.
         */
        private int duration = 5;
        private ImageView.ScaleType imageScaleType;
        private String sourceFileId;
        private String sourceFileUrl;
        private String jumpUrl;
        private long showSplitTime;


        /**
         * 展示时长
         * 默认：5秒
         *
         * @param duration 秒
         */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }


        /**
         * 跳转地址
         */
        public Builder jumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        /**
         * 展示间隔，单位：毫秒ms
         * 默认为0
         *
         * @param showSplitTime 单位：毫秒ms
         */
        public Builder showSplitTime(long showSplitTime) {
            this.showSplitTime = showSplitTime;
            return this;
        }

        /**
         * 图片fileId
         */
        public Builder sourceFileId(String sourceFileId) {
            this.sourceFileId = sourceFileId;
            return this;
        }

        /**
         * 图片url
         */
        public Builder sourceFileUrl(String sourceFileUrl) {
            this.sourceFileUrl = sourceFileUrl;
            return this;
        }

        public ConfigOptions build() {
            return new ConfigOptions(this);
        }
    }

}
