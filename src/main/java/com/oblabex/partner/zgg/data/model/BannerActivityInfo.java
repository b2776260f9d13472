/*
 * Serializable banner entry for an activity: its id, background image and jump URL.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

/**
 * 我的活动
 */

public class BannerActivityInfo implements Serializable {

    public String activityId;
    public String activityBgimage;

    public String skipUrl;

}
