/*
 * Binds the filter bar, amount summaries, list, refresh layout and status view of an
 * AccountListFragment to the views with matching ids in its layout, and routes taps on tv_day to
 * the fragment's onClick. The constructor does every lookup and installs the one click listener.
 * unbind nulls all seventeen fields, then detaches that listener, and works only once. dayView
 * keeps its own reference to the tapped view so unbind can still reach it after the fragment's
 * tv_day field has been cleared.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.CheckBox;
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

public class AccountListFragment_ViewBinding implements Unbinder {
  private AccountListFragment target;

  /**
   * Held apart from target.tv_day because unbind nulls the fragment's fields before it removes the
   * listener.
   */
  private View dayView;

  public AccountListFragment_ViewBinding(final AccountListFragment target, View source) {
    this.target = target;

    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", MGFilterGroup.class);
    target.incomFilterItem = Utils.findRequiredViewAsType(source, R.id.incomFilterItem, "field 'incomFilterItem'", MGFilterItem.class);
    // The field name and the id differ here: dealTypeFilterItem is found by typeFilterItem. The
    // quoted string names the field when a lookup fails.
    target.dealTypeFilterItem = Utils.findRequiredViewAsType(source, R.id.typeFilterItem, "field 'dealTypeFilterItem'", MGFilterItem.class);
    target.communityFilterItem = Utils.findRequiredViewAsType(source, R.id.communityFilterItem, "field 'communityFilterItem'", MGFilterItem.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
    target.accountfilterLayout = Utils.findRequiredViewAsType(source, R.id.accountfilterLayout, "field 'accountfilterLayout'", FrameLayout.class);
    target.llDealAmount = Utils.findRequiredViewAsType(source, R.id.ll_deal_amount, "field 'llDealAmount'", LinearLayout.class);
    target.llAccountAmount = Utils.findRequiredViewAsType(source, R.id.ll_account_amount, "field 'llAccountAmount'", LinearLayout.class);
    // An untyped lookup followed by castView, so one view serves both the field and the listener.
    // The description names both, so a missing view reports every binding that needs it.
    View view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    dayView = view;
    // The debouncing listener ignores further taps until it re-enables itself on a later pass of
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, which unbind never clears. Only removing the
        // listener in unbind stops these calls.
        target.onClick(v);
      }
    });
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tvAccountPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_payAmount, "field 'tvAccountPayAmount'", TextView.class);
    target.tvAccountIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_incomeAmount, "field 'tvAccountIncomeAmount'", TextView.class);
    target.tvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'tvRemainAmount'", TextView.class);
    target.cbAmount = Utils.findRequiredViewAsType(source, R.id.cb_amount, "field 'cbAmount'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
  }

  @Override
  public void unbind() {
    AccountListFragment target = this.target;
    // A second call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterGroup = null;
    target.incomFilterItem = null;
    target.dealTypeFilterItem = null;
    target.communityFilterItem = null;
    target.expandLayout = null;
    target.accountfilterLayout = null;
    target.llDealAmount = null;
    target.llAccountAmount = null;
    target.tv_day = null;
    target.tv_year = null;
    target.tvAccountPayAmount = null;
    target.tvAccountIncomeAmount = null;
    target.tvRemainAmount = null;
    target.cbAmount = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.statusView = null;

    // Detaching the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable.
    dayView.setOnClickListener(null);
    dayView = null;

  }
}
