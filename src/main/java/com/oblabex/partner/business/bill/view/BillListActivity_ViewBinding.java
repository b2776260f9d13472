/*
 * Binds the bill list screen's views to the fields of a BillListActivity and later releases them.
 * The constructor looks up fifteen views in the source view by id and casts each one to its
 * field's type. unbind then clears the stored target and nulls each of those fields. Calls must go
 * constructor first and unbind only once, since a second unbind throws.
 */
package com.oblabex.partner.business.bill.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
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
   * Held only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  private BillListActivity target;

  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source hierarchy or the view has a
    // different type, so the layout must contain every id below. The quoted text names the field
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    // The reference is copied and the field is nulled before the views are cleared, so a repeated
    // call hits the null check and throws instead of clearing twice.
    BillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references into the view tree, so the activity
    // no longer keeps those views reachable after unbind.
    target.toolbar = null;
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
