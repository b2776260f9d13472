/*
 * Finds the row's TextView by id in the holder's root view and stores it on the holder. unbind
 * clears it and rejects a second call.
 */
package com.oblabex.partner.business.sale.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SellerSearchAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SellerSearchAdapter.ItemViewHolder target;

  public SellerSearchAdapter$ItemViewHolder_ViewBinding(SellerSearchAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The field tvContent is bound to the tv_roomNumber view, so the layout must contain that id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_roomNumber, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerSearchAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
