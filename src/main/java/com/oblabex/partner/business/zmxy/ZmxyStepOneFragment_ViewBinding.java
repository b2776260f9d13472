/*
 * Binds ZmxyStepOneFragment's views and color resource. The authorize button becomes a field and
 * gets a debounced click listener that calls clickAuthorize, while the help view only gets a
 * listener that calls clickHelp. The bound color is resolved from the layout's context. unbind
 * clears the field and both listeners.
 */
package com.oblabex.partner.business.zmxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZmxyStepOneFragment_ViewBinding implements Unbinder {
  private ZmxyStepOneFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment field is cleared.
   */
  private View viewBtnAuthorize;

  /**
   * The help view has no field on the fragment, so this is the only reference that lets unbind
   * remove its listener.
   */
  private View viewZmBenefit;

  @UiThread
  public ZmxyStepOneFragment_ViewBinding(final ZmxyStepOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
    target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
    viewBtnAuthorize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAuthorize();
      }
    });
    // Bound only for the click, so only the method is named in the error description.
    view = Utils.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
    viewZmBenefit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });

    // The color is resolved through the inflated view's context, so it follows that context's
    // resources.
    Context context = source.getContext();
    target.color = ContextCompat.getColor(context, R.color.green_zmxy);
  }

  @Override
  public void unbind() {
    ZmxyStepOneFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAuthorize = null;

    viewBtnAuthorize.setOnClickListener(null);
    viewBtnAuthorize = null;
    viewZmBenefit.setOnClickListener(null);
    viewZmBenefit = null;
  }
}
