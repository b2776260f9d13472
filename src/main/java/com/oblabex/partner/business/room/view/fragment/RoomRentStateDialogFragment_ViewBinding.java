/*
 * Connects a RoomRentStateDialogFragment to the views of its dialog. The constructor finds the
 * three state radio buttons, the details text and the radio group, and stores them in the
 * fragment. It also wires six views to the fragment's onClick: the renovation radio button,
 * confirm, cancel and the three state rows. The fragment binds with its dialog as the source.
 * unbind clears the stored fields, detaches every listener and may run only once.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.CompoundRadioGroup;

public class RoomRentStateDialogFragment_ViewBinding implements Unbinder {
  private RoomRentStateDialogFragment target;

  private View viewLayoutRoomStateNotRent;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  private View viewLayoutRoomStateFix;

  private View viewLayoutRoomStateRent;

  private View viewRbRoomStateFix;

  public RoomRentStateDialogFragment_ViewBinding(final RoomRentStateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
    // given class.
    target.rbRoomStateNotRent = Utils.findRequiredViewAsType(source, R.id.rb_room_state_not_rent, "field 'rbRoomStateNotRent'", RadioButton.class);
    target.rbRoomStateRent = Utils.findRequiredViewAsType(source, R.id.rb_room_state_rent, "field 'rbRoomStateRent'", RadioButton.class);
    // The renovation radio button is both a stored field and a click source, so it is found once,
    // then cast and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rb_room_state_fix, "field 'rbRoomStateFix' and method 'onClick'");
    target.rbRoomStateFix = Utils.castView(view, R.id.rb_room_state_fix, "field 'rbRoomStateFix'", RadioButton.class);
    viewRbRoomStateFix = view;
    // Each debounced listener passes on the clicked view, and onClick switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomStateFixDetails = Utils.findRequiredViewAsType(source, R.id.tv_room_state_fix_details, "field 'tvRoomStateFixDetails'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", CompoundRadioGroup.class);
    // Confirm, cancel and the three rows are only click sources, so just the view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_state_not_rent, "method 'onClick'");
    viewLayoutRoomStateNotRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_state_rent, "method 'onClick'");
    viewLayoutRoomStateRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_room_state_fix, "method 'onClick'");
    viewLayoutRoomStateFix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomRentStateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the dialog's views.
    target.rbRoomStateNotRent = null;
    target.rbRoomStateRent = null;
    target.rbRoomStateFix = null;
    target.tvRoomStateFixDetails = null;
    target.radioGroup = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it.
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
