/*
 * Connects the seven view fields of BillCouponDialogFragment to views under the given root and
 * routes confirm-button clicks to the fragment's onClick. unbind nulls those fields and detaches
 * the click listener, so the button no longer holds the fragment. A second unbind throws, because
 * target is cleared first.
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

public class BillCouponDialogFragment_ViewBinding implements Unbinder {
  private BillCouponDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View btnConfirmView;

  public BillCouponDialogFragment_ViewBinding(final BillCouponDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etMinPayValue = Utils.findRequiredViewAsType(source, R.id.et_min_pay_value, "field 'etMinPayValue'", EditText.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Found as a plain View first, so the same reference serves both the cast to Button and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops clicks that follow an accepted one too closely, so a fast
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillCouponDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMinPayValue = null;
    target.tvErrorTip = null;
    target.tvMoneyTotal = null;
    target.tvPay1 = null;
    target.etDescription = null;
    target.tvNumber = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
