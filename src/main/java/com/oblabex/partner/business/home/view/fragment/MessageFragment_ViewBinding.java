/*
 * Binds MessageFragment's toolbar and web view into its fields and routes clicks on the settings
 * view to onSettings through a debounced listener; unbind later reverses this exactly once.
 */
package com.oblabex.partner.business.home.view.fragment;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View settingsView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mBridgeManagerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mBridgeManagerView'", BridgeManagerView.class);
    View view;
    // tvSettings gets no fragment field; it is kept in settingsView only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvSettings, "method 'onSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mBridgeManagerView = null;

    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
