/*
 * Assigns ResultActivity's toolbar, title, message and button container views from a source view,
 * and clears them again on unbind.
 */
package com.oblabex.partner.base.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * Each lookup throws when the id is missing from source or the view has another type, so the
   * layout must contain all four views.
   */
  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.llMenuButtons = Utils.findRequiredViewAsType(source, R.id.llMenuButtons, "field 'llMenuButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.llMenuButtons = null;
  }
}
