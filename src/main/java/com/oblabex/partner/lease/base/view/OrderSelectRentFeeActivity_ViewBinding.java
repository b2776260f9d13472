/*
 * Connects the views of OrderSelectRentFeeActivity. The constructor finds the toolbar, the fee
 * list and the save button inside the given root view, and routes save clicks to target.onClick
 * through a debouncing listener. unbind clears those references and the listener. It works once; a
 * second call throws IllegalStateException.
 */
package com.oblabex.partner.lease.base.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.lease.base.R;

public class OrderSelectRentFeeActivity_ViewBinding implements Unbinder {
  private OrderSelectRentFeeActivity target;

  private View saveView;

  public OrderSelectRentFeeActivity_ViewBinding(final OrderSelectRentFeeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFees = Utils.findRequiredViewAsType(source, R.id.rv_fees, "field 'rvFees'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    // The debouncing listener ignores a click that follows too soon after the previous one, so a
    // double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSelectRentFeeActivity target = this.target;
    // target is cleared first, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvFees = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
