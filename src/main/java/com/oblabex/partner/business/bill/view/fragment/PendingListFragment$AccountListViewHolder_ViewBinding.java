/*
 * Connects an AccountListViewHolder's view fields to the widgets inside one inflated bill row, and
 * later disconnects them. The constructor looks up each required id in the given row view, casts
 * it to the field's widget type and stores it on the holder. unbind() nulls the same ten fields
 * and forgets the holder. The two calls run in that order and once each: a second unbind() throws
 * IllegalStateException because the holder reference is already gone.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class PendingListFragment$AccountListViewHolder_ViewBinding implements Unbinder {
  private PendingListFragment.AccountListViewHolder target;

  @UiThread
  public PendingListFragment$AccountListViewHolder_ViewBinding(
      PendingListFragment.AccountListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the quoted field in its message, when the id is missing
    // from source or the widget has another class, so the row layout and the holder's field types
    // must agree.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayIncome = Utils.findRequiredViewAsType(source, R.id.tv_payincome, "field 'tvPayIncome'", TextView.class);
    target.ivBillIcon = Utils.findRequiredViewAsType(source, R.id.iv_billIcon, "field 'ivBillIcon'", ImageView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_billType, "field 'tvBillType'", TextView.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_roomAddress, "field 'tvRoomAddress'", TextView.class);
    target.tvFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_feeAmount, "field 'tvFeeAmount'", TextView.class);
    target.tvAccountFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_feeAmount, "field 'tvAccountFeeAmount'", TextView.class);
    target.tvAccountRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_remainAmount, "field 'tvAccountRemainAmount'", TextView.class);
    target.llAccountAmount = Utils.findRequiredViewAsType(source, R.id.item_account_amount, "field 'llAccountAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PendingListFragment.AccountListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind() stop at the check above
    // instead of touching the holder again.
    this.target = null;

    target.itemTitle = null;
    target.tvTime = null;
    target.tvPayIncome = null;
    target.ivBillIcon = null;
    target.tvBillType = null;
    target.tvRoomAddress = null;
    target.tvFeeAmount = null;
    target.tvAccountFeeAmount = null;
    target.tvAccountRemainAmount = null;
    target.llAccountAmount = null;
  }
}
