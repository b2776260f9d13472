/*
 * Fills the dialog's recyclerView field from a source view by id, failing if that view is absent,
 * and clears the field again on unbind.
 */
package com.oblabex.partner.base.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.base.R;

public class PopSectionListPickerDialog_ViewBinding implements Unbinder {
  private PopSectionListPickerDialog target;

  public PopSectionListPickerDialog_ViewBinding(PopSectionListPickerDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopSectionListPickerDialog target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
