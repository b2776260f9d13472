/*
 * Collects a payment against one or more bills. The form is prefilled from values the router
 * injects; the user picks a payment method and date, may attach photos, and on confirm the input
 * is validated and sent as a ReqAddBillFee through the presenter. onCreate must inject extras
 * before initViews, because initViews reads billAmount, billIds and finaChannel. Photos arrive
 * through EventBus as a List<PhotoModel>, so the activity registers in onCreate and unregisters in
 * onDestroy. Submission either goes straight to submitFee or waits for the presenter to call
 * onImagesUploaded, and a successful submit lands in showResult, which opens the result page and
 * closes this one.
 */
package com.oblabex.partner.bill.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillFeePresenter;
import com.oblabex.partner.bill.contract2.BillFeeView;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.data.model.ReqAddBillFee;
import com.oblabex.partner.bill.presenter.AddBillPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 账单收款
 */

public class AddGatheringMoneyActivity extends BaseActivity implements BillFeeView, View.OnClickListener {


    private Toolbar toolbar;
    private TextSpinnerForm typeForm;
    private TextInputForm moneyForm;
    private TextSpinnerForm dateForm;
    private EditText remarkEdit;
    private Button sureButton;
    private ImageInputForm imageForm;
    private TextView tipsView;

    /**
     * Set in init to an AddBillPresenter built with this view; setPresenter can replace it.
     */
    private BillFeePresenter presenter;
    private ListPickerDialog pickerDialog;
    /**
     * These package-private fields are filled by AddGatheringMoneyActivity_Router.bind from intent
     * extras with the same names; an extra that is absent leaves its field null.
     */
    String signedOrderId;
    ArrayList<String> billIds;
    BigDecimal billAmount;
    String billStartDate;
    String finaChannel;
    String finaChannelName;


