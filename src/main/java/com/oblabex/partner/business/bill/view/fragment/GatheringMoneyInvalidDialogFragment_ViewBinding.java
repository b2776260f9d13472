/*
 * Binds the dialog fragment's password grid and tips text to the target's fields, and sends taps
 * on the confirm and cancel buttons to the target's single onClick. The constructor does every
 * lookup at once and fails if a view is missing or of the wrong type. unbind undoes all of this
 * and may run only once.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;

public class GatheringMoneyInvalidDialogFragment_ViewBinding implements Unbinder {
  private GatheringMoneyInvalidDialogFragment target;

  /**
   * Kept only so unbind can detach this button's listener; btnCancel is kept for the same reason.
   */
  private View btnConfirm;

  private View btnCancel;

  public GatheringMoneyInvalidDialogFragment_ViewBinding(
      final GatheringMoneyInvalidDialogFragment target, View source) {
    this.target = target;

    View view;
    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
    // The debouncing listener drops further taps until a re-enable posted to the main thread runs,
    // so a quick double tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GatheringMoneyInvalidDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswView = null;
    target.tvTips = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
