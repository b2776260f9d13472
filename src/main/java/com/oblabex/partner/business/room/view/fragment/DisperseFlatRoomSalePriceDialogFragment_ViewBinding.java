/*
 * Binds the price dialog's EditText to the fragment's etPrice field and attaches debouncing
 * listeners to its confirm and cancel buttons. Both listeners forward the clicked view to the
 * fragment's onClick. The buttons have no fields in the fragment, so their views are kept only in
 * this object, where unbind uses them to remove the listeners.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DisperseFlatRoomSalePriceDialogFragment_ViewBinding implements Unbinder {
  private DisperseFlatRoomSalePriceDialogFragment target;

  private View btnConfirmView;

  private View btnCancelView;

  public DisperseFlatRoomSalePriceDialogFragment_ViewBinding(
      final DisperseFlatRoomSalePriceDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // Only the method is bound for this id, so the view is not cast or stored in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisperseFlatRoomSalePriceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind call throw.
    this.target = null;

    target.etPrice = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
