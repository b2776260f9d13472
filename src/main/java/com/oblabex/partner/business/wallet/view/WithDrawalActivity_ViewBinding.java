/*
 * Connects the views in the withdrawal layout to WithDrawalActivity's fields and clears them
 * again. The constructor looks up each view by id in source with findRequiredViewAsType, which
 * throws an error naming the field if a view is missing or of the wrong type. unbind sets every
 * field back to null so the activity no longer holds its views.
 */
package com.oblabex.partner.business.wallet.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.AsyncButton;

public class WithDrawalActivity_ViewBinding implements Unbinder {
  private WithDrawalActivity target;

  public WithDrawalActivity_ViewBinding(WithDrawalActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etWithdrawalNum = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_num, "field 'etWithdrawalNum'", EditText.class);
    target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", AsyncButton.class);
    target.tvCardDetails = Utils.findRequiredViewAsType(source, R.id.tv_card_details, "field 'tvCardDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawalActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBalance = null;
    target.etWithdrawalNum = null;
    target.pswView = null;
    target.btnWithdrawal = null;
    target.tvCardDetails = null;
  }
}
