/*
 * Fills NavigationActivity's view fields from a source view and wires the skip icon to the
 * activity's onClick through a debounced click listener. The skip view is looked up once and used
 * both as the ivSkip field, after a type check, and as the click target. Its reference is kept so
 * that unbind can null the fields, detach the listener and refuse a second call.
 */
package com.oblabex.partner.component.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  private View skipView;

  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    // The skip icon is found once and then cast with castView, so the same view serves both the
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_skip, "field 'ivSkip' and method 'onClick'");
    target.ivSkip = Utils.castView(view, R.id.iv_skip, "field 'ivSkip'", ImageView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", LinearLayout.class);
    target.ivWhitePoint = Utils.findRequiredViewAsType(source, R.id.iv_white_point, "field 'ivWhitePoint'", ImageView.class);
    target.rrContent = Utils.findRequiredViewAsType(source, R.id.rr_content, "field 'rrContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpage = null;
    target.rlProgress = null;
    target.ivSkip = null;
    target.llPointGroup = null;
    target.ivWhitePoint = null;
    target.rrContent = null;

    // The listener is removed through the stored skipView because the activity's ivSkip field was
    // already set to null above.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
