/*
 * Connects LoginActivity's annotated fields to its views and strings, and detaches them again. The
 * constructor looks up each required view by ID and casts it to the field's type. For each
 * clickable view it keeps a reference and installs a listener that forwards to
 * LoginActivity.onClick, then it loads the four string resources. unbind clears the target, nulls
 * every view field and removes the listeners, and it may run only once.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.partner.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    private LoginActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewForgetPwd;
    private View viewPrivacyCheck;
    private View viewLogin;
    private View viewService;
    private View viewRegister;
    private View viewLoginMethod;
    private View viewPrivacy;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type, so a layout change fails at bind time.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", AppCompatEditText.class);
        target.tilVerifyCode = Utils.findRequiredViewAsType(source, R.id.til_verify_code, "field 'tilVerifyCode'", TextInputLayout.class);
        target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", AppCompatEditText.class);
        target.tilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'tilPwd'", TextInputLayout.class);
        target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        target.btnGainVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_gain_verify_code, "field 'btnGainVerifyCode'", Button.class);
        // The description names both the field and the method, so a failed lookup says which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.tv_link_forget_pwd, "field 'tvLinkForgetPwd' and method 'onClick'");
        target.tvLinkForgetPwd = Utils.castView(view, R.id.tv_link_forget_pwd, "field 'tvLinkForgetPwd'", TextView.class);
        viewForgetPwd = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link_login_method, "field 'tvLinkLoginMethod' and method 'onClick'");
        target.tvLinkLoginMethod = Utils.castView(view, R.id.tv_link_login_method, "field 'tvLinkLoginMethod'", TextView.class);
        viewLoginMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link_register, "field 'tvLinkRegister' and method 'onClick'");
        target.tvLinkRegister = Utils.castView(view, R.id.tv_link_register, "field 'tvLinkRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyCheck, "field 'privacyCheck' and method 'onClick'");
        target.privacyCheck = Utils.castView(view, R.id.privacyCheck, "field 'privacyCheck'", ImageView.class);
        viewPrivacyCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_privacy, "field 'textPrivacy' and method 'onClick'");
        target.textPrivacy = Utils.castView(view, R.id.txt_privacy, "field 'textPrivacy'", TextView.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_service, "field 'textService' and method 'onClick'");
        target.textService = Utils.castView(view, R.id.txt_service, "field 'textService'", TextView.class);
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The login button has no field, only a click binding, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Strings come from the source view's resources and are resolved once here, not on each
        // use.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strLoginByVerifyCode = res.getString(R.string.link_login_by_verify_code);
        target.strLoginByPwd = res.getString(R.string.link_login_by_pwd);
        target.strGainVerifyCode = res.getString(R.string.gain_verify_code);
        target.strSendMsgTimeRemaining = res.getString(R.string.send_msg_time_remaining);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call.
        this.target = null;

        target.etPhone = null;
        target.tilPhone = null;
        target.etVerifyCode = null;
        target.tilVerifyCode = null;
        target.rlVerifyCode = null;
        target.etPwd = null;
        target.tilPwd = null;
        target.rlPwd = null;
        target.btnGainVerifyCode = null;
        target.tvLinkForgetPwd = null;
        target.tvLinkLoginMethod = null;
        target.tvLinkRegister = null;
        target.privacyCheck = null;
        target.textPrivacy = null;
        target.textService = null;

        // Removing the listeners stops clicks from reaching a target whose view fields are now
        // null.
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLoginMethod.setOnClickListener(null);
        viewLoginMethod = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewPrivacyCheck.setOnClickListener(null);
        viewPrivacyCheck = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
