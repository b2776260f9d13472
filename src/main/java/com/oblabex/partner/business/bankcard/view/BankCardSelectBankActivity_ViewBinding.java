/*
 * Connects the activity's layout to its fields. The constructor looks up each required view by id,
 * makes the four tappable rows forward clicks to the activity's onClick, and loads the two strings
 * the countdown uses. unbind undoes this once, nulling the fields and removing the listeners; a
 * second call throws IllegalStateException.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class BankCardSelectBankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BankCardSelectBankActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewBankName;

  private View viewBankLocation;

  private View viewBankBranchName;

  private View viewNext;

  public BankCardSelectBankActivity_ViewBinding(final BankCardSelectBankActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of another type makes the lookup throw, naming the field in the
    // message.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tsf_bank_name, "field 'tsfBankName' and method 'onClick'");
    target.tsfBankName = Utils.castView(view, R.id.tsf_bank_name, "field 'tsfBankName'", TextSpinnerForm.class);
    viewBankName = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so one quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsf_bank_location, "field 'tsfBankLocation' and method 'onClick'");
    target.tsfBankLocation = Utils.castView(view, R.id.tsf_bank_location, "field 'tsfBankLocation'", TextSpinnerForm.class);
    viewBankLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsf_bank_branch_name, "field 'tsfBankBranchName' and method 'onClick'");
    target.tsfBankBranchName = Utils.castView(view, R.id.tsf_bank_branch_name, "field 'tsfBankBranchName'", TextSpinnerForm.class);
    viewBankBranchName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // Strings are read from the resources of the root view's context.
    Resources res = source.getContext().getResources();
    target.strGainVerifyCode = res.getString(R.string.gain_verify_code);
    target.strSendMsgTimeRemaining = res.getString(R.string.send_msg_time_remaining_bank_card);
  }

  @Override
  public void unbind() {
    BankCardSelectBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failure below still counts as unbound.
    this.target = null;

    target.layoutRoot = null;
    target.toolbar = null;
    target.tvTips = null;
    target.tsfBankName = null;
    target.tsfBankLocation = null;
    target.tsfBankBranchName = null;
    target.tvNext = null;

    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewBankLocation.setOnClickListener(null);
    viewBankLocation = null;
    viewBankBranchName.setOnClickListener(null);
    viewBankBranchName = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
