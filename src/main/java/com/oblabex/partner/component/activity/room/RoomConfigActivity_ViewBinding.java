/*
 * Binds the toolbar and item form of RoomConfigActivity and routes clicks on btn_sure to its
 * onClick. The activity has no field for the button, so the binder keeps it in btnSureView in
 * order to detach the listener in unbind.
 */
package com.oblabex.partner.component.activity.room;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

public class RoomConfigActivity_ViewBinding implements Unbinder {
  private RoomConfigActivity target;

  private View btnSureView;

  @UiThread
  public RoomConfigActivity_ViewBinding(final RoomConfigActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ipfItems = Utils.findRequiredViewAsType(source, R.id.ipf_items, "field 'ipfItems'", ItemsPickerForm.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the cleared activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
