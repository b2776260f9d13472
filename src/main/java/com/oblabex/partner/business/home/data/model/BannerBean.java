/*
 * Serializable banner with an image path and a redirect string.
 */
package com.oblabex.partner.business.home.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerBean implements Serializable {

    /**
     * Gson reads this from the JSON key imagePath.
     */
    @SerializedName("imagePath")
    public String image;

    public String redirect;
}
