/*
 * Connects CentralizedHouseInputActivity's annotated fields to views found by id in the source
 * view, and routes clicks on the next button to its onClick. unbind undoes both and may be called
 * only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.AddHouseFloorView;
import com.oblabex.partner.widget.EditTextWithDelete;

public class CentralizedHouseInputActivity_ViewBinding implements Unbinder {

    private CentralizedHouseInputActivity target;

    private View btnNextView;

    public CentralizedHouseInputActivity_ViewBinding(final CentralizedHouseInputActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.addHouseFloorView = Utils.findRequiredViewAsType(source, R.id.add_house_floor_view, "field 'addHouseFloorView'", AddHouseFloorView.class);
        View view;
        // The button is found as a plain View so it can be cast into btnNext and also kept in
        // btnNextView, which unbind uses to remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener drops clicks that follow each other too quickly before calling
        // onClick.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.toolbar = null;
        target.tvHouseName = null;
        target.addHouseFloorView = null;
        target.btnNext = null;
        target.etPrefix = null;
        target.switchClear4 = null;
        target.switchAutoCreateNum = null;
        target.layoutRoomMore = null;


        // Removing the listener drops the anonymous class's reference to the activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
