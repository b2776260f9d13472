/*
 * Binds four views from a given root view into a HomeActivity's fields, and clears them again on
 * unbind. The constructor looks up each view by id and types it to its field; unbind releases the
 * stored target before nulling the fields.
 */
package com.oblabex.partner.component.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.libs.lib_ext.ahbottomnavigation.AHBottomNavigation;
import com.oblabex.partner.libs.lib_ext.ahbottomnavigation.AHBottomNavigationViewPager;
import com.oblabex.partner.widget.rebound.PopMenuLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Throws if the id is missing under source or the view is not of the given class; the
        // quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AHBottomNavigationViewPager.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
        target.btnShortcut = Utils.findRequiredViewAsType(source, R.id.btn_shortcut, "field 'btnShortcut'", ImageButton.class);
        target.mPopMenu = Utils.findRequiredViewAsType(source, R.id.popMemu, "field 'mPopMenu'", PopMenuLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.bottomNavigation = null;
        target.btnShortcut = null;
        target.mPopMenu = null;
    }
}
