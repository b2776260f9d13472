/*
 * Binds the views, click handlers and one string of SetPayPasswordActivity to the layout rooted at
 * source, and undoes those bindings in unbind. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the activity. The ID type spinner and the
 * complete button both forward clicks to the activity's onClick. unbind may run once and clears
 * every field and listener it set.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    private SetPayPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed on these two views.
     */
    private View viewIdcardType;
    private View viewComplete;

    /**
     * Each lookup carries a description naming the field, which goes into the error raised when a
     * required view id is absent or has the wrong type.
     */
    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tsf_idcard_type, "field 'tsfIdcardType' and method 'onClick'");
        target.tsfIdcardType = Utils.castView(view, R.id.tsf_idcard_type, "field 'tsfIdcardType'", TextSpinnerForm.class);
        viewIdcardType = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread message, then hands the view to onClick.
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
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Resolved from the source view's context; this is the label the countdown's onFinish puts
        // back on the code button.
        target.strGainVerifyCode = resources.getString(R.string.gain_verify_code);
    }

    @Override
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // Clearing target before the fields means a second call finds null and throws instead of
        // repeating the work.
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

        // The listeners are removed so the views no longer reach the activity through their click
        // handlers.
        viewIdcardType.setOnClickListener(null);
        viewIdcardType = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
