/*
 * Wires a PendingBalanceFragment to its inflated layout: the balance text view goes into the
 * fragment's field, and the question view gets a debouncing click listener that forwards to the
 * fragment's onClick. The question view is kept so unbind can detach that listener; unbind clears
 * both and throws on a second call.
 */
package com.oblabex.partner.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PendingBalanceFragment_ViewBinding implements Unbinder {
  private PendingBalanceFragment target;

  private View questionView;

  public PendingBalanceFragment_ViewBinding(final PendingBalanceFragment target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question, "method 'onClick'");
    questionView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PendingBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;

    questionView.setOnClickListener(null);
    questionView = null;
  }
}
