/*
 * Looks up the activity's title, toolbar, list and tips views in its layout and assigns them to
 * its fields, then clears them in unbind. Each lookup is required, so a missing id fails inside
 * ButterKnife.bind in onCreate, before init uses these fields.
 */
package com.oblabex.partner.business.bankcard.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BankCardHolderActivity_ViewBinding implements Unbinder {
  private BankCardHolderActivity target;

  public BankCardHolderActivity_ViewBinding(BankCardHolderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcvBackUser = Utils.findRequiredViewAsType(source, R.id.rcvBackUser, "field 'rcvBackUser'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardHolderActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.rcvBackUser = null;
    target.tvTips = null;
  }
}
