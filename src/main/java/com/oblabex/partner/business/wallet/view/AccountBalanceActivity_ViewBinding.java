/*
 * Connects AccountBalanceActivity to its layout: the constructor looks up each view by id in
 * source, fills the activity's fields and attaches debounced click listeners that forward to
 * onClick. unbind reverses this, clearing the listeners and fields so the views no longer
 * reference the activity.
 */
package com.oblabex.partner.business.wallet.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.DrawableLeftCenterTextView;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  private AccountBalanceActivity target;

  private View viewRecharge;

  private View viewWithdrawal;

  private View viewList;

  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The recharge and withdrawal buttons are both stored in fields and wired to onClick; the View
    // reference is kept so unbind can remove its listener.
    viewRecharge = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(viewRecharge, R.id.btn_recharge, "field 'btnRecharge'", DrawableLeftCenterTextView.class);
    viewRecharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewWithdrawal = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onClick'");
    target.btnWithdrawal = Utils.castView(viewWithdrawal, R.id.btn_withdrawal, "field 'btnWithdrawal'", DrawableLeftCenterTextView.class);
    viewWithdrawal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_list has no field on the activity; it is looked up only to receive the click listener.
    viewList = Utils.findRequiredView(source, R.id.btn_list, "method 'onClick'");
    viewList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBalance = null;
    target.btnRecharge = null;
    target.btnWithdrawal = null;

    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewList.setOnClickListener(null);
    viewList = null;
  }
}
