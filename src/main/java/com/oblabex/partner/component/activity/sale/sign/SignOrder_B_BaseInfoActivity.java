/*
 * Runs the first of two steps for registering a renter or editing a lease: it loads sign info
 * through the presenter and shows it as a form list. `setupForm` fills `formItems` from one of two
 * JSON asset templates, chosen by `contractType`, then adds or removes rows, caches item
 * references by key and copies values in. User actions come back as `FormItemListener` callbacks,
 * which open pickers and write both to the cached items and to `presenter.getSignInfo()`.
 * `collectFormValues` copies the form back before saving or switching contract type. The presenter
 * must be attached through its constructor's `setPresenter` call before `loadSignInfo`, and
 * `setupForm` must run before any handler touches the cached items.
 */
package com.oblabex.partner.component.activity.sale.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.form.FormAdapter;
import com.oblabex.partner.adapter.form.FormItemListener;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.route.RouteConstants;
import com.oblabex.partner.base.dbs.CommDictionaryDao;
import com.oblabex.partner.base.dbs.entity.CommDictionary;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.WheelMinorDataItem;
import com.oblabex.partner.base.util.DateRangeUtil;
import com.oblabex.partner.base.util.JsonFileUtils;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.common.util.NameValidator;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.component.webview.WebViewLauncher;
import com.oblabex.partner.contract.sign.SignOrderContract;
import com.oblabex.partner.model.common.TextInputItemVo;
import com.oblabex.partner.model.form.FormItemVo;
import com.oblabex.partner.model.sales.BSignInfoVo;
import com.oblabex.partner.model.sales.ContractTempletVo;
import com.oblabex.partner.model.sales.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;
import com.oblabex.partner.model.sales.RenterInfoVo;
import com.oblabex.partner.presenter.sign.SignOrderPresenter;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.view.signForm.SignFormDivider;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the view of `SignOrderContract`, as the click listener for the two bottom buttons and
 * as the listener for row events from `FormAdapter`.
 */
