/*
 * Finds the filter panel's text field, range bar and reset and confirm buttons under the source
 * view and stores them in the panel. unbind nulls them and may run only once. No click listeners
 * are set here, since the panel wires its own.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.rangebar.RangeBar;

public class SelectRoomFilterMoreView_ViewBinding implements Unbinder {
  private SelectRoomFilterMoreView target;

  public SelectRoomFilterMoreView_ViewBinding(SelectRoomFilterMoreView target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.etFlatRoomNum = Utils.findRequiredViewAsType(source, R.id.et_flat_room_num, "field 'etFlatRoomNum'", EditText.class);
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.range_bar, "field 'rangeBar'", RangeBar.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRoomFilterMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFlatRoomNum = null;
    target.rangeBar = null;
    target.btnReset = null;
    target.btnConfirm = null;
  }
}
