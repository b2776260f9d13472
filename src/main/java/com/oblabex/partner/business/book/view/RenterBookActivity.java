/*
 * Collects a room booking from the user and submits it through the presenter. On creation it
 * computes today and a default latest-signing date three days later, reads the room id, creates
 * the presenter and requests the room's info. The reply prefills deposit, rent and dates; the date
 * pickers and the lease-term picker then keep the end date, endDateSet and modified in step.
 * Submit validates the form and sends it, a successful save opens the booking detail, and Back
 * asks for confirmation once the form differs from what was prefilled.
 */
package com.oblabex.partner.business.book.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.DateUtils2;
import com.garmetor.partner.util.FormValidator;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.user.FilterDataProvider;
import com.oblabex.partner.base.user.ToastUtils;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.book.contract.BookContract;
import com.oblabex.partner.business.book.data.model.req.ReqBookedRoomInfo;
import com.oblabex.partner.business.book.data.model.req.ReqSaveBookOrderInfo;
import com.oblabex.partner.business.book.data.model.resp.RespBookedRoomInfo;
import com.oblabex.partner.business.book.data.model.resp.RespSaveBookOrderInfo;
import com.oblabex.partner.business.book.presenter.BookPresenter;
import com.oblabex.partner.business.webkit.WebKitNavigator;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class RenterBookActivity extends BaseActivity implements ItemsPickerForm.OnPickListener, BookContract.View2 {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.statusLayout) MGStatusLayout statusLayout;

    @BindView(R.id.tv_roomDetails) TextView tvRoomDetails;
    @BindView(R.id.form_bookedName) TextInputForm formBookedName;
    @BindView(R.id.form_cellPhone) TextInputForm formCellPhone;
    @BindView(R.id.form_deposit) TextInputForm formDeposit;
    @BindView(R.id.form_signedEndTime) TextSpinnerForm formSignedEndTime;
    @BindView(R.id.form_appointRent) TextInputForm formAppointRent;
    @BindView(R.id.form_picker) ItemsPickerForm formPicker;
    @BindView(R.id.form_appointStartDate) TextSpinnerForm formAppointStartDate;
    @BindView(R.id.form_appointEndDate) TextSpinnerForm formAppointEndDate;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.btn_submit) Button btnSubmit;

    @BindString(R.string.title_activity_renterbook) String renterbook;

    /**
     * Package-private so the router binder can write it; initData then sets it from the roomId
     * extra, and a room info reply may replace it.
     */
    Integer roomId;

    /**
     * Filled only from the room info reply; while it stays null it is not copied into the save
     * request.
     */
    private Integer flatsId;
    private String helpUrl = null;
    private String today;
    private String defaultSignedEndDate;
    /**
     * True only after an end date was chosen in its picker or derived from a lease term; it is
     * cleared when a later start date is picked, and validation demands it.
     */
    private boolean endDateSet;
    /**
     * Set by any date or lease-term pick and read by onBackPressed.
     */
    private boolean modified;
    /**
     * Prefilled deposit and rent as strings, kept so Back can tell whether the user changed them;
     * empty when the reply had no positive amount.
     */
    private String depositText = "";
    private String rentText = "";

    /**
     * Null until setPresenter runs; every later method uses it without a check.
     */
    BookContract.Presenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_book);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        today = DateUtils2.format(new Date(System.currentTimeMillis()), DateUtils2.DATE_PATTERN);
        // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which fits in an int before being added to
        // the long clock value, giving the date three days from now.
        defaultSignedEndDate = DateUtils2.format(new Date(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000), DateUtils2.DATE_PATTERN);
        // Falls back to -1 when the extra is absent, so roomId is never null here.
        roomId = getIntent().getIntExtra("roomId", -1);

        initToolbarAndPicker();

        // 创建 presenter，由其回调 setPresenter
        new BookPresenter(this);

        // Must follow the presenter's construction, because loadRoomInfo calls the presenter.
        loadRoomInfo();
    }

    private void initToolbarAndPicker() {
        initToolbar(renterbook, toolbar);

        formPicker.setData(FilterDataProvider.getLeaseTerms());
        formPicker.setOnPickListener(this);
    }

    private void loadRoomInfo() {
        ReqBookedRoomInfo saveBookOrderInfo = new ReqBookedRoomInfo();
        saveBookOrderInfo.roomId = roomId;
        // Also called again by the error view's retry with the same roomId.
        presenter.loadBookedRoomInfo(saveBookOrderInfo);
        statusLayout.showLoading();
    }

    @Override public void showBookedRoomInfo(RespBookedRoomInfo respBookedRoomInfo) {
        statusLayout.showContent();
        if (!TextUtils.isEmpty(respBookedRoomInfo.roomDetails)) {
            tvRoomDetails.setText(respBookedRoomInfo.roomDetails);
        }
        // compareTo returns 1 only for a strictly positive amount, so a zero, negative or missing
        // deposit leaves the form and depositText empty; for example 0.00 compares as 0 and is
        // skipped.
        if (respBookedRoomInfo.deposit != null && respBookedRoomInfo.deposit.compareTo(BigDecimal.ZERO) == 1) {
            depositText = respBookedRoomInfo.deposit + "";
            formDeposit.setValue(depositText);
        }
        if (respBookedRoomInfo.roomPrice != null && respBookedRoomInfo.roomPrice.compareTo(BigDecimal.ZERO) == 1) {
            rentText = respBookedRoomInfo.roomPrice + "";
            formAppointRent.setValue(rentText);
        }
        if (!TextUtils.isEmpty(respBookedRoomInfo.bookHelpUrl)) {
            helpUrl = respBookedRoomInfo.bookHelpUrl;
        }
        if (!TextUtils.isEmpty(respBookedRoomInfo.expectCheckDate)) {
            // The expected check-in date is set as the hint, not as the value.
            formAppointStartDate.setHintValue(respBookedRoomInfo.expectCheckDate);
        }
        // The lease-term picker stays disabled until a start date is picked, since a term is
        // counted from that date.
        formPicker.setEnabledWithHint(false, "请先选择租约起始日");
        if (respBookedRoomInfo.roomId != null) {
            roomId = respBookedRoomInfo.roomId;
        }
        if (respBookedRoomInfo.flatsId != null) {
            flatsId = respBookedRoomInfo.flatsId;
        }
        // Overwrites the latest-signing date on every load, including a retry.
        formSignedEndTime.setValue(defaultSignedEndDate);
    }

    @Override public void onSaveBookOrderResult(RespSaveBookOrderInfo respSaveBookOrderInfo) {
        // The status text is shown whatever the status; only status 1 opens the detail and closes
        // this screen, any other status leaves the form for editing.
        if (!TextUtils.isEmpty(respSaveBookOrderInfo.statusDesc)) {
            ToastUtils.show(respSaveBookOrderInfo.statusDesc);
        }
        if (respSaveBookOrderInfo.status == 1) {
            // 提交成功跳转预订详情页
            BookDetailActivity_Router.intent(this).setBookOrderId(respSaveBookOrderInfo.bookOrderId).start();
            finish();
        }
    }

    /**
     * Single handler for the submit button and the three date fields, dispatched on the clicked
     * view's id.
     */
    @OnClick({R.id.btn_submit,R.id.form_signedEndTime, R.id.form_appointStartDate, R.id.form_appointEndDate}) public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (validateInput()) {
                    ReqSaveBookOrderInfo saveBookOrderInfo = new ReqSaveBookOrderInfo();
                    saveBookOrderInfo.bookedName = formBookedName.getValue();
                    saveBookOrderInfo.cellPhone = formCellPhone.getValue();
                    // The amounts are parsed here only after validateInput has checked that both
                    // convert to values above zero.
                    saveBookOrderInfo.deposit = new BigDecimal(formDeposit.getValue());
                    saveBookOrderInfo.signedEndTime = formSignedEndTime.getValue();
                    saveBookOrderInfo.appointRent = new BigDecimal(formAppointRent.getValue());
                    saveBookOrderInfo.appointStartDate = formAppointStartDate.getValue();
                    saveBookOrderInfo.appointEndDate = formAppointEndDate.getValue();
                    // Only the remark is trimmed; the other fields are sent as the forms return
                    // them.
                    saveBookOrderInfo.remark = etRemark.getText().toString().trim();
                    // Ids are copied only when known, so a null id leaves the request's field
                    // untouched.
                    if (roomId != null) {
                        saveBookOrderInfo.roomId = roomId;
                    }
                    if (flatsId != null) {
                        saveBookOrderInfo.flatsId = flatsId;
                    }

                    presenter.saveBookOrder(saveBookOrderInfo);
                }
                break;
            case R.id.form_signedEndTime:
                // The dialog opens on the field's current date, with today's date also passed in;
                // the choice replaces the latest-signing date.
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override public void onDateSelected(String date) {
                        formSignedEndTime.setValue(date);
                        modified = true;
                    }
                }, DateUtils.toCalendar(formSignedEndTime.getValue()), DateUtils.toCalendar(today), null).showPicker();
                break;
            case R.id.form_appointStartDate:
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override public void onDateSelected(String date) {
                        // Picking a new start date does not recompute an end date that is already
                        // set. An end date earlier than the new start must be chosen again.
                        if (endDateSet && DateUtils2.compareDates(date, formAppointEndDate.getValue(), DateUtils2.DATE_PATTERN) > 0) {
                            // The old end date stays visible but no longer counts; validateInput
                            // asks for a new one.
                            endDateSet = false;
                        }
                        formPicker.setEnabled(true);
                        formAppointStartDate.setValue(date);
                        modified = true;
                    }
                }, DateUtils.toCalendar(formAppointStartDate.getValue()), DateUtils.toCalendar(today), null).showPicker();
                break;
            case R.id.form_appointEndDate:
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override public void onDateSelected(String date) {
                        // A positive result means the start date is after the chosen end; equal
                        // dates give 0 and are accepted.
                        long gap = DateUtils2.compareDates(formAppointStartDate.getValue(), date, DateUtils2.DATE_PATTERN);
                        if (gap > 0) {
                            ToastUtils.show("请选择正确日期");
                        } else {
                            endDateSet = true;
                            formAppointEndDate.setValue(date);
                            modified = true;
                        }
                    }
                }, DateUtils.toCalendar(formAppointEndDate.getValue()), DateUtils.toCalendar(today), null).showPicker();
                break;
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem miTitle = menu.findItem(R.id.action_operate);
        miTitle.setTitle("帮助");
        return super.onCreateOptionsMenu(menu);
    }

    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_operate:
                WebKitNavigator.openBookHelp(this);
                break;
        }
        // Every item, including the help action, is still passed to the superclass, and its result
        // is reported to the analytics agent.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override public void onBackPressed() {
        boolean bookedNameEmpty = TextUtils.isEmpty(formBookedName.getValue());
        boolean cellPhoneEmpty = TextUtils.isEmpty(formCellPhone.getValue());
        // Amounts count as changed when they differ from the prefilled text; for example a
        // prefilled deposit of 1500 that is cleared makes depositTextDup false and triggers the
        // confirmation.
        boolean rentTextDup = TextUtils.equals(formAppointRent.getValue(), rentText);
        boolean depositTextDup = TextUtils.equals(formDeposit.getValue(), depositText);
        boolean remarkEmpty = TextUtils.isEmpty(etRemark.getText());
        // Any date pick, typed name, phone or remark, or edited amount keeps the user on the
        // screen behind a leave confirmation.
        if (modified || !bookedNameEmpty || !cellPhoneEmpty || !rentTextDup || !depositTextDup || !remarkEmpty) {
            showLeaveConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override public void setPresenter(BookContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public Context getContext() {
        return this;
    }

    @Override public void showErrorView() {
        // Retry reloads the room info with the same roomId.
        statusLayout.showException(new ExceptionView.ExceptionViewConfig()
                .setListener(new ExceptionView.OnRetryListener() {
                    @Override public void onRetry() {
                        loadRoomInfo();
                    }
                }));
    }

    /**
     * The picked item is converted to a number that is added to the month of the start date.
     */
    @Override public void onDurationSelected(String unit, String item) {
        modified = true;
        // Without a start date nothing is computed, though modified is still set.
        if (!TextUtils.isEmpty(formAppointStartDate.getValue())) {
            Calendar calendar = DateUtils.toCalendar(formAppointStartDate.getValue());
            // Calendar rolls overflowing months into later years, and one day is then subtracted;
            // for example a start on day 15 with a term of 12 gives an end on day 14 of the same
            // month a year later.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + DateUtils.toInteger(item));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            endDateSet = true;
            formAppointEndDate.setValue(DateUtils.format(calendar, "yyyy-MM-dd"));
        }
    }

    /**
     * 校验输入
     *
     * @return 输入正确
     */
    private boolean validateInput() {
        // Checks run in order and only the first failure is shown; the method returns true only
        // when every check passes.
        if (TextUtils.isEmpty(formBookedName.getValue())) {
            ToastUtils.show( "请输入预定人");
        } else if (TextUtils.isEmpty(formCellPhone.getValue())) {
            ToastUtils.show("请输入手机号");
        } else if (!FormValidator.isCellPhone(formCellPhone.getValue())) {
            ToastUtils.show("请输入正确的11位手机号");
        } else if (TextUtils.isEmpty(formDeposit.getValue())) {
            ToastUtils.show("请输入预定金额");
        } else if (DateUtils.toDouble(formDeposit.getValue()) <= 0) {
            ToastUtils.show("预定金额要大于0");
        } else if (TextUtils.isEmpty(formSignedEndTime.getValue())) {
            ToastUtils.show("请选择最晚签约日");
        } else if (TextUtils.isEmpty(formAppointRent.getValue())) {
            ToastUtils.show( "请输入约定租金");
        } else if (DateUtils.toDouble(formAppointRent.getValue()) <= 0) {
            ToastUtils.show("约定租金要大于0");
        } else if (TextUtils.isEmpty(formAppointStartDate.getValue())) {
            ToastUtils.show( "请选择租约起始日");
        } else if (!endDateSet || TextUtils.isEmpty(formAppointEndDate.getValue())) {
            ToastUtils.show("请选择租约截止日");
        }
        else {
            return true;
        }
        return false;
    }
}
