/*
 * Connects a RoomCancelFixDialogFragment to its views. The constructor finds the end-time spinner
 * form and the confirm and cancel buttons under the source view, and stores the spinner in the
 * fragment. It routes all three clicks to the fragment's onClick. unbind reverses this and may run
 * only once.
 */
package com.oblabex.partner.business.room.view.fragment;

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
    // Fails at once if the layout lacks this id, naming the field and method in the message. The
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.sf_fix_end_time, "field 'sfFixEndTime' and method 'onClick'");
    target.sfFixEndTime = Utils.castView(view, R.id.sf_fix_end_time, "field 'sfFixEndTime'", SpinnerForm.class);
    viewSfFixEndTime = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomCancelFixDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfFixEndTime = null;

    viewSfFixEndTime.setOnClickListener(null);
    viewSfFixEndTime = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
