/*
 * Binds the fragment's seven view fields to their layout ids and clears them again. The
 * constructor looks up each view in source with Utils.findRequiredViewAsType, which fails when an
 * id is absent or has another type. The quoted field name is used in that failure message. unbind
 * nulls the same fields and runs only once.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.TextInputItemLayout2;
import com.oblabex.partner.widget.WidgetAddShareRoomUnitView;

public class RecordShareHouseFragment_ViewBinding implements Unbinder {
  private RecordShareHouseFragment target;

  public RecordShareHouseFragment_ViewBinding(RecordShareHouseFragment target, View source) {
    this.target = target;

    // Every field assigned here is nulled in unbind.
    target.tvResidentialTitle = Utils.findRequiredViewAsType(source, R.id.tv_residential_title, "field 'tvResidentialTitle'", TextView.class);
    target.tiBuilding = Utils.findRequiredViewAsType(source, R.id.ti_building, "field 'tiBuilding'", TextInputItemLayout2.class);
    target.tiUnit = Utils.findRequiredViewAsType(source, R.id.ti_unit, "field 'tiUnit'", TextInputItemLayout2.class);
    target.tiRoomNumber = Utils.findRequiredViewAsType(source, R.id.ti_room_number, "field 'tiRoomNumber'", TextInputItemLayout2.class);
    target.widgetAddShareRoomUnitView = Utils.findRequiredViewAsType(source, R.id.widget_add_share_roomunit_view, "field 'widgetAddShareRoomUnitView'", WidgetAddShareRoomUnitView.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", TextView.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordShareHouseFragment target = this.target;
    // A second unbind finds target already null and throws, so cleanup cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResidentialTitle = null;
    target.tiBuilding = null;
    target.tiUnit = null;
    target.tiRoomNumber = null;
    target.widgetAddShareRoomUnitView = null;
    target.btnOne = null;
    target.btnTwo = null;
  }
}
