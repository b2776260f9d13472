package com.garmetor.widget.mgbanner.model;

import java.io.Serializable;

/**
 * One page of the guide dialog: its image, texts and the button that leads on.
 */
public class BannerBean implements Serializable {
    public String imageUrl;
    public String title;
    public String description;
    public String tips;
    public String buttonTips;
    public String buttonRedirect;
}
