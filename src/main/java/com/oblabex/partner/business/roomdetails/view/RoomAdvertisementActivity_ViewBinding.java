/*
 * Looks up the advertisement screen's toolbar, text field, counter and two buttons in a given view
 * and stores them on the activity's fields, then clears those fields again when unbind is called.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RoomAdvertisementActivity_ViewBinding implements Unbinder {
  private RoomAdvertisementActivity target;

  public RoomAdvertisementActivity_ViewBinding(RoomAdvertisementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is of another type, so
    // a missing view fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAdvertisement = Utils.findRequiredViewAsType(source, R.id.et_advertisement, "field 'etAdvertisement'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    RoomAdvertisementActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etAdvertisement = null;
    target.tvNumber = null;
    target.btnChange = null;
    target.btnSave = null;
  }
}
