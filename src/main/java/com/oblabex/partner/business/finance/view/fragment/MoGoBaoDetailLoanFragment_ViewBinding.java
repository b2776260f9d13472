/*
 * Connects the loan fragment's annotated fields to views in its inflated layout, then disconnects
 * them again. ButterKnife.bind(this, view) in the fragment reaches the constructor, which looks up
 * each id in the source view and assigns the typed result to the matching field. unbind clears
 * those same fields. The ids here must match the fields annotated in the fragment and the views in
 * its layout, or binding fails.
 */
package com.oblabex.partner.business.finance.view.fragment;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.LoadingView;

public class MoGoBaoDetailLoanFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private MoGoBaoDetailLoanFragment target;

  /**
   * Receives the fragment and the root view it just inflated. Every lookup is required, so a
   * missing id or a view of another class fails here with an exception whose message names the
   * field.
   */
  public MoGoBaoDetailLoanFragment_ViewBinding(MoGoBaoDetailLoanFragment target, View source) {
    this.target = target;

    // The quoted text is used only in that exception's message.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'tvLoanStatus'", TextView.class);
    target.llLoanStatus = Utils.findRequiredViewAsType(source, R.id.ll_loan_status, "field 'llLoanStatus'", LinearLayout.class);
    target.tvContractCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_create_date, "field 'tvContractCreateDate'", TextView.class);
    target.llContractCreateDate = Utils.findRequiredViewAsType(source, R.id.ll_contract_create_date, "field 'llContractCreateDate'", LinearLayout.class);
    target.tvContractStartDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_start_date, "field 'tvContractStartDate'", TextView.class);
    target.llContractStartDate = Utils.findRequiredViewAsType(source, R.id.ll_contract_start_date, "field 'llContractStartDate'", LinearLayout.class);
    target.tvLeaseTerm = Utils.findRequiredViewAsType(source, R.id.tv_lease_term, "field 'tvLeaseTerm'", TextView.class);
    target.llLeaseTerm = Utils.findRequiredViewAsType(source, R.id.ll_lease_term, "field 'llLeaseTerm'", LinearLayout.class);
    target.tvPayPeriods = Utils.findRequiredViewAsType(source, R.id.tv_pay_periods, "field 'tvPayPeriods'", TextView.class);
    target.llPayPeriods = Utils.findRequiredViewAsType(source, R.id.ll_pay_periods, "field 'llPayPeriods'", LinearLayout.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.llContractPrice = Utils.findRequiredViewAsType(source, R.id.ll_contract_price, "field 'llContractPrice'", LinearLayout.class);
    target.tvEarnest = Utils.findRequiredViewAsType(source, R.id.tv_earnest, "field 'tvEarnest'", TextView.class);
    target.llEarnest = Utils.findRequiredViewAsType(source, R.id.ll_earnest, "field 'llEarnest'", LinearLayout.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.llLoanAmount = Utils.findRequiredViewAsType(source, R.id.ll_loan_amount, "field 'llLoanAmount'", LinearLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
    target.tvRealLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_loan_amount, "field 'tvRealLoanAmount'", TextView.class);
    target.llRealLoanAmount = Utils.findRequiredViewAsType(source, R.id.ll_real_loan_amount, "field 'llRealLoanAmount'", LinearLayout.class);
    // The scroll view wraps all loan rows; the fragment shows or hides it as a whole.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MoGoBaoDetailLoanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling each field lets the destroyed view tree be released while the fragment object lives
    // on; fragment code must not touch these views after this point.
    target.loadingView = null;
    target.imageLoadingFail = null;
    target.tvMsg = null;
    target.llLoading = null;
    target.tvLoanStatus = null;
    target.llLoanStatus = null;
    target.tvContractCreateDate = null;
    target.llContractCreateDate = null;
    target.tvContractStartDate = null;
    target.llContractStartDate = null;
    target.tvLeaseTerm = null;
    target.llLeaseTerm = null;
    target.tvPayPeriods = null;
    target.llPayPeriods = null;
    target.tvContractPrice = null;
    target.llContractPrice = null;
    target.tvEarnest = null;
    target.llEarnest = null;
    target.tvLoanAmount = null;
    target.llLoanAmount = null;
    target.tvFee = null;
    target.llFee = null;
    target.tvRealLoanAmount = null;
    target.llRealLoanAmount = null;
    target.nsv = null;
  }
}
