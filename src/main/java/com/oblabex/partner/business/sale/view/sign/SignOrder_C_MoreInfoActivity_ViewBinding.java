/*
 * Wires SignOrder_C_MoreInfoActivity's four view fields to views found by id in source and routes
 * clicks on the fee row, fitment row and save button to its onClick; unbind detaches those
 * listeners and clears the fields.
 */
package com.oblabex.partner.business.sale.view.sign;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class SignOrder_C_MoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that to reject a second call.
   */
  private SignOrder_C_MoreInfoActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners; btn_save has no
   * field on the activity.
   */
  private View rentFeeView;
  private View fitmentView;
  private View saveView;

  public SignOrder_C_MoreInfoActivity_ViewBinding(final SignOrder_C_MoreInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing id fails the lookup, and this description names the field and method in that
    // failure.
    view = Utils.findRequiredView(source, R.id.tsf_lease_contain_fee, "field 'tsfRentFee' and method 'onClick'");
    target.tsfRentFee = Utils.castView(view, R.id.tsf_lease_contain_fee, "field 'tsfRentFee'", TextSpinnerForm.class);
    rentFeeView = view;
    // The debounced listener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsf_fitment, "field 'tsfFitment' and method 'onClick'");
    target.tsfFitment = Utils.castView(view, R.id.tsf_fitment, "field 'tsfFitment'", TextSpinnerForm.class);
    fitmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignOrder_C_MoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tsfRentFee = null;
    target.tsfFitment = null;
    target.etRemark = null;

    // Removing listeners stops the views from calling back into the activity after unbinding.
    rentFeeView.setOnClickListener(null);
    rentFeeView = null;
    fitmentView.setOnClickListener(null);
    fitmentView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
