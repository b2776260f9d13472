/*
 * Holds the view lookups for MsgForm: the constructor finds et_value, tv_number and iv_lock in the
 * source view by id, checks their types and assigns them to the target's fields. unbind clears
 * those fields and its own reference to the target.
 */
package com.oblabex.partner.base.widget.form;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class MsgForm_ViewBinding implements Unbinder {
  private MsgForm target;

  public MsgForm_ViewBinding(MsgForm target, View source) {
    this.target = target;

    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgForm target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValue = null;
    target.tvNumber = null;
    target.ivLock = null;
  }
}
