/*
 * Lets the user decide how a repair request is handled: whether it is confirmed with a handling
 * date, and whether the responsible person is a main-account user picked from a loaded sub-account
 * list or a third party. onCreate binds views, pre-fills today's date and starts the presenter,
 * which hands the account list back through showSubAccounts. Each row click checks one radio
 * button and unchecks its partner in code. onSubmit validates the chosen options, asks for
 * confirmation and calls presenter.disposeRepair; when the presenter reports success through
 * onRepairDisposed, the screen returns RESULT_OK and closes.
 */
package com.oblabex.partner.repair;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.wzbos.android.widget.linked.PickerView;
import cn.wzbos.android.widget.linked.ILinked;
import cn.wzbos.android.widget.linked.LinkedPopupWindow;

import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.repair.model.RepairSubAccount;
import com.oblabex.partner.repair.presenter.RepairConfirmPresenter;
import com.oblabex.partner.repair.contract.RepairSubAccountPresenter;
import com.oblabex.partner.repair.contract.RepairSubAccountView;

import java.util.Calendar;
import java.util.List;

/**
 * 确认处理报修
 */
@Route("/repair/dispose")
public class RepairConfirmActivity extends BaseActivity implements RepairSubAccountView {
    Toolbar toolbar;
    View layoutConfirm;
    View layoutNoConfirm;
    View layoutMain;
    View layoutThird;
    RadioButton rdoConfirm;
    RadioButton rdoNoConfirm;
    RadioButton rdoMainUser;
    RadioButton rdoThirdUser;
    TextView tvConfirmDateValue;
    TextView tvMainUserName;
    TextView tvThirdUserName;
    Button btnConfirm;

    /**
     * Filled from the launch Bundle by RepairConfirmActivity_Router.bind; if the extra is absent
     * it stays 0 and is still passed to disposeRepair.
     */
    int repairId;

