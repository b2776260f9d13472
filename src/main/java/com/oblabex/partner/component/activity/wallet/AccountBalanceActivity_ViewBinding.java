/*
 * Connects AccountBalanceActivity's annotated fields and its click handler to views in a layout,
 * and later removes those links. The constructor looks up each required view and assigns the four
 * fields. For btn_recharge, btn_withdrawal and btn_list it installs a DebouncingOnClickListener
 * that forwards to the activity's onClick; btn_list is kept only as a view, with no field. unbind
 * clears the fields and listeners once, and a second call throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.DrawableLeftCenterTextView;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the null it is set to afterwards is how a repeated unbind is detected.
   */
  private AccountBalanceActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are already cleared.
   */
  private View viewBtnRecharge;

  private View viewBtnWithdrawal;

  private View viewBtnList;

  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Each button is looked up once, and the same view serves as the field value, the stored view
    // and the click source.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", DrawableLeftCenterTextView.class);
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onClick'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", DrawableLeftCenterTextView.class);
    viewBtnWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'onClick'");
    viewBtnList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later unbind stops at the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.tvBalance = null;
    target.btnRecharge = null;
    target.btnWithdrawal = null;

    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
    viewBtnWithdrawal.setOnClickListener(null);
    viewBtnWithdrawal = null;
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
  }
}
