/*
 * Banner data for BannerView: a non-null item selects single-image mode, and otherwise items fill
 * the grid.
 */
package com.oblabex.partner.zgg.data.model;

import java.util.ArrayList;
import java.util.List;

public class CustomBannerBean {
    private PostItemBean item;
    private List<PostItemBean> items;

    public PostItemBean getItem() {
        return item;
    }

    public List<PostItemBean> getItems() {
        // The list is created empty on first use, so callers never get null. Adding to the
        // returned list changes this bean.
        return items == null ? (items = new ArrayList<>()) : items;
    }

    public void setItem(PostItemBean item) {
        this.item = item;
    }
}
