/*
 * Binds RenewOrder_BaseInfoActivity to its layout in the ButterKnife style. The constructor looks
 * up the toolbar, list and next button in the source view, routes debounced clicks on the button
 * to target.onClick, and loads two error and tip strings from resources. unbind reverses this by
 * clearing the view fields and the click listener. It can run only once, because target is set to
 * null on the first call.
 */
package com.oblabex.partner.lease.renew.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.lease.renew.R;

public class RenewOrder_BaseInfoActivity_ViewBinding implements Unbinder {
  private RenewOrder_BaseInfoActivity target;

  private View btnNextView;

  public RenewOrder_BaseInfoActivity_ViewBinding(final RenewOrder_BaseInfoActivity target,    View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The description string shows up in the exception thrown if the button id is missing from the
    // layout; it names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // The raw view is kept so that unbind can detach the listener even after target.btnNext has
    // been cleared.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.strErrorIdentityId = res.getString(R.string.et_error_identityId);
        target.strDepositMoneyTips = res.getString(R.string.sign_order_deposit_money_tips);
  }

  @Override
  public void unbind() {
    RenewOrder_BaseInfoActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two string fields loaded in the constructor stay set.
    target.toolbar = null;
    target.rvContent = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
