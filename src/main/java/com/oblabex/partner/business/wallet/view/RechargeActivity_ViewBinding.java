/*
 * Connects RechargeActivity to its layout: the toolbar, the balance text and the amount field are
 * looked up by id and stored on the activity, and the recharge button is both stored as an
 * AsyncButton and given a debounced listener that calls onClick. unbind clears those fields and
 * the listener.
 */
package com.oblabex.partner.business.wallet.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.AsyncButton;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewRecharge;

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etRechargeNum = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'etRechargeNum'", EditText.class);
    // findRequiredView fails if the id is missing; castView then checks that the same view is an
    // AsyncButton.
    viewRecharge = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(viewRecharge, R.id.btn_recharge, "field 'btnRecharge'", AsyncButton.class);
    viewRecharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Setting target to null first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBalance = null;
    target.etRechargeNum = null;
    target.btnRecharge = null;

    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
