/*
 * Looks up the settings screen's toolbar, list and status layout in the given root view and stores
 * them in the screen's fields; each lookup is required, so a missing or mistyped view fails at
 * bind time. unbind clears the fields once.
 */
package com.oblabex.partner.sdm;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;

public class SDMSettingsActivity_ViewBinding implements Unbinder {
  private SDMSettingsActivity target;

  public SDMSettingsActivity_ViewBinding(SDMSettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MGRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
  }

  @Override
  public void unbind() {
    SDMSettingsActivity target = this.target;
    // Rejects a second unbind, since the first already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.statusView = null;
  }
}
