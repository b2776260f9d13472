/*
 * Lets the user fill in a bill for a sign order: a bill item chosen from a list fetched from the
 * server, an amount, a due date, a remark and optional images. Submitting validates the fields in
 * order. With images, it uploads them first and sends the returned folder name along with the
 * bill; without images, it sends the bill directly. On success it shows the server's message, sets
 * RESULT_OK, hands a RefreshEvent to EventBus and finishes. Photos picked elsewhere arrive as a
 * List<PhotoModel> that onPicPickResult adds to the image form.
 */
package com.oblabex.partner.component.activity.bill;

import android.os.Bundle;
import android.support.v7.app.b;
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
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.helper.ImageUploader;
import com.oblabex.partner.base.helper.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.RespUploadImages;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.upload.UploadCallback;
import com.oblabex.partner.base.widget.RoundProgressBar;
import com.oblabex.partner.base.widget.form.EmojiInputFilter;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.data.api.ApiService;
import com.oblabex.partner.libs.lib_gallery.picselector.model.PhotoModel;
import com.oblabex.partner.model.bill.ReqAddBill;
import com.oblabex.partner.model.bill.RespBillDtlType;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.widget.AsyncButton;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加账单页面
 */

public class AddBillActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tsf_type)
    TextSpinnerForm tsfType;

    @BindView(R.id.tif_money)
    TextInputForm tifMoney;

    @BindView(R.id.tsf_date)
    TextSpinnerForm tsfDate;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.btn_sure)
    AsyncButton btnSure;

    @BindView(R.id.iif)
    ImageInputForm iifImages;

    /**
     * Built only after the first successful fetch of bill items, then reused. A failed fetch
     * leaves it null, so the next tap on the type field requests the list again.
     */
    private ListPickerDialog itemPicker;

    /**
     * Both values come from intent extras in initViews. signOrderId becomes the bill's orderId,
     * and signStartDate is handed to the date picker.
     */
    private String signOrderId; // 签约单id
    private String signStartDate; // 签约开始日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_add);
        ButterKnife.bind(this);
        EventBus.a().a(this);

        initViews();
    }

    private void initViews() {
        initToolbar("添加账单", toolbar);
        // Only the remark field gets the emoji filter; the amount is checked later by parsing it
        // as a BigDecimal.
        etRemark.setFilters(new InputFilter[]{new EmojiInputFilter()});

        signOrderId = getIntent().getStringExtra("signOrderId");
        signStartDate = getIntent().getStringExtra("sign_start_date");
    }

    private void showItemPicker() {
        // A null picker means the items are not loaded yet; loadBillItems shows the picker itself
        // once the response arrives.
        if (itemPicker == null) {
            loadBillItems();
        } else {
            itemPicker.show();
        }
    }

    @OnClick({R.id.btn_sure, R.id.tsf_type, R.id.tsf_date})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tsf_type:
                showItemPicker();
                break;
            case R.id.tsf_date:
                // The dialog opens on the date currently in the field and also receives the parsed
                // sign start date; the date the user picks is written back into the field as a
                // string.
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tsfDate.setValue(date);
                    }
                }, DateUtils.parseDate(tsfDate.getValue()), DateUtils.parseDate(signStartDate),null).show();
                break;
            case R.id.btn_sure:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (validateInput()) {
            // With at least one image, the bill is sent only after the upload succeeds; with none,
            // it is sent at once with a null file name.
            if (iifImages.getImages().size() > 0) {
                uploadImagesAndSubmit();
            } else {
                submitBill(null);
            }
        }
    }

    /**
     * Returns null for an empty amount. Non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private BigDecimal parseAmount() {
        String value = tifMoney.getValue();
        return TextUtils.isEmpty(value) ? null : new BigDecimal(value);
    }

    private boolean validateInput() {
        // Checks stop at the first failure, which is highlighted and shown in a toast, so only one
        // warning appears at a time. For example, "0.00" has signum 0 and is rejected as zero.
        // "1000000" passes because compareTo returns 0, while "1000000.01" is over the one-million
        // limit.
        boolean flag = false;
        if (TextUtils.isEmpty(tsfType.getValue())) {
            tsfType.showWarning();
            ToastUtils.show("请选择账单项目");
        } else if (parseAmount() == null || parseAmount().signum() == 0) {
            tifMoney.showInputWarning();
            ToastUtils.show("收款金额不可等于0");
        } else if (parseAmount().compareTo(new BigDecimal(1000000)) > 0) {
            tifMoney.showInputWarning();
            ToastUtils.show("收款金额不可超过100万");
        } else if (TextUtils.isEmpty(tsfDate.getValue())) {
            tsfDate.showWarning();
            ToastUtils.show("请选择应收款日");
        } else {
            flag = true;
        }
        return flag;
    }

    private void loadBillItems() {
        // Fetches the bill item types. The parsed response is delivered to onSuccess, which builds
        // and shows the picker.
        ApiClient.createService(ApiService.class)
                .getBillDtlTypes(new ReqBase())
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespBillDtlType>(this) {
                    @Override
                    public void onSuccess(RespBillDtlType resp) {
                        showPicker(resp);
                    }
                });
    }

    private void showPicker(RespBillDtlType resp) {
        // The item list is turned into JSON for the dialog, with billDtlName as the field to show.
        // Each picked item comes back as a Map: its billDtlType becomes the form's key and its
        // billDtlName the displayed value, and submitBill later reads them back the same way.
        itemPicker = new ListPickerDialog(AddBillActivity.this,
                "账单项目选择", getGson().toJson(resp.list),
                "billDtlName", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                Map m = (Map) item;
                tsfType.setItem((String) m.get("billDtlType"), (String) m.get("billDtlName"));
            }
        });
        itemPicker.show();
    }

    private void uploadImagesAndSubmit() {
        // Each ImageVo's imageUrl is used as a local file path for the upload.
        ArrayList<File> images = new ArrayList<>();
        for (ImageVo v : iifImages.getImages()) {
            images.add(new File(v.imageUrl));
        }

        final b progressDialog = DialogUtils.showProgressDialog(this, false
                , AddBillActivity.this.getResources().getString(R.string.data_commiting));
        // The progress bar is part of the progress dialog's layout and is updated from onProgress.
        final RoundProgressBar progressBar = (RoundProgressBar) progressDialog.findViewById(R.id.roundProgressBar);
        ImageUploader.upload(images, new UploadCallback() {
            @Override
            public void onSuccess(RespUploadImages respUploadImages) {
                progressDialog.cancel();
                // A null upload response closes the dialog without submitting and without a
                // message.
                if (respUploadImages != null) {
                    String fileName = respUploadImages.urlFolderName;
                    submitBill(fileName);
                }
            }

            @Override
            public void onError(Exception e) {
                progressDialog.cancel();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onProgress(int progress) {
                // Values of 100 or more are not drawn; on success the dialog is closed instead.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                }
            }
        }, "11");
    }

    private void submitBill(String fileName) {
        ReqAddBill bill = new ReqAddBill();
        bill.orderId = signOrderId;
        // parseAmount is non-null here because validateInput has already rejected an empty amount
        // before either submit path.
        bill.amount = parseAmount().toString();
        bill.billDtlName = tsfType.getValue();
        bill.billDtlType = tsfType.getItemKey();
        bill.deadline = tsfDate.getValue();
        bill.fileName = fileName;
        // The remark is trimmed, so whitespace-only input is sent as an empty string.
        bill.remark = etRemark.getText().toString().trim();
        ApiClient.createService(ApiService.class)
                .addBill(bill)
                .d(new ApiResultFilter())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> resp) {
                        ToastUtils.show(resp.result.resultMsg);
                        setResult(RESULT_OK);
                        EventBus.a().c(new RefreshEvent());
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().b(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> photoList) {
        iifImages.addPhotos(photoList);
    }
}
