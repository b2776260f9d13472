/*
 * Serializable banner item with plain accessors for template, template type, theme and key ids,
 * and a picture URL.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

public class PostItemBean implements Serializable {
    private int templateId;
    private int templateType;
    private int themeId;
    private int keyId;
    private String pictureUrl;

    public int getKeyId() {
        return keyId;
    }

    /**
     * BannerView hands this URL to Glide to draw a grid cell or the single image. A null URL
     * reaches Glide unchanged.
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }
}
