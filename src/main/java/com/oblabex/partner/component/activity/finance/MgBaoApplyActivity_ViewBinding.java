/*
 * Connects MgBaoApplyActivity's annotated fields and click handlers to the inflated layout, and
 * fills title and fCodeMgbLookout from string resources. Views that carry a click method are also
 * kept in fields here, so unbind can remove their listeners later. unbind then nulls the
 * activity's view fields and those references. The constructor runs inside ButterKnife.bind in
 * onCreate, so everything it sets is ready before setupToolbar and initPresenter.
 */
package com.oblabex.partner.component.activity.finance;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MgBaoApplyActivity_ViewBinding implements Unbinder {
  private MgBaoApplyActivity target;

  /**
   * These four references exist only for unbind; tv_title_about and tv_monthpay have no field on
   * the activity, just a click method.
   */
  private View viewBtnList;

  private View viewBtnApply;

  private View viewTitleAbout;

  private View viewMonthPay;

  public MgBaoApplyActivity_ViewBinding(final MgBaoApplyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", TextView.class);
    target.tvMoneyOverage = Utils.findRequiredViewAsType(source, R.id.tv_money_overage, "field 'tvMoneyOverage'", TextView.class);
    target.tvMoneyFreeze = Utils.findRequiredViewAsType(source, R.id.tv_money_freeze, "field 'tvMoneyFreeze'", TextView.class);
    target.tvMoneyAssurance = Utils.findRequiredViewAsType(source, R.id.tv_money_assurance, "field 'tvMoneyAssurance'", TextView.class);
    // The view is found once as a plain View and then cast, so the same view serves the btnList
    // field and the clickBtnList listener. The description string names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_list, "field 'btnList' and method 'clickBtnList'");
    target.btnList = Utils.castView(view, R.id.btn_list, "field 'btnList'", TextView.class);
    viewBtnList = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not start the list screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'clickApply'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickApply();
      }
    });
    // Stored as plain Views with no cast, because the activity only toggles their visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.applyOperateView = Utils.findRequiredView(source, R.id.ll_apply_operate, "field 'applyOperateView'");
    view = Utils.findRequiredView(source, R.id.tv_title_about, "method 'clickMgBaoTitle'");
    viewTitleAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMgBaoTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monthpay, "method 'clickMonthPayTitle'");
    viewMonthPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMonthPayTitle();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_activity_mg_bao_apply);
    target.fCodeMgbLookout = res.getString(R.string.fcode_mgb_lookout);
  }

  @Override
  public void unbind() {
    MgBaoApplyActivity target = this.target;
    // Calling unbind a second time throws. title and fCodeMgbLookout are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnStatus = null;
    target.tvMoneyOverage = null;
    target.tvMoneyFreeze = null;
    target.tvMoneyAssurance = null;
    target.btnList = null;
    target.btnApply = null;
    target.divider = null;
    target.applyOperateView = null;

    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
    viewTitleAbout.setOnClickListener(null);
    viewTitleAbout = null;
    viewMonthPay.setOnClickListener(null);
    viewMonthPay = null;
  }
}
