/*
 * Looks up the activity's toolbar and content frame by id in the given root view and assigns them
 * to its fields; unbind clears them and refuses a second call.
 */
package com.oblabex.parnter.lease.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.parnter.lease.R;

public class RenterOperateActivity_ViewBinding implements Unbinder {
  private RenterOperateActivity target;

  public RenterOperateActivity_ViewBinding(RenterOperateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RenterOperateActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
  }
}
