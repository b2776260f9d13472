/*
 * Binds ZmxyStepTwoFragment's button, both text fields and both input layouts, plus the bound
 * color. The authorize button and the help view each get a debounced click listener. unbind clears
 * every field, removes both listeners, and throws if it is called a second time.
 */
package com.oblabex.partner.business.zmxy;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.partner.R;

public class ZmxyStepTwoFragment_ViewBinding implements Unbinder {
  private ZmxyStepTwoFragment target;

  /**
   * Kept so unbind can remove the authorize listener after the fragment field is cleared.
   */
  private View viewBtnAuthorize;

  /**
   * The help view has no fragment field, so this is the only reference that lets its listener be
   * removed.
   */
  private View viewZmBenefit;

  @UiThread
  public ZmxyStepTwoFragment_ViewBinding(final ZmxyStepTwoFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the field and the click binding for clickAuthorize.
    view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
    target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
    viewBtnAuthorize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAuthorize();
      }
    });
    // These required lookups throw if an ID is missing from fragment_zmxy_step_two or has the
    // wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
    target.tilIdcard = Utils.findRequiredViewAsType(source, R.id.til_idcard, "field 'tilIdcard'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
    viewZmBenefit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });

    Context context = source.getContext();
    // Resolved from the layout's context, and read when onViewCreated tints the button.
    target.color = ContextCompat.getColor(context, R.color.green_zmxy);
  }

  @Override
  public void unbind() {
    ZmxyStepTwoFragment target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAuthorize = null;
    target.etName = null;
    target.etIdcard = null;
    target.tilName = null;
    target.tilIdcard = null;

    // Clearing both listeners removes the views' references to the fragment that the anonymous
    // listeners hold.
    viewBtnAuthorize.setOnClickListener(null);
    viewBtnAuthorize = null;
    viewZmBenefit.setOnClickListener(null);
    viewZmBenefit = null;
  }
}
