package com.garmetor.partner.ahbottomnavigation;

import android.graphics.drawable.Drawable;

/**
 * One tab of the bottom navigation: its title and icon (a state list when the icon changes with
 * selection).
 */
public class AHBottomNavigationItem {
    private final String title;
    private final Drawable drawable;

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
