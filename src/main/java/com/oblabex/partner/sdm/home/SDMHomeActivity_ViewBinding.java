/*
 * Connects the home activity to its layout. The constructor finds the toolbar, list, refresh
 * layout and body frame and stores them in the activity's fields, then sends clicks on the
 * set-prices and waiting-bill buttons to onSetPrices and onWaitingBill. The button views are kept
 * here so unbind can detach their listeners later. Unbind nulls the activity fields and the button
 * references, and it throws if called a second time.
 */
package com.oblabex.partner.sdm.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

public class SDMHomeActivity_ViewBinding implements Unbinder {
  private SDMHomeActivity target;

  private View viewSetPrices;

  private View viewWaitingBill;

  public SDMHomeActivity_ViewBinding(final SDMHomeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if an id is missing from the layout or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", MogoRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flBodyView = Utils.findRequiredViewAsType(source, R.id.flBodyView, "field 'flBodyView'", FrameLayout.class);
    // The description string names the method in the error raised when this view is absent.
    view = Utils.findRequiredView(source, R.id.btnSetPrices, "method 'onSetPrices'");
    viewSetPrices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPrices();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWaitingBill, "method 'onWaitingBill'");
    viewWaitingBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitingBill();
      }
    });
  }

  @Override
  public void unbind() {
    SDMHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvData = null;
    target.swipeRefreshLayout = null;
    target.flBodyView = null;

    viewSetPrices.setOnClickListener(null);
    viewSetPrices = null;
    viewWaitingBill.setOnClickListener(null);
    viewWaitingBill = null;
  }
}
