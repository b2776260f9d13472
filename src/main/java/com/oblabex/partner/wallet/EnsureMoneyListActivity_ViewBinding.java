/*
 * Binds three required views of an EnsureMoneyListActivity from a source view tree into its
 * fields, and clears them again on unbind. The constructor looks up each id and fails if a view is
 * missing or has the wrong type.
 */
package com.oblabex.partner.wallet;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;

public class EnsureMoneyListActivity_ViewBinding implements Unbinder {
  private EnsureMoneyListActivity target;

  public EnsureMoneyListActivity_ViewBinding(EnsureMoneyListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", MGRecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusLayout'", MGStatusLayout.class);
  }

  @Override
  public void unbind() {
    EnsureMoneyListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.statusLayout = null;
  }
}
