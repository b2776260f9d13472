/*
 * Assigns TradeFilterActivity's toolbar, row layouts, pickers and date fields from the root view,
 * and routes clicks on both date fields and on the reset and confirm buttons to its onClick. The
 * four clickable views are kept in fields so that unbind can detach their listeners as well as
 * clear the activity's fields.
 */
package com.oblabex.partner.component.activity.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

public class TradeFilterActivity_ViewBinding implements Unbinder {
  private TradeFilterActivity target;

  /**
   * These four fields are held only so unbind can remove the listeners; the two buttons have no
   * field on the activity, so these are their only references here.
   */
  private View viewDsfEarliest;

  private View viewDsfLatest;

  private View viewBtnReset;

  private View viewBtnConfirm;

  public TradeFilterActivity_ViewBinding(final TradeFilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTradeChannel = Utils.findRequiredViewAsType(source, R.id.ll_trade_channel, "field 'llTradeChannel'", LinearLayout.class);
    target.ipfTradeChannel = Utils.findRequiredViewAsType(source, R.id.ipf_trade_channel, "field 'ipfTradeChannel'", ItemsPickerForm.class);
    target.llTradeType = Utils.findRequiredViewAsType(source, R.id.ll_trade_type, "field 'llTradeType'", LinearLayout.class);
    target.ipfTradeType = Utils.findRequiredViewAsType(source, R.id.ipf_trade_type, "field 'ipfTradeType'", ItemsPickerForm.class);
    target.llBillType = Utils.findRequiredViewAsType(source, R.id.ll_bill_type, "field 'llBillType'", LinearLayout.class);
    target.ipfBillType = Utils.findRequiredViewAsType(source, R.id.ipf_bill_type, "field 'ipfBillType'", ItemsPickerForm.class);
    // One lookup serves both the field and the listener; castView then checks the type, and the
    // description names both uses for its error message.
    view = Utils.findRequiredView(source, R.id.dsf_earliest, "field 'dsfEarliest' and method 'onClick'");
    target.dsfEarliest = Utils.castView(view, R.id.dsf_earliest, "field 'dsfEarliest'", DateSpinnerForm.class);
    viewDsfEarliest = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap opens only one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsf_latest, "field 'dsfLatest' and method 'onClick'");
    target.dsfLatest = Utils.castView(view, R.id.dsf_latest, "field 'dsfLatest'", DateSpinnerForm.class);
    viewDsfLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The reset and confirm buttons are bound only to the method, so nothing is assigned to the
    // activity for them.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeFilterActivity target = this.target;
    // A second unbind throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llTradeChannel = null;
    target.ipfTradeChannel = null;
    target.llTradeType = null;
    target.ipfTradeType = null;
    target.llBillType = null;
    target.ipfBillType = null;
    target.dsfEarliest = null;
    target.dsfLatest = null;

    // Detaching the listeners drops their references to the activity, along with the stored views.
    viewDsfEarliest.setOnClickListener(null);
    viewDsfEarliest = null;
    viewDsfLatest.setOnClickListener(null);
    viewDsfLatest = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
