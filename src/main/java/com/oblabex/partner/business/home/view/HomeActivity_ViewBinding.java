/*
 * Connects a HomeActivity to its layout: the constructor looks up the view pager, bottom
 * navigation and pop menu by id and stores them in the activity's fields, then routes clicks on
 * the shortcut button to onShortcut. unbind undoes all of this, so it may run only after
 * construction and only once.
 */
package com.oblabex.partner.business.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.garmetor.partner.ahbottomnavigation.AHBottomNavigationViewPager;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.rebound.PopMenuLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Kept only so unbind can detach the click listener from the shortcut button.
     */
    private View shortcutView;

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AHBottomNavigationViewPager.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
        target.mPopMenu = Utils.findRequiredViewAsType(source, R.id.popMemu, "field 'mPopMenu'", PopMenuLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_shortcut, "method 'onShortcut'");
        shortcutView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap calls onShortcut once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShortcut();
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.bottomNavigation = null;
        target.mPopMenu = null;

        shortcutView.setOnClickListener(null);
        shortcutView = null;
    }
}
