/*
 * Shows one meter bill passed in through the router and lets the user edit the amount to collect
 * and the receipt date. The bill is then submitted or deleted through the presenter. onCreate
 * binds the views and injects title, deviceType and bill before init fills the screen, so init
 * relies on bill being set. deviceType picks between two layouts and two menus. Amount edits
 * update the discount text at once and reformat the amount one second after the last keystroke. A
 * successful build or delete posts an EventBus event and closes the screen.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.sdm.contract.BillPresenter;
import com.oblabex.partner.sdm.contract.BillView;
import com.oblabex.partner.sdm.data.model.BillBean;
import com.oblabex.partner.sdm.data.model.WegBillBean;
import com.oblabex.partner.sdm.holder.EmptyHolder;
import com.oblabex.partner.sdm.holder.ValueHolder;
import com.oblabex.partner.sdm.util.SDMUtils;
import com.oblabex.partner.sdm.util.ToolbarUtils;
import com.oblabex.partner.sdm.widget.DropdownPopupWindow;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@Route("/sdm/bill/detail")
public class SDMBillDetailActivity extends BaseActivity implements BillView {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvType)
    TextView tvType;
    @BindView(R2.id.ivSmart)
    ImageView ivSmart;
    @BindView(R2.id.tvThisValue)
    TextView tvThisValue;
    @BindView(R2.id.tvLastValue)
    TextView tvLastValue;
    @BindView(R2.id.tvRoomValue)
    TextView tvRoomValue;
    @BindView(R2.id.tvShareValue)
    TextView tvShareValue;
    @BindView(R2.id.tvTotalValue)
    TextView tvTotalValue;
    @BindView(R2.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R2.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R2.id.edtRecvAmount)
    EditText edtRecvAmount;
    @BindView(R2.id.tvRenter)
    TextView tvRenter;
    @BindView(R2.id.tvReceiptDate)
    TextView tvReceiptDate;
    @BindView(R2.id.btnSave)
    Button btnSave;
    @BindView(R2.id.tvRecorder)
    TextView tvRecorder;
    @BindView(R2.id.llRecorder)
    LinearLayout llRecorder;
    @BindView(R2.id.llShareValue)
    LinearLayout llShareValue;
    @BindView(R2.id.llTotalValue)
    LinearLayout llTotalValue;
    @BindView(R2.id.llRoomValue)
    LinearLayout llRoomValue;
    @BindView(R2.id.tvTotalAmountName)
    TextView tvTotalAmountName;

    /**
     * title, deviceType and bill are set by Router.inject from the intent; bill arrives as a
     * Gson-decoded copy.
     */
    String title;
    int deviceType;
    BillBean bill;

    BillPresenter presenter;

    DatePickerDialog datePickerDialog;

    /**
     * Set up in init with exactly two fraction digits in the default locale, so a discount of 3.5
     * shows as 3.50.
     */
    NumberFormat numberFormat;

    @Override
    public void setPresenter(BillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBillsBuilt() {
        // Posted before finish, so subscribers on the default EventBus hear of the new bill as
        // this screen closes.
        EventBus.getDefault().post(new ValueHolder(1));
        finish();
    }

    @Override
    public void onBillDeleted() {
        EventBus.getDefault().post(new EmptyHolder());
        finish();
    }

    @Override
    public void init() {

        numberFormat = DecimalFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        tvTitle.setText(title);
        tvType.setText(SDMUtils.getTypeFullName(this, bill.wegTypeId));
        tvThisValue.setText(bill.thisValue);
        tvLastValue.setText(bill.lastValue);
        tvRoomValue.setText(bill.roomValue);
        tvTotalAmount.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.sdm_rmb),
                bill.calculateAmount));
        // The editable amount starts from bill.totalAmount, while the total label shows
        // bill.calculateAmount. Setting this text fires the text-changed handler that ButterKnife
        // bound earlier, which fills the discount label for the first time.
        edtRecvAmount.setText(bill.totalAmount);
        tvRenter.setText(bill.renter);
        tvReceiptDate.setText(SDMUtils.getTodayDate());

        // deviceType 1 hides the smart icon and the share and total rows and shows the recorder.
        // Any other value shows the share and total values and hides the recorder.
        if (deviceType == 1) {
            ivSmart.setVisibility(View.GONE);
            llShareValue.setVisibility(View.GONE);
            llTotalValue.setVisibility(View.GONE);
            tvTotalAmountName.setText("小计");

            llRecorder.setVisibility(View.VISIBLE);
            tvRecorder.setText(bill.recorder);
        } else {
            ivSmart.setVisibility(View.VISIBLE);
            llShareValue.setVisibility(View.VISIBLE);
            llTotalValue.setVisibility(View.VISIBLE);
            tvShareValue.setText(bill.shareValue);
            tvTotalValue.setText(bill.totalValue);
            llRecorder.setVisibility(View.GONE);
            tvTotalAmountName.setText("合计金额");
        }

        // TYPE_NULL keeps the soft keyboard from opening on the date field; the date changes only
        // through the picker in onReceiptDate.
        tvReceiptDate.setInputType(InputType.TYPE_NULL);

        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The presenter is created and started only after every view has been filled from bill.
        presenter = new com.oblabex.partner.sdm.presenter.BillPresenter(this);
        presenter.start();
    }

    @OnClick(R2.id.btnSave)
    void onBuild() {
        // Grouping commas are stripped, so text such as 1,234.50 is sent as 1234.50.
        String recv_amount = edtRecvAmount.getText().toString().replace(",", "");
        if (TextUtils.isEmpty(recv_amount)) {
            ToastUtils.showToast("请输入应收款!");
            return;
        }

        ArrayList<WegBillBean> bills = new ArrayList<>();

        WegBillBean wegBill = new WegBillBean();
        wegBill.id = bill.wegBillId;
        wegBill.roomId = bill.roomId;
        wegBill.amount = recv_amount;

        // When both readings are present, a current reading below the previous one ends the method
        // without building the bill. If either reading is empty, the check is skipped.
        if (!(TextUtils.isEmpty(bill.thisValue) || TextUtils.isEmpty(bill.lastValue))) {
            float lastValue = Float.valueOf(bill.lastValue);
            float thisValue = Float.valueOf(bill.thisValue);
            if (thisValue < lastValue) {
                return;
            }
        }

        bills.add(wegBill);
        String date = tvReceiptDate.getText().toString();

        // Sends a single-bill list with the picked receipt date; success comes back through
        // onBillsBuilt.
        presenter.buildBills(deviceType, 0, date, bills);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_bill_detail);

        ButterKnife.bind(this);
        Router.inject(this);

        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // deviceType 2 always gets a bill-history item. Other types get a More item only when at
        // least one of the two function codes is granted, and no menu otherwise.
        if (deviceType == 2) {
            getMenuInflater().inflate(R.menu.sdm_menu_more, menu);
            MenuItem menuItem = menu.findItem(R.id.miMore);
            menuItem.setTitle("账单历史");
        } else {
            if (hasFunction("4910003") || hasFunction("4910005")) {
                getMenuInflater().inflate(R.menu.sdm_menu_more, menu);
                MenuItem menuItem = menu.findItem(R.id.miMore);
                menuItem.setTitle("更多");
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Created with the activity, so it posts to the main thread; it delays amount formatting until
     * typing pauses.
     */
    Handler handler = new Handler();

    Runnable amountFormatRunnable = new Runnable() {
        @Override
        public void run() {
            // Rewrites the amount with two decimals and a dot, so 12.5 becomes 12.50, and moves
            // the cursor to the end. Text that is already formatted is left alone, which stops the
            // text-changed handler from re-posting this runnable indefinitely.
            String s = edtRecvAmount.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                double amount = Double.valueOf(s);
                String formatText = String.format(Locale.US, "%.2f", amount);
                if (!s.equals(formatText)) {
                    edtRecvAmount.setText(formatText);
                    edtRecvAmount.setSelection(formatText.length());
                }
            }
        }
    };

    /**
     * 应收金额输入事件
     */
    @OnTextChanged(R2.id.edtRecvAmount)
    public void onInputAmountTextChanged(Editable s) {
        // limitDecimal runs first, so the discount is computed from the text as limitDecimal
        // leaves it.
        SDMUtils.limitDecimal(s);
        updateDiscountText();

        // Removing the pending runnable before posting again means formatting runs once, 1000 ms
        // after the last change.
        handler.removeCallbacks(amountFormatRunnable);
        handler.postDelayed(amountFormatRunnable, 1000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.miMore) {
            if (deviceType == 2) {
                // 账单历史
                SDMBillHistoryActivity_Router.intent(this)
                        .withRoomId(bill.roomId)
                        .withWegTypeId(bill.wegTypeId)
                        .navigate();
            } else {
                // The dropdown lists only the entries whose function code is granted. The
                // selection is matched by label text, so these labels and the switch cases must
                // stay identical.
                ArrayList<String> items = new ArrayList<>();
                if (hasFunction("4910003")) {
                    items.add("抄表历史");
                }
                if (hasFunction("4910005")) {
                    items.add("删除账单");
                }
                int dropdownWidth = DensityUtil.dpToPx(this, 150);
                DropdownPopupWindow dropdownPopupWindow = new DropdownPopupWindow(this, dropdownWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dropdownPopupWindow.setIndicatorPosition(2);
                dropdownPopupWindow.addItems(items);
                dropdownPopupWindow.setSelectListener(new DropdownPopupWindow.OnItemSelectListener<String>() {
                    @Override
                    public void onItemSelected(DropdownPopupWindow<String> window, final int position, final String item) {
                        switch (item) {
                            case "抄表历史":
                                SDMReadingHistoryActivity_Router.intent(SDMBillDetailActivity.this)
                                        .withRoomId(bill.roomId)
                                        .withWegTypeId(bill.wegTypeId)
                                        .navigate();
                                break;
                            case "删除账单":
                                AlertDialogs.showConfirmOrCancelDialog(SDMBillDetailActivity.this, "提示", "删除后不可恢复，是否确认删除",
                                        false, "我确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                presenter.deleteBill(bill.wegBillId);
                                            }
                                        }, "再看看", null);
                                break;
                            default:
                                Logger.logWtf(tag, "unknown menu:" + item);
                                break;
                        }
                        // The window is dismissed after every selection, including an unrecognised
                        // one.
                        window.dismiss();
                    }
                });
                dropdownPopupWindow.showAtLocation(toolbar, Gravity.TOP | Gravity.END, DensityUtil.dpToPx(this, 10), DensityUtil.dpToPx(this, 70));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The discount is calculateAmount minus the entered amount. With 100 calculated and 80 entered
     * it is 20, giving the preferential text with 20.00. Entering 120 gives -20 and the raise text
     * with 20.00. Equal values or an empty calculateAmount give the original-price text.
     */
    private void updateDiscountText() {
        String s = edtRecvAmount.getText().toString();
        float recvAmount = 0f;
        if (!TextUtils.isEmpty(s)) {
            recvAmount = Float.valueOf(s);
        }
        float discount = 0f;
        if (!TextUtils.isEmpty(bill.calculateAmount)) {
            discount = Float.valueOf(bill.calculateAmount) - recvAmount;
        }
        String temp;
        if (discount < 0) {
            temp = getString(R.string.sdm_bill_detail_amount_raise, numberFormat.format(Math.abs(discount)));
            tvDiscount.setText(temp);
        } else if (discount > 0) {
            temp = getString(R.string.sdm_bill_detail_amount_preferential, numberFormat.format(Math.abs(discount)));
            tvDiscount.setText(temp);
        } else {
            tvDiscount.setText(R.string.sdm_bill_detail_amount_original);
        }
    }

    @OnClick(R2.id.tvReceiptDate)
    public void onReceiptDate() {
        // A non-null dialog means one is already showing; its dismiss listener clears the field so
        // the next click can open a new one.
        if (datePickerDialog != null) {
            return;
        }

        Calendar calendar = SDMUtils.parseDate(tvReceiptDate.getText().toString());
        datePickerDialog = DatePickerDialog
                .newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so month 0 is written as 01, with the month
                        // and day padded to two digits.
                        tvReceiptDate.setText(String.format(Locale.getDefault(),
                                "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
                        view.dismiss();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                datePickerDialog = null;
            }
        });

        // Dates before today cannot be picked; today is parsed from the same text format that
        // getTodayDate produced for the field.
        datePickerDialog.setMinDate(SDMUtils.parseDate(SDMUtils.getTodayDate()));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public Context getContext() {
        return this;
    }

}
