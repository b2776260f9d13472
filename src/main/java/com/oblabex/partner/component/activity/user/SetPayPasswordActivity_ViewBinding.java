/*
 * Binds SetPayPasswordActivity's annotated fields to views found under the given root and reads
 * the gain-verify-code label from that root's resources. Only the ID-type spinner form and the
 * complete button get debouncing click listeners, which forward to the activity's onClick and
 * match its @OnClick ids. Their View references are held so unbind can detach them. unbind nulls
 * every bound field and may run only once.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    private SetPayPasswordActivity target;

    /**
     * Raw views behind the two click-bound fields, kept so unbind can remove their listeners.
     */
    private View viewTsfIdcardType;
    private View viewBtnComplete;

    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a mismatched view type throws at bind time, and the quoted description
        // names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tsf_idcard_type, "field 'tsfIdcardType' and method 'onClick'");
        target.tsfIdcardType = Utils.castView(view, R.id.tsf_idcard_type, "field 'tsfIdcardType'", TextSpinnerForm.class);
        viewTsfIdcardType = view;
        // Rapid repeat clicks are debounced before they reach the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tifIdcard = Utils.findRequiredViewAsType(source, R.id.tif_idcard, "field 'tifIdcard'", TextInputForm.class);
        target.tifPwd = Utils.findRequiredViewAsType(source, R.id.tif_pwd, "field 'tifPwd'", TextInputForm.class);
        target.tifPayPwd = Utils.findRequiredViewAsType(source, R.id.tif_pay_pwd, "field 'tifPayPwd'", TextInputForm.class);
        target.tifPayPwdAgain = Utils.findRequiredViewAsType(source, R.id.tif_pay_pwd_again, "field 'tifPayPwdAgain'", TextInputForm.class);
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
        // Read from the source view's context at bind time; the timer's onFinish uses this text to
        // restore the button.
        target.strGainVerifyCode = res.getString(R.string.gain_verify_code);
    }

    @Override
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // Throws on a second call; target is cleared before the fields so that check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tsfIdcardType = null;
        target.tifIdcard = null;
        target.tifPwd = null;
        target.tifPayPwd = null;
        target.tifPayPwdAgain = null;
        target.tifVerifyCode = null;
        target.btnGainVerifyCode = null;
        target.btnComplete = null;

        // Without clearing, these listeners would keep calling onClick on the activity captured in
        // them.
        viewTsfIdcardType.setOnClickListener(null);
        viewTsfIdcardType = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
