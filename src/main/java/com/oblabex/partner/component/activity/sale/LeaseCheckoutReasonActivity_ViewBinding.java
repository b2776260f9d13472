/*
 * Looks up the checkout reason screen's toolbar and web view by id in the source view and stores
 * them on the activity, throwing when either is missing or has the wrong class. unbind nulls the
 * target and both fields, and a second call throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.sale;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class LeaseCheckoutReasonActivity_ViewBinding implements Unbinder {
    private LeaseCheckoutReasonActivity target;

    public LeaseCheckoutReasonActivity_ViewBinding(LeaseCheckoutReasonActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        LeaseCheckoutReasonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.wv = null;
    }
}
