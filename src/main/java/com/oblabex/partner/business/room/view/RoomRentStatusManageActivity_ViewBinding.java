/*
 * Binds the toolbar, tab layout and view pager of RoomRentStatusManageActivity from a root view,
 * and throws if any id is missing or has the wrong type. unbind clears the three fields and may be
 * called only once.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.viewpager.MyViewPager;

public class RoomRentStatusManageActivity_ViewBinding implements Unbinder {
  private RoomRentStatusManageActivity target;

  public RoomRentStatusManageActivity_ViewBinding(RoomRentStatusManageActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    RoomRentStatusManageActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pagerTab = null;
    target.viewPager = null;
  }
}
