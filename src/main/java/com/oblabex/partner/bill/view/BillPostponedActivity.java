/*
 * Lets the user move a bill's receivable date and, when canChangeStage is set, its billing period,
 * then submits the change through a BillStagePresenter. onCreate binds the views and click
 * listeners, injects the intent fields, and calls init. init seeds the date form, creates a
 * BillPostponePresenter and starts it. The presenter field is assigned only in setPresenter, so
 * init relies on the BillPostponePresenter constructor calling setPresenter before
 * presenter.start() runs. Period choices made in the wheel dialog, or derived from a picked date,
 * go through applyPeriodSelection. close posts refresh events and then finishes the activity.
 */
package com.oblabex.partner.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.util.DateUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillStagePresenter;
import com.oblabex.partner.bill.contract2.BillStageView;
import com.oblabex.partner.bill.data.model.BillStage;
import com.oblabex.partner.bill.presenter.BillPostponePresenter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单改期
 */
public class BillPostponedActivity extends BaseActivity implements BillStageView, View.OnClickListener {
    Toolbar toolbar;
    TextSpinnerForm receiveForm;
    TextSpinnerForm paymentForm;
    AsyncButton sureButton;

    String signedOrderId;

    String billId;

    String billStartDate;

    String billEndDate;

    String billStartLine;

    String billEndDateLine;

    String billDeadLine;

    boolean canChangeStage;

    /**
     * Holds the current [primary, secondary] wheel indexes, starting at {0, 0}. The same array
     * instance is passed to the presenter on every selection.
     */
    private Integer[] selectedIndexes = new Integer[]{0, 0};

    /**
     * Built on first use and then reused, so its confirm listener keeps indexing into the item
     * list captured at that moment.
     */
    private DoubleWheelPickerDialog paymentDialog;//账单付款方式选择器

    private BillStagePresenter presenter;

    /**
     * 校验应收款日与账期后提交改期
     */
    private void submit() {
        String receiveDate = receiveForm.getValue().trim();
        String paymentStage = paymentForm.getValue().trim();
        if (TextUtils.isEmpty(receiveDate)) {
            showMessage("请选择应收款日");
            return;
        }
        if (TextUtils.isEmpty(paymentStage)) {
            showMessage("请选择所属账期");
            return;
        }

        // Only the date is sent here; the period indexes already reached the presenter through
        // setStageIds.
        presenter.submitBillDate(receiveDate);
    }

