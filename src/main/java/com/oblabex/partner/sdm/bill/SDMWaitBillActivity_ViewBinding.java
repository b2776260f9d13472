/*
 * Fills the activity's toolbar, recycler view and swipe-refresh fields from a view tree by id, and
 * unbind clears them again. Each lookup fails at bind time if the view is missing or has the wrong
 * type. unbind may run once; a second call throws.
 */
package com.oblabex.partner.sdm.bill;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

public class SDMWaitBillActivity_ViewBinding implements Unbinder {
  private SDMWaitBillActivity target;

  public SDMWaitBillActivity_ViewBinding(SDMWaitBillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the type does not match, and the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView =
      Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MogoRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SDMWaitBillActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which marks this binding as
    // used.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
