/*
 * Binds and unbinds the two view fields of LeaseHangupCheckoutActivity. The constructor finds
 * toolbar and wv in source by id with a type check, and unbind clears both fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.sale;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class LeaseHangupCheckoutActivity_ViewBinding implements Unbinder {
  private LeaseHangupCheckoutActivity target;

  public LeaseHangupCheckoutActivity_ViewBinding(LeaseHangupCheckoutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    LeaseHangupCheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wv = null;
  }
}
