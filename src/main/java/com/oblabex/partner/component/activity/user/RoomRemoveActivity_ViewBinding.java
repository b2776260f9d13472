/*
 * Fills the toolbar and swipe refresh layout of a RoomRemoveActivity from its layout and nulls
 * both on unbind, leaving the web view to the activity's own lookup. unbind can run once: target
 * is cleared first, so a second call throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.user;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RoomRemoveActivity_ViewBinding implements Unbinder {
  private RoomRemoveActivity target;

  public RoomRemoveActivity_ViewBinding(RoomRemoveActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomRemoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefresh = null;
  }
}
