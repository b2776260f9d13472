/*
 * Fills ConfirmSignCaActivity's annotated view fields from the source view by id and loads its two
 * string resources. findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind clears the view references once and then forgets the target.
 */
package com.oblabex.partner.business.ca.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ConfirmSignCaActivity_ViewBinding implements Unbinder {
  private ConfirmSignCaActivity target;

  public ConfirmSignCaActivity_ViewBinding(ConfirmSignCaActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_Name'", TextView.class);
    target.iv_SignImg = Utils.findRequiredViewAsType(source, R.id.iv_signImg, "field 'iv_SignImg'", ImageView.class);
    target.tv_Statement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tv_Statement'", TextView.class);
    target.tv_Phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_Phone'", TextView.class);
    target.btn_GainCode = Utils.findRequiredViewAsType(source, R.id.btn_gainCode, "field 'btn_GainCode'", Button.class);
    target.btn_Confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_Confirm'", Button.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_Code'", EditText.class);

    // Strings are resolved through the source view's context resources, not through the activity
    // directly.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_activity_confirmsignca);
    target.strGainVerifyCode = res.getString(R.string.gain_verify_code);
  }

  @Override
  public void unbind() {
    ConfirmSignCaActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; title and strGainVerifyCode keep their values.
    target.toolbar = null;
    target.tv_Name = null;
    target.iv_SignImg = null;
    target.tv_Statement = null;
    target.tv_Phone = null;
    target.btn_GainCode = null;
    target.btn_Confirm = null;
    target.et_Code = null;
  }
}
