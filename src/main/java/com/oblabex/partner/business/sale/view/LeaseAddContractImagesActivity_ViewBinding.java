/*
 * ButterKnife binding that fills the activity's toolbar and image form fields from the given view
 * tree and clears them again on unbind.
 */
package com.oblabex.partner.business.sale.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;

public class LeaseAddContractImagesActivity_ViewBinding implements Unbinder {
  private LeaseAddContractImagesActivity target;

  public LeaseAddContractImagesActivity_ViewBinding(LeaseAddContractImagesActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if either view is missing or is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iifImages'", ImageInputForm.class);
  }

  @Override
  public void unbind() {
    LeaseAddContractImagesActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iifImages = null;
  }
}
