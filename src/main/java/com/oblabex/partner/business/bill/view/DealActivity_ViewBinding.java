/*
 * Binds DealActivity's toolbar, title, pager and status views from the inflated layout, loads its
 * four string fields from resources, and routes title clicks to the activity's onClick. unbind
 * nulls the view fields and detaches the click listener; a second call throws.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.business.bill.view.widget.NoSlideViewPager;

public class DealActivity_ViewBinding implements Unbinder {
  private DealActivity target;

  private View titleView;

  public DealActivity_ViewBinding(final DealActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the tv_title field and the click handler, and the view is kept
    // in titleView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.title, "field 'tv_title'", TextView.class);
    titleView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoSlideViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.deallist = res.getString(R.string.title_activity_deallist);
    target.accountlist = res.getString(R.string.title_fragment_acountlist);
    target.pendinglist = res.getString(R.string.title_fragment_pendinglist);
    target.fCodeAccountList = res.getString(R.string.fcode_bill_accountlist);
  }

  @Override
  public void unbind() {
    DealActivity target = this.target;
    // target doubles as the "still bound" flag, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.viewPager = null;
    target.statusView = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
