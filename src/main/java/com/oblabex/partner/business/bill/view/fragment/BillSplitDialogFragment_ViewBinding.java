/*
 * Attaches a BillSplitDialogFragment to its layout. The constructor assigns the amount field, the
 * three amount labels, the error tip and the confirm button to the fragment, and routes confirm
 * taps to its onClick. unbind reverses this by clearing every field and removing the listener.
 * Each lookup requires its view to be present, so a missing id fails during binding instead of
 * later.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BillSplitDialogFragment_ViewBinding implements Unbinder {
  private BillSplitDialogFragment target;

  private View btnConfirmView;

  public BillSplitDialogFragment_ViewBinding(final BillSplitDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mEtMinPayValue = Utils.findRequiredViewAsType(source, R.id.et_min_pay_value, "field 'mEtMinPayValue'", EditText.class);
    target.mTvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'mTvMoneyTotal'", TextView.class);
    target.mTvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'mTvPay1'", TextView.class);
    target.mTvPay2 = Utils.findRequiredViewAsType(source, R.id.tv_pay2, "field 'mTvPay2'", TextView.class);
    target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
    // The confirm view is found once and serves both the button field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillSplitDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMinPayValue = null;
    target.mTvMoneyTotal = null;
    target.mTvPay1 = null;
    target.mTvPay2 = null;
    target.mTvErrorTip = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
