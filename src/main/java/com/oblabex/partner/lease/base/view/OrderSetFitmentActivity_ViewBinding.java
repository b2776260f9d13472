/*
 * Connects the views of OrderSetFitmentActivity. The constructor finds the toolbar, the furniture
 * list and the save button inside the given root view, and sends save clicks to target.onClick
 * through a debouncing listener. unbind clears these references and the listener. It works once; a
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

public class OrderSetFitmentActivity_ViewBinding implements Unbinder {
  private OrderSetFitmentActivity target;

  private View saveView;

  public OrderSetFitmentActivity_ViewBinding(final OrderSetFitmentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFitment = Utils.findRequiredViewAsType(source, R.id.rv_fitment, "field 'rvFitment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    // Clicks that follow too soon after the previous one are dropped, so finish is not called
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSetFitmentActivity target = this.target;
    // target is cleared first, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvFitment = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
