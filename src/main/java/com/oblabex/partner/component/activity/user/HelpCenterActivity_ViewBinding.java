/*
 * Assigns HelpCenterActivity's toolbar and three row layouts by id from the source view, and
 * throws if any of them is missing. Click listeners are set by the activity itself, so unbind only
 * sets the four fields to null and clears target.
 */
package com.oblabex.partner.component.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_serverphone = Utils.findRequiredViewAsType(source, R.id.ll_serverphone, "field 'll_serverphone'", LinearLayout.class);
    target.ll_feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.toolbar = null;
    target.ll_help = null;
    target.ll_serverphone = null;
    target.ll_feedback = null;
  }
}