    /**
     * Built lazily on the first tap of the type form and then reused, so the option list from
     * OptionLists is read once per activity. Picking an entry stores its itemValue as the form's
     * key, which is later sent as fundChannel, and shows its itemName.
     */
    private ListPickerDialog getPickerDialog() {
        if (pickerDialog == null) {
            pickerDialog = new ListPickerDialog(AddGatheringMoneyActivity.this, "收款方式选择", OptionLists.getPaymentMethods()
                    , new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object item) {
                    ItemVo vo = (ItemVo) item;
                    typeForm.setItem(vo.itemValue, vo.itemName);
                }
            });
        }
        return pickerDialog;
    }


    /**
     * An empty field counts as zero, so validateInput rejects it with the "not 0" toast. Text that
     * the BigDecimal constructor cannot parse, such as a lone decimal point, also counts as zero.
     */
    private BigDecimal getMoney() {
        String moneyText = moneyForm.getValue();
        if (TextUtils.isEmpty(moneyText)) {
            return new BigDecimal(0);
        }
        try {
            return new BigDecimal(moneyText);
        } catch (NumberFormatException e) {
            return new BigDecimal(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_add_gathering_money);
        // Must come before initViews, because the injected billAmount, billIds and finaChannel
        // decide the prefilled amount and which fields stay editable.
        Router.inject(this);
        EventBus.getDefault().register(this);
        initViews();
        init();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        typeForm = (TextSpinnerForm) findViewById(R.id.tsf_type);
        moneyForm = (TextInputForm) findViewById(R.id.tif_money);
        dateForm = (TextSpinnerForm) findViewById(R.id.tsf_date);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        sureButton = (Button) findViewById(R.id.btn_sure);
        imageForm = (ImageInputForm) findViewById(R.id.iif);
        tipsView = (TextView) findViewById(R.id.tv_tips);


        typeForm.setOnClickListener(this);
        dateForm.setOnClickListener(this);
        sureButton.setOnClickListener(this);


        setupToolbar("确认收款", toolbar);
        // The amount starts at the full outstanding bill amount, so a billAmount of 250.00 shows
        // "250.00".
        moneyForm.setValue(billAmount.toString());
        remarkEdit.setFilters(new InputFilter[]{new InputNameFilter()});
        // The date defaults to today in yyyy-MM-dd form, the same text that is later sent as
        // feeDate.
        dateForm.setValue(ConvertUtil.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd"));
        // Several bills are collected in full, so the amount is fixed
        if (null != billIds && billIds.size() > 1) {
            moneyForm.setEnabled(false);
        }

        // If finaChannel is non-empty and converts to a positive integer, the channel is fixed.
        // Amount and type are locked, and the type shows the channel name plus the (还款) suffix, so
        // a name A gives "A (还款)". Otherwise the tip links to the online payment guide route from
        // MetadataCache.
        if (!TextUtils.isEmpty(finaChannel) && ConvertUtil.toInteger(finaChannel) > 0) {
            tipsView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.mipmap.ic_info), null, null, null);
            tipsView.setText(getResources().getString(R.string.add_gathering_tips_finaChannel));
            moneyForm.setEnabled(false);
            typeForm.setEnabled(false);
            typeForm.setItem(finaChannel, String.format("%s (还款)", finaChannelName));

        } else {
            tipsView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(this, R.mipmap.ic_tip_arrow), null);
            tipsView.setText(getResources().getString(R.string.add_gathering_tips_pay));
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance()
                            .build(MetadataCache.getRedirect().payOnlineGuideRedirect)
                            .navigate(AddGatheringMoneyActivity.this);
                }
            });
        }
    }


    @Override
    public void init() {
        presenter = new AddBillPresenter(this);
    }

    @Override
    public void setPresenter(BillFeePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImagesUploaded(List<ImageBean> images) {
        submitFee(images);
    }

    /**
     * Receives null when no photos are attached, or the uploaded image list from onImagesUploaded.
     * Each bill id string is parsed as a long, so ["12", "34"] becomes [12, 34]. The amount is
     * read again from the form through getMoney, so it matches what validateInput checked.
     */
    private void submitFee(List<ImageBean> images) {
        List<Long> idList = new ArrayList<>();

        for (String id : billIds) {
            idList.add(Long.parseLong(id));
        }
        ReqAddBillFee reqAddBillFee = new ReqAddBillFee();
        reqAddBillFee.signedOrderId = signedOrderId;
        reqAddBillFee.billIdListString = idList;
        reqAddBillFee.amount = getMoney().toString();
        reqAddBillFee.feeDate = dateForm.getValue();
        // The key comes either from the picker dialog or from finaChannel, set in initViews.
        reqAddBillFee.fundChannel = typeForm.getItemKey();

        //备注可空
        if (!TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
            reqAddBillFee.remark = remarkEdit.getText().toString().trim();
        }
        reqAddBillFee.imageListJsonString = images;

        presenter.submitFee(reqAddBillFee);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tsf_type) {
            getPickerDialog().show();

        } else if (i == R.id.tsf_date) {
            // The picker receives the calendar parsed from the form's current text; the chosen
            // date string replaces the form value.
            DateTimePickerHelper dp = new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
                @Override
                public void onDateSelected(String time) {
                    dateForm.setValue(time);
                }
            }, ConvertUtil.parseCalendar(dateForm.getValue()), null, Calendar.getInstance());
            dp.show();

        } else if (i == R.id.btn_sure) {
            onSubmitClick();
        }
    }

    /**
     * When photos are attached, submission is deferred. presenter.uploadImages uploads them and the
     * flow resumes in onImagesUploaded. Without photos the fee is sent at once with a null image
     * list.
     */
    private void onSubmitClick() {
        if (validateInput()) {
            if (imageForm.getImages().size() > 0) {
                presenter.uploadImages(imageForm.getImages());
            } else {
                submitFee(null);
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure, which focuses or resets that field
     * and shows a toast. BigDecimal.compareTo ignores scale, so "0.00" counts as zero. With a
     * billAmount of 100.00, an input of 100 passes and 100.01 is rejected.
     */
    private boolean validateInput() {
        if (getMoney().compareTo(BigDecimal.ZERO) == 0) {
            moneyForm.requestEditFocus();
            ToastUtils.showToast("收款金额不可等于0");
            return false;
        }

        if (getMoney().compareTo(billAmount) > 0) {
            moneyForm.requestEditFocus();
            ToastUtils.showToast("收款金额不可超过账单待收金额");
            return false;
        }
        if (TextUtils.isEmpty(dateForm.getValue())) {
            dateForm.reset();
            ToastUtils.showToast("请选择收款日期");
            return false;
        }

        if (TextUtils.isEmpty(typeForm.getValue())) {
            typeForm.reset();
            ToastUtils.showToast("请选择收款方式");
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so photo results are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }

    }

    /**
     * Receives photos picked elsewhere as a List<PhotoModel> posted on the EventBus and appends
     * them to the image form, whose contents onSubmitClick checks later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicPickResult(List<PhotoModel> images) {
        imageForm.addPhotos(images);
    }

    /**
     * Called by the presenter after a successful submit. Opens the result page, returns RESULT_OK
     * to the caller, posts two refresh events on the EventBus, then finishes this screen.
     */
    @Override
    public void showResult(Object o) {
        AddGatheringMoneyResultActivity_Router.intent(this).navigate();
        setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new RefreshTabEvent(-1));
        EventBus.getDefault().post(new RefreshEvent(true));
        finish();

    }

    @Override
    public Context getContext() {
        return this;
    }

}
