/*
 * Binds the booking activity's view fields and title string from its root view, and routes clicks
 * on the signed-end-time, start-date, end-date and submit views to the activity's single OnClick.
 * The four clickable views are kept here so unbind can detach their listeners after it nulls every
 * view field; a second unbind throws.
 */
package com.oblabex.partner.business.book.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RenterBookActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RenterBookActivity target;

  /**
   * Each clickable view is kept apart from the activity's fields, so its listener can still be
   * removed after those fields are nulled.
   */
  private View viewSignedEndTime;

  private View viewAppointStartDate;

  private View viewAppointEndDate;

  private View viewSubmit;

  @UiThread
  public RenterBookActivity_ViewBinding(final RenterBookActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the typed field, remembered,
    // and then given the listener.
    View view;
    // A missing id or a view of another type makes the lookup throw, so layout and fields must
    // stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", MGStatusLayout.class);
    target.tvRoomDetails = Utils.findRequiredViewAsType(source, R.id.tv_roomDetails, "field 'tvRoomDetails'", TextView.class);
    target.formBookedName = Utils.findRequiredViewAsType(source, R.id.form_bookedName, "field 'formBookedName'", TextInputForm.class);
    target.formCellPhone = Utils.findRequiredViewAsType(source, R.id.form_cellPhone, "field 'formCellPhone'", TextInputForm.class);
    target.formDeposit = Utils.findRequiredViewAsType(source, R.id.form_deposit, "field 'formDeposit'", TextInputForm.class);
    view = Utils.findRequiredView(source, R.id.form_signedEndTime, "field 'formSignedEndTime' and method 'OnClick'");
    target.formSignedEndTime = Utils.castView(view, R.id.form_signedEndTime, "field 'formSignedEndTime'", TextSpinnerForm.class);
    viewSignedEndTime = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, whose id OnClick switches on.
        target.OnClick(v);
      }
    });
    target.formAppointRent = Utils.findRequiredViewAsType(source, R.id.form_appointRent, "field 'formAppointRent'", TextInputForm.class);
    // The lease-term picker gets no click listener here; its picks reach the activity through its
    // own pick listener.
    target.formPicker = Utils.findRequiredViewAsType(source, R.id.form_picker, "field 'formPicker'", ItemsPickerForm.class);
    view = Utils.findRequiredView(source, R.id.form_appointStartDate, "field 'formAppointStartDate' and method 'OnClick'");
    target.formAppointStartDate = Utils.castView(view, R.id.form_appointStartDate, "field 'formAppointStartDate'", TextSpinnerForm.class);
    viewAppointStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.form_appointEndDate, "field 'formAppointEndDate' and method 'OnClick'");
    target.formAppointEndDate = Utils.castView(view, R.id.form_appointEndDate, "field 'formAppointEndDate'", TextSpinnerForm.class);
    viewAppointEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'OnClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title is resolved through the root view's context.
    target.renterbook = res.getString(R.string.title_activity_renterbook);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenterBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch its views any more.
    target.toolbar = null;
    target.statusLayout = null;
    target.tvRoomDetails = null;
    target.formBookedName = null;
    target.formCellPhone = null;
    target.formDeposit = null;
    target.formSignedEndTime = null;
    target.formAppointRent = null;
    target.formPicker = null;
    target.formAppointStartDate = null;
    target.formAppointEndDate = null;
    target.etRemark = null;
    target.btnSubmit = null;

    // Removing each listener stops the views from calling back into the released activity.
    viewSignedEndTime.setOnClickListener(null);
    viewSignedEndTime = null;
    viewAppointStartDate.setOnClickListener(null);
    viewAppointStartDate = null;
    viewAppointEndDate.setOnClickListener(null);
    viewAppointEndDate = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
