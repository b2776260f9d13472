/*
 * Connects CenterFlatRoomNumDialogFragment to its layout. The constructor finds the room-number
 * field and both buttons in the source view, and it routes each button's clicks to the fragment's
 * onClick. unbind undoes all of this.
 */
package com.oblabex.partner.component.dialog.room;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CenterFlatRoomNumDialogFragment_ViewBinding implements Unbinder {
    private CenterFlatRoomNumDialogFragment target;

    private View viewConfirm;
    private View viewCancel;

    public CenterFlatRoomNumDialogFragment_ViewBinding(final CenterFlatRoomNumDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field or method when the layout has
        // no view with that id.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // dispatched, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CenterFlatRoomNumDialogFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, and nulling
        // the fields releases the views.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
