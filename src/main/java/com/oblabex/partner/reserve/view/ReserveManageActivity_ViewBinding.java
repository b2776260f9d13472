/*
 * Binds the activity's annotated fields to views looked up by id in source, and connects both
 * section headers' clicks to the activity's onClick. ButterKnife's required-view helpers throw if
 * an id is missing or the view has the wrong type, so the layout must contain every bound view.
 * The two header views are also kept in fields here, so unbind can remove their listeners after it
 * clears the activity's fields. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.oblabex.partner.reserve.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.reserve.R;

public class ReserveManageActivity_ViewBinding implements Unbinder {
  private ReserveManageActivity target;

  private View rvSectionAllView;
  private View rvSectionFilterView;

  public ReserveManageActivity_ViewBinding(ReserveManageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rv_section_all, "field 'rvSectionAll' and method 'onClick'");
    target.rvSectionAll = Utils.castView(view, R.id.rv_section_all, "field 'rvSectionAll'", RelativeLayout.class);
    rvSectionAllView = view;
    // The debouncing listener suppresses rapid repeat taps before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSectionAll = Utils.findRequiredViewAsType(source, R.id.tv_section_all, "field 'tvSectionAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_section_filter, "field 'rvSectionFilter' and method 'onClick'");
    target.rvSectionFilter = Utils.castView(view, R.id.rv_section_filter, "field 'rvSectionFilter'", RelativeLayout.class);
    rvSectionFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_section_filter, "field 'tvSectionFilter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Bound as a plain View with no type cast, since it is only shown, hidden and clicked.
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReserveManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvSectionAll = null;
    target.tvSectionAll = null;
    target.rvSectionFilter = null;
    target.tvSectionFilter = null;
    target.recyclerView = null;
    target.title = null;
    target.mGrayLayout = null;
    target.swipeRefresh = null;

    // The listeners capture the old target, so they are removed here and the header references
    // dropped, which stops the views from holding the activity.
    rvSectionAllView.setOnClickListener(null);
    rvSectionAllView = null;
    rvSectionFilterView.setOnClickListener(null);
    rvSectionFilterView = null;
  }
}
