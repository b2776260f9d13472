/*
 * Assigns the bill list screen's toolbar and bridge web view, found by id in the source view, and
 * fails if either required view cannot be found with that type. unbind releases both fields and
 * the target, and a second call throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.sale;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class LeaseBillListActivity_ViewBinding implements Unbinder {
    private LeaseBillListActivity target;

    public LeaseBillListActivity_ViewBinding(LeaseBillListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        LeaseBillListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
    }
}
