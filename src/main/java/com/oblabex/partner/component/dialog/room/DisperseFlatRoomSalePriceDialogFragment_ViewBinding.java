/*
 * Connects the price dialog's etPrice field to its view and sends clicks on the confirm and cancel
 * buttons to the fragment's onClick; unbind undoes both.
 */
package com.oblabex.partner.component.dialog.room;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DisperseFlatRoomSalePriceDialogFragment_ViewBinding implements Unbinder {
  private DisperseFlatRoomSalePriceDialogFragment target;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  /**
   * Each view must exist in source with the expected type, or binding throws. Clicks go through
   * DebouncingOnClickListener, which drops a click that arrives while another one is still being
   * handled.
   */
  public DisperseFlatRoomSalePriceDialogFragment_ViewBinding(
      final DisperseFlatRoomSalePriceDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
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
    DisperseFlatRoomSalePriceDialogFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;

    // The listeners are removed so the buttons stop referencing the fragment after unbinding.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
