/*
 * Binds MgBusinessDescActivity's toolbar, confirm button and info text from its layout, routes
 * confirm clicks to clickConfirm, and resolves the primary color into the activity's color field.
 * unbind nulls the view fields and detaches the click listener, and it may run only once.
 */
package com.oblabex.partner.business.finance.view;

import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MgBusinessDescActivity_ViewBinding implements Unbinder {
    private MgBusinessDescActivity target;

    private View btnApplyConfirmView;

    public MgBusinessDescActivity_ViewBinding(final MgBusinessDescActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the field and the click handler, and the view is kept so unbind
        // can reach it.
        View btnApplyConfirmView = Utils.findRequiredView(source, R.id.btn_apply_confirm, "field 'btnApplyConfirm' and method 'clickConfirm'");
        target.btnApplyConfirm = Utils.castView(btnApplyConfirmView, R.id.btn_apply_confirm, "field 'btnApplyConfirm'", AppCompatButton.class);
        this.btnApplyConfirmView = btnApplyConfirmView;
        btnApplyConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConfirm();
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);

        // Resolved through ContextCompat against the view's context, giving the int the activity
        // uses to restore the button tint.
        target.color = ContextCompat.getColor(source.getContext(), R.color.colorPrimary);
    }

    @Override
    public void unbind() {
        MgBusinessDescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnApplyConfirm = null;
        target.tvInfo = null;

        // Removing the listener stops later taps from reaching clickConfirm on an activity that
        // has been torn down.
        btnApplyConfirmView.setOnClickListener(null);
        btnApplyConfirmView = null;
    }
}
