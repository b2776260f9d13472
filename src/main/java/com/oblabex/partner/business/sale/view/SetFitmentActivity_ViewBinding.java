/*
 * Binds SetFitmentActivity's toolbar and fitment list to views in the root and sends save button
 * clicks to its onClick. unbind clears those fields and removes the listener.
 */
package com.oblabex.partner.business.sale.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SetFitmentActivity_ViewBinding implements Unbinder {
  private SetFitmentActivity target;

  /**
   * Held so unbind can remove the click listener it sets.
   */
  private View saveButton;

  public SetFitmentActivity_ViewBinding(final SetFitmentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFitment = Utils.findRequiredViewAsType(source, R.id.rv_fitment, "field 'rvFitment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveButton = view;
    // The listener is debounced, so repeat clicks made while the current one is handled are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetFitmentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvFitment = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
