/*
 * Connects the activity's view fields to views found under a source root, and sends clicks on the
 * change and next buttons to the activity's onClick. unbind undoes both and may run only once.
 */
package com.oblabex.partner.lease.renew.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.lease.renew.R;

public class RenewOrder_BillPlanActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private RenewOrder_BillPlanActivity target;

  /**
   * The button views are kept here so that unbind can detach their click listeners after the
   * activity's fields are nulled.
   */
  private View btnChangeView;
  private View btnNextView;

  public RenewOrder_BillPlanActivity_ViewBinding(RenewOrder_BillPlanActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The change button is both a bound field and a click source, so it is looked up once and
    // reused for the cast and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageButton.class);
    btnChangeView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick double
    // tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AsyncButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalDepositAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_deposit_amount, "field 'tvTotalDepositAmount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override public void unbind() {
    RenewOrder_BillPlanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.btnChange = null;
    target.btnNext = null;
    target.tvTotalAmount = null;
    target.tvTotalDepositAmount = null;
    target.tvTips = null;

    // Removing the listeners drops the anonymous callbacks that capture the activity.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
