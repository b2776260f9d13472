/*
 * Looks up each of the activity's bound views by id, failing at bind time if one is missing or of
 * the wrong type. The search bar's click is routed to the activity's onClick through a debouncing
 * listener. unbind clears every bound field and removes that listener, and calling it twice
 * throws.
 */
package com.oblabex.partner.component.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CommonDoubleClickRecyclerViewActivity_ViewBinding implements Unbinder {

  private CommonDoubleClickRecyclerViewActivity target;

  /**
   * Kept so that unbind can remove the listener set on the search bar.
   */
  private View searchClickView;

  public CommonDoubleClickRecyclerViewActivity_ViewBinding(
      final CommonDoubleClickRecyclerViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    // The search bar is both stored in llSearch and used as the click source, so it is found once
    // and then cast.
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    searchClickView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just handled,
    // so a quick double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override public void unbind() {
    CommonDoubleClickRecyclerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.toolbar = null;
    target.rvCategory = null;
    target.rvItems = null;
    target.llContainer = null;
    target.layoutBottom = null;
    target.cbSelect = null;
    target.btnConfirm = null;

    // Removing the listener drops its hold on the activity, which the anonymous class keeps
    // through target.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
