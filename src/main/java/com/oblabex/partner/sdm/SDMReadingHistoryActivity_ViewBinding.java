/*
 * Fills the history activity's toolbar, tab strip and pager fields from its layout and clears them
 * again on unbind. Each lookup throws if a view is missing or of the wrong type, and unbind throws
 * when called after the bindings are already cleared.
 */
package com.oblabex.partner.sdm;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SDMReadingHistoryActivity_ViewBinding implements Unbinder {
    private SDMReadingHistoryActivity target;

    public SDMReadingHistoryActivity_ViewBinding(SDMReadingHistoryActivity activity, View view) {
        this.target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.pagerTab = Utils.findRequiredViewAsType(view, R.id.pager_tab, "field 'pagerTab'", TabLayout.class);
        activity.vpHistory = Utils.findRequiredViewAsType(view, R.id.vpHistory, "field 'vpHistory'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SDMReadingHistoryActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes a repeated unbind fail.
        this.target = null;
        activity.toolbar = null;
        activity.pagerTab = null;
        activity.vpHistory = null;
    }
}
