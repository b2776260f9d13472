/*
 * Connects a CenterFlatRoomNumDialogFragment to its views. The constructor looks up et_name,
 * btn_confirm and btn_cancel in source, stores the text field on the target, and routes clicks on
 * both buttons to target.onClick through debouncing listeners. unbind undoes all of this.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CenterFlatRoomNumDialogFragment_ViewBinding implements Unbinder {
  private CenterFlatRoomNumDialogFragment target;

  private View confirmView;

  private View cancelView;

  public CenterFlatRoomNumDialogFragment_ViewBinding(final CenterFlatRoomNumDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw IllegalStateException naming the given field or method when the id is
    // absent from source, so the layout must contain all three ids.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CenterFlatRoomNumDialogFragment target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
