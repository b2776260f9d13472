/*
 * Binds BillHomeActivity's toolbar from the layout by id, failing at bind time if it is missing or
 * not a Toolbar, and clears the field on unbind; unbinding twice throws.
 */
package com.oblabex.partner.component.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BillHomeActivity_ViewBinding implements Unbinder {
  private BillHomeActivity target;

  public BillHomeActivity_ViewBinding(BillHomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BillHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
