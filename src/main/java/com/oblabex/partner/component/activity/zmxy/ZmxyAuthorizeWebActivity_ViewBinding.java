/*
 * Finds the toolbar, web view, progress bar and layout inside the given root view and stores them
 * in ZmxyAuthorizeWebActivity. It also resolves the green_zmxy color into the color field through
 * ContextCompat. Each lookup throws if the view is missing or has the wrong type, with the quoted
 * name in the message. unbind nulls the four view fields but leaves the color, which is a plain
 * int. It drops the target first, so a second unbind throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZmxyAuthorizeWebActivity_ViewBinding implements Unbinder {
  private ZmxyAuthorizeWebActivity target;

  public ZmxyAuthorizeWebActivity_ViewBinding(ZmxyAuthorizeWebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted text 'wv' only appears in the error message when the view is missing. The field
    // that gets assigned is webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'wv'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);
    Context context = source.getContext();
    // The color comes from the root view's context at bind time, so it follows that context's
    // resources.
    target.color = ContextCompat.getColor(context, R.color.green_zmxy);
  }

  @Override
  public void unbind() {
    ZmxyAuthorizeWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;
    target.lyWeb = null;
  }
}
