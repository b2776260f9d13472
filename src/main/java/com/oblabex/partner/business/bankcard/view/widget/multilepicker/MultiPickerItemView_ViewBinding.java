/*
 * Binds MultiPickerItemView. It finds the name CheckedTextView, stores it in the holder, and
 * routes debounced clicks on it to onItemClick. unbind clears the field and the listener, and it
 * may be called only once.
 */
package com.oblabex.partner.business.bankcard.view.widget.multilepicker;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MultiPickerItemView_ViewBinding implements Unbinder {
  private MultiPickerItemView target;

  private View viewCtvName;

  public MultiPickerItemView_ViewBinding(final MultiPickerItemView target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a layout without this id fails here with the given description
    // instead of later through a null field.
    view = Utils.findRequiredView(source, R.id.ctvName, "field 'ctvName' and method 'onItemClick'");
    target.ctvName = Utils.castView(view, R.id.ctvName, "field 'ctvName'", CheckedTextView.class);
    viewCtvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    MultiPickerItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvName = null;

    viewCtvName.setOnClickListener(null);
    viewCtvName = null;
  }
}
