/*
 * Binds RechargeActivity's toolbar, balance text, payment selector, amount field, prompt and
 * recharge button from a source view into its fields. Button clicks go through a debouncing
 * listener to the activity's onClick. The button view is looked up once, cast to AsyncButton for
 * the field, and kept for unbind.
 */
package com.oblabex.partner.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.AsyncButton;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View rechargeButtonView;

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.layoutSelectPayment = Utils.findRequiredViewAsType(source, R.id.layout_select_payment, "field 'layoutSelectPayment'", RelativeLayout.class);
    target.etRechargeNum = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'etRechargeNum'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    // castView fails, naming the field, if the view under btn_recharge is not an AsyncButton.
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AsyncButton.class);
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Unbind clears every bound field and detaches the click listener; a second call throws
    // because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBalance = null;
    target.layoutSelectPayment = null;
    target.etRechargeNum = null;
    target.tvPrompt = null;
    target.btnRecharge = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
  }
}
