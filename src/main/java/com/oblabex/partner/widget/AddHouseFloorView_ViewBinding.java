/*
 * Assigns AddHouseFloorView's two @BindView fields from the views with matching ids, failing if
 * either is missing or of another type, and nulls them again on unbind.
 */
package com.oblabex.partner.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class AddHouseFloorView_ViewBinding implements Unbinder {
  private AddHouseFloorView target;

  public AddHouseFloorView_ViewBinding(AddHouseFloorView target, View source) {
    this.target = target;

    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddHouseFloorView target = this.target;
    // A second unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountView = null;
    target.rvItems = null;
  }
}
