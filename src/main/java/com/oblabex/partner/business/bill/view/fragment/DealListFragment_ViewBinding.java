/*
 * Binds the filter bar, including a channel filter, along with the amount labels, list, refresh
 * layout and status view of a DealListFragment, using the views with matching ids in its layout.
 * The constructor also routes taps on tv_day to the fragment's onClick. unbind clears the fifteen
 * fields and then the listener, and can run only once. dayView keeps the tapped view so the
 * listener can be removed after the fields are gone.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;

public class DealListFragment_ViewBinding implements Unbinder {
  private DealListFragment target;

  /**
   * Separate from target.tv_day, which unbind nulls before it reaches the listener removal.
   */
  private View dayView;

  public DealListFragment_ViewBinding(final DealListFragment target, View source) {
    this.target = target;

    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", MGFilterGroup.class);
    target.incomFilterItem = Utils.findRequiredViewAsType(source, R.id.incomFilterItem, "field 'incomFilterItem'", MGFilterItem.class);
    target.dealTypeFilterItem = Utils.findRequiredViewAsType(source, R.id.typeFilterItem, "field 'dealTypeFilterItem'", MGFilterItem.class);
    // dealChannelFilterItem is found by the channelFilterItem id. A missing or wrongly typed view
    // fails the lookup with this field named.
    target.dealChannelFilterItem = Utils.findRequiredViewAsType(source, R.id.channelFilterItem, "field 'dealChannelFilterItem'", MGFilterItem.class);
    target.communityFilterItem = Utils.findRequiredViewAsType(source, R.id.communityFilterItem, "field 'communityFilterItem'", MGFilterItem.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FrameLayout.class);
    target.llAccountAmount = Utils.findRequiredViewAsType(source, R.id.ll_account_amount, "field 'llAccountAmount'", LinearLayout.class);
    // One untyped lookup feeds both the typed field and the listener below.
    View view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    dayView = view;
    // Debouncing drops a second tap that arrives before the listener re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured parameter, not the field, so clearing this.target does not
        // stop the calls. Removing the listener in unbind does.
        target.onClick(v);
      }
    });
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_payAmount, "field 'tvPayAmount'", TextView.class);
    target.tvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_incomeAmount, "field 'tvIncomeAmount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
  }

  @Override
  public void unbind() {
    DealListFragment target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterGroup = null;
    target.incomFilterItem = null;
    target.dealTypeFilterItem = null;
    target.dealChannelFilterItem = null;
    target.communityFilterItem = null;
    target.expandLayout = null;
    target.filterLayout = null;
    target.llAccountAmount = null;
    target.tv_day = null;
    target.tv_year = null;
    target.tvPayAmount = null;
    target.tvIncomeAmount = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.statusView = null;

    // Removing the listener drops the last link from the tv_day view back to the fragment.
    dayView.setOnClickListener(null);
    dayView = null;

  }
}
