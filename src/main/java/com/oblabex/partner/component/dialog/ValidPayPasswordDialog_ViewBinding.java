/*
 * Connects a ValidPayPasswordDialog to its title, label and password grid views and sends clicks
 * on confirm and cancel to the dialog's onClick. The button views are held only here so that
 * unbind can remove their listeners, and unbind clears every reference it set.
 */
package com.oblabex.partner.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;

public class ValidPayPasswordDialog_ViewBinding implements Unbinder {
    private ValidPayPasswordDialog target;
    private View btnCancelView;
    private View btnConfirmView;

    public ValidPayPasswordDialog_ViewBinding(final ValidPayPasswordDialog target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPasswordTag = Utils.findRequiredViewAsType(source, R.id.tv_password_tag, "field 'tvPasswordTag'", TextView.class);
        // The grid must be a GridPasswordView, or the lookup fails, naming the field.
        target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        this.btnConfirmView = view;
        // Debouncing drops a repeat click that arrives before the first is dispatched, so a double
        // tap on confirm reaches the listener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        this.btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ValidPayPasswordDialog target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvPasswordTag = null;
        // Once the grid is cleared, the delayed click posted by show finds null and does nothing.
        target.pswView = null;
        this.btnConfirmView.setOnClickListener(null);
        this.btnConfirmView = null;
        this.btnCancelView.setOnClickListener(null);
        this.btnCancelView = null;
    }
}
