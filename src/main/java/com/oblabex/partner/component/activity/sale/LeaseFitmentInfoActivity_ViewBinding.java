/*
 * Binds the toolbar and bridge WebView of LeaseFitmentInfoActivity by id and fails if either is
 * missing. unbind clears both fields and throws on a second call.
 */
package com.oblabex.partner.component.activity.sale;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class LeaseFitmentInfoActivity_ViewBinding implements Unbinder {
  private LeaseFitmentInfoActivity target;

  public LeaseFitmentInfoActivity_ViewBinding(LeaseFitmentInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    LeaseFitmentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind reach the throw above.
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
