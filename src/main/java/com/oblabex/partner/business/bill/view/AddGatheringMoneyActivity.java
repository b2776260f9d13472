/*
 * Lets the user confirm a payment received for one or several bills. Intent extras fill the bill
 * fields, and onCreate turns a one-element id list into a single billId. initView then fills the
 * form and locks fields when a repayment channel is given. The confirm button runs validateInput,
 * then either uploads the chosen images and submits with the returned folder name, or submits at
 * once; a successful submit posts a RefreshEvent and closes the screen. The activity stays
 * registered on EventBus from onCreate to onDestroy, so picked photos arrive through
 * onPicPickResult.
 */
package com.oblabex.partner.business.bill.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.utils.DateUtils;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.metadata.MetadataManager;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.RespUploadImages;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.net.upload.UploadCallback;
import com.oblabex.partner.base.user.FilterDataProvider;
import com.oblabex.partner.base.user.ImageUploader;
import com.oblabex.partner.base.user.SessionManager;
import com.oblabex.partner.base.user.ToastUtils;
import com.oblabex.partner.base.widget.RoundProgressBar;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.RemarkInputFilter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.bill.data.api.BillApi;
import com.oblabex.partner.model.bill.ReqAddBillFee;
import com.oblabex.partner.utils.DialogUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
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
    @BindView(R.id.tv_tips)
    TextView tvTips;
    String billId;
    /**
     * After onCreate this holds either two or more ids or null, because a single id is moved to
     * billId.
     */
    ArrayList<String> billIds;
    /**
     * Must be supplied: initView calls toString on it, and validateInput uses it as the upper
     * bound for the entered amount.
     */
    BigDecimal billAmount;
    String billStartDate;
    /**
     * A value that converts to an integer above zero switches the screen into repayment mode, with
     * finaChannelName as the label.
     */
    String finaChannel;
    String finaChannelName;
    /**
     * Created on first use by getChannelPicker and reused afterwards.
     */
    private ListPickerDialog channelPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind looks up views. Router.inject must run
        // before initView reads billAmount and finaChannel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_add_gathering_money);
        Router.inject(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // A list with one id is treated like a single bill: ["B1"] becomes billId "B1" with
        // billIds null. The amount then stays editable, and the request carries only billId.
        if (billIds != null && billIds.size() == 1) {
            billId = billIds.get(0);
            billIds = null;
        }

        initView();
    }

    private void initView() {
        initToolbar("确认收款", toolbar);
        tifMoney.setValue(billAmount.toString());
        etRemark.setFilters(new InputFilter[]{new RemarkInputFilter()});
        tsfDate.setValue(DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd"));
        // Only a list of two or more ids is still non-empty here, and then the amount is locked to
        // the passed billAmount.
        if (billIds != null && billIds.size() > 0)
            tifMoney.setEnabled(false);
        //还款时显示不一样的提示信息，金额和收款方式不可修改
        if (!TextUtils.isEmpty(finaChannel) && DateUtils.toInteger((Object) finaChannel).intValue() > 0) {
            // For example, finaChannel "2" converts to 2, which is above 0, so the money and type
            // forms are disabled and the type shows finaChannelName followed by the repayment
            // marker. An empty value or "0" takes the else branch.
            tvTips.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_info), null, null, null);
            tvTips.setText(getResources().getString(R.string.add_gathering_tips_finaChannel));
            tifMoney.setEnabled(false);
            tsfType.setEnabled(false);
            tsfType.setItem(finaChannel, String.format("%s (还款)", finaChannelName));
        } else {
            // Outside repayment mode the tip carries a trailing arrow, and tapping it opens the
            // online-payment guide address from the metadata config.
            tvTips.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.ic_tip_arrow), null);
            tvTips.setText(getResources().getString(R.string.add_gathering_tips_pay));
            tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Router.getInstance().build(MetadataManager.getConfig().payOnlineGuideRedirect).navigate(AddGatheringMoneyActivity.this);
                }
            });
        }
    }

    private ListPickerDialog getChannelPicker() {
        // Built once. Later taps reuse the same dialog and its pay-type list from
        // FilterDataProvider.
        if (channelPicker == null) {
            channelPicker = new ListPickerDialog<>(this, "收款方式选择",
                    FilterDataProvider.getPayTypes(),
                    new ListPickerDialog.ItemPickListener() {
                        @Override
                        public void onItemPicked(int selectPos, Object selectedItem) {
                            ItemVo itemVo = (ItemVo) selectedItem;
                            // Stores the picked item's value as the form key, later sent as
                            // fundChannel, and its name as the shown text.
                            tsfType.setItem(itemVo.itemValue, itemVo.itemName);
                        }
                    });

        }
        return channelPicker;
    }

    @Override
    @OnClick({R.id.tsf_type, R.id.tsf_date, R.id.btn_sure})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The view binding routes taps on the type form, the date form and the confirm button
        // here; any other id matches no case.
        switch (v.getId()) {
            case R.id.btn_sure:
                submit();
                break;
            case R.id.tsf_type:
                getChannelPicker().show();
                break;
            case R.id.tsf_date:
                // The picker opens on the date currently in the form and writes the chosen string
                // back into it.
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateString) {
                        tsfDate.setValue(dateString);
                    }
                }, DateUtils.parseDate(tsfDate.getValue()),
                        null,
                        Calendar.getInstance()).showPicker();
                break;
        }
    }

    private void submit() {
        // Nothing is sent unless every check passes. With images attached, the request waits for
        // the upload to return a folder name.
        if (validateInput()) {
            if (iifImages.getImages().size() > 0) {
                uploadImagesAndSubmit();
            } else {
                submitBill(null);
            }
        }
    }

    private BigDecimal getInputMoney() {
        String amount = tifMoney.getValue();
        // An empty field gives null, and text that is not a number makes the BigDecimal
        // constructor throw NumberFormatException.
        return TextUtils.isEmpty(amount) ? null : new BigDecimal(amount);
    }

    private boolean validateInput() {
        // Checks run in order and only the first failure is shown. With billAmount 100, an entry
        // of 0 fails the sign check, 100.01 fails compareTo, and 100.00 passes because compareTo
        // ignores scale.
        if (getInputMoney() == null || getInputMoney().signum() <= 0) {
            tifMoney.showError();
            ToastUtils.show("收款金额不可等于0");
        } else if (getInputMoney().compareTo(billAmount) > 0) {
            tifMoney.showError();
            ToastUtils.show("收款金额不可超过账单待收金额");
        } else if (TextUtils.isEmpty(tsfDate.getValue())) {
            tsfDate.markError();
            ToastUtils.show("请选择收款日期");
        } else if (TextUtils.isEmpty(tsfType.getValue())) {
            tsfType.markError();
            ToastUtils.show("请选择收款方式");
        } else {
            return true;
        }
        return false;
    }

    private void uploadImagesAndSubmit() {
        ArrayList<File> imageFiles = new ArrayList<>();
        List<ImageVo> imageVos = iifImages.getImages();
        for (ImageVo vo : imageVos) {
            // Each image's imageUrl is used as a local file path for the upload.
            File file = new File(vo.imageUrl);
            imageFiles.add(file);
        }
        final android.support.v7.app.b dialog = DialogUtils.showProgressDialog(this, false, getResources().getString(R.string.data_commiting));
        final RoundProgressBar progressBar = (RoundProgressBar) dialog.findViewById(R.id.roundProgressBar);
        ImageUploader.upload(imageFiles, new UploadCallback() {
            @Override
            public void onSuccess(RespUploadImages respUploadImages) {
                // The progress dialog closes on both success and failure. A null response closes
                // it without submitting or showing a message.
                dialog.cancel();
                if (respUploadImages != null) {
                    String folderName = respUploadImages.urlFolderName;
                    submitBill(folderName);
                }
            }

            @Override
            public void onFailure(Exception e) {
                dialog.cancel();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onProgress(int progress) {
                // Only values below 100 move the bar; at the end the dialog is closed in onSuccess
                // instead.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                }
            }
        }, "");
    }

    private void submitBill(String urlFolderName) {
        ReqAddBillFee req = new ReqAddBillFee();
        req.billId = billId;
        req.billIds = billIds;
        // validateInput has already ensured the amount is present and positive, so getInputMoney
        // does not return null here.
        req.amount = getInputMoney().toString();
        req.feeDate = tsfDate.getValue();
        // Null when no images were attached.
        req.fileName = urlFolderName;
        // The key set by the channel picker or, in repayment mode, by initView.
        req.fundChannel = tsfType.getItemKey();
        req.remark = etRemark.getText().toString().trim();

        ApiClient.create(BillApi.class).addBillFee(req)
                .d(new ErrorTransformer())
                .a(new SchedulerTransformer())
                .b(new RespBodyObserver<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> objectRespBody) {

                        //支付结果页可用时，收款成功后跳转收款成功页
                        if (SessionManager.getInstance().info.payResultAvailable) {
                            AddGatheringMoneyResultActivity_Router.intent(AddGatheringMoneyActivity.this).start();
                        }

                        ToastUtils.show(objectRespBody.result.resultMsg);
                        // RESULT_OK tells a caller waiting for a result that the fee was recorded.
                        // The RefreshEvent lets other EventBus subscribers reload their data
                        // before this screen closes.
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. Picked photos are appended to the image
     * form and uploaded only on submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> picPaths) {
        iifImages.addImages(picPaths);
    }
}
