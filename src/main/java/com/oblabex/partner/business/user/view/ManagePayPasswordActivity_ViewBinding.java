/*
 * Connects ManagePayPasswordActivity's annotated fields to the views under a given root view, and
 * later clears them. The constructor resolves each id to its field with a required, type-checked
 * lookup and reads the code-button label from the root view's resources. unbind nulls the view
 * fields and may run only once per instance.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;

public class ManagePayPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null afterwards marks the binding as
     * used up.
     */
    private ManagePayPasswordActivity target;

    public ManagePayPasswordActivity_ViewBinding(ManagePayPasswordActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the named type under its id, and the quoted field name
        // labels the error raised when it does not, so the layout must contain all eleven ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tifBranchName = Utils.findRequiredViewAsType(source, R.id.tif_branch_name, "field 'tifBranchName'", TextInputForm.class);
        target.tifPwd = Utils.findRequiredViewAsType(source, R.id.tif_pwd, "field 'tifPwd'", TextInputForm.class);
        target.tifPhone = Utils.findRequiredViewAsType(source, R.id.tif_phone, "field 'tifPhone'", TextInputForm.class);
        target.tifVerifyCode = Utils.findRequiredViewAsType(source, R.id.tif_verify_code, "field 'tifVerifyCode'", TextInputForm.class);
        target.btnGainVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_gain_verify_code, "field 'btnGainVerifyCode'", Button.class);
        target.tifPayPwd = Utils.findRequiredViewAsType(source, R.id.tif_pay_pwd, "field 'tifPayPwd'", TextInputForm.class);
        target.tifPayPwdAgain = Utils.findRequiredViewAsType(source, R.id.tif_pay_pwd_again, "field 'tifPayPwdAgain'", TextInputForm.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.layoutPayPwd = Utils.findRequiredViewAsType(source, R.id.layout_pay_pwd, "field 'layoutPayPwd'", LinearLayout.class);
        // The label is read once here; VerifyCodeTimer.onFinish writes it back to the button.
        target.strGainVerifyCode = source.getContext().getResources().getString(R.string.gain_verify_code);
    }

    @Override
    public void unbind() {
        ManagePayPasswordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tifBranchName = null;
        target.tifPwd = null;
        target.tifPhone = null;
        target.tifVerifyCode = null;
        target.btnGainVerifyCode = null;
        target.tifPayPwd = null;
        target.tifPayPwdAgain = null;
        target.btnComplete = null;
        target.tvPrompt = null;
        target.layoutPayPwd = null;
    }
}
