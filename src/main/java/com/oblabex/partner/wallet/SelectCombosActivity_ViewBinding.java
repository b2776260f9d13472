/*
 * Copies seven views from an inflated layout onto the fields of a SelectCombosActivity and clears
 * them again later. The constructor looks up each view by id and checks its type. The unbind
 * method nulls those same fields once the screen no longer needs them.
 */
package com.oblabex.partner.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectCombosActivity_ViewBinding implements Unbinder {
  private SelectCombosActivity target;

  public SelectCombosActivity_ViewBinding(SelectCombosActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tvBondAmount = Utils.findRequiredViewAsType(source, R.id.tv_bond_amount, "field 'tvBondAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.llAddAmount = Utils.findRequiredViewAsType(source, R.id.ll_add_amount, "field 'llAddAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCombosActivity target = this.target;
    // Unbinding is allowed once only; the target reference is cleared on the next line, so a
    // second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.btnPay = null;
    target.tvBondAmount = null;
    target.tvPayAmount = null;
    target.tvPayInfo = null;
    target.llAddAmount = null;
  }
}
