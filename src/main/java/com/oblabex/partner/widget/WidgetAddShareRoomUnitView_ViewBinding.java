/*
 * Binds WidgetAddShareRoomUnitView's three annotated view fields to views found by id under a
 * source view, and clears them again. Each lookup throws when its id is missing or the view has
 * the wrong type.
 */
package com.oblabex.partner.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class WidgetAddShareRoomUnitView_ViewBinding implements Unbinder {
    private com.oblabex.partner.widget.WidgetAddShareRoomUnitView target;

    public WidgetAddShareRoomUnitView_ViewBinding(com.oblabex.partner.widget.WidgetAddShareRoomUnitView target, View source) {
        this.target = target;
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
        target.layoutSelectHouseType = Utils.findRequiredViewAsType(source, R.id.layout_select_house_type, "field 'layoutSelectHouseType'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        com.oblabex.partner.widget.WidgetAddShareRoomUnitView target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItems = null;
        target.tvHouseType = null;
        target.layoutSelectHouseType = null;
    }
}
