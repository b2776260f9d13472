/*
 * Screen for adding a single bill to a signed order. onCreate binds the views, Router.inject fills
 * signOrderId and signStartDate from the intent extras, and init wires up the presenter. The user
 * picks an item type, an amount, a due date and a period through forms and dialogs. Submit
 * validates the input, uploads any images first, and then calls presenter.submitBill. The success
 * callback opens the result screen, posts refresh events and finishes.
 */
package com.oblabex.partner.bill.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.util.DateUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillEditPresenter;
import com.oblabex.partner.bill.contract2.BillEditView;
import com.oblabex.partner.bill.data.model.BIllDtlType;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.presenter.BillStagePresenter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description 添加账单
 */
@Route("/add/bill")
public class AddBillActivity extends BaseActivity implements BillEditView, View.OnClickListener {

    /**
     * Package-private so AddBillActivity_Router, in the same package, can assign it from the
     * intent extras during Router.inject.
     */
    String signOrderId;

    /**
     * Lower bound for the date picker, parsed with DateUtil.dashDateFormat; it is also passed on
     * when switching to the cycle bill screen.
     */
    String signStartDate;

    private BillEditPresenter presenter;
    private Toolbar toolbar;
    private TextSpinnerForm paymentSpinner;
    private EditText remarkEdit;
    private AsyncButton submitButton;
    private TextSpinnerForm typeSpinner;
    private ListPickerDialog typeDialog;
    private ImageInputForm imageInput;
    private TextSpinnerForm dateSpinner;
    private TextInputForm moneyInput;

    /**
     * Null until a type is picked; validateInput refuses to submit while it is null, and the date
     * picker only looks up a stage once it is set.
     */
    private BIllDtlType selectedBillDtl;

