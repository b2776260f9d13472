/*
 * Connects BillCouponDialogFragment's two input fields and its confirm and cancel buttons to views
 * found in a source view, and undoes this on unbind. Each button gets a debouncing click listener
 * that forwards to the fragment's single onClick, which tells the buttons apart by id. The binding
 * keeps the target and both button views until unbind, which may run only once.
 */
package com.oblabex.partner.component.dialog.bill;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BillCouponDialogFragment_ViewBinding implements Unbinder {
    private BillCouponDialogFragment target;

    private View confirmButton;
    private View cancelButton;

    public BillCouponDialogFragment_ViewBinding(final BillCouponDialogFragment target, View source) {
        this.target = target;

        View view;
        // These are required lookups. A layout without one of these ids makes the constructor fail
        // instead of leaving a field null.
        target.etCouponValue = Utils.findRequiredViewAsType(source, R.id.et_coupon_value, "field 'etCouponValue'", EditText.class);
        target.etCouponReason = Utils.findRequiredViewAsType(source, R.id.et_coupon_reason, "field 'etCouponReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // The button views are kept in fields only so that unbind can detach their listeners.
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BillCouponDialogFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etCouponValue = null;
        target.etCouponReason = null;

        // The listeners are removed before the references are dropped, so the buttons no longer
        // call into the fragment.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
