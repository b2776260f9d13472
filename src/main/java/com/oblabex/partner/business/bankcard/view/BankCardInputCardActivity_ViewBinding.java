/*
 * Assigns the six views of the card entry screen to the activity's fields and clears them in
 * unbind. The three inputs are cast to TextInputForm, so the layout must use that widget for
 * tvName, tvIdCard and tvBankCard or binding fails. Every id is required, even for fields that
 * stay hidden.
 */
package com.oblabex.partner.business.bankcard.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;

public class BankCardInputCardActivity_ViewBinding implements Unbinder {
  private BankCardInputCardActivity target;

  public BankCardInputCardActivity_ViewBinding(BankCardInputCardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The name and ID fields are bound for every holder type. init only changes their visibility,
    // and submit reads them only for type 9.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextInputForm.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextInputForm.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tvBankCard, "field 'tvBankCard'", TextInputForm.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardInputCardActivity target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvBankCard = null;
    target.tvTips = null;
    target.tvNext = null;
  }
}
