/*
 * Looks up the toolbar, the signature field and the save button of SMSSignActivity by id and
 * assigns them to its fields. No click listeners are wired here, because the activity sets the
 * save button's listener itself. unbind sets the three fields to null.
 */
package com.oblabex.partner.component.activity.sms;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SMSSignActivity_ViewBinding implements Unbinder {
  private SMSSignActivity target;

  public SMSSignActivity_ViewBinding(SMSSignActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SMSSignActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSign = null;
    target.btnSave = null;
  }
}
