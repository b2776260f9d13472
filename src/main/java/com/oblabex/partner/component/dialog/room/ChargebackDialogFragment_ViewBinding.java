/*
 * Connects ChargebackDialogFragment to its layout. It fills etPrice from the source view and sends
 * clicks on the confirm and cancel buttons to the fragment's onClick, which switches on the view
 * id. unbind reverses both steps.
 */
package com.oblabex.partner.component.dialog.room;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ChargebackDialogFragment_ViewBinding implements Unbinder {
    private ChargebackDialogFragment target;

    private View viewConfirm;
    private View viewCancel;

    public ChargebackDialogFragment_ViewBinding(final ChargebackDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if the layout has no view with this id or that view is not an
        // EditText.
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        // Clicks that arrive while another is still being dispatched are dropped, so a quick
        // double tap on confirm reaches onClick only once.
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
        ChargebackDialogFragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPrice = null;

        // Clearing the listeners and view references leaves nothing pointing back at the fragment.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
