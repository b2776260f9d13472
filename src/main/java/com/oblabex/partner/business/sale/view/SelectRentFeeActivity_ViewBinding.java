/*
 * Binds SelectRentFeeActivity's toolbar and fee list to views in the root and routes save button
 * clicks to its onClick. unbind undoes all of this.
 */
package com.oblabex.partner.business.sale.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SelectRentFeeActivity_ViewBinding implements Unbinder {
  private SelectRentFeeActivity target;

  /**
   * Kept so unbind can detach the click listener from the save button.
   */
  private View saveButton;

  public SelectRentFeeActivity_ViewBinding(final SelectRentFeeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFees = Utils.findRequiredViewAsType(source, R.id.rv_fees, "field 'rvFees'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveButton = view;
    // The debouncing listener drops further clicks until it re-enables itself after the current
    // one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRentFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvFees = null;

    // Removing the listener stops later taps from reaching an activity whose bindings are cleared.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
