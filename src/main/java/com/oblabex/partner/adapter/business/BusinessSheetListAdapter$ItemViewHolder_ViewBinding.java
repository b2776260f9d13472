/*
 * Binds the four TextViews of a BusinessSheetListAdapter.ItemViewHolder from the inflated row
 * view, and unbind nulls them again together with the target.
 */
package com.oblabex.partner.adapter.business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BusinessSheetListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BusinessSheetListAdapter.ItemViewHolder target;

  public BusinessSheetListAdapter$ItemViewHolder_ViewBinding(
      BusinessSheetListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row layout lacks the id or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", TextView.class);
    target.tvAmounttotal = Utils.findRequiredViewAsType(source, R.id.tv_amounttotal, "field 'tvAmounttotal'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessSheetListAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount1 = null;
    target.tvAmount2 = null;
    target.tvAmounttotal = null;
  }
}
