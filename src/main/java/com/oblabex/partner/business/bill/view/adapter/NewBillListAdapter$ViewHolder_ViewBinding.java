/*
 * Connects the seven view fields of a NewBillListAdapter.ViewHolder to the views with matching ids
 * in an inflated row, and clears them again. The constructor looks up each id under source and
 * checks its class. unbind nulls the same fields and works only once: the first call clears
 * target, so a second call throws.
 */
package com.oblabex.partner.business.bill.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class NewBillListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewBillListAdapter.ViewHolder target;

  public NewBillListAdapter$ViewHolder_ViewBinding(NewBillListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mllImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'mllImages'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    NewBillListAdapter.ViewHolder target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.mllImages = null;
    target.tvData = null;
    target.tvAmount = null;
  }
}
