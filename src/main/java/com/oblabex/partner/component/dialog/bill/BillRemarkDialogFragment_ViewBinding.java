/*
 * Wires BillRemarkDialogFragment's etRemark field and its confirm and cancel buttons to views
 * inside a source view, and reverses this on unbind. Both buttons forward clicks through
 * debouncing listeners to the fragment's one onClick, which tells them apart by id.
 */
package com.oblabex.partner.component.dialog.bill;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BillRemarkDialogFragment_ViewBinding implements Unbinder {
    private BillRemarkDialogFragment target;

    private View confirmButton;
    private View cancelButton;

    public BillRemarkDialogFragment_ViewBinding(final BillRemarkDialogFragment target, View source) {
        this.target = target;

        View view;
        // This is a required lookup. A missing id, or a view that is not an EditText, makes the
        // constructor fail instead of leaving etRemark null.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // The button is kept so that unbind can remove its listener later.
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
        BillRemarkDialogFragment target = this.target;
        // unbind can succeed only once; after that, target is null and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etRemark = null;

        // The listeners are removed before the references are dropped, so a click after unbind no
        // longer reaches the fragment.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
