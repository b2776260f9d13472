/*
 * Binds the amount dialog's EditText and sends clicks on its confirm and cancel buttons to the
 * fragment's onClick, then reverses both in unbind. A second call to unbind throws
 * IllegalStateException, because target is nulled on the first call.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RemoveRoomAmountDialogFragment_ViewBinding implements Unbinder {
  private RemoveRoomAmountDialogFragment target;

  private View btnConfirmView;
  private View btnCancelView;

  public RemoveRoomAmountDialogFragment_ViewBinding(final RemoveRoomAmountDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if et_coupon_value is missing from source or is not an EditText.
    target.etAmountValue = Utils.findRequiredViewAsType(source, R.id.et_coupon_value, "field 'etAmountValue'", EditText.class);
    // The buttons have no field on the target; their references are kept only so that unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    // This debounced listener captures target and forwards the clicked view, so onClick can switch
    // on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemoveRoomAmountDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmountValue = null;

    // Clearing the listeners drops the target reference that each anonymous listener captured.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
