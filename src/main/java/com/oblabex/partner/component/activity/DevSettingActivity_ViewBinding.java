/*
 * Binds the activity's toolbar field to the view with the toolbar id, and unbind sets it back to
 * null.
 */
package com.oblabex.partner.component.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DevSettingActivity_ViewBinding implements Unbinder {
  private DevSettingActivity target;

  public DevSettingActivity_ViewBinding(DevSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DevSettingActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
