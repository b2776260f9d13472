/*
 * Collects a new bill for one signed order, checks it, optionally uploads its images, then posts
 * it to the server. Bill types are fetched over the network the first time the type field is
 * tapped, while the payment periods and stage data come from the presenter. The type, amount,
 * deadline and payment fields are filled through pickers, and selectedPaymentIndexes records which
 * stage and sub-item the chosen payment maps to. On submit, checkInput must pass, then any images
 * are uploaded and their folder name is passed to createBill. A successful create may open the
 * result screen and always finishes this activity.
 */
package com.oblabex.partner.business.bill.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils2;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.RespUploadImages;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.callback.ApiCallback;
import com.oblabex.partner.base.net.callback.RespBodyObserver;
import com.oblabex.partner.base.net.callback.ResultTransformer;
import com.oblabex.partner.base.net.callback.SchedulerTransformer;
import com.oblabex.partner.base.net.upload.UploadCallback;
import com.oblabex.partner.base.util.ImageUploader;
import com.oblabex.partner.base.util.SessionManager;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.RoundProgressBar;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.RemarkInputFilter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.bill.contract.AddBillContract;
import com.oblabex.partner.business.bill.presenter.AddBillPresenter;
import com.oblabex.partner.business.bill.data.api.BillApi;
import com.oblabex.partner.business.bill.data.model.BillStage;
import com.oblabex.partner.model.bill.BIllDtlType;
import com.oblabex.partner.model.bill.RespBillDtlType;
import com.oblabex.partner.utils.DialogUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBillActivity extends BaseActivity implements View.OnClickListener, AddBillContract.BillView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tsf_type)
    TextSpinnerForm tsfType;
    @BindView(R.id.tif_money)
    TextInputForm tifMoney;
    @BindView(R.id.tsf_date)
    TextSpinnerForm tsfDate;
    @BindView(R.id.tsf_payment)
    TextSpinnerForm tsfPayment;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_sure)
    AsyncButton btnSure;
    @BindView(R.id.iif)
    ImageInputForm iifImages;

    private DoubleWheelPickerDialog paymentPicker;
    private ListPickerDialog typePicker;
    private BIllDtlType selectedBillType;
    private AddBillContract.BillPresenter presenter;
    /**
     * Latest bill-create request; createBill cancels it before posting again and onDestroy
     * disposes it, so at most one create call is in flight.
     */
    private Disposable requestDisposable;
    // selected positions in the payment picker: stage and sub item
    private Integer[] selectedPaymentIndexes = new Integer[]{0, 0};
    /**
     * Order id taken from the launching intent and sent with every create request; a missing extra
     * leaves it null.
     */
    private String signedOrderId;
    /**
     * Optional lower bound for the deadline picker; it is parsed only when non-empty.
     */
    private String signStartDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_add);
        ButterKnife.bind(this);
        EventBus.getDefault().a(this);
        init();
    }

    public void init() {
        setupToolbar("添加账单", toolbar);
        etRemark.setFilters(new InputFilter[]{new RemarkInputFilter()});
        signedOrderId = getIntent().getStringExtra("signOrderId");
        signStartDate = getIntent().getStringExtra("sign_start_date");
        // The new presenter is not stored here; the presenter field is assigned only in
        // setPresenter, so presenter.start() throws unless that callback has already run.
        new AddBillPresenter(this, signedOrderId);
        presenter.start();
    }

    @Override
    public void setPresenter(AddBillContract.BillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The first tap loads the bill types over the network, and the picker is built and shown in
     * that response; later taps reuse the cached picker without a request.
     */
    private void showTypePicker() {
        if (typePicker == null) {
            loadBillTypes();
        } else {
            typePicker.show();
        }
    }

    @Override
    @OnClick({R.id.btn_sure, R.id.tsf_type, R.id.tsf_date, R.id.tsf_payment})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                submit();
                break;
            case R.id.tsf_type:
                showTypePicker();
                break;
            case R.id.tsf_date:
                showDatePicker(tsfDate);
                break;
            case R.id.tsf_payment:
                showPaymentPicker();
                break;
        }
    }

    /**
     * A bill without images is created at once with an empty folder name; otherwise creation waits
     * for the upload to finish and uses the returned folder.
     */
    private void submit() {
        if (checkInput()) {
            if (iifImages.getImages().size() > 0) {
                uploadImagesThenCreate();
            } else {
                createBill("");
            }
        }
    }

    /**
     * Stage data comes from the presenter; an empty or null list shows an error and no picker,
     * because createBill indexes into this stage data.
     */
    private void showPaymentPicker() {
        final List<WheelDataItem> items = presenter.getPaymentItems();
        if (items == null || items.size() < 1) {
            showMessage("账期列表获取失败,请返回上一级重试!");
            return;
        }
        // The dialog is built once and keeps the item list from that first call; later calls reuse
        // it and only refresh the title from the form's first item key.
        if (paymentPicker == null) {
            paymentPicker = new DoubleWheelPickerDialog(this, "请选择支付方式", items, new DoubleWheelPickerDialog.OnPickListener() {

                @Override
                public void onPicked(int index1, int index2) {
                    String payment = items.get(index1).name;
                    // Sub-item 0 shows the stage name alone; any other sub-item is appended in
                    // brackets, so stage "A" with sub-item 2 named "B" shows "A(B)".
                    if (index2 > 0) {
                        payment = payment + "(" + items.get(index1).minorDataList.get(index2).name + ")";
                    }
                    // These indexes later pick the stage and sub-item whose start date, end date
                    // and bill id createBill sends.
                    selectedPaymentIndexes[0] = index1;
                    selectedPaymentIndexes[1] = index2;
                    tsfPayment.setValue(payment);
                }
            });
        } else {
            if (tsfPayment.getItemKeys() != null) {
                paymentPicker.setTitle(tsfPayment.getItemKeys()[0]);
            }
        }
        paymentPicker.show();
    }

    private void showDatePicker(final TextSpinnerForm spinner) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                StringBuilder date = new StringBuilder();
                date.append(year)
                        .append(".")
                        .append(monthOfYear < 9 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1))
                        .append(".")
                        .append(dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                spinner.setValue(date.toString());
                // The presenter hears about the deadline only after a type is chosen, and only
                // when that type's usageType is not "2", which is the type that has no payment
                // period.
                if (selectedBillType != null && !TextUtils.equals(selectedBillType.usageType, "2")) {
                    presenter.onDeadlineSelected(date.toString());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.a(false);
        // The sign start date is parsed with DateUtils2.DATE_PATTERN before it is given to the
        // dialog; the dialog otherwise opens on today's date.
        if (!TextUtils.isEmpty(signStartDate)) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(DateUtils2.parseDate(signStartDate, DateUtils2.DATE_PATTERN));
            dpd.b(startCalendar);
        }
        FragmentManager fragmentManager = getFragmentManager();
        // Both branches show the dialog with an empty tag; the DialogFragment branch goes through
        // the analytics agent.
        if (!(dpd instanceof DialogFragment)) {
            dpd.show(fragmentManager, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dpd, fragmentManager, "");
        }
    }

    /**
     * Returns null for empty input; text that BigDecimal cannot parse throws
     * NumberFormatException, and every call parses the text again.
     */
    private BigDecimal getMoney() {
        String input = tifMoney.getValue();
        if (TextUtils.isEmpty(input)) {
            return null;
        } else {
            return new BigDecimal(input);
        }
    }

    /**
     * Checks run in form order and stop at the first failure, which marks that field and shows a
     * toast, so only one error is shown per submit.
     */
    private boolean checkInput() {
        if (selectedBillType == null || TextUtils.isEmpty(selectedBillType.billDtlName)) {
            tsfType.showError();
            ToastUtils.showToast("请选择账单项目");
            return false;
        }
        // Any nonzero amount up to and including 1000000 passes: 1000000 is accepted, while
        // 1000000.01 and 0 are rejected.
        if (getMoney() == null || getMoney().signum() == 0) {
            tifMoney.showError();
            ToastUtils.showToast("收款金额不可等于0");
            return false;
        } else if (getMoney().compareTo(new BigDecimal(1000000)) > 0) {
            tifMoney.showError();
            ToastUtils.showToast("收款金额不可超过100万");
            return false;
        }
        if (TextUtils.isEmpty(tsfDate.getValue())) {
            tsfDate.showError();
            ToastUtils.showToast("请选择应收款日");
            return false;
        }
        if (TextUtils.isEmpty(tsfPayment.getValue())) {
            tsfPayment.showError();
            ToastUtils.showToast("请选择所属账期");
            return false;
        }
        return true;
    }

    /**
     * Requests the bill type list and hands the response body to showBillTypes, which builds the
     * picker and stores it in typePicker.
     */
    private void loadBillTypes() {
        ApiClient.create(BillApi.class).getBillDtlTypes(new ReqBase())
                .d(new ResultTransformer()).a(new SchedulerTransformer())
                .b(new RespBodyObserver(this) {

                    @Override
                    public void onNextImpl(Object billDtlType) {
                        showBillTypes((RespBillDtlType) billDtlType);
                    }

                    public void showBillTypes(final RespBillDtlType billTypes) {
                        // The picker gets the list as JSON and displays each entry's billDtlName;
                        // the pick callback indexes back into the same billTypes.list.
                        typePicker = new ListPickerDialog<BIllDtlType>(AddBillActivity.this, "账单项目选择", getGson().toJson(billTypes.list), "billDtlName", new ListPickerDialog.ItemPickListener() {

                            @Override
                            public void onItemPicked(int index, Object item) {
                                selectedBillType = billTypes.list.get(index);
                                tsfType.setKeyValue(selectedBillType.billDtlType, selectedBillType.billDtlName);
                                // usageType "2" has no payment period, so the payment field is
                                // locked to a fixed value and the indexes return to 0,0, which
                                // makes createBill read the first stage's first sub-item.
                                if (TextUtils.equals(selectedBillType.usageType, "2")) {
                                    tsfPayment.setEnabled(false);
                                    tsfPayment.setValue("无");
                                    selectedPaymentIndexes[0] = 0;
                                    selectedPaymentIndexes[1] = 0;
                                } else {
                                    // Switching back from a type with usageType "2" clears the
                                    // locked placeholder, so checkInput demands a real payment
                                    // choice before submit.
                                    if (!tsfPayment.isEnabled()) {
                                        tsfPayment.setValue("");
                                    }
                                    tsfPayment.setEnabled(true);
                                }
                            }
                        });
                        typePicker.show();
                    }
                });
    }

    /**
     * Each image's imageUrl is treated as a local file path for the upload.
     */
    private void uploadImagesThenCreate() {
        ArrayList<File> files = new ArrayList<>();
        for (ImageVo iv : iifImages.getImages()) {
            files.add(new File(iv.imageUrl));
        }

        final android.support.v7.app.b progressDialog = DialogUtils.showLoadingDialog(this, false, getResources().getString(R.string.data_commiting));
        final RoundProgressBar progressBar = (RoundProgressBar) progressDialog.findViewById(R.id.roundProgressBar);
        ImageUploader.upload(files, new UploadCallback() {
            @Override
            public void onSuccess(RespUploadImages respBody) {
                progressDialog.cancel();
                // The loading dialog closes in every outcome; a null success body ends without
                // creating the bill or showing any message.
                if (respBody != null) {
                    String urlFolderName = respBody.urlFolderName;
                    createBill(urlFolderName);
                }
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.cancel();
                ToastUtils.showToast("提交失败");
            }

            @Override
            public void onProgress(int per) {
                // Progress updates stop short of 100, so the bar stays below full until the
                // success or failure callback closes the dialog.
                if (per < 100) {
                    progressBar.setProgress(per);
                }
            }
        }, "11");
    }

    /**
     * Stage fields are read at selectedPaymentIndexes, so the presenter's stage list must contain
     * that stage and sub-item or the index lookup throws.
     */
    private void createBill(String urlFolderName) {
        List<BillStage> billStages = presenter.getBillStages();
        MGSimpleHttp.cancelSubscription(requestDisposable);
        // amount is sent as the BigDecimal's string form, and the same folder name goes out under
        // both uploadFolderName and urlFolderName.
        requestDisposable = MGSimpleHttp.post("sales/billCreate")
                .params("signedOrderId", signedOrderId)
                .params("amount", String.valueOf(getMoney()))
                .params("billDtlName", selectedBillType.billDtlName)
                .params("billDtlType", selectedBillType.billDtlType)
                .params("usageType", selectedBillType.usageType)
                .params("deadline", tsfDate.getValue())
                .params("uploadFolderName", urlFolderName)
                .params("urlFolderName", urlFolderName)
                .params("remark", etRemark.getText().toString().trim())
                .params("startDate", billStages.get(selectedPaymentIndexes[0]).subItems.get(selectedPaymentIndexes[1]).startDate)
                .params("endDate", billStages.get(selectedPaymentIndexes[0]).subItems.get(selectedPaymentIndexes[1]).endDate)
                .params("billId", billStages.get(selectedPaymentIndexes[0]).subItems.get(selectedPaymentIndexes[1]).billId + "")
                .execute(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        // The result page opens only when the session user has payResultAvailable;
                        // in every case the toast, the RESULT_OK result and finish() follow.
                        if (SessionManager.getInstance().user.payResultAvailable) {
                            //创建成功跳转到生成账单结果
                            AddBillResultActivity_Router.intent(AddBillActivity.this)
                                    .withBillInfo(selectedBillType.billDtlName)
                                    .withBillPrice(String.valueOf(getMoney()))
                                    .navigate();
                        }

                        ToastUtils.showToast("添加账单成功");
                        setResult(RESULT_OK);
                        EventBus.getDefault().c(new RefreshEvent());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * A payment chosen through the presenter always uses the first sub-item of the given stage.
     */
    @Override
    public void onPaymentSelected(int position, String billPeriod) {
        selectedPaymentIndexes[0] = position;
        selectedPaymentIndexes[1] = 0;
        tsfPayment.setValue(billPeriod);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and any pending create request is disposed, so their callbacks
        // cannot reach the destroyed activity.
        presenter.release();
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        EventBus.getDefault().b(this);
    }

    /**
     * Photo picks delivered through EventBus on the main thread replace the form's whole image
     * list rather than adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> list) {
        iifImages.setImages(list);
    }
}
