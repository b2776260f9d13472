/*
 * Links the toolbar, tab strip and pager fields of RoomRentStatusManageActivity to views looked up
 * by id under the given root view, and nulls those fields again on unbind.
 */
package com.oblabex.partner.component.activity.room;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.viewpager.MyViewPager;

public class RoomRentStatusManageActivity_ViewBinding implements Unbinder {
  private RoomRentStatusManageActivity target;

  public RoomRentStatusManageActivity_ViewBinding(RoomRentStatusManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    RoomRentStatusManageActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pagerTab = null;
    target.viewPager = null;
  }
}
