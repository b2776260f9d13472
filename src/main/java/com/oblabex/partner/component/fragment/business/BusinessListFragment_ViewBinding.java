/*
 * Binds the three layout views of BusinessListFragment to its fields by id when constructed, and
 * clears them again in unbind.
 */
package com.oblabex.partner.component.fragment.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BusinessListFragment_ViewBinding implements Unbinder {
  private BusinessListFragment target;

  public BusinessListFragment_ViewBinding(BusinessListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the inflated layout or has another
    // view type, so the layout must contain all three views.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
