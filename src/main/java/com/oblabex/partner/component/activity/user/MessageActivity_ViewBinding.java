/*
 * Fills the toolbar and bridge manager view fields of a MessageActivity from its inflated layout
 * and nulls them on unbind. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.oblabex.partner.component.activity.user;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error reported when a required view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mBridgeManagerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mBridgeManagerView'", BridgeManagerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mBridgeManagerView = null;
  }
}
