/*
 * A booking form screen: it loads the room's booking defaults through the presenter, lets the user
 * fill in booker, deposit, rent, dates and payment channel, then validates and submits a
 * ReqSaveBookOrderInfo. onCreate binds views and injects router extras, then init creates and
 * starts CheckoutPresenterImpl and requests the room data. The presenter answers through
 * showBookedRoomInfo, showMessage or showSaveResult. The selected and default payment channels
 * live in the presenter. formEdited, appointEndDateSet and the initial deposit and rent strings
 * track what the user changed; back-press confirmation and end-date validation both read them.
 */
package com.oblabex.partner.book.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.StringValidator;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.book.R;
import com.oblabex.partner.book.contract.SaveBookInfoPresenter;
import com.oblabex.partner.book.contract.SaveBookInfoView;
import com.oblabex.partner.book.dispatch.BookDispatcher;
import com.oblabex.partner.book.presenter.CheckoutPresenterImpl;
import com.oblabex.partner.book.data.model.req.ReqSaveBookOrderInfo;
import com.oblabex.partner.book.data.model.resp.RespBookedRoomInfo;
import com.oblabex.partner.book.data.model.resp.RespSaveBookOrderInfo;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预定界面
 */
@Route("/booking/create")
public class RenterBookActivity extends BaseActivity implements SaveBookInfoView, ItemsPickerForm.OnItemPickListener, View.OnClickListener {
    /**
     * Injected from the "id" extra, then overwritten in init with getIntExtra("id", -1), then
     * replaced by the server's roomId when that is non-null. It is therefore always non-null at
     * submit, and -1 is sent when neither source supplied an id.
     */
    Integer roomId;
    /**
     * Set only by router injection and copied unchanged into the request, so it may be null.
     */
    String rentClueId;

    SaveBookInfoPresenter presenter;

    // view
    private TextView roomDetailsView;
    private TextInputForm bookerNameForm;
    private TextInputForm cellPhoneForm;
    private TextInputForm depositForm;
    private TextSpinnerForm signedEndTimeForm;
    private TextInputForm appointRentForm;
    private TextSpinnerForm appointStartDateForm;
    private TextSpinnerForm appointEndDateForm;
    private TextSpinnerForm gatheringStateForm;
    private TextSpinnerForm gatheringWayForm;
    private TextSpinnerForm gatheringTimeForm;
    private View gatheringTimeLayout;
    private EditText remarkInput;
    private Button submitButton;
    private ItemsPickerForm itemsPicker;
    private Toolbar toolbar;

    /**
     * Set by the date pickers for signing, start and end dates and by the lease-duration picker.
     * The payment-date and channel pickers do not set it, so onBackPressed does not notice those
     * changes.
     */
    private boolean formEdited;
    /**
     * True once an end date is picked or derived from a lease duration. It is cleared when a new
     * start date falls after the end date, and validateInput refuses to submit without it.
     */
    private boolean appointEndDateSet;

    /**
     * Holds the server-prefilled deposit, or "" when there is none. onBackPressed compares the
     * field against it so that untouched prefills do not count as edits.
     */
    private String initialDeposit = "";

    private String initialRent = "";
    /**
     * Three days after now, in dash date format; shown as the initial latest signing date.
     */
    private String defaultSignedEndTime;
    /**
     * The current date string, passed as the lower bound to the signing, start and end date
     * pickers.
     */
    private String today;
    private MGStatusLayout statusLayout;

