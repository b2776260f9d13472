/*
 * Binds the six TextViews of a BusinessSheetListAdapter.HeaderViewHolder. The constructor looks up
 * each id under source and stores the view in the holder's matching field. unbind clears those
 * fields and the held target so the views are no longer referenced from here.
 */
package com.oblabex.partner.adapter.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BusinessSheetListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BusinessSheetListAdapter.HeaderViewHolder target;

  public BusinessSheetListAdapter$HeaderViewHolder_ViewBinding(
      BusinessSheetListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view is not a TextView, so the header view must contain all six ids.
    target.tvBusinessName1 = Utils.findRequiredViewAsType(source, R.id.tv_businessName1, "field 'tvBusinessName1'", TextView.class);
    target.tvBusinessName2 = Utils.findRequiredViewAsType(source, R.id.tv_businessName2, "field 'tvBusinessName2'", TextView.class);
    target.tvBusinessNameTotal = Utils.findRequiredViewAsType(source, R.id.tv_businessNameTotal, "field 'tvBusinessNameTotal'", TextView.class);
    target.tvBusinessAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_businessAmount1, "field 'tvBusinessAmount1'", TextView.class);
    target.tvBusinessAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_businessAmount2, "field 'tvBusinessAmount2'", TextView.class);
    target.tvBusinessAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_businessAmountTotal, "field 'tvBusinessAmountTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessSheetListAdapter.HeaderViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName1 = null;
    target.tvBusinessName2 = null;
    target.tvBusinessNameTotal = null;
    target.tvBusinessAmount1 = null;
    target.tvBusinessAmount2 = null;
    target.tvBusinessAmountTotal = null;
  }
}
