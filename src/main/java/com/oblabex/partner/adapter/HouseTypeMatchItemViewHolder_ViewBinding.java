/*
 * ButterKnife binding for HouseTypeMatchItemViewHolder: it looks up six required views by id and
 * type in the constructor and nulls all six in unbind.
 */
package com.oblabex.partner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class HouseTypeMatchItemViewHolder_ViewBinding implements Unbinder {

    private HouseTypeMatchItemViewHolder target;

    @UiThread
    public HouseTypeMatchItemViewHolder_ViewBinding(HouseTypeMatchItemViewHolder target, View source) {
        this.target = target;

        // A missing id or mismatched type throws, with the quoted field name in the message, so
        // the layout must provide all six views.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
        target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);

        // The room-info container and price text hold the price and the inner background set by
        // setBackgrounds.
        target.layoutRoomInfo = Utils.findRequiredViewAsType(source, R.id.layout_room_info, "field 'layoutRoomInfo'", LinearLayout.class);
        target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HouseTypeMatchItemViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRoot = null;
        target.tvRoomNum = null;
        target.tvRoomType = null;
        target.cbSelect = null;
        target.layoutRoomInfo = null;
        target.tvRoomPrice = null;
    }
}
