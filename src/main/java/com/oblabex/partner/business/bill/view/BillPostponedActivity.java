/*
 * Lets the user move a bill's receivable date and pick the billing period it falls in, then
 * submits the change through a BillContract presenter. Routed extras supply the contract and bill
 * ids, the allowed date range, the current due date and an operation type; initView shows the due
 * date, creates the presenter and starts it. Picking a date writes it to the receive form and,
 * unless the operation type is 0, chooses a period from the presenter's bill stages; the period
 * wheel chooses one directly. Both routes end in onPeriodSelected, and a successful save posts a
 * RefreshEvent and closes the screen.
 */
package com.oblabex.partner.business.bill.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils2;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.bill.contract.BillContract;
import com.oblabex.partner.business.bill.presenter.BillPostponedPresenter;
import com.oblabex.partner.business.bill.data.model.BillStage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单延期
 */
public class BillPostponedActivity extends BaseActivity implements BillContract.View2 {

    /**
     * Filled from intent extras by BillPostponedActivity_Router.bind, which is why these fields
     * are package-private. An extra that is absent leaves its field null or 0.
     */
    String signedOrderId;
    String billId;
    String billStartDate;
    String billEndDate;
    String billDeadLine;
    /**
     * 0 disables the payment form and makes autoSelectPeriod return without choosing a period. Any
     * other value enables both.
     */
    int billOptType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tsf_receive)
    TextSpinnerForm tsfReceive;
    @BindView(R.id.tsf_payment)
    TextSpinnerForm tsfPayment;
    @BindView(R.id.btn_sure)
    AsyncButton btnSure;

    /**
     * Assigned only through setPresenter. The presenter constructed in initView is not stored here
     * directly.
     */
    private BillContract.Presenter presenter;

    private DoubleWheelPickerDialog wheelPickerDialog;
    /**
     * Primary and secondary wheel index of the chosen period. The same array is overwritten and
     * handed to the presenter on each selection.
     */
    private Integer[] selectedIndexes = {0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_postponed);
        // Views and routed extras are bound before initView runs, because initView reads
        // billDeadLine and billOptType.
        ButterKnife.bind(this);
        Router.bind(this);
        initView();
    }

    @Override
    public void setPresenter(BillContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void initView() {
        initToolbar("账单改期", toolbar);

        // Dashes become dots so the shown value has the dotted layout the date picker writes; for
        // example "a-b-c" shows as "a.b.c". billDeadLine must be non-null here.
        billDeadLine = billDeadLine.replace("-", ".");
        tsfReceive.setValue(billDeadLine);
        tsfPayment.setEnabled(billOptType != 0);

        // The constructed presenter is not kept. presenter.start() on the next line works only if
        // that construction has already delivered the presenter through setPresenter.
        new BillPostponedPresenter(this, signedOrderId, billId, billOptType);
        presenter.start();
    }

    @OnClick({R.id.btn_sure, R.id.tsf_payment, R.id.tsf_receive})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // One handler serves all three bound views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.btn_sure:
                submit();
                break;
            case R.id.tsf_payment:
                showPaymentPicker();
                break;
            case R.id.tsf_receive:
                showReceiveDatePicker();
                break;
        }
    }

    private void showReceiveDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current due date, parsed with the same pattern that
        // autoSelectPeriod uses for stage end dates.
        calendar.setTime(DateUtils2.parseDate(billDeadLine, DateUtils2.DATE_PATTERN));

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so it is shifted by one and zero-padded: 8 gives "09"
                // and 9 gives "10". dayOfMonth 5 gives "05". The result is written to the form and
                // drives the automatic period choice.
                String tmpDate = year + "." + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "." + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                tsfReceive.setValue(tmpDate);
                autoSelectPeriod(tmpDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.a(false);

        // The start and end dates are parsed and passed on only when their extras are non-empty.
        // Otherwise that step is skipped.
        if (!TextUtils.isEmpty(billStartDate)) {
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTime(DateUtils2.parseDate(billStartDate, DateUtils2.DATE_PATTERN));
            datePickerDialog.b(minCalendar);
        }

        if (!TextUtils.isEmpty(billEndDate)) {
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.setTime(DateUtils2.parseDate(billEndDate, DateUtils2.DATE_PATTERN));
            datePickerDialog.c(maxCalendar);
        }

        // When the picker is a DialogFragment, it is shown through VdsAgent.showDialogFragment;
        // otherwise it is shown directly.
        FragmentManager fragmentManager = getFragmentManager();
        if (!(datePickerDialog instanceof DialogFragment)) {
            datePickerDialog.show(fragmentManager, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) datePickerDialog, fragmentManager, "");
        }
    }


    private void showPaymentPicker() {
        final List<WheelDataItem> items = presenter.getPaymentItems();
        // A null or empty period list tells the user to go back and retry, instead of opening an
        // empty wheel.
        if (items == null || items.size() < 1) {
            showToast("账期列表获取失败,请返回上一级重试!");
            return;
        }

        // The dialog and its listener are built once and reused on later calls. The listener
        // therefore keeps reading the list captured on the first call, and later calls only
        // refresh the title from the form's first item key, when keys exist.
        if (wheelPickerDialog == null) {
            wheelPickerDialog = new DoubleWheelPickerDialog(this, "请选择支付方式", items, new DoubleWheelPickerDialog.OnWheelSelectedListener() {
                @Override
                public void onSelected(int firstIndex, int secondIndex) {
                    String actualValue = items.get(firstIndex).name;
                    // Secondary index 0 shows the primary name alone. A higher index appends the
                    // secondary name in parentheses, so primary "A" with secondary "B" becomes
                    // "A(B)".
                    if (secondIndex > 0) {
                        actualValue += "(" + items.get(firstIndex).minorDataList.get(secondIndex).name + ")";
                    }
                    onPeriodSelected(firstIndex, secondIndex, actualValue);
                }
            });
        } else {
            if (tsfPayment.getItemKeys() != null) {
                wheelPickerDialog.setTitle(tsfPayment.getItemKeys()[0]);
            }
        }

        wheelPickerDialog.show();
    }

    /**
     * Chooses, with secondary index 0, the first stage whose end date is on or after the given
     * date. Stages with an empty end date are skipped. Each stage ending before the date selects
     * the last stage, so a date past every end date leaves the last stage chosen. For end dates
     * e1<e2<e3 and a date between e1 and e2, the loop first selects index 2, then selects index 1
     * and returns.
     */
    public void autoSelectPeriod(String date) {
        if (billOptType == 0) {
            return;
        }

        long billDate = DateUtils2.parseMillis(date, DateUtils2.DATE_PATTERN);
        List<BillStage> stages = presenter.getBillStages();

        if (stages == null || stages.size() < 1) {
            return;
        }

        int s = stages.size();
        for (int i = 0; i < s; i++) {
            BillStage stage = stages.get(i);
            if (!TextUtils.isEmpty(stage.endDate)) {
                if (billDate <= DateUtils2.parseMillis(stage.endDate, DateUtils2.DATE_PATTERN)) {
                    onPeriodSelected(i, 0, stage.periodText);
                    return;
                } else {
                    onPeriodSelected(s - 1, 0, stages.get(s - 1).periodText);
                }
            }
        }
    }

    @Override
    public void setPaymentText(String text) {
        tsfPayment.setValue(text);
    }


    /**
     * Shared end point of the wheel and the automatic choice. It records both indexes, tells the
     * presenter, then shows the label.
     */
    public void onPeriodSelected(int firstIndex, int secondIndex, String actualValue) {
        selectedIndexes[0] = firstIndex;
        selectedIndexes[1] = secondIndex;
        presenter.selectPeriod(selectedIndexes);
        tsfPayment.setValue(actualValue);
    }

    /**
     * Both forms must be filled. Only the date is passed to the presenter, because the period has
     * already reached it through selectPeriod.
     */
    private void submit() {
        String date = tsfReceive.getValue().trim();
        String payment = tsfPayment.getValue().trim();
        if (TextUtils.isEmpty(date))
            showToast("请选择应收款日");
        else if (TextUtils.isEmpty(payment))
            showToast("请选择所属账期");
        else
            presenter.submitPostpone(date);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSaveSuccess() {
        // Subscribers to RefreshEvent, such as GatheringMoneyActivity.refresh, receive the post
        // before this screen finishes.
        EventBus.getDefault().post(new RefreshEvent(true));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has torn down.
        presenter.destroy();
    }
}
