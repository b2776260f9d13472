/*
 * Fills an organization row holder's name and status views from its item view, then clears them on
 * unbind; the constructor must run first, and unbind works only once.
 */
package com.oblabex.partner.sdm;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SDMSettingsActivity$MyGroupViewHolder_ViewBinding implements Unbinder {
  private SDMSettingsActivity.MyGroupViewHolder target;

  public SDMSettingsActivity$MyGroupViewHolder_ViewBinding(
      SDMSettingsActivity.MyGroupViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    SDMSettingsActivity.MyGroupViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
  }
}
