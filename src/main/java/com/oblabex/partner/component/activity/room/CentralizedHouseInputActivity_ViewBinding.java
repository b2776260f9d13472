/*
 * Binds the room input screen's views. The constructor looks up each required view in the source
 * and stores it in the matching activity field. It routes btn_next clicks to the activity's
 * onClick through a debouncing listener. unbind nulls every bound field, detaches that listener
 * and may run only once.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.AddHouseFloorView;
import com.oblabex.partner.widget.EditTextWithDelete;

public class CentralizedHouseInputActivity_ViewBinding implements Unbinder {
    private CentralizedHouseInputActivity target;

    /**
     * Held so unbind can detach the click listener after the activity's fields are cleared.
     */
    private View viewBtnNext;

    public CentralizedHouseInputActivity_ViewBinding(final CentralizedHouseInputActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.addHouseFloorView = Utils.findRequiredViewAsType(source, R.id.add_house_floor_view, "field 'addHouseFloorView'", AddHouseFloorView.class);
        // One lookup serves both the btnNext field and the click handler, so the description names
        // both if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        // castView checks that the found view is a Button before it is stored.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        // Repeat taps arriving before the previous click has finished dispatching are ignored, so
        // submitHouseInput does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPrefix = Utils.findRequiredViewAsType(source, R.id.et_prefix, "field 'etPrefix'", EditTextWithDelete.class);
        target.switchClear4 = Utils.findRequiredViewAsType(source, R.id.switch_clear_4, "field 'switchClear4'", SwitchCompat.class);
        target.switchAutoCreateNum = Utils.findRequiredViewAsType(source, R.id.switch_auto_create_num, "field 'switchAutoCreateNum'", SwitchCompat.class);
        target.layoutRoomMore = Utils.findRequiredViewAsType(source, R.id.layout_room_more, "field 'layoutRoomMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CentralizedHouseInputActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvHouseName = null;
        target.addHouseFloorView = null;
        target.btnNext = null;
        target.etPrefix = null;
        target.switchClear4 = null;
        target.switchAutoCreateNum = null;
        target.layoutRoomMore = null;

        // Removing the listener drops the button's path to the activity through target.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
