package com.garmetor.hybrid.mgjsservice.model;

import java.util.List;

/**
 * wkImagePreview: the pictures and the one to show first.
 */
public class ImagePreviewBean {
    private int position;
    private List<ImagePrviewItemBean> images;

    public int getPosition() {
        return position;
    }

    public List<ImagePrviewItemBean> getImages() {
        return images;
    }
}
