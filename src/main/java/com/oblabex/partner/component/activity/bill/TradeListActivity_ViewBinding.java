/*
 * Assigns TradeListActivity's toolbar, observable web view and segment control from the root view,
 * failing through findRequiredViewAsType when an id is absent or has another type; unbind clears
 * them.
 */
package com.oblabex.partner.component.activity.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.android.hybrid.jsbridge.ObservableWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.SegmentControl.SegmentControl;

public class TradeListActivity_ViewBinding implements Unbinder {
  private TradeListActivity target;

  /**
   * Only fields are bound here; the activity sets the segment listener itself in onCreate.
   */
  public TradeListActivity_ViewBinding(TradeListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObservableWebView.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    TradeListActivity target = this.target;
    // Throws on a second unbind, since the first call clears the stored target before it nulls the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.segmentControl = null;
  }
}
