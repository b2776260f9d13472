/*
 * Attaches a PushActivity to views found under a source view. The constructor fills the toolbar
 * and bridge view fields and puts a debounced click listener on the share button that forwards the
 * clicked view to the activity's onClick. unbind undoes all of this and may run only once.
 */
package com.oblabex.partner.business.push.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;

public class PushActivity_ViewBinding implements Unbinder {
  private PushActivity target;

  /**
   * The share button is kept here so unbind can detach its click listener after the target
   * reference is gone.
   */
  private View shareView;

  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mBridgeManagerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mBridgeManagerView'", BridgeManagerView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mBridgeManagerView = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
