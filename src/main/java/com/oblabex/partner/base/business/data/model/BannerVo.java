/*
 * Serializable banner view object with image path, title and redirect strings.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;

public class BannerVo implements Serializable {
    public String imagePath;
    public String title;
    public String redirect;
}
