/*
 * Wires one list row's views into a BankCardHolderActivity.MyHolder and sends taps on the checkbox
 * or the row body to its onItemClick. unbind undoes this. Every lookup is required, so a row
 * layout missing any of these ids fails while the holder is being built, not later. unbind may be
 * called only once, because a second call finds target already cleared and throws.
 */
package com.oblabex.partner.business.bankcard.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BankCardHolderActivity$MyHolder_ViewBinding implements Unbinder {
  private BankCardHolderActivity.MyHolder target;

  private View cbSelectView;

  private View bodyView;

  public BankCardHolderActivity$MyHolder_ViewBinding(BankCardHolderActivity.MyHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvHolderTypeName = Utils.findRequiredViewAsType(source, R.id.tvHolderTypeName, "field 'tvHolderTypeName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    // The checkbox is looked up once and serves both as the holder's cbSelect field and as a click
    // source. The view is kept in cbSelectView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cbSelect, "field 'cbSelect' and method 'onItemClick'");
    target.cbSelect = Utils.castView(view, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    cbSelectView = view;
    // The debouncing listener ignores a rapid second tap. This matters because onItemClick
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    // The row body has no field in the holder, only a click handler. bodyView is kept only so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.llBodyView, "method 'onItemClick'");
    bodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardHolderActivity.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHolderTypeName = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvMobileNumber = null;
    target.cbSelect = null;

    // Both listeners capture target, so clearing them stops the row views from holding the holder
    // after unbind.
    cbSelectView.setOnClickListener(null);
    cbSelectView = null;
    bodyView.setOnClickListener(null);
    bodyView = null;
  }
}
