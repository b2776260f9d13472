/*
 * Form screen for adding a recurring bill to a contract: the user picks a bill item, enters an
 * amount, picks one or more billing periods and adds a remark. onCreate binds the views, and
 * init() creates a BillStagePresenter for signOrderId, which supplies the bill types, the periods
 * and the save call. Taps on the type and period fields open pickers, and the confirm button runs
 * validateInput() before presenter.saveBill(). On success, showSubmitResult() opens
 * AddBillResultActivity, posts refresh events and closes this screen. The toolbar action switches
 * to the single-bill screen instead.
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

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mglinkedlistview.ListUtils;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillEditPresenter;
import com.oblabex.partner.bill.contract2.BillEditView;
import com.oblabex.partner.bill.data.model.BIllDtlType;
import com.oblabex.partner.bill.data.model.BillLevel;
import com.oblabex.partner.bill.data.model.ImageBean;
import com.oblabex.partner.bill.presenter.BillStagePresenter;
import com.oblabex.partner.bill.view.popup.LevelSelectDialog;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 添加周期账单页面
 */
@Route("/add/cycleBill")
public class AddCycleBillActivity extends BaseActivity implements BillEditView, View.OnClickListener, LevelSelectDialog.LevelSelectListener {

    /**
     * Package-private so AddCycleBillActivity_Router can fill it from the extras. init() passes it
     * to the presenter, which is why onCreate injects before calling init().
     */
    String signOrderId;//合同ID
    String signStartDate;//合同开始时间

    private Toolbar toolbar;
    private TextSpinnerForm typeForm;//类型选择框
    private TextInputForm moneyForm;//收款金额
    private TextSpinnerForm paymentForm;

    private EditText remarkEdit;//备注

    private AsyncButton sureButton;//确定按钮

    private BillEditPresenter presenter;

    private BIllDtlType selectedBillItem;

    private ListPickerDialog billItemPicker;//选择类型
    private LevelSelectDialog levelPicker;//选择账期
    /**
     * Two slots. Index 0 holds the stage index from showSelectedStage() or 0, and index 1 is only
     * ever set to 0.
     */
    private Integer[] selectedLevels = new Integer[]{0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_cycle_add);
        Router.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        typeForm = (TextSpinnerForm) findViewById(R.id.tsf_type);
        moneyForm = (TextInputForm) findViewById(R.id.tif_money);
        paymentForm = (TextSpinnerForm) findViewById(R.id.tsf_payment);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        sureButton = (AsyncButton) findViewById(R.id.btn_sure);
        typeForm.setOnClickListener(this);
        paymentForm.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("添加单个账单");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    private void submitBill() {
        // On the trySubmit() path getMoney() has already passed validation, so the amount is sent
        // as plain decimal text such as "150.5".
        presenter.saveBill(selectedBillItem, remarkEdit.getText().toString(), String.valueOf(getMoney()));
    }


    private void showTypeDialog() {
        // The picker exists only after showBillTypes() has delivered the list. Until then, a tap
        // just requests the list again.
        if (billItemPicker != null) {
            billItemPicker.show();
        } else {
            presenter.loadBillTypes();
        }
    }

    private void showPaymentDialog() {
        ArrayList<BillLevel> billLevels = presenter.getBillLevels();
        // Without billing periods from the presenter the dialog cannot be built, so the user is
        // told to go back and retry instead.
        if (billLevels == null || billLevels.size() < 1) {
            showMessage("账期列表获取失败,请返回上一级重试!");
            return;
        }
        // The dialog is built once, from the first non-empty list, and the same instance is shown
        // again on later taps.
        if (levelPicker == null) {
            levelPicker = LevelSelectDialog.newInstance("请选择多个账期", billLevels);
            levelPicker.setListener(this);
        }
        levelPicker.show(getSupportFragmentManager(), "账期");
    }

