/*
 * Binds the activity's views for ButterKnife: each field is looked up in the given root view and
 * assigned, and four views are wired to the activity methods for the type section, the filter
 * section, select-all and confirm. The clickable views are kept so unbind can detach their
 * listeners along with clearing every field.
 */
package com.oblabex.partner.sdm.bill;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

/**
 * Holds the activity and the four clickable views until unbind releases them.
 */
public class SDMWaitBillRoomListActivity_ViewBinding implements Unbinder {
  private SDMWaitBillRoomListActivity target;

  private View sectionAllView;

  private View sectionFilterView;

  private View selectAllView;

  private View confirmView;

  /**
   * Each required lookup throws if the view is missing from the layout, and castView also checks
   * the view's type, so a layout mismatch fails here instead of later.
   */
  public SDMWaitBillRoomListActivity_ViewBinding(final SDMWaitBillRoomListActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSectionAll = Utils.findRequiredViewAsType(source, R.id.tv_section_all, "field 'tvSectionAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_section_all, "field 'rvSectionAll' and method 'selectTypePopup'");
    target.rvSectionAll = Utils.castView(view, R.id.rv_section_all, "field 'rvSectionAll'", RelativeLayout.class);
    sectionAllView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the type popup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTypePopup();
      }
    });
    target.tvSectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_section_filter, "field 'tvSectionFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_section_filter, "field 'rvSectionFilter' and method 'selectFilterPopup'");
    target.rvSectionFilter = Utils.castView(view, R.id.rv_section_filter, "field 'rvSectionFilter'", RelativeLayout.class);
    sectionFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFilterPopup();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onAllSelected'");
    target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    selectAllView = view;
    // Select-all is wired through a click listener, not a checked-change listener, so setChecked
    // calls from the activity do not trigger onAllSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllSelected();
      }
    });
    target.tvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'tvCurrentCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'buildBill'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // Confirm runs buildBill, which generates bills for the checked rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buildBill();
      }
    });
  }

  @Override
  public void unbind() {
    SDMWaitBillRoomListActivity target = this.target;
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.tvSectionAll = null;
    target.rvSectionAll = null;
    target.tvSectionFilter = null;
    target.rvSectionFilter = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.mGrayLayout = null;
    target.cbSelect = null;
    target.tvCurrentCount = null;
    target.tvTotal = null;
    target.btnConfirm = null;

    // Listeners are removed before the stored views are dropped so the views no longer call into
    // the released activity.
    sectionAllView.setOnClickListener(null);
    sectionAllView = null;
    sectionFilterView.setOnClickListener(null);
    sectionFilterView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
