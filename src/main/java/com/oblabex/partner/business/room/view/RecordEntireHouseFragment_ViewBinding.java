/*
 * Binds RecordEntireHouseFragment's view fields and click handling against an inflated layout, and
 * undoes both in unbind. The constructor looks up each view by id and assigns it to the fragment
 * field. For the house-type row and the two buttons it keeps the view and attaches a debouncing
 * listener that forwards to the fragment's onClick. unbind clears the fragment fields and the kept
 * listeners and may run only once.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.TextInputItemLayout2;

public class RecordEntireHouseFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a second unbind is detected.
   */
  private RecordEntireHouseFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewSelectHouseType;

  private View viewBtnOne;

  private View viewBtnTwo;

  @UiThread
  public RecordEntireHouseFragment_ViewBinding(final RecordEntireHouseFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type;
    // the string names the field in that error.
    target.tvResidentialTitle = Utils.findRequiredViewAsType(source, R.id.tv_residential_title, "field 'tvResidentialTitle'", TextView.class);
    target.tiBuilding = Utils.findRequiredViewAsType(source, R.id.ti_building, "field 'tiBuilding'", TextInputItemLayout2.class);
    target.tiUnit = Utils.findRequiredViewAsType(source, R.id.ti_unit, "field 'tiUnit'", TextInputItemLayout2.class);
    target.tiRoomNumber = Utils.findRequiredViewAsType(source, R.id.ti_room_number, "field 'tiRoomNumber'", TextInputItemLayout2.class);
    target.tiRentPrice = Utils.findRequiredViewAsType(source, R.id.ti_rent_price, "field 'tiRentPrice'", TextInputItemLayout2.class);
    target.switchRoomStatus = Utils.findRequiredViewAsType(source, R.id.switch_room_status, "field 'switchRoomStatus'", SwitchCompat.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.layout_select_house_type, "field 'layoutSelectHouseType' and method 'onClick'");
    target.layoutSelectHouseType = Utils.castView(view, R.id.layout_select_house_type, "field 'layoutSelectHouseType'", RelativeLayout.class);
    viewSelectHouseType = view;
    // The debouncing listener collapses rapid repeat taps into one onClick call, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buttons have no fields, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_one, "method 'onClick'");
    viewBtnOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "method 'onClick'");
    viewBtnTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordEntireHouseFragment target = this.target;
    // A second call throws instead of silently passing.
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

    // Listeners are removed so the views no longer hold the fragment.
    viewSelectHouseType.setOnClickListener(null);
    viewSelectHouseType = null;
    viewBtnOne.setOnClickListener(null);
    viewBtnOne = null;
    viewBtnTwo.setOnClickListener(null);
    viewBtnTwo = null;
  }
}
