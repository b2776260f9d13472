/*
 * Serializable list of banner activity entries, plus a flag saying whether more can be shown.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的活动list
 */

public class ActivityBannerList implements Serializable {


    public List<BannerActivityInfo> list;
    public boolean showMore;
}
