/*
 * Connects the lease contract images screen to its layout. The constructor finds the toolbar and
 * the image input form by id in the given view and stores them on the activity, throwing if either
 * is absent or has another type. unbind nulls both fields, and calling it twice throws
 * IllegalStateException.
 */
package com.oblabex.partner.component.activity.sale;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;

public class LeaseAddContractImagesActivity_ViewBinding implements Unbinder {
    private LeaseAddContractImagesActivity target;

    public LeaseAddContractImagesActivity_ViewBinding(LeaseAddContractImagesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iifImages'", ImageInputForm.class);
    }

    @Override
    public void unbind() {
        LeaseAddContractImagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iifImages = null;
    }
}
