/*
 * Connects NewMineFragment to its inflated layout and to its @OnClick method. The constructor
 * looks up every view the fragment declares, assigns each to the matching field, installs a click
 * listener on each clickable entry and resolves the two bound strings. All eleven listeners
 * forward to target.onClick, so the switch there decides what a tap does. References to the
 * clicked views are kept in fields only so unbind can detach their listeners. unbind clears the
 * fragment's fields and those listeners, and it may be called once per instance.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.content.res.Resources;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.widget.TextItemViewWithIcon;
import com.oblabex.partner.widget.CircleImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private NewMineFragment target;

  private View itemBalanceView;

  private View itemBankCardView;

  private View itemZhiMaView;

  private View itemAccountProtectView;

  private View itemOrgView;

  private View itemHelpCenterView;

  private View itemZuGGView;

  private View userInfoView;

  private View settingView;

  private View servicePhoneView;

  private View feedbackView;

  /**
   * Each findRequiredView call throws an IllegalStateException naming the field or method when the
   * ID is missing from source, so the layout must contain every ID used below.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and castView also check the view's class and fail with the same kind
    // of message when it is not the declared type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivIdentified = Utils.findRequiredViewAsType(source, R.id.iv_identified, "field 'ivIdentified'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_balance, "field 'itemBalance' and method 'onClick'");
    target.itemBalance = Utils.castView(view, R.id.item_balance, "field 'itemBalance'", TextItemViewWithIcon.class);
    itemBalanceView = view;
    // A DebouncingOnClickListener ignores clicks on all such listeners after one fires, until its
    // re-enable posted to the main thread runs, so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bankCard, "field 'itemBankCard' and method 'onClick'");
    target.itemBankCard = Utils.castView(view, R.id.item_bankCard, "field 'itemBankCard'", TextItemViewWithIcon.class);
    itemBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_zhima, "field 'itemZhiMa' and method 'onClick'");
    target.itemZhiMa = Utils.castView(view, R.id.item_zhima, "field 'itemZhiMa'", TextItemViewWithIcon.class);
    itemZhiMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_accountProtect, "field 'itemAccountProtect' and method 'onClick'");
    target.itemAccountProtect = Utils.castView(view, R.id.item_accountProtect, "field 'itemAccountProtect'", TextItemViewWithIcon.class);
    itemAccountProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_org, "field 'itemOrg' and method 'onClick'");
    target.itemOrg = Utils.castView(view, R.id.item_org, "field 'itemOrg'", TextItemViewWithIcon.class);
    itemOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Dividers and llFcode are only stored in fields and get no listener.
    target.dividerBalance = Utils.findRequiredView(source, R.id.divider_balance, "field 'dividerBalance'");
    target.dividerBank = Utils.findRequiredView(source, R.id.divider_bank, "field 'dividerBank'");
    target.dividerZhiMa = Utils.findRequiredView(source, R.id.divider_zhima, "field 'dividerZhiMa'");
    target.llFcode = Utils.findRequiredViewAsType(source, R.id.ll_fcode, "field 'llFcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_helpCenter, "field 'itemHelpCenter' and method 'onClick'");
    target.itemHelpCenter = Utils.castView(view, R.id.item_helpCenter, "field 'itemHelpCenter'", TextItemViewWithIcon.class);
    itemHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_zu_gg, "field 'itemZuGG' and method 'onClick'");
    target.itemZuGG = Utils.castView(view, R.id.item_zu_gg, "field 'itemZuGG'", TextItemViewWithIcon.class);
    itemZuGGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_userInfo, item_setting, item_servicePhone and item_feedback have no field in the
    // fragment. Only the listener is attached, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_userInfo, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_servicePhone, "method 'onClick'");
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are read once from the source view's resources at bind time, so the fragment
    // keeps these values until it is bound again.
    Resources res = source.getContext().getResources();
    target.fCodeAccountBalance = res.getString(R.string.fcode_account_balance);
    target.fCodeAccountProtect = res.getString(R.string.fcode_account_protect);
  }

  @Override
  public void unbind() {
    NewMineFragment target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are about to be discarded.
    target.toolbar = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.ivHead = null;
    target.ivIdentified = null;
    target.itemBalance = null;
    target.itemBankCard = null;
    target.itemZhiMa = null;
    target.itemAccountProtect = null;
    target.itemOrg = null;
    target.dividerBalance = null;
    target.dividerBank = null;
    target.dividerZhiMa = null;
    target.llFcode = null;
    target.itemHelpCenter = null;
    target.itemZuGG = null;

    // Removing each listener releases the anonymous forwarder that still captures the fragment
    // through the constructor's target parameter.
    itemBalanceView.setOnClickListener(null);
    itemBalanceView = null;
    itemBankCardView.setOnClickListener(null);
    itemBankCardView = null;
    itemZhiMaView.setOnClickListener(null);
    itemZhiMaView = null;
    itemAccountProtectView.setOnClickListener(null);
    itemAccountProtectView = null;
    itemOrgView.setOnClickListener(null);
    itemOrgView = null;
    itemHelpCenterView.setOnClickListener(null);
    itemHelpCenterView = null;
    itemZuGGView.setOnClickListener(null);
    itemZuGGView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
