/*
 * Connects the activity's fields to the views in source by id and sends clicks on the search row
 * and confirm button to the activity's onClick. The two clickable views are kept so that unbind
 * can remove their listeners. unbind nulls every field it set and throws if called a second time.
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

public class CommonDoubleRecyclerViewActivity_ViewBinding implements Unbinder {
  private CommonDoubleRecyclerViewActivity target;

  private View viewLlSearch;

  private View viewBtnConfirm;

  public CommonDoubleRecyclerViewActivity_ViewBinding(final CommonDoubleRecyclerViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without this view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    // DebouncingOnClickListener drops a click that comes straight after another one, so a fast
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDoubleRecyclerViewActivity target = this.target;
    // target is nulled on the first call, so this check makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.toolbar = null;
    target.llContainer = null;
    target.rvCategory = null;
    target.rvItems = null;
    target.cbSelect = null;
    target.btnConfirm = null;

    // The listeners are removed because each one holds the final target and would still call its
    // onClick.
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
