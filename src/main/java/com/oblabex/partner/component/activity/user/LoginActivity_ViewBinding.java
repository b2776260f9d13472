/*
 * Wires LoginActivity to its layout. The constructor looks up each required view by id, stores it
 * in the activity's fields, attaches click listeners that forward to onClick, and loads four
 * strings from resources. unbind reverses all of this, clearing the fields and detaching every
 * listener, and it succeeds only once per binding.
 */
package com.oblabex.partner.component.activity.user;

import android.content.res.Resources;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a second unbind throw.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listener; the same applies to the four view fields
   * below.
   */
  private View viewCbPwd;

  private View viewTvLinkForgetPwd;

  private View viewRlTransferLoginMethod;

  private View viewTvApplyForAccount;

  private View viewBtnLogin;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description text that Butter Knife uses in its error when the id is
    // missing or the type differs, so a layout mismatch fails here rather than as a later null.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", TextInputEditText.class);
    target.tilVerifyCode = Utils.findRequiredViewAsType(source, R.id.til_verify_code, "field 'tilVerifyCode'", TextInputLayout.class);
    target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextInputEditText.class);
    target.tilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'tilPwd'", TextInputLayout.class);
    // Views that also take clicks are first found as a plain View and then cast, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.cb_pwd, "field 'cbPwd' and method 'onClick'");
    target.cbPwd = Utils.castView(view, R.id.cb_pwd, "field 'cbPwd'", CheckBox.class);
    viewCbPwd = view;
    // A debouncing wrapper that forwards to onClick. All five clickable views use this pattern,
    // and onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.btnGainVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_gain_verify_code, "field 'btnGainVerifyCode'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_link_forget_pwd, "field 'tvLinkForgetPwd' and method 'onClick'");
    target.tvLinkForgetPwd = Utils.castView(view, R.id.tv_link_forget_pwd, "field 'tvLinkForgetPwd'", TextView.class);
    viewTvLinkForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_transfer_login_method, "field 'rlTransferLoginMethod' and method 'onClick'");
    target.rlTransferLoginMethod = Utils.castView(view, R.id.rl_transfer_login_method, "field 'rlTransferLoginMethod'", RelativeLayout.class);
    viewRlTransferLoginMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLoginMethod = Utils.findRequiredViewAsType(source, R.id.iv_login_method, "field 'ivLoginMethod'", ImageView.class);
    target.tvLinkLoginMethod = Utils.findRequiredViewAsType(source, R.id.tv_link_login_method, "field 'tvLinkLoginMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_for_account, "field 'tvApplyForAccount' and method 'onClick'");
    target.tvApplyForAccount = Utils.castView(view, R.id.tv_apply_for_account, "field 'tvApplyForAccount'", TextView.class);
    viewTvApplyForAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_login gets only the click binding; LoginActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings come from the source view's context, so they are set as soon as construction ends.
    Resources res = source.getContext().getResources();
    target.strLoginByVerifyCode = res.getString(R.string.link_login_by_verify_code);
    target.strLoginByPwd = res.getString(R.string.link_login_by_pwd);
    target.strGainVerifyCode = res.getString(R.string.gain_verify_code);
    target.strSendMsgTimeRemaining = res.getString(R.string.send_msg_time_remaining);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The local copy lets target be set to null before the fields are cleared. A repeated call
    // finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tilPhone = null;
    target.etVerifyCode = null;
    target.tilVerifyCode = null;
    target.rlVerifyCode = null;
    target.etPwd = null;
    target.tilPwd = null;
    target.cbPwd = null;
    target.rlPwd = null;
    target.btnGainVerifyCode = null;
    target.tvLinkForgetPwd = null;
    target.rlTransferLoginMethod = null;
    target.ivLoginMethod = null;
    target.tvLinkLoginMethod = null;
    target.tvApplyForAccount = null;

    // Each listener captures target, so detaching them keeps the views from holding the activity
    // after unbind.
    viewCbPwd.setOnClickListener(null);
    viewCbPwd = null;
    viewTvLinkForgetPwd.setOnClickListener(null);
    viewTvLinkForgetPwd = null;
    viewRlTransferLoginMethod.setOnClickListener(null);
    viewRlTransferLoginMethod = null;
    viewTvApplyForAccount.setOnClickListener(null);
    viewTvApplyForAccount = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
