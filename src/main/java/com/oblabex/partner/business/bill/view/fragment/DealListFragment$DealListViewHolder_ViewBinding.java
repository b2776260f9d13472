/*
 * Binds the row views of DealListFragment.DealListViewHolder. The constructor looks up each view
 * by id in the row and stores it, cast to its type, in the matching holder field, and unbind later
 * sets those fields back to null. findRequiredViewAsType is passed each field's name so that its
 * error message can name that field when a view is missing or has the wrong type.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DealListFragment$DealListViewHolder_ViewBinding implements Unbinder {
  private DealListFragment.DealListViewHolder holder;

  /**
   * holderView must be the row's root view. Each lookup is required, so once the constructor
   * returns, every listed holder field is set.
   */
  public DealListFragment$DealListViewHolder_ViewBinding(DealListFragment.DealListViewHolder holder,
      View holderView) {
    this.holder = holder;
    holder.itemTitle = Utils.findRequiredViewAsType(holderView, R.id.item_title, "field 'itemTitle'", RelativeLayout.class);
    holder.tvTime = Utils.findRequiredViewAsType(holderView, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvPayIncome = Utils.findRequiredViewAsType(holderView, R.id.tv_payincome, "field 'tvPayIncome'", TextView.class);
    holder.ivBillIcon = Utils.findRequiredViewAsType(holderView, R.id.iv_billIcon, "field 'ivBillIcon'", ImageView.class);
    holder.tvBillType = Utils.findRequiredViewAsType(holderView, R.id.tv_billType, "field 'tvBillType'", TextView.class);
    holder.tvRoomAddress = Utils.findRequiredViewAsType(holderView, R.id.tv_roomAddress, "field 'tvRoomAddress'", TextView.class);
    holder.tvFeeAmount = Utils.findRequiredViewAsType(holderView, R.id.tv_feeAmount, "field 'tvFeeAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder reference is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running again.
    DealListFragment.DealListViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.itemTitle = null;
    holder.tvTime = null;
    holder.tvPayIncome = null;
    holder.ivBillIcon = null;
    holder.tvBillType = null;
    holder.tvRoomAddress = null;
    holder.tvFeeAmount = null;
  }
}
