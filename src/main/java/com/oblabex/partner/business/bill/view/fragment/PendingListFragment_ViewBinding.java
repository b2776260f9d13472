/*
 * Connects the pending-list fragment's five view fields to widgets in its inflated layout and
 * later releases them. The constructor finds each required id in source, casts it and stores it on
 * the fragment. unbind() nulls those fields and drops the fragment reference, so a second call
 * throws IllegalStateException.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;

public class PendingListFragment_ViewBinding implements Unbinder {
  private PendingListFragment target;

  @UiThread
  public PendingListFragment_ViewBinding(PendingListFragment target, View source) {
    this.target = target;

    // A missing id, or a widget of another class, makes this lookup throw with the field's name in
    // the message.
    target.tvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'tvRemainAmount'", TextView.class);
    target.cbAmount = Utils.findRequiredViewAsType(source, R.id.cb_amount, "field 'cbAmount'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PendingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainAmount = null;
    target.cbAmount = null;
    target.recyclerView = null;
    target.statusView = null;
    target.swipeRefreshLayout = null;
  }
}
