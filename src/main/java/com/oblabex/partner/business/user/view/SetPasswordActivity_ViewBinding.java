/*
 * Connects SetPasswordActivity's view fields to an inflated layout and routes two clicks to its
 * onClick. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches click listeners to the card-type spinner form and the complete button. It also loads
 * the gain_verify_code string. unbind reverses this by nulling every view field and detaching both
 * listeners, and it may run only once.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewTsfIdcardType;

  private View viewBtnComplete;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIdcardType = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvIdcardType'", TextView.class);
    target.llIdcardType = Utils.findRequiredViewAsType(source, R.id.ll_idcard_type, "field 'llIdcardType'", LinearLayout.class);
    target.llSelIdcardType = Utils.findRequiredViewAsType(source, R.id.ll_sel_idcard_type, "field 'llSelIdcardType'", LinearLayout.class);
    // A required lookup fails at once if the layout lacks this id, instead of leaving a null field
    // for onClick to hit later.
    view = Utils.findRequiredView(source, R.id.tsf_idcard_type, "field 'tsfIdcardType' and method 'onClick'");
    target.tsfIdcardType = Utils.castView(view, R.id.tsf_idcard_type, "field 'tsfIdcardType'", TextSpinnerForm.class);
    viewTsfIdcardType = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    // Loads the same resource that the activity's @BindString field names, reading it through the
    // root view's context.
    target.strGainVerifyCode = context.getResources().getString(R.string.gain_verify_code);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // The target is cleared below, so a second unbind throws instead of touching views that were
    // already released.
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

    // Detaches the listeners so the views no longer hold callbacks into the activity.
    viewTsfIdcardType.setOnClickListener(null);
    viewTsfIdcardType = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
