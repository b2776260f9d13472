/*
 * Sets the four view fields of a ReleativeBillAdapter.MyViewHolder from the views with matching
 * ids in a row, and nulls them on unbind. Lookups fail if an id is missing or has the wrong class.
 * unbind throws if called twice, because the first call clears target.
 */
package com.oblabex.partner.business.bill.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ReleativeBillAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReleativeBillAdapter.MyViewHolder target;

  public ReleativeBillAdapter$MyViewHolder_ViewBinding(ReleativeBillAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivBillIcon = Utils.findRequiredViewAsType(source, R.id.iv_billIcon, "field 'ivBillIcon'", ImageView.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
    // The field tvRoomName is bound to the tv_bill_name id. The quoted string names the field in
    // any lookup failure.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvRoomName'", TextView.class);
    target.tvFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_feeAmount, "field 'tvFeeAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleativeBillAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBillIcon = null;
    target.tvBillDate = null;
    target.tvRoomName = null;
    target.tvFeeAmount = null;
  }
}
