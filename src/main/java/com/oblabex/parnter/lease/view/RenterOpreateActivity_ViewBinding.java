/*
 * Stores the activity's toolbar and content frame, found by id in the source view, and clears both
 * on unbind. findRequiredViewAsType fails if a view is missing or is of another type.
 */
package com.oblabex.parnter.lease.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.parnter.lease.R;

public class RenterOpreateActivity_ViewBinding implements Unbinder {
  private RenterOpreateActivity target;

  public RenterOpreateActivity_ViewBinding(RenterOpreateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RenterOpreateActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
  }
}
