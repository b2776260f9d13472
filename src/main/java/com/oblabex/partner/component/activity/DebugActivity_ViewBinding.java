/*
 * Connects DebugActivity's annotated view fields to the views in its layout and later releases
 * them. The constructor looks up each id in the source view and stores the typed view in the
 * matching field. unbind clears those fields so the activity stops holding its views, and it may
 * run only once.
 */
package com.oblabex.partner.component.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type,
    // and the quoted field name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBuildTimeVal = Utils.findRequiredViewAsType(source, R.id.tvBuildTimeVal, "field 'tvBuildTimeVal'", TextView.class);
    target.tvBuildTypeVal = Utils.findRequiredViewAsType(source, R.id.tvBuildTypeVal, "field 'tvBuildTypeVal'", TextView.class);
    target.tvChannelVal = Utils.findRequiredViewAsType(source, R.id.tvChannelVal, "field 'tvChannelVal'", TextView.class);
    target.tvAPPVersionVal = Utils.findRequiredViewAsType(source, R.id.tvAPPVersionVal, "field 'tvAPPVersionVal'", TextView.class);
    target.tvAppVersionCodeVal = Utils.findRequiredViewAsType(source, R.id.tvAppVersionCodeVal, "field 'tvAppVersionCodeVal'", TextView.class);
    target.tvRNBundleVal = Utils.findRequiredViewAsType(source, R.id.tvRNBundleVal, "field 'tvRNBundleVal'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBuildTimeVal = null;
    target.tvBuildTypeVal = null;
    target.tvChannelVal = null;
    target.tvAPPVersionVal = null;
    target.tvAppVersionCodeVal = null;
    target.tvRNBundleVal = null;
  }
}
