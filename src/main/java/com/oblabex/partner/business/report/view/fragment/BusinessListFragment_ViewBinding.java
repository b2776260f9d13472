/*
 * Looks up each of the fragment's ten bound views in the given root view by ID and assigns it to
 * the matching field, then sets them all to null again on unbind.
 */
package com.oblabex.partner.business.report.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;

public class BusinessListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which also uses null here to detect a second call.
   */
  private BusinessListFragment target;

  public BusinessListFragment_ViewBinding(BusinessListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // given type; the quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", MGFilterGroup.class);
    target.filterReceivablesItem = Utils.findRequiredViewAsType(source, R.id.filterReceivablesItem, "field 'filterReceivablesItem'", MGFilterItem.class);
    // The layout ID differs from the field name here, so the view with filterGroupItem fills
    // filterGroupTypeItem, and filterCommunityItem fills filterAllCommunityItem.
    target.filterGroupTypeItem = Utils.findRequiredViewAsType(source, R.id.filterGroupItem, "field 'filterGroupTypeItem'", MGFilterItem.class);
    target.filterAllCommunityItem = Utils.findRequiredViewAsType(source, R.id.filterCommunityItem, "field 'filterAllCommunityItem'", MGFilterItem.class);
    target.filterOrgItem = Utils.findRequiredViewAsType(source, R.id.filterOrgItem, "field 'filterOrgItem'", MGFilterItem.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FrameLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
  }

  @Override
  public void unbind() {
    BusinessListFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target was already cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment's null checks in resetFilterItems skip the views that
    // are gone.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.filterGroup = null;
    target.filterReceivablesItem = null;
    target.filterGroupTypeItem = null;
    target.filterAllCommunityItem = null;
    target.filterOrgItem = null;
    target.expandLayout = null;
    target.filterLayout = null;
    target.statusView = null;
  }
}
