/*
 * Filter panel for a lease list. It inflates its own layout, fills the lease-type and renew-status
 * pickers from FilterDataProvider, and on confirm collects the four date values and the two picked
 * values into a ReqLeaseList for the registered OnFilterListener. Reset clears every form and
 * hands the listener an empty ReqLeaseList. Each date field opens a DatePickerDialog2 that starts
 * from the field's current value and is also given the date from the other end of the same range.
 */
package com.oblabex.partner.business.sale.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.utils.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.user.FilterDataProvider;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.business.sale.data.model.ReqLeaseList;

public class LeaseListFilterView extends LinearLayout {

    @BindView(R.id.form_start_time_start)
    DateSpinnerForm formStartTimeStart;
    @BindView(R.id.form_start_time_end)
    DateSpinnerForm formStartTimeEnd;
    @BindView(R.id.form_end_time_start)
    DateSpinnerForm formEndTimeStart;
    @BindView(R.id.form_end_time_end)
    DateSpinnerForm formEndTimeEnd;
    @BindView(R.id.form_lease_type)
    ItemsPickerForm formLeaseType;
    @BindView(R.id.form_renew_status)
    ItemsPickerForm formRenewStatus;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Cast to Activity whenever a date dialog opens, so the view must be built with an Activity
     * context or those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * Must be set through setOnFilterListener before confirm or reset is clicked, since both call
     * it without a null check.
     */
    private OnFilterListener filterListener;

    public LeaseListFilterView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Passing this as root attaches the layout's children to this view, which ButterKnife.bind
        // needs for its lookups to find them; initFormData then relies on the bound pickers.
        inflate(context, R.layout.layout_leaselist_filter, this);
        ButterKnife.bind(this);

        initFormData();
    }

    private void initFormData() {
        formLeaseType.setData(FilterDataProvider.getLeaseTypeData());
        formRenewStatus.setData(FilterDataProvider.getRenewStatusData());
    }

    @OnClick({R.id.btn_confirm, R.id.btn_reset,
            R.id.form_start_time_start, R.id.form_start_time_end,
            R.id.form_end_time_start, R.id.form_end_time_end
    })
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                ReqLeaseList reqLeaseList = new ReqLeaseList();
                reqLeaseList.signedStartTimeStart = formStartTimeStart.getValue();
                reqLeaseList.signedStartTimeEnd = formStartTimeEnd.getValue();
                reqLeaseList.signedEndTimeStart = formEndTimeStart.getValue();
                reqLeaseList.signedEndTimeEnd = formEndTimeEnd.getValue();
                // Both pickers contribute only their single checked value.
                reqLeaseList.signedOrderType = formLeaseType.getSignleCheckedValue();
                reqLeaseList.renewStatus = formRenewStatus.getSignleCheckedValue();

                filterListener.onFilter(reqLeaseList);
                break;
            case R.id.btn_reset:
                resetFilters();
                // Reset clears the forms and applies a fresh, unfilled request at once, so no
                // confirm click is needed afterwards.
                filterListener.onFilter(new ReqLeaseList());
                break;
            case R.id.form_start_time_start:
                // The dialog gets the field's own date, then null, then the range end. The
                // end-date dialogs below mirror this, with the range start in the middle slot and
                // null last.
                new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        formStartTimeStart.setValue(dateStr);
                    }
                }, DateUtils.parseDate(formStartTimeStart.getValue()), null, DateUtils.parseDate(formStartTimeEnd.getValue())).show();
                break;
            case R.id.form_start_time_end:
                new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        formStartTimeEnd.setValue(dateStr);
                    }
                }, DateUtils.parseDate(formStartTimeEnd.getValue()), DateUtils.parseDate(formStartTimeStart.getValue()), null).show();
                break;
            case R.id.form_end_time_start:
                new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        formEndTimeStart.setValue(dateStr);
                    }
                }, DateUtils.parseDate(formEndTimeStart.getValue()), null, DateUtils.parseDate(formEndTimeEnd.getValue())).show();
                break;
            case R.id.form_end_time_end:
                new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateStr) {
                        formEndTimeEnd.setValue(dateStr);
                    }
                }, DateUtils.parseDate(formEndTimeEnd.getValue()), DateUtils.parseDate(formEndTimeStart.getValue()), null).show();
                break;
        }
    }

    public void resetFilters() {
        formStartTimeStart.setValue(null);
        formStartTimeEnd.setValue(null);
        formEndTimeStart.setValue(null);
        formEndTimeEnd.setValue(null);
        // The dates are emptied through null, while both pickers go back to the entry checked by
        // the value "0".
        formLeaseType.setChecked(String.valueOf(0));
        formRenewStatus.setChecked(String.valueOf(0));
    }

    public void setOnFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface OnFilterListener {
        void onFilter(ReqLeaseList data);
    }
}
