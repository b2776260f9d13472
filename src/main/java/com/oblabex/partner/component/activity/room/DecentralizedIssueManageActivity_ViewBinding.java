/*
 * Binds the toolbar, tab strip and pager of DecentralizedIssueManageActivity from the given root
 * view, and nulls those fields again in unbind.
 */
package com.oblabex.partner.component.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.viewpager.MyViewPager;

/**
 * 分散式
 */
public class DecentralizedIssueManageActivity_ViewBinding implements Unbinder {
  private DecentralizedIssueManageActivity target;

  @UiThread
  public DecentralizedIssueManageActivity_ViewBinding(DecentralizedIssueManageActivity target,
      View source) {
    this.target = target;

    // If an id is missing or its view has another type, findRequiredViewAsType fails at bind time
    // and names the field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerTab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecentralizedIssueManageActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pagerTab = null;
    target.viewPager = null;
  }
}
