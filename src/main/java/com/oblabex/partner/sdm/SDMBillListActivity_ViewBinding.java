/*
 * Binds SDMBillListActivity's fields to views found under a source view, and sends clicks on the
 * select-all checkbox to onAllSelected and clicks on the confirm button to buildBill. The
 * constructor does every lookup at once, so any missing or wrongly typed view fails there, before
 * the activity can use a field. unbind is the reverse step: it nulls each bound field on the
 * activity and removes the two click listeners. The clickable views are kept in their own fields
 * so their listeners can still be removed after the activity's fields are cleared. unbind may run
 * only once per binding.
 */
package com.oblabex.partner.sdm;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.sdm.widget.SDMOtherFilterView;
import com.oblabex.partner.sdm.widget.SDMTypeFilterView;

public class SDMBillListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here means the bindings are already
   * cleared, which is how a second unbind is detected.
   */
  private SDMBillListActivity target;

  /**
   * Raw checkbox view kept only so unbind can remove its click listener.
   */
  private View cbSelectView;

  private View btnConfirmView;

  public SDMBillListActivity_ViewBinding(final SDMBillListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", MGFilterGroup.class);
    target.typeFilterItem = Utils.findRequiredViewAsType(source, R.id.typeFilterItem, "field 'typeFilterItem'", MGFilterItem.class);
    target.otherFilterItem = Utils.findRequiredViewAsType(source, R.id.otherFilterItem, "field 'otherFilterItem'", MGFilterItem.class);
    target.typeFilterView = Utils.findRequiredViewAsType(source, R.id.typeFilterView, "field 'typeFilterView'", SDMTypeFilterView.class);
    target.otherFilterView = Utils.findRequiredViewAsType(source, R.id.otherFilterView, "field 'otherFilterView'", SDMOtherFilterView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MGRecyclerView.class);
    // Looked up as a plain View first because this one view both fills cbSelect and gets a click
    // listener; the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onAllSelected'");
    target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    cbSelectView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls onAllSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllSelected();
      }
    });
    target.tvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'tvCurrentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'buildBill'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buildBill();
      }
    });
  }

  @Override
  public void unbind() {
    SDMBillListActivity target = this.target;
    // A repeat call throws here instead of reaching the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.statusView = null;
    target.filterGroup = null;
    target.typeFilterItem = null;
    target.otherFilterItem = null;
    target.typeFilterView = null;
    target.otherFilterView = null;
    target.recyclerView = null;
    target.cbSelect = null;
    target.tvCurrentCount = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    cbSelectView.setOnClickListener(null);
    cbSelectView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