    /**
     * Comes only from the server response; it is sent only when that response supplied one.
     */
    private Integer flatsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_renter);
        // On this first call defaultSignedEndTime is still null; init calls initViews again after
        // computing it, and only that second call fills the signing date.
        initViews();
        Router.inject(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("帮助");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in init, so this relies on onCreate having reached init.
        presenter.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // This is the single toolbar item, retitled "帮助" in onCreateOptionsMenu.
            BookDispatcher.getInstance().dispatchRefresh(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void init() {
        today = DateUtil.formatDate(new java.util.Date(System.currentTimeMillis()), DateUtil.dashDateFormat);
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, which still fits in an int before it is added to
        // the long timestamp.
        defaultSignedEndTime = DateUtil.formatDate(new java.util.Date(System.currentTimeMillis() + 3 * 24 * 3600 * 1000), DateUtil.dashDateFormat);

        // The default of -1 applies when the intent has no "id"; it replaces any value set by
        // injection.
        roomId = getIntent().getIntExtra("id", -1);

        initViews();
        presenter = new CheckoutPresenterImpl(this);
        // The presenter must exist before loadBookedRoom, which calls presenter.selectDays.
        presenter.start();
        loadBookedRoom();
    }

    @Override
    public void onBackPressed() {
        // The screen leaves directly only when nothing differs from the loaded state: no picker
        // edit, empty name, phone and remark, and rent and deposit equal to their prefills.
        // Anything else asks before discarding.
        if (!formEdited && TextUtils.isEmpty(bookerNameForm.getValue())
                && TextUtils.isEmpty(cellPhoneForm.getValue())
                && TextUtils.equals(appointRentForm.getValue(), initialRent)
                && TextUtils.equals(depositForm.getValue(), initialDeposit)
                && TextUtils.isEmpty(remarkInput.getText())) {
            super.onBackPressed();
        } else {
            showDiscardEditDialog();
        }
    }

    private void initViews() {
        roomDetailsView = findViewById(R.id.tv_roomDetails);
        toolbar = findViewById(R.id.toolbar);
        bookerNameForm = findViewById(R.id.form_bookedName);
        cellPhoneForm = findViewById(R.id.form_cellPhone);
        depositForm = findViewById(R.id.form_deposit);
        signedEndTimeForm = findViewById(R.id.form_signedEndTime);
        signedEndTimeForm.setOnClickListener(this);
        appointRentForm = findViewById(R.id.form_appointRent);
        appointStartDateForm = findViewById(R.id.form_appointStartDate);
        appointStartDateForm.setOnClickListener(this);
        appointEndDateForm = findViewById(R.id.form_appointEndDate);
        appointEndDateForm.setOnClickListener(this);
        gatheringStateForm = findViewById(R.id.form_gatheringState);
        gatheringStateForm.setOnClickListener(this);
        gatheringWayForm = findViewById(R.id.form_gatheringWay);
        gatheringWayForm.setOnClickListener(this);
        gatheringTimeForm = findViewById(R.id.form_gatheringTime);
        gatheringTimeLayout = findViewById(R.id.ll_gatheringTime);
        gatheringTimeForm.setOnClickListener(this);
        itemsPicker = findViewById(R.id.form_picker);
        remarkInput = findViewById(R.id.et_remark);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        LinearLayout bottomLayout = findViewById(R.id.ll_bottom);
        statusLayout = findViewById(R.id.statusLayout);
        // Has effect only on the second call from init; on the first call the value is null.
        signedEndTimeForm.setValue(defaultSignedEndTime);
        setupToolbar(getResources().getString(R.string.title_activity_renterbook), toolbar);
        // These lease-duration options feed onItemPicked, which turns the picked value into a
        // month count.
        itemsPicker.setData(OptionLists.getLeaseDurations());
        itemsPicker.setOnPickListener(this);
    }

    private void loadBookedRoom() {
        // Called both at startup and from the error view's retry. The result arrives later in
        // showBookedRoomInfo or showMessage, which replace this loading state.
        presenter.selectDays(roomId);
        statusLayout.showLoading();
    }

    /**
     * Type 0 picks the payment state from the top-level channel list; type 1 picks the payment way
     * from the selected channel's children. Type 0 enables the way spinner and shows the
     * payment-date row only when the new channel has more than one child. Both types then refresh
     * the way text from the presenter's default channel. An exception there is swallowed and
     * leaves the text unchanged.
     */
    private void showChannelPicker(String title, final int type, List<ChannelItem> itemList) {
        ListPickerDialog<ChannelItem> dialog = new ListPickerDialog<ChannelItem>(this, title, itemList, new ListPickerDialog.OnItemPickedListener<ChannelItem>() {
            @Override
            public void onItemPicked(int index, ChannelItem channel) {
                if (type == 0) {
                    gatheringStateForm.setValue(channel.channelDesc);
                    presenter.setDepositChannel(channel);
                    List<ChannelItem> childs = presenter.getSelectedChannel().childs;
                    gatheringWayForm.setIsEnabledSpinner(childs.size() > 1);
                    gatheringTimeLayout.setVisibility(childs.size() > 1 ? View.VISIBLE : View.GONE);
                } else if (type == 1) {
                    presenter.setChannel(channel);
                }
                try {
                    gatheringWayForm.setValue(presenter.getDefaultChannel().channelDesc);
                } catch (Exception e) {
                }
            }
        });
        dialog.show();
    }

    private boolean validateInput() {
        if (TextUtils.isEmpty(bookerNameForm.getValue())) {
            ToastUtils.showToast("请输入预定人");
            return false;
        } else if (TextUtils.isEmpty(cellPhoneForm.getValue())) {
            ToastUtils.showToast("请输入手机号");
            return false;
        } else if (!StringValidator.isPhoneNumber(cellPhoneForm.getValue())) {
            ToastUtils.showToast("请输入正确的11位手机号");
            return false;
        } else if (TextUtils.isEmpty(depositForm.getValue())) {
            ToastUtils.showToast("请输入预定金额");
            return false;
        } else if (ConvertUtil.toDouble(depositForm.getValue()) <= 0) {
            ToastUtils.showToast("预定金额要大于0");
            return false;
        } else if (TextUtils.isEmpty(signedEndTimeForm.getValue())) {
            ToastUtils.showToast("请选择最晚签约日");
            return false;
        } else if (TextUtils.isEmpty(appointRentForm.getValue())) {
            ToastUtils.showToast("请输入约定租金");
            return false;
        } else if (ConvertUtil.toDouble(appointRentForm.getValue()) <= 0) {
            ToastUtils.showToast("约定租金要大于0");
            return false;
        } else if (TextUtils.isEmpty(appointStartDateForm.getValue())) {
            ToastUtils.showToast("请选择租约起始日");
            return false;
        } else if (!appointEndDateSet || TextUtils.isEmpty(appointEndDateForm.getValue())) {
            ToastUtils.showToast("请选择租约截止日");
            return false;
        } else {
            ChannelItem selectedChannel = presenter.getSelectedChannel();
            if (selectedChannel.channelCode == 0) {
                gatheringTimeForm.setValue("");
            } else if (TextUtils.isEmpty(gatheringTimeForm.getValue())) {
                ToastUtils.showToast("请选择收款日期");
                return false;
            }
            return true;
        }
    }

    @Override
    public void setPresenter(SaveBookInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemPicked(String key, String value) {
        formEdited = true;
        if (!TextUtils.isEmpty(appointStartDateForm.getValue())) {
            Calendar calendar = ConvertUtil.parseCalendar(appointStartDateForm.getValue());
            int months = ConvertUtil.toInteger(value);
            // Months are added with add, so going past December rolls into the next year and a day
            // past the target month's end is clamped to it. The day before is the last lease day,
            // e.g. a start on the 15th with 12 months ends on the 14th of the same month a year later.
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.DATE, -1);
            appointEndDateSet = true;
            appointEndDateForm.setValue(ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd"));
        }
    }

    @Override
    public void showSaveResult(RespSaveBookOrderInfo respSaveBookOrderInfo) {
        // finish keeps back navigation from returning to the already submitted form.
        BookDetailActivity_Router.intent(this).putId(respSaveBookOrderInfo.bookOrderId).navigate();
        finish();
    }

    @Override
    public void showMessage(String message) {
        // The error replaces the content in statusLayout, and retry reloads the room data.
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(message);
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                loadBookedRoom();
            }
        });
        statusLayout.showExceptionWith(config);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.form_signedEndTime) {
            DateTimePickerHelper signedDateTimePickerHelper = new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String date) {
                    signedEndTimeForm.setValue(date);
                    formEdited = true;
                }
            }, ConvertUtil.parseCalendar(signedEndTimeForm.getValue()), ConvertUtil.parseCalendar(today), null);
            signedDateTimePickerHelper.show();
        } else if (id == R.id.form_appointStartDate) {
            DateTimePickerHelper appointStartDateTimePickerHelper = new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String date) {
                    // Enables the lease-duration picker that showBookedRoomInfo disabled. A
                    // changed start date does not recompute the end date from a previously picked
                    // duration.
                    itemsPicker.setEnabled(true);
                    // A positive diffMillis(start, end) counts as an invalid range here and in the
                    // end-date picker, so a start after the current end clears that end.
                    if (appointEndDateSet && DateUtil.diffMillis(date, appointEndDateForm.getValue(), DateUtil.dashDateFormat) > 0L) {
                        appointEndDateSet = false;
                        appointEndDateForm.setValue("");
                    }
                    appointStartDateForm.setValue(date);
                    formEdited = true;
                }
            }, ConvertUtil.parseCalendar(appointStartDateForm.getValue()), ConvertUtil.parseCalendar(today), null);
            appointStartDateTimePickerHelper.show();
        } else if (id == R.id.form_appointEndDate) {
            DateTimePickerHelper appointEndDateTimePickerHelper = new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String date) {
                    long diff = DateUtil.diffMillis(appointStartDateForm.getValue(), date, DateUtil.dashDateFormat);
                    // The end date is refused when it falls before the start date; the same start
                    // and end date gives 0 and is accepted.
                    if (diff > 0L) {
                        ToastUtils.showToast("请选择正确日期");
                    } else {
                        appointEndDateSet = true;
                        appointEndDateForm.setValue(date);
                        formEdited = true;
                    }
                }
            }, ConvertUtil.parseCalendar(appointEndDateForm.getValue()), ConvertUtil.parseCalendar(today), null);
            appointEndDateTimePickerHelper.show();
        } else if (id == R.id.form_gatheringState) {
            // Shows the top-level channels; the choice decides whether the way and payment-date
            // rows apply.
            showChannelPicker("收款状态选择", 0, presenter.getChannelList());
        } else if (id == R.id.form_gatheringWay) {
            // Lists only the children of the channel currently selected in the presenter.
            showChannelPicker("收款方式选择", 1, presenter.getSelectedChannel().childs);
        } else if (id == R.id.form_gatheringTime) {
            // 只能选择前一个月到当前时间的时间
            Calendar minDate = Calendar.getInstance();
            // minDate is one month before now, and Calendar.getInstance() sets the latest date to
            // now, matching the range in the comment above.
            minDate.add(Calendar.MONTH, -1);

            DateTimePickerHelper gatheringDateTimePickerHelper = new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String date) {
                    gatheringTimeForm.setValue(date);
                }
            }, ConvertUtil.parseCalendar(gatheringTimeForm.getValue()), minDate, Calendar.getInstance());
            gatheringDateTimePickerHelper.show();
        } else if (id == R.id.btn_submit) {
            // Nothing is sent unless validation passes; each field is then copied into the
            // request.
            if (validateInput()) {
                ReqSaveBookOrderInfo p = new ReqSaveBookOrderInfo();
                p.rentClueId = rentClueId;
                p.bookerName = bookerNameForm.getValue();
                p.bookerMobile = cellPhoneForm.getValue();
                // BigDecimal is built from the raw field text, so a value like "1500.50" keeps its
                // exact scale rather than going through double.
                p.deposit = new BigDecimal(depositForm.getValue());
                p.signedEndTime = signedEndTimeForm.getValue();
                p.appointRent = new BigDecimal(appointRentForm.getValue());
                p.appointStartTime = appointStartDateForm.getValue();
                p.appointEndTime = appointEndDateForm.getValue();
                // Empty when the selected channel has code 0, because validateInput cleared it.
                p.offLinePaidDate = gatheringTimeForm.getValue();
                p.remark = remarkInput.getText().toString().trim();

                if (roomId != null) {
                    p.roomId = roomId;
                }
                if (flatsId != null) {
                    p.flatsId = flatsId;
                }
                presenter.saveBookOrderInfo(p);
            }
        }
    }

    @Override
    public void showBookedRoomInfo(RespBookedRoomInfo respBookedRoomInfo) {
        // Replaces the loading or error state started by loadBookedRoom.
        statusLayout.showContent();

        if (!TextUtils.isEmpty(respBookedRoomInfo.roomDetails)) {
            roomDetailsView.setText(respBookedRoomInfo.roomDetails);
        }

        BigDecimal deposit = respBookedRoomInfo.deposit;
        // For BigDecimal, compareTo == 1 means greater than zero. A deposit of 0 or null leaves
        // the field empty and initialDeposit at "". A deposit of 1500.00 becomes "1500.00",
        // keeping its scale.
        if (deposit != null && deposit.compareTo(BigDecimal.ZERO) == 1) {
            initialDeposit = "" + respBookedRoomInfo.deposit;
            depositForm.setValue(initialDeposit);
        }

        BigDecimal roomPrice = respBookedRoomInfo.roomPrice;
        if (roomPrice != null && roomPrice.compareTo(BigDecimal.ZERO) == 1) {
            initialRent = "" + respBookedRoomInfo.roomPrice;
            appointRentForm.setValue(initialRent);
        }

        if (!TextUtils.isEmpty(respBookedRoomInfo.bookHelpUrl)) {
            String bookHelpUrl = respBookedRoomInfo.bookHelpUrl;
        }
        if (!TextUtils.isEmpty(respBookedRoomInfo.expectCheckDate)) {
            // Set as a hint only, so validation still requires the user to pick a start date.
            appointStartDateForm.setHintValue(respBookedRoomInfo.expectCheckDate);
        }
        // Disabled until a start date exists; the start-date callback enables it again.
        itemsPicker.setEnabledWithTip(false, "请先选择租约起始日");

        // Server ids take precedence over the intent id, but only when present.
        if (respBookedRoomInfo.roomId != null) {
            this.roomId = respBookedRoomInfo.roomId;
        }
        if (respBookedRoomInfo.flatsId != null) {
            flatsId = respBookedRoomInfo.flatsId;
        }

        // Uses the same rule as channel picker type 0: the way spinner and the payment-date row
        // appear only when the selected channel has more than one child.
        gatheringStateForm.setValue(presenter.getSelectedChannel().channelDesc);

        // 如果收款方式有多种选择，显示出来以供选择。
        List<ChannelItem> childs = presenter.getSelectedChannel().childs;
        gatheringWayForm.setIsEnabledSpinner(childs.size() > 1);
        gatheringTimeLayout.setVisibility(childs.size() > 1 ? View.VISIBLE : View.GONE);
        gatheringWayForm.setValue(presenter.getDefaultChannel().channelDesc);
    }
}
