/*
 * Fills the audit detail screen's toolbar and bridge manager view from the given root view by id,
 * and each lookup fails when its view is missing or of the wrong class. unbind drops the activity
 * reference before clearing those two fields, so a repeated call throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.sale;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;

public class LeaseAuditDetailActivity_ViewBinding implements Unbinder {
    private LeaseAuditDetailActivity target;

    public LeaseAuditDetailActivity_ViewBinding(LeaseAuditDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mBridgeManagerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mBridgeManagerView'", BridgeManagerView.class);
    }

    @Override
    public void unbind() {
        LeaseAuditDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mBridgeManagerView = null;
    }
}
