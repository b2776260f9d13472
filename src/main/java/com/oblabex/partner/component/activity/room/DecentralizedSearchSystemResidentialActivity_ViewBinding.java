/*
 * Finds the search activity's eight bound views in the root view and assigns them to the
 * activity's fields. Clicks on tv_search, btn_add_new_residential_two and btn_next_step are sent
 * to the activity's single onClick through DebouncingOnClickListener. The three clickable views
 * are also kept in fields here. unbind first nulls the activity's fields and then removes those
 * three listeners.
 */
package com.oblabex.partner.component.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.LoadingView;

/**
 * 分散式选择系统小区
 */
public class DecentralizedSearchSystemResidentialActivity_ViewBinding implements Unbinder {
  private DecentralizedSearchSystemResidentialActivity target;

  private View tvSearchView;
  private View btnAddNewResiTwoView;
  private View btnNextStepView;

  @UiThread
  public DecentralizedSearchSystemResidentialActivity_ViewBinding(
      final DecentralizedSearchSystemResidentialActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    View view;
    // The view is found once and cast into the field, and the same reference is kept, so unbind
    // can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to the
    // activity's onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_new_residential_two, "field 'btnAddNewResiTwo' and method 'onClick'");
    target.btnAddNewResiTwo = Utils.castView(view, R.id.btn_add_new_residential_two, "field 'btnAddNewResiTwo'", Button.class);
    btnAddNewResiTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty_search, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_search_resi, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecentralizedSearchSystemResidentialActivity target = this.target;
    // target is nulled first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tvSearch = null;
    target.toolbar = null;
    target.loadingView = null;
    target.btnAddNewResiTwo = null;
    target.llEmpty = null;
    target.recyclerView = null;
    target.btnNextStep = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnAddNewResiTwoView.setOnClickListener(null);
    btnAddNewResiTwoView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
