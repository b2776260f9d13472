/*
 * Finds the toolbar inside the given root view and stores it in ZhimaCreditActivity. The lookup
 * throws if the view is missing or has the wrong type. unbind nulls the field and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZhimaCreditActivity_ViewBinding implements Unbinder {
  private ZhimaCreditActivity target;

  public ZhimaCreditActivity_ViewBinding(ZhimaCreditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ZhimaCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
