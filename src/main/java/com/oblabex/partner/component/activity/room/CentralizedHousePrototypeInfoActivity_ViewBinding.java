/*
 * ButterKnife binder for the activity: the constructor finds the required toolbar and web view in
 * the source view and assigns them to the activity's fields; unbind clears those fields.
 */
package com.oblabex.partner.component.activity.room;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class CentralizedHousePrototypeInfoActivity_ViewBinding implements Unbinder {
  private CentralizedHousePrototypeInfoActivity target;

  public CentralizedHousePrototypeInfoActivity_ViewBinding(
      CentralizedHousePrototypeInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    CentralizedHousePrototypeInfoActivity target = this.target;
    // Unbinding a second time throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
