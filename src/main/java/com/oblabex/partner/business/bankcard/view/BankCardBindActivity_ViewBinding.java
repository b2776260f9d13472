/*
 * Connects the bind screen's fields to views in its layout and routes four taps to its handler
 * methods. The constructor looks up each view by id and fails if one is missing or of the wrong
 * type. It also keeps the four clickable views so that unbind can null every field and remove the
 * listeners it set.
 */
package com.oblabex.partner.business.bankcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;

public class BankCardBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the flag that detects a second unbind.
   */
  private BankCardBindActivity target;

  /**
   * The clickable views are held separately from the target's fields because unbind clears those
   * fields before removing the listeners.
   */
  private View tvBindView;

  private View tvChangeBankCardView;

  private View llHolderView;

  private View llAccountTypeView;

  public BankCardBindActivity_ViewBinding(final BankCardBindActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the exception thrown when a view is missing or not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tvHolderName, "field 'tvHolderName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    // Clickable views are found once as plain View, cast for the field, and kept for unbind, so
    // one lookup serves both field and listener.
    view = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onBind'");
    target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    // DebouncingOnClickListener ignores taps that arrive too close together, so one quick double
    // tap starts onBind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeBankCard, "field 'tvChangeBankCard' and method 'onChangeBandCard'");
    target.tvChangeBankCard = Utils.castView(view, R.id.tvChangeBankCard, "field 'tvChangeBankCard'", TextView.class);
    tvChangeBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeBandCard();
      }
    });
    target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
    target.llHolderInfo = Utils.findRequiredViewAsType(source, R.id.llHolderInfo, "field 'llHolderInfo'", LinearLayout.class);
    target.llHolderNotClick = Utils.findRequiredViewAsType(source, R.id.llHolderNotClick, "field 'llHolderNotClick'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHolder, "field 'llHolder' and method 'onSelectHolder'");
    target.llHolder = Utils.castView(view, R.id.llHolder, "field 'llHolder'", LinearLayout.class);
    llHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectHolder();
      }
    });
    target.llBodyView = Utils.findRequiredViewAsType(source, R.id.llBodyView, "field 'llBodyView'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAccountType, "field 'llAccountType' and method 'onSelectAccountType'");
    target.llAccountType = Utils.castView(view, R.id.llAccountType, "field 'llAccountType'", LinearLayout.class);
    llAccountTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAccountType();
      }
    });
    target.ivAccountType = Utils.findRequiredViewAsType(source, R.id.ivAccountType, "field 'ivAccountType'", ImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
  }

  @Override
  public void unbind() {
    BankCardBindActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the checks on later calls see null even if a step below throws.
    this.target = null;

    target.toolbar = null;
    target.tvAccountType = null;
    target.tvUser = null;
    target.tvHolderName = null;
    target.tvCardType = null;
    target.tvIdCard = null;
    target.tvMobileNumber = null;
    target.tvBind = null;
    target.tvChangeBankCard = null;
    target.llCompanyName = null;
    target.llHolderInfo = null;
    target.llHolderNotClick = null;
    target.tvCompanyName = null;
    target.llHolder = null;
    target.llBodyView = null;
    target.tvTips = null;
    target.llAccountType = null;
    target.ivAccountType = null;
    target.statusView = null;

    // Listeners are removed so the views no longer hold handlers that reference the screen.
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvChangeBankCardView.setOnClickListener(null);
    tvChangeBankCardView = null;
    llHolderView.setOnClickListener(null);
    llHolderView = null;
    llAccountTypeView.setOnClickListener(null);
    llAccountTypeView = null;
  }
}
