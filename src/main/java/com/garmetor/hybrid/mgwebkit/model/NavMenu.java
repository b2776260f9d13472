/*
 * Menu entry model with id, URL, icon, text, badge and an optional click listener; entries nest
 * through subMenu to form a tree.
 */
package com.garmetor.hybrid.mgwebkit.model;

import com.garmetor.hybrid.mgwebkit.OnMenuItemListener;

import java.util.List;

public class NavMenu {
    public String id;
    public String url;
    public String icon;
    public String text;
    public OnMenuItemListener onMenuItemListener;
    /**
     * Null unless set, which means the entry has no children.
     */
    public List<NavMenu> subMenu;
    public String badge;
    public OnMenuItemListener getOnMenuItemListener() {
        return onMenuItemListener;
    }

    public void setOnMenuItemListener(OnMenuItemListener onMenuItemListener) {
        this.onMenuItemListener = onMenuItemListener;
    }
}
