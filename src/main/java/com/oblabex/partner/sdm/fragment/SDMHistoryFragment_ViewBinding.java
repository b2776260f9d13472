/*
 * Binds the fragment's list view when created and clears it on unbind. The lookup fails if the
 * layout has no MogoRecyclerView with that id, and a second unbind throws.
 */
package com.oblabex.partner.sdm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

public class SDMHistoryFragment_ViewBinding implements Unbinder {
    private SDMHistoryFragment target;

    public SDMHistoryFragment_ViewBinding(SDMHistoryFragment target, View source) {
        this.target = target;

        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", MogoRecyclerView.class);
    }

    @Override
    public void unbind() {
        SDMHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvData = null;
    }
}
