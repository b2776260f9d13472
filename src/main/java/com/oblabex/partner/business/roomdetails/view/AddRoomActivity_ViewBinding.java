/*
 * Wires AddRoomActivity to its layout. The constructor looks up each bound view by id and assigns
 * it to the activity's field. It then attaches a click listener to btn_save that calls save().
 * unbind reverses this and may run only once.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
  private AddRoomActivity target;

  private View saveView;

  public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source. The layout must therefore contain all five views and the save button.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchRentStatus = Utils.findRequiredViewAsType(source, R.id.switch_rent_status, "field 'switchRentStatus'", SwitchCompat.class);
    target.editRoomName = Utils.findRequiredViewAsType(source, R.id.edit_room_name, "field 'editRoomName'", EditText.class);
    target.editRentMoney = Utils.findRequiredViewAsType(source, R.id.edit_rent_money, "field 'editRentMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveView = view;
    // The debouncing listener filters out rapid repeat clicks before calling save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    AddRoomActivity target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.switchRentStatus = null;
    target.editRoomName = null;
    target.editRentMoney = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
