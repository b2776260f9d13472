/*
 * Binds the activity's toolbar field to the R.id.toolbar view found under the source view;
 * findRequiredViewAsType fails if that view is missing or of another type. unbind clears the field
 * and its own activity reference. A second unbind call throws IllegalStateException, so each
 * binding can be released only once.
 */
package com.oblabex.partner.business.zmxy;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZhimaCreditActivity_ViewBinding implements Unbinder {
    private ZhimaCreditActivity activity;

    public ZhimaCreditActivity_ViewBinding(ZhimaCreditActivity target, View source) {
        this.activity = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ZhimaCreditActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.toolbar = null;
    }
}
