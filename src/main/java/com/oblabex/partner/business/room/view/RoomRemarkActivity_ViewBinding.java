/*
 * Binds RoomRemarkActivity's toolbar, description editor, counter and save button from a root
 * view, and routes save clicks to the activity's onClick. unbind reverses this once by clearing
 * the fields, detaching the click listener and dropping the target.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RoomRemarkActivity_ViewBinding implements Unbinder {
  private RoomRemarkActivity target;

  private View btnSaveView;

  public RoomRemarkActivity_ViewBinding(final RoomRemarkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, so the layout must contain
    // all four ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debounced listener ignores a second tap that arrives before the first has been handled,
    // so rapid taps do not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RoomRemarkActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etDescription = null;
    target.tvNumber = null;
    target.btnSave = null;

    // Detaching the listener releases the anonymous listener, which holds the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
