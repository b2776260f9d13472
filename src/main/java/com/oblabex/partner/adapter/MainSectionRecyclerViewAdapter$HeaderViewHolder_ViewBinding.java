/*
 * Fills each view field of a MainSectionRecyclerViewAdapter.HeaderViewHolder from the given source
 * view by resource id, and clears those fields again in unbind. The constructor stores the holder
 * as target and binds all sixteen fields at once. unbind treats that stored reference as a
 * one-shot flag: the first call nulls it and every field, and any later call throws. The string
 * passed with each lookup names the field, so a failed lookup can report which binding was
 * missing.
 */
package com.oblabex.partner.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MainSectionRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on this to detect a repeated
   * call.
   */
  private MainSectionRecyclerViewAdapter.HeaderViewHolder target;

  public MainSectionRecyclerViewAdapter$HeaderViewHolder_ViewBinding(MainSectionRecyclerViewAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view is not of the given class, so the header layout must contain all sixteen ids with
    // these widget types.
    target.accountGroup = Utils.findRequiredViewAsType(source, R.id.account_group, "field 'accountGroup'", FrameLayout.class);
    target.layoutAddRoom = Utils.findRequiredViewAsType(source, R.id.layout_add_room, "field 'layoutAddRoom'", LinearLayout.class);
    target.btnAddRoom = Utils.findRequiredViewAsType(source, R.id.btn_add_room, "field 'btnAddRoom'", Button.class);
    target.layoutTopView = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'layoutTopView'", LinearLayout.class);
    target.layoutYesterdayAmount = Utils.findRequiredViewAsType(source, R.id.layout_yesterdayAmount, "field 'layoutYesterdayAmount'", LinearLayout.class);
    target.layoutTodayAmount = Utils.findRequiredViewAsType(source, R.id.layout_todayAmount, "field 'layoutTodayAmount'", LinearLayout.class);
    target.tvTotalArrearsAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalArrearsAmount, "field 'tvTotalArrearsAmount'", TextView.class);
    target.tvYesterdayAmount = Utils.findRequiredViewAsType(source, R.id.tv_yesterdayAmount, "field 'tvYesterdayAmount'", TextView.class);
    target.tvTodayAmount = Utils.findRequiredViewAsType(source, R.id.tv_todayAmount, "field 'tvTodayAmount'", TextView.class);
    target.layoutSpread = Utils.findRequiredViewAsType(source, R.id.layout_spread, "field 'layoutSpread'", LinearLayout.class);
    target.tvSpreadMogo = Utils.findRequiredViewAsType(source, R.id.spread_mogo, "field 'tvSpreadMogo'", TextView.class);
    target.tvSpreadAlipay = Utils.findRequiredViewAsType(source, R.id.spread_alipay, "field 'tvSpreadAlipay'", TextView.class);
    target.tvSpreadOther = Utils.findRequiredViewAsType(source, R.id.spread_other, "field 'tvSpreadOther'", TextView.class);
    target.tvSpreadFreeDeposit = Utils.findRequiredViewAsType(source, R.id.spread_free_deposit, "field 'tvSpreadFreeDeposit'", TextView.class);
    target.mogoScoreGroup = Utils.findRequiredViewAsType(source, R.id.layout_mogo_score, "field 'mogoScoreGroup'", RelativeLayout.class);
    target.tvMogoScore = Utils.findRequiredViewAsType(source, R.id.tv_mogo_score, "field 'tvMogoScore'", TextView.class);
  }

  @Override
  public void unbind() {
    MainSectionRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // This check is what makes a second unbind fail instead of silently touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if a later step fails, the next call
    // still sees the bindings as cleared.
    this.target = null;

    // Nulling each field drops the holder's references to the header's views; the holder must not
    // use them after this.
    target.accountGroup = null;
    target.layoutAddRoom = null;
    target.btnAddRoom = null;
    target.layoutTopView = null;
    target.layoutYesterdayAmount = null;
    target.layoutTodayAmount = null;
    target.tvTotalArrearsAmount = null;
    target.tvYesterdayAmount = null;
    target.tvTodayAmount = null;
    target.layoutSpread = null;
    target.tvSpreadMogo = null;
    target.tvSpreadAlipay = null;
    target.tvSpreadOther = null;
    target.tvSpreadFreeDeposit = null;
    target.mogoScoreGroup = null;
    target.tvMogoScore = null;
  }
}
