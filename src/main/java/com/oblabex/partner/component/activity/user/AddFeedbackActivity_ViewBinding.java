/*
 * Binds the toolbar, type spinner, content field and image form of AddFeedbackActivity by id, and
 * routes clicks on the type spinner and the confirm button to its onClick. The confirm button has
 * no field on the target and is kept only in viewBtnSure, so its listener can be removed later.
 * unbind sets the target fields to null, detaches both listeners and throws if it is called again.
 */
package com.oblabex.partner.component.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
  private AddFeedbackActivity target;

  private View viewTsfType;

  private View viewBtnSure;

  public AddFeedbackActivity_ViewBinding(final AddFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tsf_type, "field 'tsfType' and method 'onClick'");
    target.tsfType = Utils.castView(view, R.id.tsf_type, "field 'tsfType'", TextSpinnerForm.class);
    viewTsfType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif_images, "field 'iifImages'", ImageInputForm.class);
    // Looked up only for its click handler, which is why the error message names just the method.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tsfType = null;
    target.etContent = null;
    target.iifImages = null;

    // Listeners are cleared through the saved views, because the target's fields are already null
    // at this point.
    viewTsfType.setOnClickListener(null);
    viewTsfType = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
