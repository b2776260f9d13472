/*
 * Binds WebPageActivity's layout views. The constructor looks up the toolbar, web view,
 * swipe-refresh layout and four clickable views in the source view and stores them in the
 * activity's fields. It also wires those four views to the activity's onHelp, onShare,
 * onMenuClicked and onIconClicked. unbind reverses this exactly once: it nulls the activity's
 * fields, removes the click listeners and drops its own references.
 */
package com.oblabex.partner.business.webkit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;

public class WebPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses it to reject a second call.
   */
  private WebPageActivity target;

  /**
   * The raw views are kept so unbind can still remove their listeners after the activity's fields
   * are nulled.
   */
  private View ivHelpView;

  private View ivShareView;

  private View tvMenuView;

  private View ivIconView;

  public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", BridgeWebView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", CustomSwipeRefreshLayout.class);
    // Looked up once as a plain View, then cast for the field; the same instance gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onHelp'");
    target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap normally calls onHelp
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShare'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'onMenuClicked'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onIconClicked'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebPageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above holds for any later call.
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.swipeRefresh = null;
    target.ivHelp = null;
    target.ivShare = null;
    target.tvMenu = null;
    target.ivIcon = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
  }
}
