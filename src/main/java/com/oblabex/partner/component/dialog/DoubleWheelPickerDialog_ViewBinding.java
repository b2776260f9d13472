/*
 * Binds DoubleWheelPickerDialog's views. It looks up the title and both wheels in the source view
 * and routes the cancel and confirm buttons to target.onClick. unbind reverses every assignment
 * and listener, and may be called only once.
 */
package com.oblabex.partner.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.NumberPickerView;

public class DoubleWheelPickerDialog_ViewBinding implements Unbinder {
  private DoubleWheelPickerDialog target;

  private View btnCancelView;

  private View btnConfirmView;

  public DoubleWheelPickerDialog_ViewBinding(DoubleWheelPickerDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, so the layout must contain all
    // three views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pickerOne = Utils.findRequiredViewAsType(source, R.id.picker_one, "field 'pickerOne'", NumberPickerView.class);
    target.pickerTwo = Utils.findRequiredViewAsType(source, R.id.picker_two, "field 'pickerTwo'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap cannot fire
    // confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleWheelPickerDialog target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pickerOne = null;
    target.pickerTwo = null;

    // Detaches the listeners so the buttons stop referring back to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