    //0 账单编号账期索引，1所属阶段索引
    private Integer[] paymentIndexes = {0, 0};
    /**
     * Created on the first tap of the period spinner and reused afterwards, so its wheel items are
     * the list the presenter returned at that first tap.
     */
    private DoubleWheelPickerDialog paymentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_add);
        Router.inject(this);
        // Paired with unregister in onDestroy; EventBus requires at least one @Subscribe method to
        // register, which onPicPickResult provides.
        EventBus.getDefault().register(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        paymentSpinner = (TextSpinnerForm) findViewById(R.id.tsf_payment);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        submitButton = (AsyncButton) findViewById(R.id.btn_sure);
        typeSpinner = (TextSpinnerForm) findViewById(R.id.tsf_type);
        imageInput = (ImageInputForm) findViewById(R.id.iif);
        dateSpinner = (TextSpinnerForm) findViewById(R.id.tsf_date);
        moneyInput = (TextInputForm) findViewById(R.id.tif_money);

        typeSpinner.setOnClickListener(this);
        dateSpinner.setOnClickListener(this);
        paymentSpinner.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Runs after the views are bound and the listeners set, because it configures remarkEdit
        // and starts the presenter, which can call back into these views.
        init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem complaint = menu.findItem(R.id.action_operate);
        // Reuses the shared right-side menu item as the switch to the cycle bill screen.
        complaint.setTitle("添加周期账单");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {

            // Passes on the same order id and start date, then finishes so that going back does
            // not return to this screen.
            AddCycleBillActivity_Router.intent(this).withSignOrderId(signOrderId).withSignStartDate(signStartDate).navigate();
            this.finish();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread because it updates the image form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> photos) {
        imageInput.addPhotos(photos);
    }

    @Override
    public void showSelectedStage(int index, String periodText) {
        // Called when the presenter matches a chosen date to a period: the period index is taken
        // and the sub-stage index reset to 0, which the period picker shows as the period name
        // alone.
        paymentIndexes[0] = index;
        paymentIndexes[1] = 0;
        paymentSpinner.setValue(periodText);
    }


    /**
     * Checks run in a fixed order and stop at the first failure, each resetting or focusing the
     * offending field and showing a toast. The rule for the four rent items comes last, so it only
     * ever sees a non-empty period.
     */
    private boolean validateInput() {
        if (selectedBillDtl == null || TextUtils.isEmpty(selectedBillDtl.billDtlName)) {
            typeSpinner.reset();
            ToastUtils.showToast("请选择账单项目");
            return false;
        }
        // parseMoney returns null for empty or non-numeric input.
        if (parseMoney() == null || parseMoney().signum() == 0) {
            moneyInput.requestEditFocus();
            ToastUtils.showToast("收款金额不可等于0");
            return false;
        }
        // compareTo ignores scale, so "1000000.00" compares equal and passes, while "1000000.01"
        // gives 1 and is rejected.
        if (parseMoney().compareTo(new BigDecimal(1000000)) > 0) {
            moneyInput.requestEditFocus();
            ToastUtils.showToast("收款金额不可超过100万");
            return false;
        }

        // Only presence is checked; the text comes from the date picker in year.MM.dd form.
        if (TextUtils.isEmpty(dateSpinner.getValue())) {
            dateSpinner.reset();
            ToastUtils.showToast("请选择应收款日");
            return false;
        }

        if (TextUtils.isEmpty(paymentSpinner.getValue())) {
            paymentSpinner.reset();
            ToastUtils.showToast("请选择所属账期");
            return false;
        }

        // For these four rent item names a real period is required, so the "无" set for usageType
        // "2" items is refused; names must match exactly.
        if (TextUtils.equals(selectedBillDtl.billDtlName, "房租手动添加") || TextUtils.equals(selectedBillDtl.billDtlName, "临时租金")
                || TextUtils.equals(selectedBillDtl.billDtlName, "租金补差") || TextUtils.equals(selectedBillDtl.billDtlName, "租金涨价")) {

            if (TextUtils.equals(paymentSpinner.getValue(), "无")) {
                ToastUtils.showToast("所属账期不能选择无");
                return false;
            }
        }

        return true;
    }

    @Override
    public void setPresenter(BillEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImagesUploaded(List<ImageBean> remoteImages) {
        submitBill(remoteImages);
    }

    @Override
    public void showBillTypes(ArrayList<BIllDtlType> billTypes) {

        // The dialog receives the types as JSON and shows their billDtlName field, but the
        // callback indexes the original billTypes list; Gson keeps list order, so the index picked
        // in the dialog matches the list. Each delivery builds a new dialog that replaces the
        // earlier one.
        typeDialog = new ListPickerDialog(AddBillActivity.this, "账单项目选择", getGson().toJson(billTypes), "billDtlName",
                new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int index, Object data) {
                        selectedBillDtl = billTypes.get(index);
                        typeSpinner.setItem(selectedBillDtl.billDtlType, selectedBillDtl.billDtlName);
                        // Items with usageType "2" have no period: the spinner is locked to "无"
                        // and both indexes are reset to 0. Other types re-enable the spinner and
                        // clear the locked "无".
                        if (TextUtils.equals(selectedBillDtl.usageType, "2")) {
                            paymentSpinner.setEnabled(false);
                            paymentSpinner.setValue("无");
                            paymentIndexes[0] = 0;
                            paymentIndexes[1] = 0;
                        } else {
                            // A period the user already chose while the spinner was enabled is
                            // kept.
                            if (!paymentSpinner.isEnabled()) {
                                paymentSpinner.setValue("");
                            }
                            paymentSpinner.setEnabled(true);
                        }
                    }
                });
        typeDialog.show();

    }

    @Override
    public void init() {
        setupToolbar("添加单个账单", toolbar);
        remarkEdit.setFilters(new InputFilter[]{new InputNameFilter()});
        // The new presenter is not kept here; presenter.start on the next line works only because
        // the presenter field has been filled through setPresenter by then, as it is assigned
        // nowhere else.
        new BillStagePresenter(this, signOrderId);
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tsf_type) {
            showTypePicker();
        } else if (id == R.id.tsf_date) {
            showDatePicker(dateSpinner);
        } else if (id == R.id.tsf_payment) {
            showPaymentPicker();
        } else if (id == R.id.btn_sure) {
            confirmSubmit();
        }
    }

    /**
     * 提交之前来解析
     */
    private BigDecimal parseMoney() {
        // Parses afresh on every call rather than caching; BigDecimal keeps the digits as typed,
        // so "12.50" stays 12.50 and is sent as "12.50".
        String valueStr = moneyInput.getValue();
        if (TextUtils.isEmpty(valueStr)) {
            return null;
        }
        try {
            return new BigDecimal(valueStr);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void submitBill(List<ImageBean> remoteImages) {
        // The paymentIndexes array itself is passed: index 0 is the period, index 1 the sub-stage.
        // String.valueOf uses BigDecimal's toString, so the amount is sent as it was parsed.
        presenter.submitBill(selectedBillDtl,
                dateSpinner.getValue(),
                remarkEdit.getText().toString(),
                String.valueOf(parseMoney()),
                paymentIndexes,
                remoteImages);
    }

    private void showTypePicker() {
        // Until the bill types arrive, no dialog exists, so a tap only requests them
        // again.
        if (typeDialog == null) {
            presenter.loadBillTypes();
        } else {
            typeDialog.show();
        }
    }

    private void showDatePicker(final TextSpinnerForm form) {
        // One Calendar serves twice: its current date is read for the initial selection while the
        // arguments to newInstance are built, and only afterwards is it reset to the sign start
        // date for the minimum.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                // month is zero-based, so it is shifted by one and padded: month 8 gives "09",
                // month 9 gives "10"; day 7 gives "07".
                String dateStr = year + "."
                        + (month < 9 ? "0" + (month + 1) : (month + 1)) + "."
                        + (day < 10 ? "0" + day : day);
                form.setValue(dateStr);
                // The stage lookup is skipped until a type is chosen and for usageType "2" items,
                // whose period stays fixed at "无".
                if (selectedBillDtl != null && !TextUtils.equals(selectedBillDtl.usageType, "2")) {
                    presenter.selectStageByDate(dateStr);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.vibrate(false);
        // A minimum date is set only when a sign start date was passed in; DateUtil.toDate parses
        // it with the dash format.
        if (!TextUtils.isEmpty(signStartDate)) {
            c.setTime(DateUtil.toDate(signStartDate, DateUtil.dashDateFormat));
            datePickerDialog.setMinDate(c);
        }

        datePickerDialog.show(getFragmentManager(), "");
    }

    private void showPaymentPicker() {
        final List<WheelDataItem> wheelItems = presenter.getWheelItems();
        // An absent or empty list from the presenter shows a message and opens no dialog.
        if (wheelItems == null || wheelItems.size() < 1) {
            showMessage("账期列表获取失败,请返回上一级重试!");
            return;
        }
        if (paymentDialog == null) {
            paymentDialog = new DoubleWheelPickerDialog(this, "请选择账期", wheelItems, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int primary, int second) {
                    // wheelItems is the list captured when the dialog was first built, so primary
                    // and second index into that list.
                    WheelDataItem wheelDataItem = wheelItems.get(primary);
                    String item = wheelDataItem.name;
                    // A sub-stage index of 0 shows the period name alone; a higher index appends
                    // the sub-stage name in parentheses, e.g. period "P" with sub-stage "S" at
                    // index 2 shows "P(S)".
                    if (second > 0) {
                        item += ("(" + wheelItems.get(primary).minorDataList.get(second).name + ")");
                    }
                    paymentIndexes[0] = primary;
                    paymentIndexes[1] = second;
                    paymentSpinner.setValue(item);
                }
            });
        } else if (paymentSpinner.getItemKeys() != null) {
            paymentDialog.setTitle(paymentSpinner.getItemKeys()[0]);
        }
        paymentDialog.show();
    }

    private void confirmSubmit() {
        if (validateInput()) {
            if (imageInput.getImages().size() > 0) {//把本地图片上传到服务器
                // Images are uploaded first; submitBill runs later from onImagesUploaded with
                // the uploaded references.
                presenter.uploadImages(imageInput.getImages());
            } else {
                // With no images, submission goes straight through with null as the image list.
                submitBill(null);
            }
        }
    }

    @Override
    public void showSubmitResult(String msg) {
        // The result screen gets the item name and the amount parsed again from the input.
        // RESULT_OK goes to any caller that started this screen for a result, and RefreshEvent and
        // RefreshTabEvent(-1) are posted on the default bus before the screen finishes.
        AddBillResultActivity_Router.intent(this).withBillInfo(selectedBillDtl.billDtlName).withBillPrice(String.valueOf(parseMoney())).navigate();
        ToastUtils.showToast("添加账单成功");
        setResult(RESULT_OK);
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new RefreshTabEvent(-1));
        this.finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
