/*
 * Connects a SetPhoneActivity's view fields to views inside a given root view, and undoes that in
 * unbind. The constructor looks up each required id and fails with the quoted field description if
 * a view is missing or has the wrong type. Clicks on the complete button go through a debounced
 * listener to target.onClick. unbind may run only once, because a second call throws, and it
 * leaves the string field set.
 */
package com.oblabex.partner.component.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;

public class SetPhoneActivity_ViewBinding implements Unbinder {

    private SetPhoneActivity target;
    /**
     * Held here so unbind can still detach the click listener after target.btnComplete has been
     * cleared.
     */
    private View completeView;

    public SetPhoneActivity_ViewBinding(SetPhoneActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tifPhoneNew = Utils.findRequiredViewAsType(source, R.id.tif_phone, "field 'tifPhoneNew'", TextInputForm.class);
        target.tifVerifyCode = Utils.findRequiredViewAsType(source, R.id.tif_verify_code, "field 'tifVerifyCode'", TextInputForm.class);
        target.btnGainVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_gain_verify_code, "field 'btnGainVerifyCode'", Button.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // The view is found once as a plain View and then cast, so the same instance backs the
        // field and receives the listener.
        View btnSubmitPhone = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(btnSubmitPhone, R.id.btn_complete, "field 'btnComplete'", Button.class);
        completeView = btnSubmitPhone;
        btnSubmitPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.strGainVerifyCode = source.getContext().getResources().getString(R.string.gain_verify_code);
    }

    @Override
    public void unbind() {
        SetPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tifPhoneNew = null;
        target.tifVerifyCode = null;
        target.btnGainVerifyCode = null;
        target.tvTip = null;
        target.btnComplete = null;

        completeView.setOnClickListener(null);
        completeView = null;
    }
}
