/*
 * Carries the images, start index and scale type for an image preview. The nested Builder
 * assembles them, and its image overloads append to one list in call order.
 */
package com.oblabex.partner.base.model.params;

import com.oblabex.partner.base.model.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Describe 图片预览参数
 */
public class ImagePreviewParams implements Serializable {

    public List<ImageVo> images;//图片集合
    public int index;//开始图片索引
    public int scaleType;//缩略图首先显示形式


    public static class Builder {
        List<ImageVo> images = new ArrayList<>();
        int index;
        int scaleType;

        /**
         * Wraps each path in a new ImageVo; a null array throws NullPointerException in the loop.
         */
        public Builder image(String[] image) {
            for (String imagePath : image) {
                images.add(new ImageVo(imagePath));
            }
            return this;
        }

        public Builder image(ImageVo... image) {
            Collections.addAll(images, image);
            return this;
        }

        public Builder image(List<ImageVo> image) {
            for (ImageVo imagePath : image) {
                images.add(imagePath);
            }
            return this;
        }

        /**
         * Named apart from image(List<ImageVo>) because both list parameters erase to the same
         * signature.
         */
        public Builder imageList(List<String> image) {
            for (String imagePath : image) {
                images.add(new ImageVo(imagePath));
            }
            return this;
        }

        /**
         * Not checked against the list size; index and scaleType stay 0 when never set.
         */
        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder scaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImagePreviewParams build() {
            return new ImagePreviewParams(this);
        }
    }

    public ImagePreviewParams() {
    }

    /**
     * Takes the builder's list itself rather than a copy, so further image calls on that builder
     * also change this object's images.
     */
    public ImagePreviewParams(Builder builder) {
        this.images = builder.images;
        this.scaleType = builder.scaleType;
        this.index = builder.index;
    }
}
