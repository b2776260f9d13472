/*
 * Binds SetPhoneActivity's toolbar, two input forms, code button, tip text, complete button and
 * the code-button label string to views under source, and clears them in unbind. Only the complete
 * button gets a click handler here, which forwards to the activity's onClick through a debouncing
 * listener.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;

public class SetPhoneActivity_ViewBinding implements Unbinder {
    private SetPhoneActivity target;

    /**
     * Held so unbind can remove the listener from the complete button.
     */
    private View viewComplete;

    public SetPhoneActivity_ViewBinding(final SetPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tifPhoneNew = Utils.findRequiredViewAsType(source, R.id.tif_phone, "field 'tifPhoneNew'", TextInputForm.class);
        target.tifVerifyCode = Utils.findRequiredViewAsType(source, R.id.tif_verify_code, "field 'tifVerifyCode'", TextInputForm.class);
        target.btnGainVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_gain_verify_code, "field 'btnGainVerifyCode'", Button.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // Looked up untyped first so the same view can be cast into the field and also given the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // This label is put back on the code button when the countdown finishes.
        target.strGainVerifyCode = resources.getString(R.string.gain_verify_code);
    }

    @Override
    public void unbind() {
        SetPhoneActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws rather than
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tifPhoneNew = null;
        target.tifVerifyCode = null;
        target.btnGainVerifyCode = null;
        target.tvTip = null;
        target.btnComplete = null;

        // Removing the listener stops the view from reaching the activity through its click
        // handler.
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