    /**
     * 应收款日选择器
     */
    private void showReceiveDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Opens on billDeadLine, which init has already converted to dot separators so that
        // dotDateFormat can parse it.
        calendar.setTime(DateUtil.toDate(billDeadLine, DateUtil.dotDateFormat));
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                // The picker's month is zero-based. Month 8 becomes "09" and month 9 becomes "10";
                // day 5 becomes "05".
                String receiveDate = year + "." + (month < 9 ? "0" + (month + 1) : (month + 1)) + "." + (day < 10 ? "0" + day : day);
                receiveForm.setValue(receiveDate);
                //如果用户可以更改账单账期,那么需要根据日期去设置账期信息
                selectStageByDate(receiveDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.vibrate(false);
        // Each bound is applied only when its string is non-empty; otherwise that side of the
        // picker stays open.
        if (!TextUtils.isEmpty(billStartLine)) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(DateUtil.toDate(billStartLine, DateUtil.dotDateFormat));
            datePickerDialog.setMinDate(startCalendar);
        }
        if (!TextUtils.isEmpty(billEndDateLine)) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(DateUtil.toDate(billEndDateLine, DateUtil.dotDateFormat));
            datePickerDialog.setMaxDate(endCalendar);
        }
        datePickerDialog.show(getFragmentManager(), "");
    }

    /**
     * 账单付款方式选择器
     */
    private void showPaymentPicker() {
        final List<WheelDataItem> items = presenter.getWheelItems();
        // A null or empty list shows an error and opens no dialog.
        if (items == null || items.size() < 1) {
            showMessage("账期列表获取失败,请返回上一级重试!");
            return;
        }
        if (paymentDialog == null) {
            paymentDialog = new DoubleWheelPickerDialog(BillPostponedActivity.this, "请选择支付方式", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int primaryIndex, int secondaryIndex) {
                    String firstPeriodText = items.get(primaryIndex).name;
                    String secondPeriodText = "";
                    String showText = "";
                    // Index 0 shows only the primary name. A higher index appends the secondary
                    // name in parentheses, so primary "A" with secondary "B" shows "A(B)".
                    if (secondaryIndex > 0) {
                        secondPeriodText = items.get(primaryIndex).minorDataList.get(secondaryIndex).name;
                        showText = firstPeriodText + "(" + secondPeriodText + ")";
                    } else {
                        showText = firstPeriodText;
                    }
                    applyPeriodSelection(primaryIndex, secondaryIndex, showText);
                }
            });
        } else {
            // On reuse, the dialog title is reset to the first key of the payment form when that
            // form has keys.
            if (paymentForm.getItemKeys() != null) {
                paymentDialog.setTitle(paymentForm.getItemKeys()[0]);
            }
        }
        paymentDialog.show();
    }

    /**
     * 根据日期查询相应账期信息
     *
     * @param receiveDate
     */
    public void selectStageByDate(String receiveDate) {
        // When the period is fixed, a date change never alters the period selection.
        if (!canChangeStage) {
            return;
        }
        long time = DateUtil.parseMillis(receiveDate,DateUtil.dotDateFormat);
        List<BillStage> list = presenter.getBillStages();
        if (list == null || list.size() < 1) {
            return;
        }
        int size = list.size();
        BillStage billStage;
        // Stages with an empty endDate are skipped, and the first stage in list order whose
        // endDate is on or after the picked date is selected. Every earlier stage that ends before
        // the picked date first selects the last stage, so a date past every end date leaves the
        // last stage chosen. For ends t1 < t2 < t3 and a date between t1 and t2, i=0 selects index
        // 2, then i=1 matches and selects index 1. If every endDate is empty, nothing changes.
        for (int i = 0; i < size; i++) {
            billStage = list.get(i);
            if (TextUtils.isEmpty(billStage.endDate)) {
                continue;
            }
            if (time <= DateUtil.parseMillis(billStage.endDate, DateUtil.dotDateFormat)) {
                applyPeriodSelection(i, 0, billStage.periodText);
                return;
            } else {
                applyPeriodSelection(size - 1, 0, list.get(size - 1).periodText);
            }
        }
    }

    @Override
    public void showPeriodText(String s) {
        paymentForm.setValue(s);
    }

    /**
     * Updates the indexes before calling setStageIds, so the presenter sees the new pair before
     * the form text changes.
     */
    public void applyPeriodSelection(int primaryIndex, int secondaryIndex, String showText) {
        selectedIndexes[0] = primaryIndex;
        selectedIndexes[1] = secondaryIndex;
        presenter.setStageIds(selectedIndexes);
        paymentForm.setValue(showText);
    }

    @Override
    public void setPresenter(BillStagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void close() {
        // Both events are posted before finish so that listening screens can reload.
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new RefreshTabEvent(-1));
        finish();
    }

    @Override
    public void init() {
        setupToolbar("账单改期", toolbar);
        // billDeadLine must have been supplied by the intent; a null value would throw here.
        billDeadLine = billDeadLine.replace("-", ".");
        receiveForm.setValue(billDeadLine);
        // The period form accepts taps only when canChangeStage is true.
        paymentForm.setEnabled(canChangeStage);
        new BillPostponePresenter(this, signedOrderId, billId);
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tsf_payment) {
            showPaymentPicker();
        } else if (id == R.id.tsf_receive) {
            showReceiveDatePicker();
        } else if (id == R.id.btn_sure) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_postponed);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        receiveForm = (TextSpinnerForm) findViewById(R.id.tsf_receive);
        paymentForm = (TextSpinnerForm) findViewById(R.id.tsf_payment);
        sureButton = (AsyncButton) findViewById(R.id.btn_sure);
        paymentForm.setOnClickListener(this);
        receiveForm.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Must come before init, which reads billDeadLine, canChangeStage and the ids.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes presenter was set during init; otherwise this call would throw a
        // NullPointerException.
        presenter.destroy();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
