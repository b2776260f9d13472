/*
 * Binds EmptyView's tip text and redirect button from the inflated layout by id, and sets them
 * back to null on unbind. Each lookup is required, so a missing or wrongly typed view fails as
 * soon as binding runs.
 */
package com.oblabex.partner.base.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.btnRedirect = Utils.findRequiredViewAsType(source, R.id.btnRedirect, "field 'btnRedirect'", Button.class);
  }

  @Override
  public void unbind() {
    EmptyView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.btnRedirect = null;
  }
}
