/*
 * Wires RepairInputDialog's tvTitle and etRemark fields to views found under the given source view
 * and routes both buttons' clicks to the dialog's onClick; unbind reverses all of it. Each lookup
 * is required, so a layout missing one of these ids fails at construction instead of leaving a
 * null field.
 */
package com.oblabex.partner.component.activity.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RepairInputDialog_ViewBinding implements Unbinder {
    private RepairInputDialog target;

    private View viewConfirm;
    private View viewCancel;

    public RepairInputDialog_ViewBinding(final RepairInputDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        // The debouncing wrapper drops rapid repeat clicks, which keeps a double tap from calling
        // onConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RepairInputDialog target = this.target;
        // Unbinding works once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etRemark = null;

        // Clearing the listeners stops the buttons from holding references back to the dialog.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
