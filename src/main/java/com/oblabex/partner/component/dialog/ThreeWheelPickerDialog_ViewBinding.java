/*
 * Binds ThreeWheelPickerDialog's title and three wheels to views in its layout and sends both
 * button clicks to its onClick. The button views are kept so that unbind can remove their
 * listeners.
 */
package com.oblabex.partner.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.NumberPickerView;

public class ThreeWheelPickerDialog_ViewBinding implements Unbinder {
  private ThreeWheelPickerDialog target;

  private View btnCancelView;

  private View btnConfirmView;

  public ThreeWheelPickerDialog_ViewBinding(ThreeWheelPickerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must hold all four views and both buttons.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pickerOne = Utils.findRequiredViewAsType(source, R.id.picker_one, "field 'pickerOne'", NumberPickerView.class);
    target.pickerTwo = Utils.findRequiredViewAsType(source, R.id.picker_two, "field 'pickerTwo'", NumberPickerView.class);
    target.pickerThree = Utils.findRequiredViewAsType(source, R.id.picker_three, "field 'pickerThree'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap on confirm does not report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThreeWheelPickerDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pickerOne = null;
    target.pickerTwo = null;
    target.pickerThree = null;

    // Detaching the listeners drops the hold they keep on the dialog through target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
