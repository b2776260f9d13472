/*
 * Fills SignCaActivity's toolbar, web view, checkbox and next-button fields from the inflated view
 * tree, and its title from string resources. unbind clears those view fields again. Each lookup
 * fails at bind time if the layout lacks the id or the view has a different type, so layout and
 * fields must stay in step.
 */
package com.oblabex.partner.component.activity.ca;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.webkit.ProgressWebView;

public class SignCaActivity_ViewBinding implements Unbinder {
  private SignCaActivity target;

  /**
   * Runs when ButterKnife.bind is called for the activity, so the fields are ready for anything
   * the activity does after that call.
   */
  public SignCaActivity_ViewBinding(SignCaActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.cb_Select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_Select'", CheckBox.class);
    target.btn_Next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_Next'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_activity_signca);
  }

  @Override
  public void unbind() {
    SignCaActivity target = this.target;
    // Calling unbind twice throws, so the owner must call it exactly once; the title string is not
    // cleared, only the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.cb_Select = null;
    target.btn_Next = null;
  }
}
