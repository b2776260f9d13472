/*
 * Connects the cancel-repair dialog's end-time form to its view and sends clicks on that form and
 * on the confirm and cancel buttons to the fragment's onClick; unbind undoes both.
 */
package com.oblabex.partner.component.dialog.room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class RoomCancelFixDialogFragment_ViewBinding implements Unbinder {
  private RoomCancelFixDialogFragment target;

  private View viewSfFixEndTime;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  public RoomCancelFixDialogFragment_ViewBinding(final RoomCancelFixDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The form is both a bound field and a click source, so it is looked up once, cast to
    // SpinnerForm and kept for unbind; binding throws if the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.sf_fix_end_time, "field 'sfFixEndTime' and method 'onClick'");
    target.sfFixEndTime = Utils.castView(view, R.id.sf_fix_end_time, "field 'sfFixEndTime'", SpinnerForm.class);
    viewSfFixEndTime = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomCancelFixDialogFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfFixEndTime = null;

    // All three listeners are removed, so none of these views keeps a reference to the fragment
    // after unbinding.
    viewSfFixEndTime.setOnClickListener(null);
    viewSfFixEndTime = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
