/*
 * Looks up the toolbar and web view of GatheringMoneyActivity under the given root and assigns
 * them to its fields; findRequiredViewAsType fails if either id is absent or has another type.
 */
package com.oblabex.partner.component.activity.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class GatheringMoneyActivity_ViewBinding implements Unbinder {
  private GatheringMoneyActivity target;

  public GatheringMoneyActivity_ViewBinding(GatheringMoneyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    GatheringMoneyActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
