/*
 * ButterKnife binding for the community search screen. It finds the eight bound views and wires
 * the search text and both buttons to the activity's onClick. unbind clears the activity's fields
 * and detaches those three listeners. The three clickable views are also kept in this class's own
 * fields, because unbind still needs them after the activity's fields are nulled.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.LoadingView;

public class DecentralizedSearchSystemResidentialActivity_ViewBinding implements Unbinder {
  private DecentralizedSearchSystemResidentialActivity target;

  private View viewTvSearch;

  private View viewBtnAddNewResiTwo;

  private View viewBtnNextStep;

  public DecentralizedSearchSystemResidentialActivity_ViewBinding(
      final DecentralizedSearchSystemResidentialActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    // Looked up once as a plain View and then cast for the field, so the same instance gets the
    // click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener ignores a click until the main thread has handled the previous
    // one, so a double tap does not search or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onClick, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_new_residential_two, "field 'btnAddNewResiTwo' and method 'onClick'");
    target.btnAddNewResiTwo = Utils.castView(view, R.id.btn_add_new_residential_two, "field 'btnAddNewResiTwo'", Button.class);
    viewBtnAddNewResiTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty_search, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_search_resi, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Works once; target is cleared first, so a second call throws.
   */
  @Override
  public void unbind() {
    DecentralizedSearchSystemResidentialActivity target = this.target;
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

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewBtnAddNewResiTwo.setOnClickListener(null);
    viewBtnAddNewResiTwo = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
  }
}
