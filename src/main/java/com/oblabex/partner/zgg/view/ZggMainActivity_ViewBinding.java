/*
 * Links ZggMainActivity's view fields to views in its layout and sends clicks on five views to the
 * activity's onClick. The constructor looks up each view, failing if a required one is missing. It
 * keeps a reference to each clickable view so that unbind can remove their listeners and clear the
 * activity's fields.
 */
package com.oblabex.partner.zgg.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblabex.partner.zgg.R;

public class ZggMainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as already undone.
   */
  private ZggMainActivity target;

  private View tvMoreView;

  private View llShareMarketView;

  private View llShareSingleView;

  private View llShareAllView;

  private View llShareAdView;

  public ZggMainActivity_ViewBinding(final ZggMainActivity target, View source) {
    this.target = target;

    // This local is reused for each lookup. Views that are both fields and click targets are found
    // once, cast, and then given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llPublishRooms = Utils.findRequiredViewAsType(source, R.id.ll_publish_rooms, "field 'llPublishRooms'", LinearLayout.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.activityBanner = Utils.findRequiredViewAsType(source, R.id.activity_banner, "field 'activityBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been released, so a fast double tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_market, "field 'llShareMarket' and method 'onClick'");
    target.llShareMarket = view;
    llShareMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_share_single, ll_share_all and ll_share_ad have no field in the activity, only a
    // listener, so only the reference held here is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_share_single, "method 'onClick'");
    llShareSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_all, "method 'onClick'");
    llShareAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_ad, "method 'onClick'");
    llShareAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZggMainActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.llPublishRooms = null;
    target.llActivity = null;
    target.activityBanner = null;
    target.tvMore = null;
    target.llShareMarket = null;

    // Each listener is removed so the views no longer hold anonymous listeners that reference the
    // activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llShareMarketView.setOnClickListener(null);
    llShareMarketView = null;
    llShareSingleView.setOnClickListener(null);
    llShareSingleView = null;
    llShareAllView.setOnClickListener(null);
    llShareAllView = null;
    llShareAdView.setOnClickListener(null);
    llShareAdView = null;
  }
}
