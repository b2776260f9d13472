/*
 * Binds BankCardEmptyView. It stores the message TextView in the target and hooks a debounced
 * click on the add view to onAdd. unbind clears both, and it throws if called a second time.
 */
package com.oblabex.partner.business.bankcard.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BankCardEmptyView_ViewBinding implements Unbinder {
  private BankCardEmptyView target;

  private View viewTvAdd;

  public BankCardEmptyView_ViewBinding(final BankCardEmptyView target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // The add view has no field in the target, so it is kept here so that unbind can remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onAdd'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
