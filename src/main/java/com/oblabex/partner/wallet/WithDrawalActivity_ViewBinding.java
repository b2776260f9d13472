/*
 * Looks up the nine views of WithDrawalActivity by id with a type check, puts them on its fields,
 * and resolves its two string resources when it is built. The constructor has to run before the
 * activity uses any of these fields, which is why the activity binds before calling init. unbind
 * later nulls the view fields and may run only once.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.AsyncButton;

public class WithDrawalActivity_ViewBinding implements Unbinder {
  private WithDrawalActivity target;

  public WithDrawalActivity_ViewBinding(WithDrawalActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCardDetails = Utils.findRequiredViewAsType(source, R.id.tv_card_details, "field 'tvCardDetails'", TextView.class);
    target.etWithdrawalNum = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_num, "field 'etWithdrawalNum'", EditText.class);
    target.tvBalanceNow = Utils.findRequiredViewAsType(source, R.id.tv_balance_now, "field 'tvBalanceNow'", TextView.class);
    target.tvAllBtn = Utils.findRequiredViewAsType(source, R.id.tv_all_btn, "field 'tvAllBtn'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", AsyncButton.class);
    target.tvFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
    target.tvShowReason = Utils.findRequiredViewAsType(source, R.id.tv_show_reason, "field 'tvShowReason'", TextView.class);

    // The two strings are read once, at bind time, from the resources of the layout root's
    // context, so they match the configuration current at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strGainVerifyCode = res.getString(R.string.gain_verify_code);
    target.strSendMsgTimeRemaining = res.getString(R.string.send_msg_time_remaining_bank_card);
  }

  @Override
  public void unbind() {
    WithDrawalActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two strings stay on the activity.
    target.toolbar = null;
    target.tvCardDetails = null;
    target.etWithdrawalNum = null;
    target.tvBalanceNow = null;
    target.tvAllBtn = null;
    target.tvWarning = null;
    target.btnWithdrawal = null;
    target.tvFrozenAmount = null;
    target.tvShowReason = null;
  }
}
