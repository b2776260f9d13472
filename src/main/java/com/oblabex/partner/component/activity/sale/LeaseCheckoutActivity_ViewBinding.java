/*
 * Binds the checkout screen's toolbar and the web view with id wv from the given root view,
 * failing on a missing or mistyped view. unbind clears the target and both fields, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.oblabex.partner.component.activity.sale;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class LeaseCheckoutActivity_ViewBinding implements Unbinder {
    private LeaseCheckoutActivity target;

    public LeaseCheckoutActivity_ViewBinding(LeaseCheckoutActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        LeaseCheckoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.wv = null;
    }
}
