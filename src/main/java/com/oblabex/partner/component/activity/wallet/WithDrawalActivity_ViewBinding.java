/*
 * Binds WithDrawalActivity's six view fields from a layout and sets them back to null in unbind.
 * No click listener is installed here, because the activity observes the withdrawal button through
 * RxView. So unbind only resets fields, and once target is null a further unbind throws
 * IllegalStateException.
 */
package com.oblabex.partner.component.activity.wallet;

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
  /**
   * Non-null from construction until the first unbind, and used to detect a repeated unbind.
   */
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
