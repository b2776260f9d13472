/*
 * Connects a BillInvalidDialogFragment to its inflated layout. The constructor puts the password
 * grid into the fragment's pswView and routes taps on both the confirm and cancel buttons to the
 * fragment's single onClick. unbind undoes all of this. The two button views are kept here only so
 * that unbind can detach their listeners.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;

public class BillInvalidDialogFragment_ViewBinding implements Unbinder {
  private BillInvalidDialogFragment target;

  private View btnConfirmView;

  private View btnCancelView;

  public BillInvalidDialogFragment_ViewBinding(final BillInvalidDialogFragment target, View source
  ) {
    this.target = target;

    View view;
    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class
    );
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    // The debouncing wrapper drops rapid repeat taps, so a double tap on confirm reaches onClick
    // once.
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
    BillInvalidDialogFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswView = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
