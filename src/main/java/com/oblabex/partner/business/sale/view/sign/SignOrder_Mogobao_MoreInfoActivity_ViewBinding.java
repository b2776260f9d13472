/*
 * Connects SignOrder_Mogobao_MoreInfoActivity's four view fields to views in source and forwards
 * clicks on the fee row, fitment row and save button to its onClick; unbind, allowed once,
 * detaches the listeners and clears the fields.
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

public class SignOrder_Mogobao_MoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which throws on a second call.
   */
  private SignOrder_Mogobao_MoreInfoActivity target;

  /**
   * Kept solely so unbind can remove listeners; save has no activity field.
   */
  private View rentFeeView;
  private View fitmentView;
  private View saveView;

  public SignOrder_Mogobao_MoreInfoActivity_ViewBinding(
      final SignOrder_Mogobao_MoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable rows are looked up first and cast separately so the same view can also receive a
    // listener; a missing id fails binding with this description.
    view = Utils.findRequiredView(source, R.id.tsf_lease_contain_fee, "field 'tsfRentFee' and method 'onClick'");
    target.tsfRentFee = Utils.castView(view, R.id.tsf_lease_contain_fee, "field 'tsfRentFee'", TextSpinnerForm.class);
    rentFeeView = view;
    // The debounced listener drops rapid repeat clicks, then the activity's onClick dispatches by
    // id.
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
    SignOrder_Mogobao_MoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tsfRentFee = null;
    target.tsfFitment = null;
    target.etRemark = null;

    // Detached so the views stop calling into the activity after unbinding.
    rentFeeView.setOnClickListener(null);
    rentFeeView = null;
    fitmentView.setOnClickListener(null);
    fitmentView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
