/*
 * Assigns AddHousePrototypeView's rvItems from the RecyclerView with id rv_items, failing if it is
 * absent or of another type; unbind() nulls it and may run only once.
 */
package com.oblabex.partner.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class AddHousePrototypeView_ViewBinding implements Unbinder {
  private AddHousePrototypeView target;

  public AddHousePrototypeView_ViewBinding(AddHousePrototypeView target, View source) {
    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddHousePrototypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
  }
}
