package com.garmetor.hybrid.mgjsservice.model;

/**
 * One picture of wkImagePreview: its group (a number, as text) and address.
 */
public class ImagePrviewItemBean {
    public String group;
    public String url;
}
