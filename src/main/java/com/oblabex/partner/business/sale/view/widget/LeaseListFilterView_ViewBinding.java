/*
 * Wires the lease filter panel to its layout. Each of the eight fields is looked up in the source
 * view and cast to its declared type. The four date forms and the reset and confirm buttons also
 * get a debouncing click listener that forwards to the panel's onClick. These six clickable views
 * are kept in fields of their own, so unbind can detach their listeners after clearing the panel's
 * fields; unbind may run only once.
 */
package com.oblabex.partner.business.sale.view.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

public class LeaseListFilterView_ViewBinding implements Unbinder {
    private LeaseListFilterView target;

    /**
     * Held only for unbind; they are the same objects as the panel's fields but stay reachable
     * after those are nulled.
     */
    private View startTimeStartView;
    private View startTimeEndView;
    private View endTimeStartView;
    private View endTimeEndView;
    private View resetView;
    private View confirmView;

    public LeaseListFilterView_ViewBinding(final LeaseListFilterView target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and ButterKnife uses it in
        // the exception message if the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.form_start_time_start, "field 'formStartTimeStart' and method 'onClick'");
        target.formStartTimeStart = Utils.castView(view, R.id.form_start_time_start, "field 'formStartTimeStart'", DateSpinnerForm.class);
        startTimeStartView = view;
        // ButterKnife's debouncing listener ignores further clicks on bound views until its posted
        // re-enable runs on the main thread, so one rapid double tap yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.form_start_time_end, "field 'formStartTimeEnd' and method 'onClick'");
        target.formStartTimeEnd = Utils.castView(view, R.id.form_start_time_end, "field 'formStartTimeEnd'", DateSpinnerForm.class);
        startTimeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.form_end_time_start, "field 'formEndTimeStart' and method 'onClick'");
        target.formEndTimeStart = Utils.castView(view, R.id.form_end_time_start, "field 'formEndTimeStart'", DateSpinnerForm.class);
        endTimeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.form_end_time_end, "field 'formEndTimeEnd' and method 'onClick'");
        target.formEndTimeEnd = Utils.castView(view, R.id.form_end_time_end, "field 'formEndTimeEnd'", DateSpinnerForm.class);
        endTimeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The two pickers are bound as fields only and get no click listener here, unlike the date
        // forms.
        target.formLeaseType = Utils.findRequiredViewAsType(source, R.id.form_lease_type, "field 'formLeaseType'", ItemsPickerForm.class);
        target.formRenewStatus = Utils.findRequiredViewAsType(source, R.id.form_renew_status, "field 'formRenewStatus'", ItemsPickerForm.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LeaseListFilterView target = this.target;
        // target is nulled on the first call, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The panel's fields are cleared before the listeners are removed; the saved view fields
        // make that order possible.
        target.formStartTimeStart = null;
        target.formStartTimeEnd = null;
        target.formEndTimeStart = null;
        target.formEndTimeEnd = null;
        target.formLeaseType = null;
        target.formRenewStatus = null;
        target.btnReset = null;
        target.btnConfirm = null;

        // Each listener is removed so the view no longer calls back into the panel, and then the
        // reference is dropped.
        startTimeStartView.setOnClickListener(null);
        startTimeStartView = null;
        startTimeEndView.setOnClickListener(null);
        startTimeEndView = null;
        endTimeStartView.setOnClickListener(null);
        endTimeStartView = null;
        endTimeEndView.setOnClickListener(null);
        endTimeEndView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
