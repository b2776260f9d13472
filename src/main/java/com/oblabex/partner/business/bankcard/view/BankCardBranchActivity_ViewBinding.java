/*
 * Connects BankCardBranchActivity to its layout by looking up the toolbar, the RecyclerView and
 * the status layout by id and storing them in the activity's fields. tvNoBankHelp is not stored;
 * it only receives a debounced click listener that calls onHelp. unbind clears the fields and that
 * listener.
 */
package com.oblabex.partner.business.bankcard.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;

public class BankCardBranchActivity_ViewBinding implements Unbinder {
  private BankCardBranchActivity target;

  private View viewNoBankHelp;

  public BankCardBranchActivity_ViewBinding(final BankCardBranchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcvBackName = Utils.findRequiredViewAsType(source, R.id.rcvBackName, "field 'rcvBackName'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    viewNoBankHelp = Utils.findRequiredView(source, R.id.tvNoBankHelp, "method 'onHelp'");
    // Debouncing drops a rapid repeat tap before it reaches onHelp.
    viewNoBankHelp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelp();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardBranchActivity target = this.target;
    // A repeated unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcvBackName = null;
    target.statusView = null;

    viewNoBankHelp.setOnClickListener(null);
    viewNoBankHelp = null;
  }
}
