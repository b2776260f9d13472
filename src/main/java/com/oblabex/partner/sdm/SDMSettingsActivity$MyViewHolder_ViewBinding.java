/*
 * Looks up a community row holder's required name view in its item view and stores it in the
 * holder; unbind nulls it and drops the holder.
 */
package com.oblabex.partner.sdm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SDMSettingsActivity$MyViewHolder_ViewBinding implements Unbinder {
  private SDMSettingsActivity.MyViewHolder target;

  public SDMSettingsActivity$MyViewHolder_ViewBinding(SDMSettingsActivity.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SDMSettingsActivity.MyViewHolder target = this.target;
    // Throws on a repeated unbind, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
