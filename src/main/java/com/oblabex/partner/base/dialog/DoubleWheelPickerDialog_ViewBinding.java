/*
 * Binds the dialog's title view and both pickers from the inflated view tree into its fields, and
 * routes cancel and confirm clicks to the dialog's onClick. unbind clears those fields and click
 * listeners and may run only once per binding.
 */
package com.oblabex.partner.base.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.widget.NumberPickerView;

public class DoubleWheelPickerDialog_ViewBinding implements Unbinder {
  private DoubleWheelPickerDialog target;

  private View cancelView;

  private View confirmView;

  /**
   * Each lookup throws if the view is missing or of the wrong type, so the layout must contain all
   * five ids.
   */
  public DoubleWheelPickerDialog_ViewBinding(final DoubleWheelPickerDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pickerOne = Utils.findRequiredViewAsType(source, R.id.picker_one, "field 'pickerOne'", NumberPickerView.class);
    target.pickerTwo = Utils.findRequiredViewAsType(source, R.id.picker_two, "field 'pickerTwo'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, and both buttons call the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw instead of clearing twice.
   */
  @Override
  public void unbind() {
    DoubleWheelPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pickerOne = null;
    target.pickerTwo = null;

    // Removing the listeners stops the buttons from keeping the dialog reachable after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
