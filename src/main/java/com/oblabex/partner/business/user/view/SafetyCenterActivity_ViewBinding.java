/*
 * Assigns SafetyCenterActivity's six view fields by looking up ids in a source view, and unbind
 * clears them again. The required-view lookups fail at bind time when an id is missing from the
 * layout or has the wrong type, instead of leaving a null field.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class SafetyCenterActivity_ViewBinding implements Unbinder {
  private SafetyCenterActivity target;

  public SafetyCenterActivity_ViewBinding(SafetyCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tifPhone = Utils.findRequiredViewAsType(source, R.id.tif_phone, "field 'tifPhone'", TextInputForm.class);
    target.tifLoginPwd = Utils.findRequiredViewAsType(source, R.id.tif_login_pwd, "field 'tifLoginPwd'", TextSpinnerForm.class);
    target.tifPayPwd = Utils.findRequiredViewAsType(source, R.id.tif_pay_pwd, "field 'tifPayPwd'", TextSpinnerForm.class);
    // The divider is stored as a plain View, so no type cast is done.
    target.linePayPwd = Utils.findRequiredView(source, R.id.view_line_pay_pwd, "field 'linePayPwd'");
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SafetyCenterActivity target = this.target;
    // A second unbind call throws, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tifPhone = null;
    target.tifLoginPwd = null;
    target.tifPayPwd = null;
    target.linePayPwd = null;
    target.layoutDownload = null;
  }
}
