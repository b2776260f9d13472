/*
 * Wires a RecordEntireHouseFragment to its inflated view. Each required field view is looked up
 * and type-checked, and the house-type row and both buttons get debouncing click listeners that
 * forward to the fragment's onClick. The three clickable views are kept here so unbind can detach
 * their listeners; unbind then clears every reference, and a second call fails.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.TextInputItemLayout2;

public class RecordEntireHouseFragment_ViewBinding implements Unbinder {
  private RecordEntireHouseFragment target;

  private View layoutSelectHouseTypeView;
  private View btnOneView;
  private View btnTwoView;

  public RecordEntireHouseFragment_ViewBinding(final RecordEntireHouseFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvResidentialTitle = Utils.findRequiredViewAsType(source, R.id.tv_residential_title, "field 'tvResidentialTitle'", TextView.class);
    target.tiBuilding = Utils.findRequiredViewAsType(source, R.id.ti_building, "field 'tiBuilding'", TextInputItemLayout2.class);
    target.tiUnit = Utils.findRequiredViewAsType(source, R.id.ti_unit, "field 'tiUnit'", TextInputItemLayout2.class);
    target.tiRoomNumber = Utils.findRequiredViewAsType(source, R.id.ti_room_number, "field 'tiRoomNumber'", TextInputItemLayout2.class);
    target.tiRentPrice = Utils.findRequiredViewAsType(source, R.id.ti_rent_price, "field 'tiRentPrice'", TextInputItemLayout2.class);
    target.switchRoomStatus = Utils.findRequiredViewAsType(source, R.id.switch_room_status, "field 'switchRoomStatus'", SwitchCompat.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    // The house-type row is both a bound field and a click source, so it is fetched once, then
    // cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_select_house_type, "field 'layoutSelectHouseType' and method 'onClick'");
    target.layoutSelectHouseType = Utils.castView(view, R.id.layout_select_house_type, "field 'layoutSelectHouseType'", RelativeLayout.class);
    layoutSelectHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buttons are only click sources, so no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.btn_one, "method 'onClick'");
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "method 'onClick'");
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordEntireHouseFragment target = this.target;
    // Guards against a second unbind, which would find target already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResidentialTitle = null;
    target.tiBuilding = null;
    target.tiUnit = null;
    target.tiRoomNumber = null;
    target.tiRentPrice = null;
    target.switchRoomStatus = null;
    target.tvHouseType = null;
    target.layoutSelectHouseType = null;

    // Listeners are removed before the views are dropped so the views no longer hold the
    // forwarding listeners that capture the fragment.
    layoutSelectHouseTypeView.setOnClickListener(null);
    layoutSelectHouseTypeView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
  }
}
