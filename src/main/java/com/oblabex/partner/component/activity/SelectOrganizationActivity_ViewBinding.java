/*
 * Connects a SelectOrganizationActivity to its layout by finding each required view by id, casting
 * it to the field's type and storing it on the activity; unbind clears those fields again.
 */
package com.oblabex.partner.component.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

/**
 * Binding:com.oblabex.partner.component.activity.SelectOrganizationActivity
 */

public class SelectOrganizationActivity_ViewBinding implements Unbinder {
    private SelectOrganizationActivity target;

    /**
     * Each lookup throws when its id is absent from source; the cbSelect field is filled from the
     * iv_select view as an ImageView.
     */
    public SelectOrganizationActivity_ViewBinding(SelectOrganizationActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLastOrgName = Utils.findRequiredViewAsType(source, R.id.tv_last_org_name, "field 'tvLastOrgName'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
        target.llLastOrg = Utils.findRequiredViewAsType(source, R.id.ll_last_org, "field 'llLastOrg'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'cbSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectOrganizationActivity target = this.target;
        // A second unbind finds target null and throws; the first one nulls target and every view
        // field, so the activity no longer holds them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.tvLastOrgName = null;
        target.topLayout = null;
        target.llLastOrg = null;
        target.recyclerView = null;
        target.title = null;
        target.cbSelect = null;
    }
}
