/*
 * Wires a SetPasswordActivity to the views of an inflated layout: the constructor looks up each
 * required view under the given root, casts it, stores it in the activity's fields, then reads the
 * gain-verify-code label from resources. Two views, the ID-card-type spinner form and the complete
 * button, also get a debouncing click listener that forwards to the activity's onClick. Their View
 * references are kept here so unbind can detach those listeners. unbind must run at most once: it
 * clears every bound field and both listeners, and a second call throws.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the typed activity fields are nulled
     * separately.
     */
    private View viewBtnComplete;
    private View viewTsfIdcardType;

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvIdcardType = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvIdcardType'", TextView.class);
        target.llIdcardType = Utils.findRequiredViewAsType(source, R.id.ll_idcard_type, "field 'llIdcardType'", LinearLayout.class);
        target.llSelIdcardType = Utils.findRequiredViewAsType(source, R.id.ll_sel_idcard_type, "field 'llSelIdcardType'", LinearLayout.class);
        // Fetched as a plain View first, so the same reference serves both the typed field and the
        // listener registration.
        view = Utils.findRequiredView(source, R.id.tsf_idcard_type, "field 'tsfIdcardType' and method 'onClick'");
        target.tsfIdcardType = Utils.castView(view, R.id.tsf_idcard_type, "field 'tsfIdcardType'", TextSpinnerForm.class);
        viewTsfIdcardType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tifIdcard = Utils.findRequiredViewAsType(source, R.id.tif_idcard, "field 'tifIdcard'", TextInputForm.class);
        target.tifPwd = Utils.findRequiredViewAsType(source, R.id.tif_pwd, "field 'tifPwd'", TextInputForm.class);
        target.tifPwdAgain = Utils.findRequiredViewAsType(source, R.id.tif_pwd_again, "field 'tifPwdAgain'", TextInputForm.class);
        target.tifVerifyCode = Utils.findRequiredViewAsType(source, R.id.tif_verify_code, "field 'tifVerifyCode'", TextInputForm.class);
        target.btnGainVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_gain_verify_code, "field 'btnGainVerifyCode'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved through the source view's context, so the label comes from that context's
        // resources.
        target.strGainVerifyCode = res.getString(R.string.gain_verify_code);
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvIdcardType = null;
        target.llIdcardType = null;
        target.llSelIdcardType = null;
        target.tsfIdcardType = null;
        target.tifIdcard = null;
        target.tifPwd = null;
        target.tifPwdAgain = null;
        target.tifVerifyCode = null;
        target.btnGainVerifyCode = null;
        target.btnComplete = null;

        viewTsfIdcardType.setOnClickListener(null);
        viewTsfIdcardType = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
