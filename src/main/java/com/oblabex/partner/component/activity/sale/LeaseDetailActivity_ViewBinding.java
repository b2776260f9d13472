/*
 * Binds LeaseDetailActivity's toolbar and, at bind time, resolves the lease send-message string
 * resource into a field. unbind clears only the toolbar; the string field keeps its value.
 */
package com.oblabex.partner.component.activity.sale;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class LeaseDetailActivity_ViewBinding implements Unbinder {
  private LeaseDetailActivity target;

  public LeaseDetailActivity_ViewBinding(LeaseDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The string is read through the inflated view's context rather than from the activity
    // directly.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fCodeLeaseSendMsg = res.getString(R.string.fcode_lease_send_msg);
  }

  @Override
  public void unbind() {
    LeaseDetailActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
