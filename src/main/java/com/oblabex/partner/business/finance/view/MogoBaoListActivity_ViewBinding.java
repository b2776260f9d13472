/*
 * Looks up the six views of MogoBaoListActivity by id in the constructor and assigns them to its
 * annotated fields. unbind clears those fields again and can be called only once.
 */
package com.oblabex.partner.business.finance.view;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MogoBaoListActivity_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing from the
   * layout or has the wrong type, and the message names the field from the quoted text.
   */
  public MogoBaoListActivity_ViewBinding(MogoBaoListActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * The target is nulled before the fields, so a second call throws instead of clearing the fields
   * again.
   */
  @Override
  public void unbind() {
    MogoBaoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.mainVpContainer = null;
    target.coordinatorLayout = null;
    target.refreshLayout = null;
  }

  /**
   * Non-null only between construction and the first unbind.
   */
  private MogoBaoListActivity target;
}