public class SignOrder_B_BaseInfoActivity extends BaseActivity implements View.OnClickListener, FormItemListener, SignOrderContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_preview)
    Button btnPreview;
    /**
     * Shown by `validateForm` when a credential whose display value contains 身份证 fails
     * `NameValidator.isIdCard`.
     */
    @BindString(R.string.et_error_identityId)
    String strErrorIdentityId;


    /**
     * Assigned through `setPresenter`, which the `SignOrderPresenter` constructor in `initView`
     * calls with this activity.
     */
    SignOrderContract.Presenter presenter;

    /**
     * Zero when the intent has no id, which means a new registration. A positive value means an
     * existing lease is being edited, and that changes the title, the phone-check call and how
     * `updateZhimaScore` treats the saved free-deposit choice.
     */
    private int signOrderId;
    /**
     * Set by any row click, text change or rent-period pick. Once it is set, `onBackPressed` asks
     * for confirmation instead of closing.
     */
    private boolean hasPendingChanges;
    /**
     * Stops `onNameOrIdChanged` from starting a second score query while one is running. It is
     * cleared only by a runnable posted after the adapter refresh that follows a result.
     */
    private boolean zhimaQuerying;
    /**
     * Number of deposit periods for the chosen pay type. Zero lets the user type the deposit; any
     * other value locks the deposit to this count times the monthly rent in `updateDepositState`.
     */
    private int foregiftPeriodsNum;

    LinearLayoutManager layoutManager;
    FormAdapter adapter;
    /**
     * The same list instance is handed to `FormAdapter`, so `setupForm` refills it in place and
     * the adapter only needs a notify.
     */
    private List<FormItemVo> formItems = new ArrayList<>();

    /**
     * Cached row references, looked up again by key on every `setupForm`. A lookup returns null
     * when the current template lacks that key, which is why `contractTempletItem` is
     * null-checked.
     */
    FormItemVo roomAddressItem;
    FormItemVo eContractOptionItem;
    FormItemVo paperContractOptionItem;
    FormItemVo contractTempletItem;
    FormItemVo cellphoneItem;
    FormItemVo renterNameItem;
    FormItemVo identityIdItem;
    FormItemVo identityTypeItem;
    FormItemVo identityPictureItem;
    FormItemVo sexItem;
    FormItemVo startDateItem;
    FormItemVo endDateItem;
    FormItemVo payTypeItem;
    FormItemVo rentMoneyItem;
    FormItemVo depositMoneyItem;
    FormItemVo otherFeeItem;
    FormItemVo rentDayItem;
    FormItemVo sendMsgItem;
    /**
     * These two rows are created only by `addZhimaItems`. A non-null `freeDepositItem` is what
     * turns on the free-deposit logic elsewhere in this class.
     */
    FormItemVo zhimaScoreItem;
    FormItemVo freeDepositItem;

    /**
     * Pickers are built on first use and reused afterwards, so they keep the data they were built
     * with.
     */
    private ListPickerDialog contractTempletDialog;
    private DoubleWheelPickerDialog rentDayDialog;
    private DoubleWheelPickerDialog otherFeeDialog;
    private ListPickerDialog genderDialog;
    private ListPickerDialog credentialDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        enableLoadingPager(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_b_base_info);
        // Binding must follow `setContentView`, or the bound views would not exist yet.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Only an intent carrying `refresh=true` reloads; any other new intent leaves the current
        // form alone.
        if (intent != null && intent.getBooleanExtra("refresh", false)) {
            // 重新获取一条合同信息
            presenter.reloadSignInfo();
        }
    }

    public void initView() {
        // A missing extra gives 0, which selects the new-registration title and behaviour.
        signOrderId = getIntent().getIntExtra("signOrderId", 0);

        if (signOrderId > 0) {
            initToolBar("修改租约(1/2)", toolbar);
        } else {
            initToolBar("租客登记(1/2)", toolbar);
        }
        // Tapping the error state sets the pager back to loading and asks the presenter for the
        // data again.
        loadingPager.init(findViewById(R.id.rl_container), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
                presenter.loadSignInfo();
            }
        });
        loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);

        // 构造时通过 setPresenter 回传
        new SignOrderPresenter(this);
        presenter.loadSignInfo();
    }

    @Override
    public void setPresenter(SignOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSignInfo(BSignInfoVo signInfoVo) {
        // Rebuilds `formItems` before the adapter is touched. The first call builds the adapter
        // and list setup; later calls reuse the same list and only notify.
        setupForm(signInfoVo);

        if (adapter == null) {
            adapter = new FormAdapter(this, formItems);
            adapter.setOnFormItemListener(this);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.b(1);
            rvContent.setLayoutManager(layoutManager);
            rvContent.a(new SignFormDivider(this, false, ContextCompat.a(this, R.color.item_divider_line)));
            rvContent.setHasFixedSize(true);
            rvContent.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Fee rows are replaced only when the response carries fees. A null or empty list keeps
        // whatever fee rows the adapter already has.
        if (signInfoVo.fees != null && signInfoVo.fees.size() > 0) {
            adapter.clearFeeItems();
            for (LandlordFeeVo feeVo : signInfoVo.fees) {
                // The unit depends on the group: `firstFeeGroup` 1 gives 元/月 (per month) and
                // anything else gives 元. For example, a fee in group 1 with amount 200 shows as
                // 200 with a per-month unit. A null amount leaves the row blank for the user to
                // fill in.
                TextInputItemVo item = new TextInputItemVo(
                        String.valueOf(feeVo.firstFeeGroup),
                        String.valueOf(feeVo.itemType),
                        feeVo.itemName,
                        feeVo.itemMoney == null ? null : String.valueOf(feeVo.itemMoney),
                        "请输入费用金额",
                        feeVo.firstFeeGroup == 1 ? "元/月" : "元");
                adapter.addFeeItem(item);
            }
        }
    }

    private void setupForm(BSignInfoVo signInfoVo) {
        List<FormItemVo> formData = null;
        // Contract type 2 loads the electronic template and shows the preview button. Every other
        // type loads the paper template and hides the button.
        if (signInfoVo.contractType == 2) {
            btnPreview.setVisibility(View.VISIBLE);
            formData = (List<FormItemVo>) JsonFileUtils.fromAsset(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "plist/data_form_sign_order_by_b_e.json");
        } else {
            btnPreview.setVisibility(View.GONE);
            formData = (List<FormItemVo>) JsonFileUtils.fromAsset(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "plist/data_form_sign_order_by_b_paper.json");
        }
        // Refills in place rather than assigning a new list, because the adapter holds a reference
        // to this one.
        formItems.clear();
        formItems.addAll(formData);

        // Without electronic-contract rights, the electronic option, the template selector and its
        // divider are taken out of the template.
        if (!signInfoVo.eContractRight) {
            removeHiddenItems();
        }

        // Score and free-deposit rows exist only for an electronic contract on a room that allows
        // free deposit. In every other case the free-deposit flag is dropped and
        // `signedFreeDeposit` is cleared, so the deposit is handled as a normal amount.
        if(signInfoVo.contractType==2&&signInfoVo.roomFreeDeposit) {
            addZhimaItems(signInfoVo);
        } else if (freeDepositItem != null) {
            freeDepositItem = null;
            signInfoVo.signedFreeDeposit = false;
        }

        // find by key
        roomAddressItem = findFormItem("roomAddress");
        eContractOptionItem = findFormItem("eContractOption");
        paperContractOptionItem = findFormItem("paperContractOption");
        contractTempletItem = findFormItem("contractTempletSelector");
        cellphoneItem = findFormItem("cellphone");
        renterNameItem = findFormItem("renterName");
        identityIdItem = findFormItem("identityId");
        identityTypeItem = findFormItem("identityTypeSelector");
        identityPictureItem = findFormItem("identityPictureSelector");
        sexItem = findFormItem("sexSelector");
        startDateItem = findFormItem("startDate");
        endDateItem = findFormItem("endDate");
        payTypeItem = findFormItem("payTypeSelector");
        rentMoneyItem = findFormItem("rentMoney");
        depositMoneyItem = findFormItem("depositMoney");
        otherFeeItem = findFormItem("otherFeeSelector");
        rentDayItem = findFormItem("rentDaySelector");
        sendMsgItem = findFormItem("sendMsgEnable");


        // `fillFormValues` dereferences most cached items without checks, so every key it uses
        // that way must exist in both templates.
        fillFormValues(signInfoVo);

    }

    /**
     * Each search loop keeps the last matching index. Each search scans again after the previous
     * removal, because a removal shifts the indexes of later rows.
     */
    private void removeHiddenItems() {
        // find index
        int hideIndex = -1;
        for (int i = 0, size = formItems.size(); i < size; i++) {
            hideIndex = TextUtils.equals(formItems.get(i).optionType, "eContract") ? i : hideIndex;
        }
        if (hideIndex >= 0) {
            formItems.remove(hideIndex);

            // When CA is not open (`caOpenStatus` 0), the removed electronic option is replaced in
            // the same slot by an `openCA` row of type 111. `onFormItemClick` sends a click on
            // that row to the CA web page.
            if(UserManager.getInstance().caOpenStatus==0){
                FormItemVo openCAItem = new FormItemVo(111, "openCA", "新签电子合同（推荐开通)");
                formItems.add(hideIndex,openCAItem);
            }
        }
        // 移除合同模板
        int hideIndex2 = -1;
        for (int i = 0, size = formItems.size(); i < size; i++) {
            hideIndex2 = TextUtils.equals(formItems.get(i).key, "contractTempletSelector") ? i : hideIndex2;
        }
        if (hideIndex2 >= 0) {
            formItems.remove(hideIndex2);
        }

        // 移除分隔
        int hideIndex3 = -1;
        for (int i = 0, size = formItems.size(); i < size; i++) {
            hideIndex3 = TextUtils.equals(formItems.get(i).key, "contractTempletSelectorSpilt") ? i : hideIndex3;
        }
        if (hideIndex3 >= 0) {
            formItems.remove(hideIndex3);
        }
    }

    /**
     * Inserts three rows right after the identity id row: a divider, the score row and the
     * free-deposit checkbox. If `identityId` sits at index 5, they land at 6, 7 and 8. Without an
     * identity id row, nothing is added and both fields keep their previous values.
     */
    private void addZhimaItems(BSignInfoVo signInfoVo) {
        // find index
        int addIndex = -1;
        for (int i = 0, size = formItems.size(); i < size; i++) {
            addIndex = TextUtils.equals(formItems.get(i).key, "identityId") ? i : addIndex;
        }
        if (addIndex >= 0) {
            FormItemVo divider = new FormItemVo(0, "", "");
            String zhimaScore = "输入租客姓名+身份证后可查询";
            // Level 0 and the placeholder prompt are used unless the renter info already carries a
            // level description.
            int zhimaScoreLevel = 0;
            if (signInfoVo.renterInfo != null && !TextUtils.isEmpty(signInfoVo.renterInfo.zhimaScoreLevelDesc)) {
                zhimaScore = signInfoVo.renterInfo.zhimaScoreLevelDesc;
                zhimaScoreLevel = signInfoVo.renterInfo.zhimaScoreLevel;
            }

            zhimaScoreItem = new FormItemVo(113, "", signInfoVo.zhimaScoreTip);

            // Checkbox row of type 7. Its value starts as "1" or "0" from the saved
            // `signedFreeDeposit`.
            freeDepositItem = new FormItemVo(7, "cbFreeDeposit", "为TA免押金", (signInfoVo.signedFreeDeposit ? "1" : "0"));

            // Runs with `init` true, so it may still overwrite the checkbox value just set. In
            // edit mode with level 3, it keeps the saved choice.
            updateZhimaScore(zhimaScoreLevel, zhimaScore,true);

            formItems.add(addIndex + 1, divider);
            formItems.add(addIndex +1+ 1, zhimaScoreItem);
            formItems.add(addIndex +1+ 1 + 1, freeDepositItem);
        }
    }

    private void fillFormValues(BSignInfoVo signInfo) {
        // The address goes into the label. For electronic contracts, the value holds
        // `roomFreeDeposit` as "1" or "0".
        roomAddressItem.label = signInfo.roomAddress;
        if (signInfo.renterInfo != null) {
            cellphoneItem.value = signInfo.renterInfo.cellphone;

            // Electronic contracts read the `e`-prefixed name and id fields. Paper contracts read
            // the plain fields plus credential type and sex.
            if (signInfo.contractType == 2) {
                renterNameItem.value = signInfo.renterInfo.eName;
                identityIdItem.value = signInfo.renterInfo.eIdentityId;
                roomAddressItem.value = signInfo.roomFreeDeposit ? "1" : "0";
            } else {
                renterNameItem.value = signInfo.renterInfo.name;
                identityIdItem.value = signInfo.renterInfo.identityId;
                // The stored credential code is turned into its display value from the
                // `credential` dictionary. An empty or unknown code falls back to the presenter's
                // default credential, and that code is written back so the sign info matches what
                // is shown.
                if (!TextUtils.isEmpty(signInfo.renterInfo.identityType)) {
                    CommDictionary dictionary = CommDictionaryDao.findByCode(this, "credential", signInfo.renterInfo.identityType);
                    if (dictionary != null) {
                        identityTypeItem.value = dictionary.value;
                    }
                }
                if (TextUtils.isEmpty(signInfo.renterInfo.identityType) || TextUtils.isEmpty(identityTypeItem.value)) {
                    identityTypeItem.value = presenter.getDefaultCredential().value;
                    signInfo.renterInfo.identityType = presenter.getDefaultCredential().code;

                }
                // Sex 1 shows 男 and 2 shows 女. Any other value leaves the template's value as it
                // is.
                if (signInfo.renterInfo.sex == 1) {
                    sexItem.value = "男";
                }
                if (signInfo.renterInfo.sex == 2) {
                    sexItem.value = "女";
                }
                if (!TextUtils.isEmpty(signInfo.renterInfo.identityType)) {
                    CommDictionary dictionary = CommDictionaryDao.findByCode(this, "credential", signInfo.renterInfo.identityType);
                    if (dictionary != null) {
                        identityTypeItem.value = dictionary.value;
                    }
                }
            }


        }

        startDateItem.value = signInfo.startDate;
        endDateItem.value = signInfo.endDate;
        payTypeItem.value = signInfo.payTypeDescription;
        foregiftPeriodsNum = signInfo.foregiftPeriodsNum;
        // Only a positive rent is formatted into the row. Null, zero or negative rent keeps the
        // template's value.
        if (signInfo.rentMoney != null && (signInfo.rentMoney.compareTo(BigDecimal.ZERO) == 1)) {
            rentMoneyItem.value = DateUtils.formatMoney(signInfo.rentMoney);
        }
        // Runs before the deposit branches. With 0 periods it resets the deposit to 0.00. With N
        // periods it computes N times the rent; for example, 2 and "1500.00" give "3000.00". A
        // saved free deposit or a positive saved deposit below then overwrites that result.
        updateDepositState(true, -1);
        // A lease saved as deposit-free shows a locked 0.00 deposit on the yellow background.
        if (signInfo.signedFreeDeposit){
            // 上次免押
            depositMoneyItem.value = "0.00";
            depositMoneyItem.isEnabled = false;
            depositMoneyItem.backgroundColor=ContextCompat.c(this, R.color.sign_order_bg_yellow);
        }else if (signInfo.depositMoney != null && (signInfo.depositMoney.compareTo(BigDecimal.ZERO) == 1)) {
            // 非免押
            depositMoneyItem.value = DateUtils.formatMoney(signInfo.depositMoney);

        }
        rentDayItem.value = signInfo.payDateValue;

        // The template row exists only if `removeHiddenItems` kept it. When no template is chosen
        // yet, the presenter's first template is copied in (code, name and type), so the row and
        // the sign info start out consistent.
        if (contractTempletItem != null) {
            // 第一次展示的时候，默认选择一个，也要设置value
            if ((signInfo.contractTemplet == null || TextUtils.isEmpty(signInfo.contractTemplet.templetCode))
                    && presenter.getContractTemplets() != null && presenter.getContractTemplets().size() > 0) {
                if (signInfo.contractTemplet == null) {
                    signInfo.contractTemplet = new ContractTempletVo();
                }
                signInfo.contractTemplet.templetCode = presenter.getContractTemplets().get(0).templetCode;
                signInfo.contractTemplet.templetName = presenter.getContractTemplets().get(0).templetName;
                signInfo.contractTemplet.templetType = presenter.getContractTemplets().get(0).templetType;
            }
            if (signInfo.contractTemplet != null) {
                contractTempletItem.value = signInfo.contractTemplet.templetName;
            }

        }

        // A null `editEnableModels` leaves every row with the enablement it got from the template.
        if (signInfo.editEnableModels != null) {
            // 基本信息编辑控制
            if (!signInfo.editEnableModels.orderInfoEditable) {
                if (contractTempletItem != null) {
                    contractTempletItem.isEnabled = false;
                }
                startDateItem.isEnabled = false;
                endDateItem.isEnabled = false;
                payTypeItem.isEnabled = false;
                rentMoneyItem.isEnabled = false;
                depositMoneyItem.isEnabled = false;
                otherFeeItem.isEnabled = false;
                rentDayItem.isEnabled = false;
            }
            // The phone lock is separate from the order-info lock, so the phone can stay editable
            // while the terms are locked, or the other way round.
            if (!signInfo.editEnableModels.renterPhoneEditable) {
                cellphoneItem.isEnabled = false;
            }
            // 修改租客信息控制
            if (signInfo.contractType == 2) {
                //电子合同只能修改姓名和身份证号码
                renterNameItem.isEnabled = signInfo.editEnableModels.eRenterInfoEditable;
                identityIdItem.isEnabled = signInfo.editEnableModels.eRenterInfoEditable;
            } else {
                //纸质合同可以修改所有信息
                renterNameItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;
                sexItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;
                identityTypeItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;
                identityIdItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;
            }
        }

    }

    public void showPayTypePicker(final List<PayTypeVo> payTypes) {
        // A null or empty list shows nothing.
        if (payTypes != null && payTypes.size() > 0) {
            final List<WheelDataItem> pickerItems = new ArrayList<>();

            // Builds a two-level wheel. The first level is the rent period, labelled 付 plus its
            // name; the second level is each deposit option of that period, labelled 押 plus its
            // name and keyed by `payTypeId`.
            for (PayTypeVo payType : payTypes) {
                WheelDataItem item = new WheelDataItem(String.valueOf(payType.rentPeriodsNum), "付" + payType.rentPeriodsNumName);
                for (PayForegiftVo foregift : payType.foregiftPeriodsList) {
                    WheelMinorDataItem minorDataItem = new WheelMinorDataItem(String.valueOf(payType.rentPeriodsNum), String.valueOf(foregift.payTypeId), "押" + foregift.foregiftPeriodsName);
                    item.minorDataList.add(minorDataItem);

                }
                pickerItems.add(item);
            }

            DoubleWheelPickerDialog dialog = new DoubleWheelPickerDialog(this, "付款方式选择", pickerItems,
                    new DoubleWheelPickerDialog.OnPickedListener() {
                        @Override
                        public void onPicked(int index, int minorIndex) {
                            // The description joins the two labels, for example 付X and 押Y give
                            // 付X押Y. That text is stored as `payTypeDescription` and shown in the
                            // row.
                            StringBuilder valueBuilder = new StringBuilder(pickerItems.get(index).name);
                            if (pickerItems.get(index).minorDataList != null && pickerItems.get(index).minorDataList.size() > 0) {
                                valueBuilder.append(pickerItems.get(index).minorDataList.get(minorIndex).name);
                            }
                            presenter.getSignInfo().payment = Integer.valueOf(pickerItems.get(index).id);
                            presenter.getSignInfo().payTypeId = Integer.valueOf(pickerItems.get(index).minorDataList.get(minorIndex).id);
                            presenter.getSignInfo().payTypeDescription = valueBuilder.toString();
                            // The minor wheel index lines up with `foregiftPeriodsList`, because
                            // the minor items were added in the same order.
                            foregiftPeriodsNum = payTypes.get(index).foregiftPeriodsList.get(minorIndex).foregiftPeriodsNum;
                            // Recalculates the deposit with reset: a 0-period choice clears it to
                            // 0.00, and any other choice fills in periods times rent.
                            updateDepositState(true, -1);
                            setItemValue(payTypeItem, presenter.getSignInfo().payTypeDescription);
                            presenter.syncFormData();
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Picks the pay type whose rent-period count equals the current `payment`, and takes its first
     * deposit option as the default. If nothing matches, the sign info and the row stay unchanged.
     */
    private void restorePayType() {
        int payment = presenter.getSignInfo().payment;
        //查找与当前付款月数一致的付款方式
        for (PayTypeVo payTypeVo : presenter.getPayTypes(false)) {
            if (payTypeVo.rentPeriodsNum == payment) {
                //设置默认的付款方式
                PayForegiftVo payForegiftVo = payTypeVo.foregiftPeriodsList.get(0);
                presenter.getSignInfo().payTypeId = payForegiftVo.payTypeId;
                StringBuilder name = new StringBuilder("付" + payTypeVo.rentPeriodsNumName)
                        .append("押" + payForegiftVo.foregiftPeriodsName);
                presenter.getSignInfo().payTypeDescription = name.toString();
                foregiftPeriodsNum = payForegiftVo.foregiftPeriodsNum;
                //设置联动的付款了方式
                presenter.syncFormData();
                payTypeItem.value = presenter.getSignInfo().payTypeDescription;
                // `resetZero` is false. `setFreeDepositState` zeroes the deposit after this call.
                updateDepositState(false, -1);
            }
        }
    }

    public void showRentDayPicker(final List<WheelDataItem> pickerItems) {
        // Built once from the first list passed in. Later calls show the same dialog even if the
        // items passed in differ.
        if (rentDayDialog == null) {

            rentDayDialog = new DoubleWheelPickerDialog(this, "收租日期选择", pickerItems,
                    new DoubleWheelPickerDialog.OnPickedListener() {
                        @Override
                        public void onPicked(int index, int minorIndex) {
                            String value = "";
                            // Type 1 describes a count of days (…天收租). Types 2 and 3 describe a
                            // day of the month (…号收租). Any other type stores an empty description.
                            switch (Integer.parseInt(pickerItems.get(index).id)) {
                                case 1:
                                    value = pickerItems.get(index).name + pickerItems.get(index).minorDataList.get(minorIndex).name + "天收租";
                                    break;
                                case 2:
                                    value = pickerItems.get(index).name + pickerItems.get(index).minorDataList.get(minorIndex).name + "号收租";
                                    break;
                                case 3:
                                    value = pickerItems.get(index).name + pickerItems.get(index).minorDataList.get(minorIndex).name + "号收租";
                                    break;
                                default:
                                    break;
                            }

                            // Type and day id are stored as integers parsed from the wheel ids.
                            // The row shows the built text.
                            presenter.getSignInfo().payDateType = Integer.valueOf(pickerItems.get(index).id);
                            presenter.getSignInfo().paydeadline = Integer.valueOf(pickerItems.get(index).minorDataList.get(minorIndex).id);
                            presenter.getSignInfo().payDateValue = value;
                            setItemValue(rentDayItem, presenter.getSignInfo().payDateValue);
                        }
                    });
            rentDayDialog.show();
        } else {
            rentDayDialog.show();
        }
    }

    @Override
    public void showOtherFeePicker(List<LandlordFeeVo> feeVos) {
        // The dialog is built only once; later calls reuse it even if `feeVos` changes.
        if (otherFeeDialog == null) {

            if (feeVos != null && feeVos.size() > 0) {
                final List<WheelDataItem> groupItems = new ArrayList<>();

                // Fees with `firstFeeGroup` 0 become groups, keyed by their own `itemType`. The
                // second loop places each fee whose `firstFeeGroup` equals a group key under that
                // group. For example, a fee {group 0, type 1} creates group "1", and a fee {group
                // 1, type 12} becomes its child.
                for (LandlordFeeVo feeVo : feeVos) {
                    if (feeVo.firstFeeGroup == 0) {
                        groupItems.add(new WheelDataItem(String.valueOf(feeVo.itemType), feeVo.itemName));
                    }
                }
                for (WheelDataItem groupItem : groupItems) {
                    for (LandlordFeeVo feeVo : feeVos) {

                        if (feeVo.firstFeeGroup == Integer.parseInt(groupItem.id)) {
                            WheelMinorDataItem minorDataItem = new WheelMinorDataItem(groupItem.id, String.valueOf(feeVo.itemType), feeVo.itemName);
                            groupItem.minorDataList.add(minorDataItem);

                        }
                    }
                }

                otherFeeDialog = new DoubleWheelPickerDialog(this, "其他费用选择", groupItems,
                        new DoubleWheelPickerDialog.OnPickedListener() {
                            @Override
                            public void onPicked(int index, int minorIndex) {
                                StringBuilder valueBuilder = new StringBuilder();
                                if (groupItems.get(index).minorDataList != null && groupItems.get(index).minorDataList.size() > 0) {
                                    valueBuilder.append(groupItems.get(index).minorDataList.get(minorIndex).name);
                                }

                                // 防止重复添加
                                if (adapter.getFeeItems() != null && adapter.getFeeItems().size() > 0) {
                                    for (TextInputItemVo vo : adapter.getFeeItems()) {
                                        if (TextUtils.equals(vo.itemId, groupItems.get(index).minorDataList.get(minorIndex).id)) {
                                            ToastUtils.show("您已添加此费用");
                                            return;
                                        }
                                    }
                                }
                                // Added with no amount, so the user must type one; `validateForm`
                                // later requires it to be above zero. Group id "1" gives the
                                // per-month unit.
                                TextInputItemVo item = new TextInputItemVo(groupItems.get(index).id,
                                        groupItems.get(index).minorDataList.get(minorIndex).id,
                                        valueBuilder.toString(),
                                        null,
                                        "请输入费用金额",
                                        groupItems.get(index).id.equals("1") ? "元/月" : "元");
                                adapter.addFeeItem(item);
                            }
                        });
                otherFeeDialog.show();
            } else {
                // With no fee data yet, the presenter is asked again with `true`, and no dialog is
                // created on this call.
                presenter.getOtherFees(true);
            }
        } else {
            otherFeeDialog.show();
        }
    }

    public void showContractTempletPicker() {
        if (contractTempletDialog == null) {
            final List<ContractTempletVo> templets = presenter.getContractTemplets();
            // The templates are serialized to JSON for the dialog, which shows each entry's
            // `templetName`.
            contractTempletDialog = new ListPickerDialog<>(this, "合同模板选择", getGson().toJson(templets), "templetName",
                    new ListPickerDialog.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(int index, Object item) {
                            // Creates the template object on first pick, then copies code and name
                            // from the chosen entry.
                            if (presenter.getSignInfo().contractTemplet == null) {
                                presenter.getSignInfo().contractTemplet = new ContractTempletVo();
                            }
                            presenter.getSignInfo().contractTemplet.templetCode = templets.get(index).templetCode;
                            presenter.getSignInfo().contractTemplet.templetName = templets.get(index).templetName;
                            setItemValue(contractTempletItem, templets.get(index).templetName);
                        }
                    });

        }
        contractTempletDialog.show();


    }

    public void showGenderPicker() {
        if (genderDialog == null) {

            // Options come from `DateRangeUtil.getSexItems()`. The picked `itemValue` is turned
            // into the integer `sex`, and `itemName` is what the row shows.
            final List<ItemVo> genders = DateRangeUtil.getSexItems();
            genderDialog = new ListPickerDialog<>(this, "性别选择", getGson().toJson(genders), "itemName",
                    new ListPickerDialog.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(int index, Object item) {
                            if (presenter.getSignInfo().renterInfo == null) {
                                presenter.getSignInfo().renterInfo = new RenterInfoVo();
                            }
                            presenter.getSignInfo().renterInfo.sex = DateUtils.toInteger((Object) genders.get(index).itemValue);
                            setItemValue(sexItem, genders.get(index).itemName);
                        }
                    });

        }
        genderDialog.show();

    }

    public void showCredentialPicker() {
        if (credentialDialog == null) {
            // Lists the `credential` dictionary. The picked entry's code goes to the sign info and
            // its display value to the row.
            credentialDialog = new ListPickerDialog<>(this, "credential",
                    new ListPickerDialog.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(int index, Object item) {
                            CommDictionary bean = (CommDictionary) item;
                            if (presenter.getSignInfo().renterInfo == null) {
                                presenter.getSignInfo().renterInfo = new RenterInfoVo();
                            }
                            presenter.getSignInfo().renterInfo.identityType = bean.code;
                            setItemValue(identityTypeItem, bean.value);
                        }
                    });
        }
        credentialDialog.show();
    }

    /**
     * With 0 deposit periods, the deposit is editable unless the free-deposit box holds "1", and
     * `resetZero` clears it to 0.00. With N periods, the deposit is locked to N times the rent,
     * rounded to two places; for example, 2 and "1250.5" give "2501.00". An empty rent leaves the
     * deposit as it was.
     */
    private void updateDepositState(boolean resetZero, int notifyPosition) {
        if (foregiftPeriodsNum == 0) {
            // 启用押金
            if (resetZero) {
                depositMoneyItem.value = "0.00";
            }
            if (freeDepositItem == null || !TextUtils.equals(freeDepositItem.value, "1")) {  //  不免押
                depositMoneyItem.isEnabled = true;
            } else {                                                                          //  免押
                depositMoneyItem.isEnabled = false;
            }
        } else {
            depositMoneyItem.isEnabled = false;
            if (!TextUtils.isEmpty(rentMoneyItem.value)) {
                float deposit = foregiftPeriodsNum * Float.parseFloat(rentMoneyItem.value);
                depositMoneyItem.value = new BigDecimal(deposit).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
            }
        }

        // A position of -1 skips the single-row refresh and leaves any redraw to the caller.
        if (notifyPosition >= 0 && adapter != null) {
            adapter.notifyItemChanged(notifyPosition);
        }

    }

    @Override
    public void saveSignInfo(BSignInfoVo signInfoVo) {
        // Called from the presenter side to have the current form copied into the given sign info.
        collectFormValues(signInfoVo);
    }

    private void collectFormValues(BSignInfoVo signInfo) {
        // Creates renter info if it is missing, so the field writes below always have a target.
        if (signInfo.renterInfo == null) {
            signInfo.renterInfo = new RenterInfoVo();
        }
        signInfo.renterInfo.cellphone = cellphoneItem.value;
        // Writes the same rows back to whichever field pair `contractType` selects, so the type
        // must still be the one the form was built for.
        if (signInfo.contractType == 2) {
            signInfo.renterInfo.eName = renterNameItem.value;
            signInfo.renterInfo.eIdentityId = identityIdItem.value;
        } else {
            signInfo.renterInfo.name = renterNameItem.value;
            signInfo.renterInfo.identityId = identityIdItem.value;
            // Sex changes only for 男 or 女. Any other value keeps the earlier number.
            if (TextUtils.equals(sexItem.value, "男")) {
                signInfo.renterInfo.sex = 1;
            }
            if (TextUtils.equals(sexItem.value, "女")) {
                signInfo.renterInfo.sex = 2;
            }
        }

        signInfo.startDate = startDateItem.value;
        signInfo.endDate = endDateItem.value;
        // Empty rent or deposit text keeps the previous `BigDecimal` instead of clearing it.
        if (!TextUtils.isEmpty(rentMoneyItem.value)) {
            signInfo.rentMoney = new BigDecimal(rentMoneyItem.value);
        }
        if (!TextUtils.isEmpty(depositMoneyItem.value)) {
            signInfo.depositMoney = new BigDecimal(depositMoneyItem.value);
        }
        // Rebuilds `fees` from the adapter rows. Parent id and item id are parsed back from the
        // strings they were created with, and an empty amount becomes null.
        if (adapter.getFeeItems() != null) {
            List<LandlordFeeVo> landlordFees = new ArrayList<>();
            for (TextInputItemVo item : adapter.getFeeItems()) {
                landlordFees.add(new LandlordFeeVo(Integer.parseInt(item.itemParentId), Integer.parseInt(item.itemId), item.itemName, TextUtils.isEmpty(item.itemValue) ? null : new BigDecimal(item.itemValue)));
            }
            signInfo.fees = landlordFees;
        }

        // Adds the id of each entry in `landlordFeesList` with status 1, skipping ids already
        // present. The list itself is dereferenced, so it must be non-null.
        if (signInfo.landlordFeesList.size() > 0) {
            if (signInfo.landlordFeesIds == null) {
                signInfo.landlordFeesIds = new ArrayList<>();
            }
            for (RentFeeItemVo item : signInfo.landlordFeesList) {
                if (item.status == 1 && !signInfo.landlordFeesIds.contains(item.id)) {
                    signInfo.landlordFeesIds.add(item.id);
                }
            }
        }

        signInfo.sendMsgEnable = TextUtils.equals(sendMsgItem.value, "1");
        // Without a free-deposit row, `signedFreeDeposit` keeps the value `setupForm` left, which
        // is false.
        if (freeDepositItem != null) {
            signInfo.signedFreeDeposit = TextUtils.equals(freeDepositItem.value, "1");
        }

    }

    @Override
    public void refreshSignInfo(BSignInfoVo signInfo) {
        // Reapplies renter identity and editability after the presenter updates the sign info,
        // without rebuilding the form.
        if (signInfo.renterInfo != null) {
            if (signInfo.contractType == 2) {
                renterNameItem.value = signInfo.renterInfo.eName;
                identityIdItem.value = signInfo.renterInfo.eIdentityId;

                renterNameItem.isEnabled = signInfo.editEnableModels.eRenterInfoEditable;
                identityIdItem.isEnabled = signInfo.editEnableModels.eRenterInfoEditable;
                // Re-evaluates score and checkbox silently, so no confirmation dialog appears
                // during a refresh.
                if (freeDepositItem != null) {
                    updateZhimaScore(signInfo.renterInfo.zhimaScoreLevel, signInfo.renterInfo.zhimaScoreLevelDesc,false);
                    setFreeDepositState(TextUtils.equals(freeDepositItem.value, "1"), true);
                }
            } else {
                renterNameItem.value = signInfo.renterInfo.name;
                if (signInfo.renterInfo.sex > 0) {
                    sexItem.value = signInfo.renterInfo.sex == 1 ? "男" : "女";
                }
                renterNameItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;
                sexItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;
                identityTypeItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;
                identityIdItem.isEnabled = signInfo.editEnableModels.renterInfoEditable;

                identityIdItem.value = signInfo.renterInfo.identityId;
                if (!TextUtils.isEmpty(signInfo.renterInfo.identityType)) {
                    CommDictionary dictionary = CommDictionaryDao.findByCode(this, "credential", signInfo.renterInfo.identityType);
                    if (dictionary != null) {
                        identityTypeItem.value = dictionary.value;
                    }
                }
                // Same fallback as in `fillFormValues`: an empty or unknown credential code
                // becomes the presenter's default, and that code is written back.
                if (TextUtils.isEmpty(signInfo.renterInfo.identityType) || TextUtils.isEmpty(identityTypeItem.value)) {
                    identityTypeItem.value = presenter.getDefaultCredential().value;
                    signInfo.renterInfo.identityType = presenter.getDefaultCredential().code;
                }
            }
        }
        adapter.notifyDataSetChanged();

        // Clears the query guard only after the refresh queued above has been processed.
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                zhimaQuerying = false;
            }
        });
    }

    @Override
    public void refreshZhimaInfo(BSignInfoVo signInfo) {
        // Uses `renterInfo` without a null check whenever the free-deposit row exists.
        if (freeDepositItem != null) {
            updateZhimaScore(signInfo.renterInfo.zhimaScoreLevel, signInfo.renterInfo.zhimaScoreLevelDesc,false);
            setFreeDepositState(TextUtils.equals(freeDepositItem.value, "1"), true);
        }
        adapter.notifyDataSetChanged();

        rvContent.post(new Runnable() {
            @Override
            public void run() {
                zhimaQuerying = false;
            }
        });
    }

    @Override
    public void onPhoneChecked(boolean result) {
        // A failed phone check only shows a toast; the typed number stays in the row.
        if (!result) {
            ToastUtils.show("该手机号已注册过Acme账号，请更换账号");
        }
    }

    @Override
    public void showLoadError() {
        loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void showLoadSuccess() {
        loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    /**
     * Walks the rows in display order and stops at the first failure with its toast. Then it
     * checks every added fee, then the identity number of paper contracts.
     */
    public boolean validateForm() {

        for (FormItemVo item : formItems) {
            // Rent is matched by key and must be above 0 and at most 35000: "35000" passes, while
            // "0" and "35000.01" fail. Because of the key match, the rent row never reaches the
            // required and pattern checks in the else branch.
            if (TextUtils.equals(item.key, rentMoneyItem.key) && (TextUtils.isEmpty(item.value)
                    || Float.parseFloat(item.value) <= 0f || Float.parseFloat(item.value) > 35000f)) {
                ToastUtils.show("房租范围只能为0~35000");
                return false;
            } else {
                // `isNull` false marks a required row. `regExp`, when set, must match through
                // `NameValidator`.
                if (!item.isNull && TextUtils.isEmpty(item.value)) {
                    ToastUtils.show(item.emptyTips);
                    return false;
                }
                if (!TextUtils.isEmpty(item.regExp) && !NameValidator.matches(item.regExp, item.value)) {
                    ToastUtils.show(item.errorTips);
                    return false;
                }
            }
        }
        if (adapter.getFeeItems() != null) {
            for (TextInputItemVo item : adapter.getFeeItems()) {
                if (TextUtils.isEmpty(item.itemValue) || Double.parseDouble(item.itemValue) <= 0) {
                    ToastUtils.show(item.itemName + "金额必须大于0");
                    return false;
                }
            }
        }
        // Only for the paper option ("1") with a non-empty id: a credential whose display value
        // contains 身份证 must also pass the ID-card check.
        if (TextUtils.equals(paperContractOptionItem.value, "1") && !TextUtils.isEmpty(identityIdItem.value)) {
            if (identityTypeItem.value.contains("身份证") && !NameValidator.isIdCard(identityIdItem.value)) {
                ToastUtils.show(strErrorIdentityId);
                return false;
            }
        }

        return true;
    }


    @Override
    @OnClick({R.id.btn_next, R.id.btn_preview})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both buttons validate first. Next submits through the presenter; preview, whose button
        // is visible only for electronic contracts, requests a contract preview.
        switch (v.getId()) {
            case R.id.btn_next:
                if (validateForm()) {
                    presenter.submitNext();
                }
                break;
            case R.id.btn_preview:
                LogUtils.d(TAG, "preview");
                if (validateForm()) {
                    presenter.previewContract();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (hasPendingChanges) {
            showExitConfirmDialog();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has run its own teardown.
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.a().b(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only `RESULT_OK` is handled. Request 0 passes success on to the caller and closes this
        // screen. Request 1 comes back from the renter-info and more-info screens with an edited
        // `sign_info`, which is synced into the presenter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case 1:
                    Bundle bundle = data.getExtras();
                    final BSignInfoVo syncInfo = (BSignInfoVo) bundle.getSerializable("sign_info");
                    if (syncInfo != null) {
                        presenter.syncSignInfo(syncInfo);
                    }
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onFormItemClick(FormItemVo item) {
        // Any row click counts as a pending change, even if the picker it opens is cancelled.
        hasPendingChanges = true;
        switch (item.key) {
            case "openCA": {
                // Sets the CA request flag before opening the CA page.
                UserManager.getInstance().caRequestFlag=1;
                WebViewLauncher.openCA(getContext());
                break;
            }
            // Both options rebuild the whole form from the other template; 2 means electronic and
            // 3 means paper.
            case "eContractOption": {
                switchContractType(2);
                break;
            }
            case "paperContractOption": {
                switchContractType(3);
                break;
            }
            case "cbFreeDeposit": {
                // Reads the row's current checkbox value. "1" locks the deposit at zero, and "0"
                // asks for confirmation before unlocking it.
                setFreeDepositState(TextUtils.equals(item.value, "1"),false);
                adapter.notifyDataSetChanged();
                break;
            }
            case "contractTempletSelector": {
                showContractTempletPicker();
                break;
            }
            case "startDate": {
                // The start date may be at most one day before the end date; an end on the 10th
                // allows a start up to the 9th. Without an end date there is no upper limit.
                Calendar end = DateUtils.parseCalendar(endDateItem.value);
                if (end != null) {
                    end.add(Calendar.DAY_OF_MONTH, -1);
                }
                DatePickerDialog2 dialog2 = new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        setItemValue(startDateItem, date);
                        // Syncs the new date into the presenter and refreshes the adapter's
                        // rent-period display.
                        presenter.syncFormData();
                        adapter.updateRentPeriod();
                    }
                }, DateUtils.parseCalendar(startDateItem.value)
                        , null
                        , end);
                dialog2.show();
                break;
            }
            case "endDate": {
                // The end date must be at least one day after the start date; a start on the 9th
                // allows an end from the 10th.
                Calendar start = DateUtils.parseCalendar(startDateItem.value);
                if (start != null) {
                    start.add(Calendar.DAY_OF_MONTH, 1);
                }
                DatePickerDialog2 dialog2 = new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        setItemValue(endDateItem, date);
                        presenter.syncFormData();
                        adapter.updateRentPeriod();
                    }
                }, DateUtils.parseCalendar(endDateItem.value)
                        , start
                        , null);
                dialog2.show();
                break;
            }
            case "payTypeSelector": {
                // When the free-deposit box is ticked, only the presenter's free-deposit pay types
                // are offered.
                if(freeDepositItem!=null&&TextUtils.equals(freeDepositItem.value,"1")){
                    showPayTypePicker(presenter.getFreeDepositPayTypes());
                }else{
                    showPayTypePicker(presenter.getPayTypes(false));
                }
                break;
            }
            case "otherFeeSelector": {
                showOtherFeePicker(presenter.getOtherFees(false));
                break;
            }
            case "rentDaySelector": {
                showRentDayPicker(presenter.getRentDays(false));
                break;
            }
            // All three of these rows hand the current sign info to another screen with request
            // code 1. `onActivityResult` syncs back whatever that screen returns.
            case "renterMoreInfoSelector": {
                Intent intent = new Intent(RouteConstants.ACTION_RENTER_INFO);
                intent.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent, 1);
                break;
            }
            case "moreSelector": {
                Intent intent = new Intent(RouteConstants.ACTION_SIGN_MORE_INFO);
                intent.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent, 1);
                break;
            }
            case "sexSelector": {
                showGenderPicker();
                break;
            }
            case "identityTypeSelector": {
                showCredentialPicker();
                break;
            }

            case "identityPictureSelector": {
                Intent intent = new Intent(RouteConstants.ACTION_RENTER_INFO);
                intent.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent, 1);
                break;
            }


        }
    }

    @Override
    public void onRentPeriodSelected(FormItemVo item, String rentPeriodValue) {
        hasPendingChanges = true;
        // New end date = start plus the chosen number of months minus one day. For example, a
        // start on the 15th plus 12 months gives the 14th of the same month a year later. An empty
        // start date changes nothing.
        FormItemVo fromItem = findFormItem("startDate");
        if (!TextUtils.isEmpty(fromItem.value)) {
            Calendar start = DateUtils.parseCalendar(fromItem.value);
            // Setting `MONTH` beyond 11 rolls the year forward, because `Calendar` is lenient by
            // default.
            start.set(Calendar.MONTH, DateUtils.toInteger((Object) rentPeriodValue) + start.get(Calendar.MONTH));
            start.add(Calendar.DAY_OF_MONTH, -1);
            item.value = DateUtils.format(start, "yyyy-MM-dd");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFormItemTextChanged(FormItemVo item, String text, int position) {
        hasPendingChanges = true;
        switch (item.key) {
            case "rentMoney": {
                // A non-empty rent recalculates the deposit without resetting it and refreshes the
                // row at `position + 1`, which must be the deposit row.
                if (text != null && text.length() > 0) {
                    updateDepositState(false, position + 1);
                }
                break;
            }
            case "cellphone": {
                // The phone check runs only once exactly 11 characters are entered. Edit mode uses
                // the edit-specific check.
                if (text != null && text.length() == 11) {
                    if (signOrderId > 0) {
                        presenter.checkPhoneForEdit(text);
                    } else {
                        presenter.checkPhone(text);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onNameOrIdChanged(FormItemVo item) {
        switch (item.key) {
            case "renterName":
            case "identityId":
                // Queries the score only for an electronic contract on a free-deposit room, when
                // no query is pending, both name and id are present, and the id matches its
                // pattern if one is set. The flag is set before the call so that further edits
                // cannot start another query.
                if (presenter.getSignInfo().contractType==2&&presenter.getSignInfo().roomFreeDeposit) {
                    // 姓名和身份证号都有效时查询芝麻信用
                    if (!zhimaQuerying && !TextUtils.isEmpty(renterNameItem.value) && !TextUtils.isEmpty(identityIdItem.value))
                        if (TextUtils.isEmpty(identityIdItem.regExp) || NameValidator.matches(identityIdItem.regExp, identityIdItem.value)) {
                            zhimaQuerying = true;
                            presenter.queryZhimaScore(identityIdItem.value, renterNameItem.value);
                        }
                }
            default:
                break;
        }
    }

    private void setFreeDepositState(boolean free, boolean silent) {
        // Ticking free deposit first restores the default pay type for the current rent period,
        // then locks the deposit at 0.00 on the yellow background.
        if (free) {
            //免押时恢复默认付款方式
            restorePayType();
            depositMoneyItem.value = "0.00";
            depositMoneyItem.isEnabled = false;
            depositMoneyItem.backgroundColor=ContextCompat.c(this, R.color.sign_order_bg_yellow);
        } else {
            // Unticking always re-enables pay-type choice. A non-silent call asks for
            // confirmation, and the deposit is unlocked and recalculated only if the user
            // confirms. A silent call unlocks the deposit at once without recalculating it.
            payTypeItem.isEnabled=true;
            if(!silent) {
                DialogUtils.showConfirmDialog(this, "温馨提示", "该房源为免押金房源，您确定与该租客达成了一致，不免押金？", "确定", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        depositMoneyItem.isEnabled = true;
                        depositMoneyItem.backgroundColor=Color.WHITE;
                        updateDepositState(false, -1);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            else{
                depositMoneyItem.isEnabled = true;
                depositMoneyItem.backgroundColor=Color.WHITE;
            }
        }
    }

    private void updateZhimaScore(Integer score, String msg,boolean init) {
        // A null level is treated as 0. Only level 3 makes the free-deposit box tickable, and
        // `valueTextStatus` carries the level to the row.
        if (score == null) {
            score = 0;
        }
        freeDepositItem.isEnabled = score == 3;
        zhimaScoreItem.value = msg;
        zhimaScoreItem.valueTextStatus=score;
        switch (score) {
            // Levels 1 and 2 show orange and untick the box.
            case 1:
            case 2:
                zhimaScoreItem.valueTextColor = ContextCompat.c(this, R.color.orange);
                freeDepositItem.value = "0";
                break;
            // Level 3 shows green and ticks the box, except when loading an existing lease, where
            // the saved choice is kept.
            case 3:
                zhimaScoreItem.valueTextColor = ContextCompat.c(this, R.color.green_zmxy);
                if (init&&signOrderId>0){
                    // 修改租约初始化时保留原来的免押选择
                }else {
                    freeDepositItem.value = "1";
                }
                break;
            // Any other level shows gray with the placeholder prompt and unticks the box.
            default:
                zhimaScoreItem.valueTextColor = ContextCompat.c(this, R.color.gray);
                zhimaScoreItem.value = "输入租客姓名+身份证后可查询";
                freeDepositItem.value = "0";
                break;
        }

    }

    private void switchContractType(int contractType) {
        // The order matters. Current values are synced and collected while `contractType` still
        // names the old type, so each entry lands in the matching field pair. Only then is the
        // type switched and the form rebuilt from the other template.
        presenter.syncFormData();
        collectFormValues(presenter.getSignInfo());
        presenter.getSignInfo().contractType = contractType;
        setupForm(presenter.getSignInfo());
        adapter.notifyDataSetChanged();
    }

    private void setItemValue(FormItemVo item, String value) {
        item.value = value;
        // Refreshes the whole list rather than one row, because the row's position is not tracked
        // here.
        adapter.notifyDataSetChanged();
    }

    private FormItemVo findFormItem(String key) {
        // Returns the first row with the given key, or null when the list is empty or has no such
        // key.
        if (formItems != null && formItems.size() > 0) {
            for (FormItemVo item : formItems) {
                if (TextUtils.equals(item.key, key)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down while an `EditText` has focus, focus moves to the list and the
        // keyboard is hidden. The event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                rvContent.requestFocus();
                //获取输入法管理器
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
