/*
 * Wires the toolbar and bridge web view fields of GatheringMoneyActivity to views found under the
 * given root, and clears them on unbind. Each lookup is required, so a layout missing either id
 * fails during construction.
 */
package com.oblabex.partner.business.bill.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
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
    // Unbinding is one-shot: target is nulled first, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
