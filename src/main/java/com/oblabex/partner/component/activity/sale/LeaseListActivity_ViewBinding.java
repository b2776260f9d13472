/*
 * Binds and unbinds the toolbar and swipeRefresh fields of LeaseListActivity. The constructor
 * finds each view in source by id with a type check, and unbind clears both fields and the stored
 * target, so a second unbind throws IllegalStateException. bridgeManagerView is not bound here;
 * setupWebView looks it up by id instead.
 */
package com.oblabex.partner.component.activity.sale;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class LeaseListActivity_ViewBinding implements Unbinder {
  private LeaseListActivity target;

  public LeaseListActivity_ViewBinding(LeaseListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LeaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefresh = null;
  }
}
