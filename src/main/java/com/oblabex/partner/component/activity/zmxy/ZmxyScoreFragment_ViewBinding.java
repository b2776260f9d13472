/*
 * Finds seven views inside the fragment's root view, stores them in ZmxyScoreFragment's fields,
 * and sends clicks on btn_zm_benefit to the fragment's click method. Each lookup throws if the
 * view is missing or has the wrong type, with a message that names the field and method. The
 * button is also kept in clickView so unbind can remove its listener. unbind nulls every view
 * field, detaches the listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.RingView;

public class ZmxyScoreFragment_ViewBinding implements Unbinder {
  private ZmxyScoreFragment target;

  private View clickView;

  public ZmxyScoreFragment_ViewBinding(final ZmxyScoreFragment target, View source) {
    this.target = target;

    View view;
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", RingView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", FrameLayout.class);
    target.tvLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_levelInfo, "field 'tvLevelInfo'", TextView.class);
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_zm_benefit, "field 'btnZmBenefit' and method 'click'");
    target.btnZmBenefit = Utils.castView(view, R.id.btn_zm_benefit, "field 'btnZmBenefit'", Button.class);
    clickView = view;
    // A debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled. This keeps a quick double tap from opening the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target is captured as final, so the listener calls the fragment it was bound to even
        // after this object's own target is cleared.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panel = null;
    target.parentPanel = null;
    target.tvLevelInfo = null;
    target.btnZmBenefit = null;
    target.switchDisplay = null;
    target.tvSwitchHide = null;
    target.tvSwitchShow = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
