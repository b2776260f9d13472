/*
 * Fills each view field of an ItemViewHolder from the row view passed in and sets them all back to
 * null on unbind. Each lookup requires a view with that id and of that class; otherwise it fails,
 * with the quoted field name in the message. The holder's constructor triggers this through
 * ButterKnife.bind.
 */
package com.oblabex.partner.adapter.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MoGoBaoDetailPayBackListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MoGoBaoDetailPayBackListAdapter.ItemViewHolder target;

  public MoGoBaoDetailPayBackListAdapter$ItemViewHolder_ViewBinding(
      MoGoBaoDetailPayBackListAdapter.ItemViewHolder target, View source) {
    // The target is kept only so unbind can later clear the same holder's fields.
    this.target = target;

    target.tvPeriodNo = Utils.findRequiredViewAsType(source, R.id.tv_period_no, "field 'tvPeriodNo'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.llPeriodNo = Utils.findRequiredViewAsType(source, R.id.ll_period_no, "field 'llPeriodNo'", LinearLayout.class);
    target.tvBaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_base_amount, "field 'tvBaseAmount'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvStartEndDate = Utils.findRequiredViewAsType(source, R.id.tv_start_end_date, "field 'tvStartEndDate'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.tvPayOverDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_over_date, "field 'tvPayOverDate'", TextView.class);
    target.llPeriodContent = Utils.findRequiredViewAsType(source, R.id.ll_period_content, "field 'llPeriodContent'", LinearLayout.class);
    target.imgeArrow = Utils.findRequiredViewAsType(source, R.id.imge_arrow, "field 'imgeArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoGoBaoDetailPayBackListAdapter.ItemViewHolder target = this.target;
    // unbind is single-use: the first call drops target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPeriodNo = null;
    target.tvPayStatus = null;
    target.llPeriodNo = null;
    target.tvBaseAmount = null;
    target.textView = null;
    target.tvStartEndDate = null;
    target.tvDeadLine = null;
    target.tvPayOverDate = null;
    target.llPeriodContent = null;
    target.imgeArrow = null;
  }
}
