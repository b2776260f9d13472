/*
 * Connects the rent-status dialog's five fields to views in source. It routes clicks on the fix
 * radio button, the confirm and cancel buttons and the three state rows to the fragment's onClick.
 * unbind clears the fields and all six listeners.
 */
package com.oblabex.partner.component.dialog.room;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.CompoundRadioGroup;

/**
 * Keeps each click source in its own field so unbind can detach its listener.
 */
public class RoomRentStateDialogFragment_ViewBinding implements Unbinder {
  private RoomRentStateDialogFragment target;

  private View viewRbRoomStateFix;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  private View viewLayoutRoomStateNotRent;

  private View viewLayoutRoomStateRent;

  private View viewLayoutRoomStateFix;

  public RoomRentStateDialogFragment_ViewBinding(final RoomRentStateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each view is looked up by id in source and must exist with the expected type, or binding
    // throws.
    target.rbRoomStateNotRent = Utils.findRequiredViewAsType(source, R.id.rb_room_state_not_rent, "field 'rbRoomStateNotRent'", RadioButton.class);
    target.rbRoomStateRent = Utils.findRequiredViewAsType(source, R.id.rb_room_state_rent, "field 'rbRoomStateRent'", RadioButton.class);
    // rb_room_state_fix is both a field and a click source, so it is looked up once, cast and
    // kept. The other two radio buttons get no listener here, so taps on them reach onClick only
    // through their rows.
    view = Utils.findRequiredView(source, R.id.rb_room_state_fix, "field 'rbRoomStateFix' and method 'onClick'");
    target.rbRoomStateFix = Utils.castView(view, R.id.rb_room_state_fix, "field 'rbRoomStateFix'", RadioButton.class);
    viewRbRoomStateFix = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRoomStateFixDetails = Utils.findRequiredViewAsType(source, R.id.tv_room_state_fix_details, "field 'tvRoomStateFixDetails'", TextView.class);
    // Bound as a field only; the fragment reads its checked id when it submits.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", CompoundRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three rows forward to onClick, which clicks the matching radio button and, for the fix
    // row, opens the date picker.
    view = Utils.findRequiredView(source, R.id.layout_room_state_not_rent, "method 'onClick'");
    viewLayoutRoomStateNotRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_state_rent, "method 'onClick'");
    viewLayoutRoomStateRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_state_fix, "method 'onClick'");
    viewLayoutRoomStateFix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomRentStateDialogFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it drops its references to these views.
    target.rbRoomStateNotRent = null;
    target.rbRoomStateRent = null;
    target.rbRoomStateFix = null;
    target.tvRoomStateFixDetails = null;
    target.radioGroup = null;

    // All six listeners set in the constructor are removed, one for each stored view.
    viewRbRoomStateFix.setOnClickListener(null);
    viewRbRoomStateFix = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLayoutRoomStateNotRent.setOnClickListener(null);
    viewLayoutRoomStateNotRent = null;
    viewLayoutRoomStateRent.setOnClickListener(null);
    viewLayoutRoomStateRent = null;
    viewLayoutRoomStateFix.setOnClickListener(null);
    viewLayoutRoomStateFix = null;
  }
}