    /**
     * An empty field or non-numeric text returns null.
     */
    private BigDecimal getMoney() {
        String value = moneyForm.getValue();
        // Some examples: "12.50" gives 12.50, "1e3" gives 1000 because BigDecimal accepts exponent
        // notation, and "abc" gives null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return new BigDecimal(value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private boolean validateInput() {
        if (selectedBillItem == null || TextUtils.isEmpty(selectedBillItem.billDtlName)) {
            typeForm.reset();
            ToastUtils.showToast("请选择账单项目");
            return false;
        }
        // signum() rejects only an exact zero, and "0.00" counts as zero. getMoney() parses the
        // field again on every call.
        if (getMoney() == null || getMoney().signum() == 0) {
            moneyForm.requestEditFocus();
            ToastUtils.showToast("收款金额不可等于0");
            return false;
        }
        // The upper bound is inclusive: 1000000 passes, while 1000000.01 is refused.
        if (getMoney().compareTo(new BigDecimal(1000000)) > 0) {
            moneyForm.requestEditFocus();
            ToastUtils.showToast("收款金额不可超过100万");
            return false;
        }

        // Any non-empty text passes, including "无" and messages written by showSelectedStage().
        if (TextUtils.isEmpty(paymentForm.getValue())) {
            ToastUtils.showToast("请选择所属账期");
            return false;
        }
        return true;
    }

    private void trySubmit() {
        if (validateInput())
            submitBill();
    }

    @Override
    public void showBillTypes(ArrayList<BIllDtlType> types) {
        //只显示周期账单
        for (int i = types.size() - 1; i > -1; i--) {
            // Items with usageType "2" are dropped. Walking backwards keeps the indices of the
            // items not yet visited stable while removing, so usage types [1, 2, 1] become [1, 1].
            // The caller's list is changed in place.
            if ("2".equals(types.get(i).usageType)) {
                types.remove(i);
            }
        }
        // The picker is built from the filtered list, serialized as JSON, with rows labelled by
        // billDtlName. An index it reports therefore matches types.get(index).
        billItemPicker = new ListPickerDialog<BIllDtlType>(this, "账单项目选择", getGson().toJson(types),
                "billDtlName", new ListPickerDialog.OnItemPickedListener() {

            @Override
            public void onItemPicked(int index, Object selected) {
                selectedBillItem = types.get(index);
                typeForm.setItem(selectedBillItem.billDtlType, selectedBillItem.billDtlName);
                if (TextUtils.equals(selectedBillItem.usageType, "2")) {//账期项目,不选
                    paymentForm.setEnabled(false);
                    paymentForm.setValue("无");
                    selectedLevels[0] = 0;
                    selectedLevels[1] = 0;
                } else {
                    paymentForm.setEnabled(true);
                }
            }
        });
        billItemPicker.show();
    }

    @Override
    public void onImagesUploaded(List<ImageBean> images) {
        // Goes straight to submitBill() without running validateInput() again.
        submitBill();
    }

    @Override
    public void showSubmitResult(String fee) {
        // The result page gets the selected item's name and the fee returned by the save.
        // String.valueOf turns a null fee into the text "null".
        AddBillResultActivity_Router.intent(this)
                .withBillInfo(selectedBillItem.billDtlName)
                .withBillPrice(String.valueOf(fee))
                .navigate();
        ToastUtils.showToast("添加账单成功");
        // The result is set before finish(), so a caller that started this screen for a result
        // sees RESULT_OK.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new RefreshTabEvent(-1));
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void setPresenter(BillEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSelected(List<BillLevel> selectedStages) {
        // The label counts the presenter's stages, not the selectedStages argument. Three stages
        // show "已选择3个账期"; none clears the field, and validateInput() then refuses to submit.
        if (ListUtils.isEmpty(presenter.getStages())) {
            paymentForm.setValue("");
        } else {
            paymentForm.setValue("已选择" + presenter.getStages().size() + "个账期");
        }
    }

    @Override
    public void init() {
        setupToolbar("添加周期账单", toolbar);
        paymentForm.setHintValue("请选择多个账期");
        remarkEdit.setFilters(new InputFilter[]{new InputNameFilter()});
        // presenter is assigned here directly rather than through setPresenter(). It needs
        // signOrderId to be injected already.
        presenter = new BillStagePresenter(this, signOrderId);
        presenter.start();
    }

    @Override
    public void showSelectedStage(final int index, final String periodText) {
        // Stores the period index chosen by the presenter in slot 0 and shows its text, which also
        // satisfies the period check in validateInput().
        selectedLevels[0] = index;
        selectedLevels[1] = 0;
        paymentForm.setValue(periodText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tsf_type) {//账单项目
            showTypeDialog();
        } else if (id == R.id.tsf_payment) {//所属账期
            showPaymentDialog();
        } else if (id == R.id.btn_sure) {//确定
            trySubmit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // Opens the single-bill screen with the same contract ID and start date, then finishes
            // so that this screen is not left beneath it.
            AddBillActivity_Router.intent(this)
                    .signOrderId(signOrderId)
                    .signStartDate(signStartDate)
                    .navigate();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
