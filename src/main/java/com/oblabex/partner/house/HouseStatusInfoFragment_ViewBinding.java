/*
 * Looks up HouseStatusInfoFragment's filter items, filter group, list, status layout, refresh
 * layout, expand layout, "more" text and floating button in the inflated layout, and assigns them
 * to the fragment's fields. No listeners are attached here. unbind nulls the same fields, once.
 */
package com.oblabex.partner.house;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.house.ui.XRecyclerView;

public class HouseStatusInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private HouseStatusInfoFragment target;

  public HouseStatusInfoFragment_ViewBinding(HouseStatusInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is missing or the
    // view is not of the expected type. A layout change therefore fails at bind time rather than
    // later.
    target.filterBussinessStatus = Utils.findRequiredViewAsType(source, R.id.filterBussinessStatus, "field 'filterBussinessStatus'", MGFilterItem.class);
    target.filterSelectCommunity = Utils.findRequiredViewAsType(source, R.id.filterSelectCommunity, "field 'filterSelectCommunity'", MGFilterItem.class);
    target.filterRentStatus = Utils.findRequiredViewAsType(source, R.id.filterRentStatus, "field 'filterRentStatus'", MGFilterItem.class);
    target.filterPromotion = Utils.findRequiredViewAsType(source, R.id.filterPromotion, "field 'filterPromotion'", MGFilterItem.class);
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", MGFilterGroup.class);
    // The list field is bound to the recycler_view id and the status field to statusView, so field
    // names and ids differ here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusLayout'", MGStatusLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.fabButton = Utils.findRequiredViewAsType(source, R.id.fabButton, "field 'fabButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HouseStatusInfoFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these views until a new binding is made.
    target.filterBussinessStatus = null;
    target.filterSelectCommunity = null;
    target.filterRentStatus = null;
    target.filterPromotion = null;
    target.filterGroup = null;
    target.mRecyclerView = null;
    target.statusLayout = null;
    target.swipeRefresh = null;
    target.expandLayout = null;
    target.tvMore = null;
    target.fabButton = null;
  }
}
