/*
 * Binds the toolbar and item picker of RoomConfigActivity and routes btn_sure taps to its onClick.
 * A DebouncingOnClickListener drops taps that follow a previous one too quickly. unbind clears the
 * fields and detaches the listener, and throws IllegalStateException if called again.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

public class RoomConfigActivity_ViewBinding implements Unbinder {
  private RoomConfigActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View sureView;

  public RoomConfigActivity_ViewBinding(final RoomConfigActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ipfItems = Utils.findRequiredViewAsType(source, R.id.ipf_items, "field 'ipfItems'", ItemsPickerForm.class);
    // The quoted method name appears in the failure message if btn_sure is absent.
    sureView = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ipfItems = null;

    // Removing the listener stops a tap after unbind from reaching the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
