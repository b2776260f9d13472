/*
 * Connects DisperseFlatRoomNumDialogFragment to its layout. It fills the four text fields and the
 * two button fields from the source view, and it sends both buttons' clicks to the fragment's
 * onClick. It keeps its own references to the buttons so that unbind can remove their listeners
 * after clearing every fragment field.
 */
package com.oblabex.partner.component.dialog.room;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DisperseFlatRoomNumDialogFragment_ViewBinding implements Unbinder {
    private DisperseFlatRoomNumDialogFragment target;

    private View viewCancel;
    private View viewConfirm;

    public DisperseFlatRoomNumDialogFragment_ViewBinding(final DisperseFlatRoomNumDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing or the view is
        // not an EditText.
        target.etBuilding = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'etBuilding'", EditText.class);
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The cancel button is found once and used both for the btnCancel field, after a checked
        // cast to Button that throws on any other view type, and for the click listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        viewCancel = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // dispatched, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Same pattern as cancel: one lookup serves both the btnConfirm field and the click
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DisperseFlatRoomNumDialogFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later call to getBuilding,
        // getUnit, getRoomNum or getRoomAlias would throw NullPointerException.
        target.etBuilding = null;
        target.etUnit = null;
        target.etNum = null;
        target.etName = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
