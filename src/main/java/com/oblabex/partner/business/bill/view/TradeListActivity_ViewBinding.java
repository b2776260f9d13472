/*
 * Wires the toolbar, observable web view and segment control of TradeListActivity to views found
 * under the given root, and nulls them on unbind. Each lookup is required, so a layout lacking any
 * of the three ids fails while binding.
 */
package com.oblabex.partner.business.bill.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.ObservableWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;

public class TradeListActivity_ViewBinding implements Unbinder {
  private TradeListActivity target;

  public TradeListActivity_ViewBinding(TradeListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObservableWebView.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    TradeListActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.segmentControl = null;
  }
}
