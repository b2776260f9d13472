/*
 * Wires the amount dialog's layout to its fragment. It finds the amount input as a required
 * EditText and routes clicks on the confirm and cancel views to the fragment's onClick. It keeps
 * those two views so unbind can remove their listeners, and a second unbind throws.
 */
package com.oblabex.partner.component.dialog.sales;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RemoveRoomAmountDialogFragment_ViewBinding implements Unbinder {
  private RemoveRoomAmountDialogFragment target;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  public RemoveRoomAmountDialogFragment_ViewBinding(final RemoveRoomAmountDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not an EditText.
    target.etAmountValue = Utils.findRequiredViewAsType(source, R.id.et_coupon_value, "field 'etAmountValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemoveRoomAmountDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmountValue = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
