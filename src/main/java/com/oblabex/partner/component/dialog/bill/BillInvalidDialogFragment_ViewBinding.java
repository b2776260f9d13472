/*
 * Wires BillInvalidDialogFragment's pswView field and its confirm and cancel buttons to views
 * inside a source view, and clears them again on unbind. Each button forwards clicks through a
 * debouncing listener to the fragment's single onClick, which switches on the view id.
 */
package com.oblabex.partner.component.dialog.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;

public class BillInvalidDialogFragment_ViewBinding implements Unbinder {
    private BillInvalidDialogFragment target;

    private View confirmButton;
    private View cancelButton;

    public BillInvalidDialogFragment_ViewBinding(final BillInvalidDialogFragment target, View source) {
        this.target = target;

        View view;
        // This is a required lookup. A layout without this id, or with a view of another type,
        // makes the constructor fail instead of leaving pswView null.
        target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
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
        BillInvalidDialogFragment target = this.target;
        // The binding can be cleared only once; a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pswView = null;

        // The listeners are detached before the references are dropped, so the buttons stop
        // calling into the fragment.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
