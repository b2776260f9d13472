/*
 * Binds ZmxyScoreFragment's annotated fields to views in its inflated layout. The constructor
 * finds each required view by ID, checks its type and assigns it to the fragment, and it attaches
 * a debounced click listener that calls click(). unbind clears those fields and the listener, and
 * it may run only once.
 */
package com.oblabex.partner.business.zmxy;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.RingView;

/**
 * Each field's text names the view in the error that ButterKnife raises when that view is missing
 * from the layout or has the wrong type.
 */
public class ZmxyScoreFragment_ViewBinding implements Unbinder {
  private ZmxyScoreFragment target;

  /**
   * Keeps the button after its field on the fragment is cleared, so unbind can still remove its
   * listener.
   */
  private View viewBtnZmBenefit;

  @UiThread
  public ZmxyScoreFragment_ViewBinding(final ZmxyScoreFragment target, View source) {
    this.target = target;

    View view;
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", RingView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", FrameLayout.class);
    target.tvLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_levelInfo, "field 'tvLevelInfo'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_zm_benefit, "field 'btnZmBenefit' and method 'click'");
    target.btnZmBenefit = Utils.castView(view, R.id.btn_zm_benefit, "field 'btnZmBenefit'", Button.class);
    viewBtnZmBenefit = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click has
    // been handled, so a fast double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.switchDisplay = Utils.findRequiredViewAsType(source, R.id.switch_display, "field 'switchDisplay'", SwitchCompat.class);
    target.tvSwitchHide = Utils.findRequiredViewAsType(source, R.id.tv_switch_hide, "field 'tvSwitchHide'", TextView.class);
    target.tvSwitchShow = Utils.findRequiredViewAsType(source, R.id.tv_switch_show, "field 'tvSwitchShow'", TextView.class);
  }

  @Override
  public void unbind() {
    ZmxyScoreFragment target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panel = null;
    target.parentPanel = null;
    target.tvLevelInfo = null;
    target.btnZmBenefit = null;
    target.switchDisplay = null;
    target.tvSwitchHide = null;
    target.tvSwitchShow = null;

    // Removing the listener drops the button's reference to the fragment through the anonymous
    // class.
    viewBtnZmBenefit.setOnClickListener(null);
    viewBtnZmBenefit = null;
  }
}
