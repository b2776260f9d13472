/*
 * Records a payment received against one bill or a batch of bills. onCreate reads the bill id, the
 * batch ids and the pending amount from the intent, and initViews prefills the amount and today's
 * date. Confirm runs validate, then either uploads the attached images and passes the returned
 * folder name to submitBill, or calls submitBill at once with null. A successful request shows the
 * server message, returns RESULT_OK, posts a RefreshEvent and closes the screen. The activity
 * stays registered on the default EventBus from onCreate to onDestroy so that picked photos reach
 * the image form.
 */
package com.oblabex.partner.component.activity.bill;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.data.api.ApiService;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.DateRangeUtil;
import com.oblabex.partner.base.utils.ImageUploader;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.RespUploadImages;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.upload.UploadCallback;
import com.oblabex.partner.base.widget.RoundProgressBar;
import com.oblabex.partner.base.widget.form.EmojiInputFilter;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.common.utils.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.libs.lib_gallery.picselector.model.PhotoModel;
import com.oblabex.partner.model.bill.ReqAddBillFee;
import com.oblabex.partner.model.event.RefreshEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGatheringMoneyActivity extends BaseActivity implements View.OnClickListener {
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
    Button btnSure;
    @BindView(R.id.iif)
    ImageInputForm iifImages;


    /**
     * Built on first use by getTypePickerDialog and reused after that, so the payment channel list
     * is set up once per activity.
     */
    private ListPickerDialog typePicker;

    /**
     * Upper bound for the amount in validate, and the amount first shown in the form.
     */
    private BigDecimal billAmount;
    private String billId;
    /**
     * Holds ids only when the intent carried two or more; a single id is moved into billId in
     * onCreate.
     */
    private List<String> billIds;

    private String pickerMaxDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_add_gathering_money);
        ButterKnife.bind(this);
        // Registered before any photo result can be posted; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        billId = getIntent().getStringExtra("bill_id");
        String billAmountStr = getIntent().getStringExtra("bill_amount");
        // An absent or empty extra gives zero, so any positive amount then fails the upper-bound
        // check in validate.
        billAmount = TextUtils.isEmpty(billAmountStr) ? new BigDecimal(0.0) : new BigDecimal(billAmountStr);
        String[] billIdStrs = getIntent().getStringArrayExtra("bill_ids");
        if (billIdStrs != null && billIdStrs.length > 0) {
            billIds = Arrays.asList(billIdStrs);
        }
        // A one-element batch such as {"b1"} is treated as a single bill: billId becomes "b1" and
        // billIds goes back to null, so the request carries only billId and the amount stays
        // editable.
        if (billIds != null && billIds.size() == 1) {
            billId = billIds.get(0);
            billIds = null;
        }

        initViews();
    }

    private void initViews() {
        initToolbar("确认收款", toolbar);

        tifMoney.setValue(billAmount.toString());
        etRemark.setFilters(new InputFilter[]{new EmojiInputFilter()});

        tsfDate.setValue(DateUtils.format(Calendar.getInstance(), "yyyy-MM-dd"));

        // For a batch of two or more bills the amount is locked to the total passed in, so
        // validate only ever sees that value.
        if (billIds != null && billIds.size() > 0) {
            tifMoney.setEnabled(false);
        }
    }

    /**
     * Picking an item stores its value as the form's key, which submitBill sends as fundChannel,
     * and its name as the shown text.
     */
    private ListPickerDialog getTypePickerDialog() {
        if (typePicker == null) {
            typePicker = new ListPickerDialog(this, "收款方式选择", DateRangeUtil.getGatheringTypes(), new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int which, Object item) {
                    ItemVo vo = (ItemVo) item;
                    tsfType.setItem(vo.itemValue, vo.itemName);
                }
            });
        }

        return typePicker;
    }

    @OnClick({R.id.tsf_type, R.id.tsf_date, R.id.btn_sure})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tsf_type:
                getTypePickerDialog().show();
                break;
            case R.id.tsf_date:
                //选择日期的时候显示今天
                new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tsfDate.setValue(date);
                    }
                }, DateUtils.parse(tsfDate.getValue()), DateUtils.parse(pickerMaxDate), Calendar.getInstance()).show();
                break;
            case R.id.btn_sure:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent unless validate passes; with no images attached submitBill receives null as
     * the folder name.
     */
    private void submit() {
        if (validate()) {
            if (iifImages.getImages().size() > 0) {
                uploadImages();
            } else {
                submitBill(null);
            }
        }
    }

    /**
     * Parses the amount text again on each call; empty text gives null, which validate rejects.
     */
    private BigDecimal getMoney() {
        String moneyStr = tifMoney.getValue();
        return TextUtils.isEmpty(moneyStr) ? null : new BigDecimal(moneyStr);
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure. With billAmount 500,
     * an input of 0 fails the sign check, 600 fails the compareTo check, and 500 goes on to the
     * date and channel checks. It returns true only when every check passes.
     */
    private boolean validate() {
        boolean valid = false;
        if (getMoney() == null || getMoney().signum() <= 0) {
            tifMoney.showError();
            ToastUtils.show("收款金额不可等于0");
        } else if (getMoney().compareTo(billAmount) > 0) {
            tifMoney.showError();
            ToastUtils.show("收款金额不可超过账单待收金额");
        } else if (TextUtils.isEmpty(tsfDate.getValue())) {
            tsfDate.showError();
            ToastUtils.show("请选择收款日期");
        } else if (TextUtils.isEmpty(tsfType.getValue())) {
            tsfType.showError();
            ToastUtils.show("请选择收款方式");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Turns each attached image's local path into a File, shows a loading dialog holding a round
     * progress bar, and uploads all the files in one call.
     */
    private void uploadImages() {
        ArrayList<File> files = new ArrayList<>();
        for (ImageVo imageVo : iifImages.getImages()) {
            files.add(new File(imageVo.imageUrl));
        }
        final android.support.v7.app.b dialog = DialogUtils.createLoadingDialog(AddGatheringMoneyActivity.this, false, getResources().getString(R.string.data_commiting));
        final RoundProgressBar progressBar = dialog.findViewById(R.id.roundProgressBar);

        ImageUploader.upload(files, new UploadCallback() {

            @Override
            public void onProgress(int progress) {
                // Values below 100 move the bar; 100 itself is never drawn, because onSuccess or
                // onFailure dismisses the dialog.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(RespUploadImages resps) {
                dialog.cancel();
                // The folder name returned for the uploaded set becomes the request's fileName.
                if (resps != null) {
                    String fileName = resps.urlFolderName;
                    submitBill(fileName);
                }

            }

            @Override
            public void onFailure(Exception e) {
                dialog.cancel();
                ToastUtils.show("提交失败");
            }
        }, "");
    }

    /**
     * getMoney is non-null here because validate has already passed. Only one of billId and
     * billIds is set, depending on how onCreate split the intent extras.
     */
    private void submitBill(String fileName) {
        ReqAddBillFee req = new ReqAddBillFee();
        req.billId = billId;
        req.billIds = billIds;
        req.amount = getMoney().toString();
        req.feeDate = tsfDate.getValue();
        req.fileName = fileName;
        req.fundChannel = tsfType.getItemKey();
        req.remark = etRemark.getText().toString().trim();
        ApiClient.create(ApiService.class)
                .addBillFee(req)
                .d(new ApiResultFilter())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespBody<Object>>(this) {
                    @Override
                    public void onNext(RespBody<Object> body) {
                        // setResult tells a caller that started this screen for a result that the
                        // fee was saved, and RefreshEvent lets other registered subscribers
                        // reload.
                        ToastUtils.show(body.result.resultMsg);
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives any List posted on the default EventBus, delivered on the main thread so the image
     * form can be changed directly; new images are added to the ones already attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> photoModels) {
        iifImages.addImages(photoModels);
    }
}
