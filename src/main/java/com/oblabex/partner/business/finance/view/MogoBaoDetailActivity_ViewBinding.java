/*
 * Binds the detail activity's views and one string. The constructor looks up each view id in
 * source and stores it in the matching activity field, then reads fCodeMgbBuyBack from the
 * resources. unbind nulls every bound view field and detaches the target, so a second unbind
 * throws.
 */
package com.oblabex.partner.business.finance.view;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MogoBaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Null marks the bindings as already released.
   */
  private MogoBaoDetailActivity target;

  public MogoBaoDetailActivity_ViewBinding(MogoBaoDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView helpers throw if an id is missing or the view has the wrong
    // type. The quoted field name appears in that error.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvOwedBuyBackAmountBottom = Utils.findRequiredViewAsType(source, R.id.tv_owed_buy_back_amount_bottom, "field 'tvOwedBuyBackAmountBottom'", TextView.class);
    target.btnBuyBack = Utils.findRequiredViewAsType(source, R.id.btn_buy_back, "field 'btnBuyBack'", Button.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // The string is read through the source view's context. This binder holds no reference to
    // source after construction.
    Context context = source.getContext();
    target.fCodeMgbBuyBack = context.getResources().getString(R.string.fcode_mgb_buy_back);
  }

  @Override
  public void unbind() {
    MogoBaoDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a target already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. fCodeMgbBuyBack keeps its value after unbind.
    target.tvAddress = null;
    target.tvName = null;
    target.headLine = null;
    target.imgCall = null;
    target.headLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.mainVpContainer = null;
    target.refreshLayout = null;
    target.coordinatorLayout = null;
    target.tvOwedBuyBackAmountBottom = null;
    target.btnBuyBack = null;
    target.llBottomButton = null;
  }
}
