/*
 * Sets SafetyActivity's toolbar from the R.id.toolbar view under source and clears it on unbind;
 * the web view is left to the activity. Because unbind nulls target, a second call throws
 * IllegalStateException.
 */
package com.oblabex.partner.component.activity.user;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  public SafetyActivity_ViewBinding(SafetyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
