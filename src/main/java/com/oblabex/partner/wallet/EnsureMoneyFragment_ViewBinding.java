/*
 * Binds each view of the deposit fragment's layout into the fragment's fields by id. The
 * findRequiredView calls throw if a view is missing or has the wrong type. Each of the eight
 * clickable views gets a debouncing listener that forwards to the fragment's onClick. Its view
 * reference is kept in this class so that unbind can detach the listeners later. unbind clears
 * every field it set and may run once per binding.
 */
package com.oblabex.partner.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The fragment is stored in target so that unbind can reach its fields after construction.
 */
public class EnsureMoneyFragment_ViewBinding implements Unbinder {
  private EnsureMoneyFragment target;

  /**
   * References to the clickable views, kept only so that unbind can remove their listeners even
   * after the fragment's own fields are nulled.
   */
  private View tvRightsIntroduceView;

  private View tvMogoScoreSecretsView;

  private View tvDealView;

  private View btnPayView;

  private View btnReturnView;

  private View btnPayOnlineView;

  private View btnPayAlipayView;

  private View btnReturnAlipayView;

  /**
   * Looks up every field in source, which is the root view inflated by the fragment. A single
   * missing id aborts the whole binding with an exception that names the field.
   */
  public EnsureMoneyFragment_ViewBinding(final EnsureMoneyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, first to attach its listener and then to store it in the
    // matching reference field.
    View view;
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvEnsureTitle = Utils.findRequiredViewAsType(source, R.id.tv_ensure_title, "field 'tvEnsureTitle'", TextView.class);
    target.tvFrozenAmount = Utils.findRequiredViewAsType(source, R.id.tv_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The lookup and the cast are separate steps so that the untyped view can also be kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_rights_introduce, "field 'tvRightsIntroduce' and method 'onClick'");
    target.tvRightsIntroduce = Utils.castView(view, R.id.tv_rights_introduce, "field 'tvRightsIntroduce'", TextView.class);
    tvRightsIntroduceView = view;
    // The debouncing listener drops a second click that comes in before the first has finished
    // being handled, so a double tap on a pay button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which uses the view id to decide what to do.
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMogoScore = Utils.findRequiredViewAsType(source, R.id.tv_mogo_score, "field 'tvMogoScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mogo_score_secrets, "field 'tvMogoScoreSecrets' and method 'onClick'");
    target.tvMogoScoreSecrets = Utils.castView(view, R.id.tv_mogo_score_secrets, "field 'tvMogoScoreSecrets'", TextView.class);
    tvMogoScoreSecretsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMogoScore = Utils.findRequiredViewAsType(source, R.id.ll_mogo_score, "field 'llMogoScore'", LinearLayout.class);
    target.cbAgreeDeal = Utils.findRequiredViewAsType(source, R.id.cb_agree_deal, "field 'cbAgreeDeal'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRightsIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_rights_introduce, "field 'llRightsIntroduce'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", Button.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clBottomBtn = Utils.findRequiredViewAsType(source, R.id.cl_bottom_btn, "field 'clBottomBtn'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_online, "field 'btnPayOnline' and method 'onClick'");
    target.btnPayOnline = Utils.castView(view, R.id.btn_pay_online, "field 'btnPayOnline'", Button.class);
    btnPayOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "field 'btnPayAlipay' and method 'onClick'");
    target.btnPayAlipay = Utils.castView(view, R.id.btn_pay_alipay, "field 'btnPayAlipay'", Button.class);
    btnPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_alipay, "field 'btnReturnAlipay' and method 'onClick'");
    target.btnReturnAlipay = Utils.castView(view, R.id.btn_return_alipay, "field 'btnReturnAlipay'", Button.class);
    btnReturnAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnsureMoneyFragment target = this.target;
    // A second unbind fails loudly instead of nulling things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly failed unbind counts as done.
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy. Code that touches these fields
    // afterwards gets a NullPointerException.
    target.llTips = null;
    target.tvTips = null;
    target.tvBalance = null;
    target.tvEnsureTitle = null;
    target.tvFrozenAmount = null;
    target.tvStatus = null;
    target.tvRightsIntroduce = null;
    target.recyclerView = null;
    target.tvMogoScore = null;
    target.tvMogoScoreSecrets = null;
    target.llMogoScore = null;
    target.cbAgreeDeal = null;
    target.tvDeal = null;
    target.llRightsIntroduce = null;
    target.btnPay = null;
    target.btnReturn = null;
    target.clBottomBtn = null;
    target.btnPayOnline = null;
    target.btnPayAlipay = null;
    target.btnReturnAlipay = null;

    // Removing the listeners breaks the link from each view back to the fragment, and then the
    // stored references are dropped.
    tvRightsIntroduceView.setOnClickListener(null);
    tvRightsIntroduceView = null;
    tvMogoScoreSecretsView.setOnClickListener(null);
    tvMogoScoreSecretsView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnPayOnlineView.setOnClickListener(null);
    btnPayOnlineView = null;
    btnPayAlipayView.setOnClickListener(null);
    btnPayAlipayView = null;
    btnReturnAlipayView.setOnClickListener(null);
    btnReturnAlipayView = null;
  }
}
