/*
 * Binds CentralizedHousePrototypeApplyActivity's toolbar, name text, room grid and select-all
 * checkbox by id. Clicks on the checkbox and the cancel and save buttons go to its onClick through
 * debouncing listeners. unbind clears the fields and the three listeners and throws
 * IllegalStateException if called again.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CentralizedHousePrototypeApplyActivity_ViewBinding implements Unbinder {

    private CentralizedHousePrototypeApplyActivity target;

    private View cbSelectView;
    private View btnCancelView;
    private View btnSaveView;

    public CentralizedHousePrototypeApplyActivity_ViewBinding(final CentralizedHousePrototypeApplyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPrototypeName = Utils.findRequiredViewAsType(source, R.id.tv_prototype_name, "field 'tvPrototypeName'", TextView.class);
        target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
        View view;
        // The checkbox is both a field and a click source, so it is found as a View, cast into
        // cbSelect and kept in cbSelectView.
        view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onClick'");
        target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        cbSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cancel and save have no fields; their views are kept only so unbind can remove their
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
        // Each debouncing listener drops clicks that follow each other too quickly before calling
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CentralizedHousePrototypeApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the clearing so that a second unbind fails at the check above.
        this.target = null;

        target.toolbar = null;
        target.tvPrototypeName = null;
        target.rvRooms = null;
        target.cbSelect = null;

        // Removing each listener drops the anonymous classes' references to the activity.
        cbSelectView.setOnClickListener(null);
        cbSelectView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
