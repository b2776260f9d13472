/*
 * Assigns RepairListFragment's listRepair and swipeRepair from the inflated view and nulls them
 * again on unbind. Both lookups are required, so the fragment layout must contain list_repair and
 * swipe_repair.
 */
package com.oblabex.partner.component.activity.repair;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RepairListFragment_ViewBinding implements Unbinder {
    private RepairListFragment target;

    public RepairListFragment_ViewBinding(RepairListFragment target, View source) {
        this.target = target;

        target.listRepair = Utils.findRequiredViewAsType(source, R.id.list_repair, "field 'listRepair'", RecyclerView.class);
        target.swipeRepair = Utils.findRequiredViewAsType(source, R.id.swipe_repair, "field 'swipeRepair'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RepairListFragment target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRepair = null;
        target.swipeRepair = null;
    }
}
