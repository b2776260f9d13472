/*
 * Connects a StaticH5PagerActivity to its layout by finding the toolbar and web view by id,
 * casting them and storing them on the activity; each lookup throws when its id is missing.
 */
package com.oblabex.partner.component.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

/**
 * Binding:com.oblabex.partner.component.activity.StaticH5PagerActivity
 */

public class StaticH5PagerActivity_ViewBinding implements Unbinder {
    private StaticH5PagerActivity target;

    public StaticH5PagerActivity_ViewBinding(StaticH5PagerActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        StaticH5PagerActivity target = this.target;
        // Throws on a second call; the first nulls target and both view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.webView = null;
    }
}
