/*
 * Filter panel for a booking list. It inflates a form with a community picker, renter name, room
 * number and phone fields, and a start/end date range, and turns the form into a ReqBookList. All
 * clicks go through the single onClick, which dispatches by view id. Call setCommunityList before
 * the community picker can open, and setOnConfirmClickListener before reset or confirm is tapped,
 * since both call the listener directly. The picker dialog is built once and then reused.
 */
package com.oblabex.partner.book.view.filter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.partner.util.GsonUtil;
import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.book.R;
import com.oblabex.partner.book.data.model.req.ReqBookList;

import java.util.List;

public class BookListFilterView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept for inflating, building the picker dialog, and the Activity check before opening a date
     * picker.
     */
    private Context context;

    /**
     * Built on the first open with a non-empty list and reused after that, so a later list passed
     * in never reaches it.
     */
    private ListPickerDialog pickerDialog;
    private SpinnerForm communityForm;
    private EditText renterNameEdit;
    private EditText roomNumEdit;
    private EditText phoneEdit;
    private DateSpinnerForm startDateForm;
    private DateSpinnerForm endDateForm;
    private Button resetButton;
    private Button confirmButton;

    /**
     * While null, tapping the community form does nothing.
     */
    private List<CommunityVo> communityList;
    /**
     * Reset and confirm call this without a null check.
     */
    private OnConfirmListener confirmListener;

    public BookListFilterView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Each clickable child uses this view as its listener, so onClick must handle every id
     * registered here.
     */
    private void initView(Context ctx) {
        this.context = ctx;
        inflate(context, R.layout.book_layout_list_filter, this);
        communityForm = (SpinnerForm) findViewById(R.id.form_allCommunity);
        communityForm.setOnClickListener(this);
        renterNameEdit = (EditText) findViewById(R.id.et_renterName);
        roomNumEdit = (EditText) findViewById(R.id.et_roomNum);
        phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
        startDateForm = (DateSpinnerForm) findViewById(R.id.form_createDate_start);
        startDateForm.setOnClickListener(this);
        endDateForm = (DateSpinnerForm) findViewById(R.id.form_createDate_end);
        endDateForm.setOnClickListener(this);
        resetButton = (Button) findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The community shows "全部" with a null key, so a later confirm leaves communityId unset. Reset
     * also sends an empty request straight away, which re-runs the query with no filters.
     */
    private void resetFilters() {
        communityForm.setItem(null, "全部");
        renterNameEdit.setText(null);
        roomNumEdit.setText(null);
        phoneEdit.setText(null);
        startDateForm.setValue(null);
        endDateForm.setValue(null);
        confirmListener.onConfirm(new ReqBookList());
    }

    public void showCommunityPicker(final List<CommunityVo> communities) {
        if (pickerDialog == null) {
            // A null or empty list leaves pickerDialog null, so the next call tries to build it
            // again.
            if (communities != null && communities.size() > 0) {
                // The list reaches the dialog as JSON with "name" as the display field. The picked
                // position indexes back into the list captured here.
                pickerDialog = new ListPickerDialog<>(context, "小区选择",
                        GsonUtil.getGson().toJson(communities), "name",
                        new ListPickerDialog.OnItemPickedListener() {
                            @Override
                            public void onItemPicked(int pos, Object data) {
                                // The key is the community's value and the text is its name.
                                // Confirm later parses the key as an Integer.
                                communityForm.setItem(communities.get(pos).value, communities.get(pos).name);
                            }
                        });
                pickerDialog.show();
            }
        } else {
            pickerDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.form_allCommunity) {
            if (communityList != null) {
                showCommunityPicker(communityList);
            }
        } else if (id == R.id.form_createDate_start) {
            // The date picker needs an Activity. With any other context the tap does nothing.
            if (context instanceof Activity) {
                // Calendars come from the current form values: start in the first slot, null in
                // the second, end in the third. The end picker below uses the mirrored order.
                DateTimePickerHelper helper = new DateTimePickerHelper((Activity) context,
                        new DateTimePickerHelper.DateCallback() {
                            @Override
                            public void onDateSelected(String dateTime) {
                                startDateForm.setValue(dateTime);
                            }
                        }, ConvertUtil.parseCalendar(startDateForm.getValue()), null, ConvertUtil
                        .parseCalendar(endDateForm.getValue()));
                helper.show();
            }
        } else if (id == R.id.form_createDate_end) {
            if (context instanceof Activity) {
                DateTimePickerHelper helper = new DateTimePickerHelper((Activity) context,
                        new DateTimePickerHelper.DateCallback() {
                            @Override
                            public void onDateSelected(String dateTime) {
                                // If diffMillis from the current start to the picked date is
                                // positive, the end value stays unchanged and only a toast is
                                // shown.
                                if (DateUtil.diffMillis(startDateForm.getValue(), dateTime,
                                        DateUtil.dashDateFormat) > 0) {
                                    ToastUtils.showToast("请选择正确日期");
                                    return;
                                }

                                endDateForm.setValue(dateTime);
                            }
                        }, ConvertUtil.parseCalendar(endDateForm.getValue()),
                        ConvertUtil.parseCalendar(startDateForm.getValue()), null);
                helper.show();
            }
        } else if (id == R.id.btn_reset) {
            resetFilters();
        } else if (id == R.id.btn_confirm) {
            // A fresh request is built on each confirm, so fields left empty keep ReqBookList's
            // defaults.
            ReqBookList req = new ReqBookList();
            if (communityForm.getItemKey() != null) {
                // Integer.valueOf throws NumberFormatException if the key is not numeric.
                req.communityId = Integer.valueOf(communityForm.getItemKey());
            }
            req.bookedName = EditTextUtil.getText(renterNameEdit);
            req.roomNum = EditTextUtil.getText(roomNumEdit);
            req.cellPhone = EditTextUtil.getText(phoneEdit);
            // Dates are passed as their stored strings and may be null when unset.
            req.beginBookDate = startDateForm.getValue();
            req.endBookDate = endDateForm.getValue();
            confirmListener.onConfirm(req);
        }
    }

    /**
     * Resets the shown community to "全部" with no key. Any picker dialog already built keeps the
     * old list.
     */
    public void setCommunityList(List<CommunityVo> list) {
        this.communityList = list;
        communityForm.setItem(null, "全部");
    }

    public void setOnConfirmClickListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Receives the request built on confirm, or an empty one on reset.
     */
    public interface OnConfirmListener {
        void onConfirm(ReqBookList req);
    }
}
