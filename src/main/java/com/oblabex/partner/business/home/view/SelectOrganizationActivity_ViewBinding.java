/*
 * Connects a SelectOrganizationActivity to its layout by looking up eight views by id and storing
 * each one in the matching activity field. unbind clears those fields again.
 */
package com.oblabex.partner.business.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SelectOrganizationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. A second unbind sees null and throws.
     */
    private SelectOrganizationActivity target;

    public SelectOrganizationActivity_ViewBinding(SelectOrganizationActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field in its message, when the id
        // is missing from source or the view has another type. A layout change that breaks a
        // binding therefore surfaces here, at bind time.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the activity stops holding its
        // views and any later call fails at once.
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
