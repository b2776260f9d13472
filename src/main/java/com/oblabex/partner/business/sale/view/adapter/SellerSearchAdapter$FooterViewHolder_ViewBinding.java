/*
 * Finds the footer's show-more LinearLayout in the holder's root view and stores it on the holder.
 * unbind clears it, and a second unbind throws.
 */
package com.oblabex.partner.business.sale.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SellerSearchAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SellerSearchAdapter.FooterViewHolder target;

  public SellerSearchAdapter$FooterViewHolder_ViewBinding(SellerSearchAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws if the root has no ll_showmore view or if that view is not a LinearLayout.
    target.ll_showMore = Utils.findRequiredViewAsType(source, R.id.ll_showmore, "field 'll_showMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SellerSearchAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_showMore = null;
  }
}
