/*
 * ButterKnife binding that looks up the toolbar, tab strip and pager by id and stores them in the
 * activity's fields; unbind clears them again.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.viewpager.MyViewPager;

public class DecentralizedIssueManageActivity_ViewBinding implements Unbinder {
  private DecentralizedIssueManageActivity target;

  public DecentralizedIssueManageActivity_ViewBinding(DecentralizedIssueManageActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type, so the layout
    // must contain all three.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    DecentralizedIssueManageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pagerTab = null;
    target.viewPager = null;
  }
}
