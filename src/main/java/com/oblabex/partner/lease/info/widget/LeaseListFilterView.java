/*
 * Shows a filter panel for the lease list: four date fields forming a start-time range and an
 * end-time range, two option pickers, and reset and confirm buttons. Tapping a date field opens a
 * date picker seeded from that field and the opposite end of its range, and the chosen date is
 * written back into the field. Confirm gathers every field into a ReqLeaseList and hands it to the
 * registered OnFilterListener, while reset clears the fields and sends a new, unfilled request.
 * setOnFilterListener must be called before either button is tapped.
 */
package com.oblabex.partner.lease.info.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.lease.info.data.model.ReqLeaseList;

/**
 * 租约筛选块
 */
public class LeaseListFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * The date fields hold strings that are parsed into calendars when a picker opens and copied
     * verbatim into the request on confirm.
     */
    DateSpinnerForm startTimeStartForm;
    DateSpinnerForm startTimeEndForm;
    DateSpinnerForm endTimeStartForm;
    DateSpinnerForm endTimeEndForm;

    ItemsPickerForm leaseTypeForm;
    ItemsPickerForm renewStatusForm;


    Button resetButton;
    Button confirmButton;

    /**
     * Kept for the date pickers, which cast it to Activity, so this view must be created with an
     * Activity context.
     */
    private Context context;
    private OnFilterListener listener;

    public LeaseListFilterView(Context context) {
        super(context);
        initViews(context);
    }

    private void populateOptions() {
        leaseTypeForm.setData(OptionLists.getAccountTypes());
        renewStatusForm.setData(OptionLists.getLeaseContractTypes());
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById lookups below find them.
        inflate(context, com.oblabex.partner.lease.info.R.layout.layout_leaselist_filter, this);

        startTimeStartForm = (DateSpinnerForm) findViewById(com.oblabex.partner.lease.info.R.id.form_start_time_start);
        startTimeEndForm = (DateSpinnerForm) findViewById(com.oblabex.partner.lease.info.R.id.form_start_time_end);
        endTimeStartForm = (DateSpinnerForm) findViewById(com.oblabex.partner.lease.info.R.id.form_end_time_start);
        endTimeEndForm = (DateSpinnerForm) findViewById(com.oblabex.partner.lease.info.R.id.form_end_time_end);

        leaseTypeForm = (ItemsPickerForm) findViewById(com.oblabex.partner.lease.info.R.id.form_lease_type);
        renewStatusForm = (ItemsPickerForm) findViewById(com.oblabex.partner.lease.info.R.id.form_renew_status);

        resetButton = (Button) findViewById(com.oblabex.partner.lease.info.R.id.btn_reset);
        confirmButton = (Button) findViewById(com.oblabex.partner.lease.info.R.id.btn_confirm);

        // Only the date fields and the two buttons route clicks here; the two item pickers get no
        // listener from this class.
        startTimeStartForm.setOnClickListener(this);
        startTimeEndForm.setOnClickListener(this);
        endTimeStartForm.setOnClickListener(this);
        endTimeEndForm.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Runs last because filling the pickers needs the form references found above.
        populateOptions();
    }

    public void resetForm() {
        startTimeStartForm.setValue(null);
        startTimeEndForm.setValue(null);
        endTimeStartForm.setValue(null);
        endTimeEndForm.setValue(null);
        // Both pickers are set back to the option whose value is the string "0".
        leaseTypeForm.setChecked(String.valueOf(0));
        renewStatusForm.setChecked(String.valueOf(0));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.oblabex.partner.lease.info.R.id.form_start_time_start) {
            // Each picker gets this field's current value, then null, then the range-end field's
            // value; the two end-field branches swap the last two, passing the range-start field's
            // value and then null.
            new DateTimePickerHelper((Activity) context, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String dateString) {
                    startTimeStartForm.setValue(dateString);
                }
            }, ConvertUtil.parseCalendar(startTimeStartForm.getValue()), null, ConvertUtil.parseCalendar(startTimeEndForm.getValue())).show();
        } else if (id == com.oblabex.partner.lease.info.R.id.form_start_time_end) {
            new DateTimePickerHelper((Activity) context, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String dateString) {
                    startTimeEndForm.setValue(dateString);
                }
            }, ConvertUtil.parseCalendar(startTimeEndForm.getValue()), ConvertUtil.parseCalendar(startTimeStartForm.getValue()), null).show();
        } else if (id == com.oblabex.partner.lease.info.R.id.form_end_time_start) {
            new DateTimePickerHelper((Activity) context, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String dateString) {
                    endTimeStartForm.setValue(dateString);
                }
            }, ConvertUtil.parseCalendar(endTimeStartForm.getValue()), null, ConvertUtil.parseCalendar(endTimeEndForm.getValue())).show();
        } else if (id == com.oblabex.partner.lease.info.R.id.form_end_time_end) {
            new DateTimePickerHelper((Activity) context, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String dateString) {
                    endTimeEndForm.setValue(dateString);
                }
            }, ConvertUtil.parseCalendar(endTimeEndForm.getValue()), ConvertUtil.parseCalendar(endTimeStartForm.getValue()), null).show();
        } else if (id == com.oblabex.partner.lease.info.R.id.btn_reset) {
            // The form is cleared before notifying, and the listener gets a new ReqLeaseList with
            // no fields assigned here, not one read from the cleared form.
            resetForm();
            listener.onFilter(new ReqLeaseList());
        } else if (id == com.oblabex.partner.lease.info.R.id.btn_confirm) {
            // Each value is copied as the form returns it, so empty dates and unchosen options
            // reach the listener unchanged.
            ReqLeaseList req = new ReqLeaseList();
            req.signedStartTimeStart = startTimeStartForm.getValue();
            req.signedStartTimeEnd = startTimeEndForm.getValue();
            req.signedEndTimeStart = endTimeStartForm.getValue();
            req.signedEndTimeEnd = endTimeEndForm.getValue();
            req.signedOrderType = leaseTypeForm.getSignleCheckedValue();
            req.renewStatus = renewStatusForm.getSignleCheckedValue();
            listener.onFilter(req);
        }
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Single-method callback through which the built filter request leaves this view.
     */
    public interface OnFilterListener {

        void onFilter(ReqLeaseList req);
    }
}
