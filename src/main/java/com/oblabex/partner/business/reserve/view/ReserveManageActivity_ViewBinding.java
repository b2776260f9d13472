/*
 * Fills ReserveManageActivity's view fields from its view tree and routes taps on the two section
 * headers to its onClick, then clears all of it again in unbind. The constructor looks up each
 * view by id and fails, naming the field, if a view is absent or of the wrong type. The two header
 * views are kept so unbind can detach their listeners.
 */
package com.oblabex.partner.business.reserve.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ReserveManageActivity_ViewBinding implements Unbinder {
  private ReserveManageActivity target;

  /**
   * Kept only so unbind can remove this header's click listener.
   */
  private View sectionAllView;

  private View sectionFilterView;

  public ReserveManageActivity_ViewBinding(final ReserveManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rv_section_all, "field 'rvSectionAll' and method 'onClick'");
    target.rvSectionAll = Utils.castView(view, R.id.rv_section_all, "field 'rvSectionAll'", RelativeLayout.class);
    sectionAllView = view;
    // DebouncingOnClickListener guards against rapid repeat taps before the activity's onClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSectionAll = Utils.findRequiredViewAsType(source, R.id.tv_section_all, "field 'tvSectionAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_section_filter, "field 'rvSectionFilter' and method 'onClick'");
    target.rvSectionFilter = Utils.castView(view, R.id.rv_section_filter, "field 'rvSectionFilter'", RelativeLayout.class);
    sectionFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_section_filter, "field 'tvSectionFilter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReserveManageActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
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

    // Removing the listeners drops their references to the activity.
    sectionAllView.setOnClickListener(null);
    sectionAllView = null;
    sectionFilterView.setOnClickListener(null);
    sectionFilterView = null;
  }
}
