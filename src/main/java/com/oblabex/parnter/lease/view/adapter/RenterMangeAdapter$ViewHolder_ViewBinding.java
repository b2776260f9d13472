/*
 * Fills a list row holder's six image and text fields from its item view by id.
 * findRequiredViewAsType fails at bind time, naming the field, when a view is missing or of
 * another type. unbind nulls the same six fields and may run only once.
 */
package com.oblabex.parnter.lease.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.parnter.lease.R;

public class RenterMangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenterMangeAdapter.ViewHolder target;

  public RenterMangeAdapter$ViewHolder_ViewBinding(RenterMangeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivLogoLease = Utils.findRequiredViewAsType(source, R.id.iv_logo_lease, "field 'ivLogoLease'", ImageView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The holder field ivStatus maps to iv_status_lease, the one id that does not follow the
    // field's name.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status_lease, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    RenterMangeAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.ivLogoLease = null;
    target.ivChecked = null;
    target.tvName = null;
    target.ivArrow = null;
    target.ivStatus = null;
  }
}
