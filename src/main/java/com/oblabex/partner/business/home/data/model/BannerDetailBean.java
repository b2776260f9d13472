/*
 * Serializable banner detail with id, image, title and content text.
 */
package com.oblabex.partner.business.home.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerDetailBean implements Serializable {

    public int id;

    /**
     * Gson maps this from the key imagePath.
     */
    @SerializedName("imagePath")
    public String image;

    public String content;

    public String title;
}