    /**
     * Null until the presenter calls showSubAccounts; while null or empty, the main-user picker
     * does not open.
     */
    List<RepairSubAccount> subAccounts;
    LinkedPopupWindow mainUserPicker;
    RepairSubAccountPresenter presenter;
    /**
     * Last account picked in the popup; onSubmit requires it when the main-user option is checked
     * and clears it when the other option is submitted.
     */
    RepairSubAccount mainUserAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_confirm);
        // Runs before anything reads repairId, so the injected value is in place for the submit
        // path.
        Router.inject(this);

        toolbar = (Toolbar) findTypedView(R.id.toolbar);
        layoutConfirm = findTypedView(R.id.layoutConfirm);
        layoutNoConfirm = findTypedView(R.id.layoutNoConfirm);
        layoutMain = findTypedView(R.id.layoutMain);
        layoutThird = findTypedView(R.id.layoutThird);
        rdoConfirm = (RadioButton) findTypedView(R.id.rdoConfirm);
        rdoNoConfirm = (RadioButton) findTypedView(R.id.rdoNoConfirm);
        rdoMainUser = (RadioButton) findTypedView(R.id.rdoMainUser);
        rdoThirdUser = (RadioButton) findTypedView(R.id.rdoThirdUser);
        tvConfirmDateValue = (TextView) findTypedView(R.id.tvConfirmDateValue);
        tvMainUserName = (TextView) findTypedView(R.id.tvMainUserName);
        tvThirdUserName = (TextView) findTypedView(R.id.tvThirdUserName);
        btnConfirm = (Button) findTypedView(R.id.btn_confirm);

        // Each handler checks one radio button and unchecks its partner, which is what keeps the
        // confirm pair and the user pair mutually exclusive.
        layoutNoConfirm.setOnClickListener(this::onNoConfirm);
        layoutConfirm.setOnClickListener(this::onConfirm);
        layoutMain.setOnClickListener(this::onSelectMainUser);
        layoutThird.setOnClickListener(this::onSelectThirdUser);
        btnConfirm.setOnClickListener(this::onSubmit);
        setupToolbar("确认处理报修", toolbar);

        Calendar instance = Calendar.getInstance();
        // Today's date is the default, so a confirmed submit passes the empty-date check as is;
        // this same yyyy-MM-dd text is parsed back as the picker's starting date in onConfirm.
        tvConfirmDateValue.setText(ConvertUtil.formatCalendar(instance, "yyyy-MM-dd"));

        // setPresenter lets the presenter register itself and replace this reference.
        presenter = new RepairConfirmPresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(RepairSubAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSubAccounts(List<RepairSubAccount> subAccounts) {
        this.subAccounts = subAccounts;
    }

    @Override
    public void onRepairDisposed() {// 成功处理后调用
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void onNoConfirm(View v) {
        rdoConfirm.setChecked(false);
        rdoNoConfirm.setChecked(true);
    }

    public void onConfirm(View v) {
        rdoConfirm.setChecked(true);
        rdoNoConfirm.setChecked(false);

        // The picker opens on the date currently shown, parsed from the label, and its result is
        // written straight back to the label that onSubmit reads.
        DateTimePickerHelper picker = new DateTimePickerHelper(this, new DateTimePickerHelper.DateCallback() {
            @Override
            public void onDateSelected(String value) {
                tvConfirmDateValue.setText(value);
            }
        }, ConvertUtil.parseCalendar(tvConfirmDateValue.getText().toString()), Calendar.getInstance(), null);
        picker.show();
    }

    public void onSelectMainUser(View v) {
        rdoMainUser.setChecked(true);
        rdoThirdUser.setChecked(false);

        // The radio state changes before this check, so with no accounts loaded the main option
        // becomes selected, no picker appears, and onSubmit will stop with the "choose main
        // account" prompt.
        if (subAccounts == null || subAccounts.size() == 0) {
            return;
        }
        // The popup is built and styled only once and then reused; only its data is refreshed each
        // time it opens.
        if (mainUserPicker == null) {
            mainUserPicker = new LinkedPopupWindow(this);
            mainUserPicker.setDivider(true);
            mainUserPicker.setTitleColor(getResources().getColor(R.color.colorPrimary));
            mainUserPicker.setHeightRatio(0.3);
            mainUserPicker.setTitle("请选择主账号负责人");
            mainUserPicker.setOnCreatePickerViewListener(new ILinked.OnCreatePickerViewListener() {
                @Override
                public void onCreatePickerView(PickerView view, int index, PickerView childView, int childIndex) {
                    childView.setWidth(200);
                    childView.setTextColor(getResources().getColor(R.color.colorPrimary), 0xff222222);
                    childView.setStateBackground(R.drawable.repair_item);
                    childView.setShowDivider(true);
                    childView.setMultiSelect(false);
                    childView.setShowIcon(true);
                }
            });
            mainUserPicker.setOnPickedListener((picker, select) -> {
                tvMainUserName.setText(select.getSplitNames(0, ","));
                mainUserPicker.dismiss();
                // The first item of the first column is taken as the chosen account, which fits
                // the single-select mode set on each child view.
                mainUserAccount = (RepairSubAccount) select.getArray(0).get(0);
            });
        }
        mainUserPicker.setData(subAccounts);
        mainUserPicker.showAtBottom(v);
    }

    /**
     * Only switches the option; the third-party name is read from tvThirdUserName at submit time.
     */
    public void onSelectThirdUser(View v) {
        rdoMainUser.setChecked(false);
        rdoThirdUser.setChecked(true);
    }

    public void onSubmit(View v) {
        // The date is only validated and sent when confirming; otherwise repairDate stays null.
        boolean isConfirm = rdoConfirm.isChecked();
        String repairDate = null;
        if (isConfirm) {
            repairDate = tvConfirmDateValue.getText().toString();
            if (TextUtils.isEmpty(repairDate)) {
                ToastUtils.showToast("请选择处理日期");
                return;
            }
        }
        String thirdName = null;
        if (rdoMainUser.isChecked()) {// 选择主账号
            if (mainUserAccount == null) {
                ToastUtils.showToast("请选择主账号负责人");
                return;
            }

        } else {
            // Any state other than main-user checked lands here, so the account is cleared and a
            // non-empty third-party name is required instead. Example: picking an account,
            // switching to the third-party row and submitting sends a null account with the
            // entered name.
            mainUserAccount = null;
            thirdName = tvThirdUserName.getText().toString();
            if (TextUtils.isEmpty(thirdName)) {
                ToastUtils.showToast("请输入第三方负责人");
                return;
            }
        }
        // Copied into effectively final locals so the anonymous listener can capture them;
        // mainUserAccount is a field and is read when the confirm button is clicked.
        String finalRepairDate = repairDate;
        String finalThirdName = thirdName;
        AlertDialogs.showConfirmOrCancelDialog(this, null, "确认处理报修", true, "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.disposeRepair(repairId, finalRepairDate, mainUserAccount, finalThirdName);
                    }
                }, "取消", null
        );
    }
}
