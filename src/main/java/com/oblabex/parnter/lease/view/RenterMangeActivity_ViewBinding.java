/*
 * Binds only the toolbar of RenterMangeActivity and fails if the id is missing or is not a
 * Toolbar. unbind clears the field, and a second unbind throws.
 */
package com.oblabex.parnter.lease.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.parnter.lease.R;

public class RenterMangeActivity_ViewBinding implements Unbinder {
  private RenterMangeActivity target;

  public RenterMangeActivity_ViewBinding(RenterMangeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RenterMangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
