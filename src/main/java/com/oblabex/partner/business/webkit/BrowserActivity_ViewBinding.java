/*
 * Looks up the activity's toolbar, web view and progress bar in the given root view and assigns
 * them to its toolbar, wv and pb fields, then clears those fields on unbind. Each lookup is
 * required, so a layout missing one of the ids fails here instead of leaving a field null.
 */
package com.oblabex.partner.business.webkit;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.web, "field 'wv'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    // Unbinding nulls target on the first call, so the bindings must be cleared once only; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wv = null;
    target.pb = null;
  }
}
