/*
 * Binds the activity's annotated view fields to the views of an inflated layout and clears them
 * again on unbind. The constructor performs every lookup at once, so a layout lacking any listed
 * id fails at bind time rather than later inside the activity. unbind detaches the target and sets
 * each bound field back to null.
 */
package com.oblabex.partner.component.activity.bill;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.ExpandCollapseLayoutExt;

public class BillListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were bound; set to null by unbind, which marks this binding as spent.
   */
  private BillListActivity target;

  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type; butterknife's
    // Utils throws IllegalStateException when the view is missing, and the quoted field
    // description appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.expandCollapseLayoutExt = Utils.findRequiredViewAsType(source, R.id.eclayout, "field 'expandCollapseLayoutExt'", ExpandCollapseLayoutExt.class);
    target.rlCloseBottomLayout = Utils.findRequiredViewAsType(source, R.id.closeStatus, "field 'rlCloseBottomLayout'", RelativeLayout.class);
    target.tvTitlePriceInfo = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'tvTitlePriceInfo'", TextView.class);
    target.llTitleFullStatus = Utils.findRequiredViewAsType(source, R.id.full_status, "field 'llTitleFullStatus'", LinearLayout.class);
    target.ivCloseOpen = Utils.findRequiredViewAsType(source, R.id.iv_close_open, "field 'ivCloseOpen'", ImageView.class);
    target.tvCloseOpen = Utils.findRequiredViewAsType(source, R.id.tv_close_open, "field 'tvCloseOpen'", TextView.class);
    target.tvMogoReceiptBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_mogo_receipt_billamount, "field 'tvMogoReceiptBillAmount'", TextView.class);
    target.tvFilterOne = Utils.findRequiredViewAsType(source, R.id.tv_filter_one, "field 'tvFilterOne'", TextView.class);
    target.tvFilterTwo = Utils.findRequiredViewAsType(source, R.id.tv_filter_two, "field 'tvFilterTwo'", TextView.class);
    target.tvFilterThree = Utils.findRequiredViewAsType(source, R.id.tv_filter_three, "field 'tvFilterThree'", TextView.class);
    target.tvFilterFour = Utils.findRequiredViewAsType(source, R.id.tv_filter_four, "field 'tvFilterFour'", TextView.class);
    target.tvBillTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_amount, "field 'tvBillTotalAmount'", TextView.class);
    target.tvReceiptBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_billamount, "field 'tvReceiptBillAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // A second unbind throws instead of quietly succeeding, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields set in the constructor become null here, so any later access from the
    // activity sees null.
    target.toolbar = null;
    target.layoutTop = null;
    target.subTitle = null;
    target.swipeRefresh = null;
    target.expandCollapseLayoutExt = null;
    target.rlCloseBottomLayout = null;
    target.tvTitlePriceInfo = null;
    target.llTitleFullStatus = null;
    target.ivCloseOpen = null;
    target.tvCloseOpen = null;
    target.tvMogoReceiptBillAmount = null;
    target.tvFilterOne = null;
    target.tvFilterTwo = null;
    target.tvFilterThree = null;
    target.tvFilterFour = null;
    target.tvBillTotalAmount = null;
    target.tvReceiptBillAmount = null;
  }
}
