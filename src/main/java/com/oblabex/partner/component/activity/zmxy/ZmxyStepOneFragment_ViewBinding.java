/*
 * Finds the authorize button inside the given root view and stores it in ZmxyStepOneFragment. It
 * wires clicks on that button to clickAuthorize and clicks on zm_benefit to clickHelp, and it
 * resolves green_zmxy into the color field. Both clicked views are kept so unbind can detach their
 * listeners. unbind nulls the button field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZmxyStepOneFragment_ViewBinding implements Unbinder {
  private ZmxyStepOneFragment target;

  private View authorizeClickView;
  private View helpClickView;

  public ZmxyStepOneFragment_ViewBinding(final ZmxyStepOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
    target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
    authorizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAuthorize();
      }
    });
    // zm_benefit has no field, only a click handler, so the view is just kept for unbind.
    view = Utils.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHelp();
      }
    });
    Context context = source.getContext();
    // The color is resolved once at bind time from the root view's context, and the fragment's
    // updateView reads it later.
    target.color = ContextCompat.getColor(context, R.color.green_zmxy);
  }

  @Override
  public void unbind() {
    ZmxyStepOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAuthorize = null;

    // Both listeners are removed so neither view calls into the fragment after unbind.
    authorizeClickView.setOnClickListener(null);
    authorizeClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
  }
}
