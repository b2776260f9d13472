/*
 * Binds the activity's toolbar, tab strip and pager, each looked up by id and required to exist
 * with the stated type. unbind clears all three fields and may run only once, since a second call
 * finds target null and throws.
 */
package com.oblabex.partner.sdm.history;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SDMHistoryActivity_ViewBinding implements Unbinder {
    private SDMHistoryActivity target;

    public SDMHistoryActivity_ViewBinding(SDMHistoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerTab'", TabLayout.class);
        target.vpHistory = Utils.findRequiredViewAsType(source, R.id.vpHistory, "field 'vpHistory'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SDMHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        target.toolbar = null;
        target.pagerTab = null;
        target.vpHistory = null;
    }
}
