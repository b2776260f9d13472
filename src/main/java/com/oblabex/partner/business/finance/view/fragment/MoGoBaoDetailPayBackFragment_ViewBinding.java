/*
 * Connects the repayment fragment's annotated fields to views in its inflated layout and clears
 * them again. The constructor runs when ButterKnife.bind is called on the fragment, and unbind may
 * run only once.
 */
package com.oblabex.partner.business.finance.view.fragment;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.LoadingView;

public class MoGoBaoDetailPayBackFragment_ViewBinding implements Unbinder {
  private MoGoBaoDetailPayBackFragment target;

  /**
   * Each lookup is required; a missing id or a mismatched class throws, with the quoted field name
   * in the message.
   */
  public MoGoBaoDetailPayBackFragment_ViewBinding(MoGoBaoDetailPayBackFragment target,
      View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.rvUnpayPeriods = Utils.findRequiredViewAsType(source, R.id.rv_unpay_periods, "field 'rvUnpayPeriods'", RecyclerView.class);
    target.llUnpayPeriods = Utils.findRequiredViewAsType(source, R.id.ll_unpay_periods, "field 'llUnpayPeriods'", LinearLayout.class);
    target.rvPayPeriods = Utils.findRequiredViewAsType(source, R.id.rv_pay_periods, "field 'rvPayPeriods'", RecyclerView.class);
    target.llPayPeriods = Utils.findRequiredViewAsType(source, R.id.ll_pay_periods, "field 'llPayPeriods'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MoGoBaoDetailPayBackFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected while the fragment remains.
    target.loadingView = null;
    target.imageLoadingFail = null;
    target.tvMsg = null;
    target.llLoading = null;
    target.rvUnpayPeriods = null;
    target.llUnpayPeriods = null;
    target.rvPayPeriods = null;
    target.llPayPeriods = null;
    target.nsv = null;
  }
}
