/*
 * Looks up the activity's toolbar and container views under the given root when constructed, and
 * fails through Utils.findRequiredViewAsType if either id is missing or has another type; unbind
 * later clears both fields.
 */
package com.oblabex.partner.business.bill.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BillDetailOperationActivity_ViewBinding implements Unbinder {
  private BillDetailOperationActivity target;

  public BillDetailOperationActivity_ViewBinding(BillDetailOperationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BillDetailOperationActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
  }
}
