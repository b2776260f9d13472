/*
 * Runs the first step of a lease renewal. It loads the order through the presenter and builds a
 * form from a JSON definition chosen by contract type. It fills the form from the order and lets
 * the user change dates, payment, fees, template and renter details through pickers and child
 * screens. The presenter holds the RenewOrderInfo: pickers write into it directly, while typed
 * values are copied back by collectOrderInfo. formItems is one list shared with FormAdapter and is
 * refilled in place whenever the form is rebuilt. The next button validates the form, runs
 * real-name checks and hands the collected order to the bill-plan screen, whose OK result closes
 * this one.
 */
package com.oblabex.partner.lease.renew.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.StringValidator;
import com.garmetor.router.annotation.Extra;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.PrefJsonReader;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.lease.base.LeaseStatus;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.ContractTemplateBean;
import com.oblabex.partner.lease.base.data.model.FeeBean;
import com.oblabex.partner.lease.base.data.model.LandlordRealMonthPay;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;
import com.oblabex.partner.lease.base.data.model.OtherFeeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.base.data.model.PurchaseUrlData;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;
import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;
import com.oblabex.partner.lease.base.view.OrderMoreInfoActivity_Router;
import com.oblabex.partner.lease.base.view.OrderRenterInfoActivity_Router;
import com.oblabex.partner.lease.base.view.SignedManagerListActivity_Router;
import com.oblabex.partner.lease.base.view.adapter.FormAdapter;
import com.oblabex.partner.lease.base.view.adapter.FormItemListener;
import com.oblabex.partner.lease.base.view.adapter.ItemPositionListener;
import com.oblabex.partner.lease.base.widget.FormItemVo;
import com.oblabex.partner.lease.base.widget.VerticalDividerDecoration;
import com.oblabex.partner.lease.renew.R;
import com.oblabex.partner.lease.renew.contract.RenewPresenter;
import com.oblabex.partner.lease.renew.contract.RenewView;
import com.oblabex.partner.lease.renew.presenter.RenewPresenterImpl;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 续租-编辑合同数据填写
 */
@Route("/renewOrder/baseInfo")
public class RenewOrder_BaseInfoActivity extends BaseActivity implements RenewView, View.OnClickListener, FormItemListener, ItemPositionListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindString(R.string.deposit_money_tips)
    String strDepositMoneyTips;
    @BindString(R.string.error_identity_id)
    String strErrorIdentityId;

    /**
     * Filled by Router.inject in onCreate and passed, with renewMode, to presenter.setParams in
     * init.
     */
    @Extra
    Integer orderId;
    /**
     * Value 2 selects the modify title in init and keeps the stored realMonthPay in
     * updateRealMonthPayItem; any other value resets realMonthPay to 0 there.
     */
    @Extra
    Integer renewMode;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Created once, in the first showOrderInfo call; setItemValue, collectOrderInfo and
     * validateForm dereference it, so they assume the order has already been shown.
     */
    private FormAdapter formAdapter;
    private LinearLayoutManager layoutManager;

    private RenewPresenter presenter;

    /**
     * The same list instance is handed to FormAdapter, so bindFormItems clears and refills it
     * instead of assigning a new list, and the adapter then only needs a refresh.
     */
    private List<FormItemVo> formItems = new ArrayList<>();

    /**
     * Set by any edit, value change or other-fee click and never cleared in this class;
     * onBackPressed uses it to ask before leaving.
     */
    private boolean formModified;


    //房源信息
    FormItemVo roomAddressItem;
    //合同模式-电子合同
    FormItemVo eContractItem;
    //合同模式-纸质合同
    FormItemVo paperContractItem;
    //加载对应的合同模板树
    FormItemVo contractTempletItem;

    //承租人-手机号码
    FormItemVo cellphoneItem;
    //承租人-姓名
    FormItemVo renterNameItem;
    //承租人-证件号码
    FormItemVo identityIdItem;
    //承租人-证件类型
    FormItemVo identityTypeItem;
    //承租人-性别
    FormItemVo sexItem;

    //租期-开始时间
    FormItemVo startDateItem;
    //租期-结束时间
    FormItemVo endDateItem;
    //付款方式
    FormItemVo payTypeItem;
    //真月付承租方式
    FormItemVo realMonthPayItem;
    //房租金额
    FormItemVo rentMoneyItem;
    //押金
    FormItemVo depositItem;
    //房租收取日期
    FormItemVo rentDayItem;

    //合同类型
    FormItemVo contractTypeItem;

    /**
     * The sex, credential, other-fee, rent-date and template dialogs are built on first use and
     * then reused, so their option lists stay as they were when built; the pay-type dialog is
     * rebuilt on every call.
     */
    private ListPickerDialog credentialDialog;

    private ListPickerDialog sexDialog;

    private DoubleWheelPickerDialog otherFeeDialog;

    private DoubleWheelPickerDialog rentDateDialog;

    private DoubleWheelPickerDialog contractTempletDialog;

    Integer roomId;

    /**
     * Turned on by showRealMonthPay when the landlord flag is 1; nothing in this class turns it
     * off again.
     */
    private boolean realMonthPayAllowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        // Must run before init, which reads orderId and renewMode.
        Router.inject(this);
        setContentView(R.layout.activity_renew_order_base_info);
        // Bound after setContentView so the views exist when init uses toolbar and the loading
        // container.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter is assigned only through setPresenter during init, so it can still be null
        // here.
        if (presenter != null) {
            presenter.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent whose boolean extra "refresh" is true reloads the order; any other new
        // intent is ignored.
        if (intent != null && intent.getBooleanExtra("refresh", false)) {
            presenter.loadData();
        }
    }

    /**
     * Picks the form definition for contractType 2, or the paper one for any other type, caches
     * the items this class edits by key and then fills them from the order. A key missing from the
     * chosen JSON leaves its field null.
     */
    private void bindFormItems(RenewOrderInfo orderInfo) {
        List<FormItemVo> itemVos;
        if (orderInfo.contractType == 2) {
            itemVos = (List<FormItemVo>) PrefJsonReader.readJson(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "renew_order_e_data_form.json");
        } else {
            itemVos = (List<FormItemVo>) PrefJsonReader.readJson(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "renew_order_paper_data_form.json");
        }

        // Refilled in place so that FormAdapter, which holds this same list, shows the new items
        // after a refresh.
        formItems.clear();
        formItems.addAll(itemVos);

        this.contractTypeItem = this.findFormItem("contractType");

        //房源信息
        this.roomAddressItem = this.findFormItem("roomAddress");
        //合同模式-电子合同
        this.eContractItem = this.findFormItem("eContractOption");
        //合同模式-纸质合同
        this.paperContractItem = this.findFormItem("paperContractOption");
        //加载对应的合同模板树
        this.contractTempletItem = this.findFormItem("contractTempletSelector");

        //承租人-手机号码
        this.cellphoneItem = this.findFormItem("cellphone");
        //承租人-姓名
        this.renterNameItem = this.findFormItem("renterName");
        //承租人-证件号码
        this.identityIdItem = this.findFormItem("identityId");
        //承租人-证件类型
        this.identityTypeItem = this.findFormItem("identityTypeSelector");
        //承租人-证件照片
        this.findFormItem("identityPictureSelector");
        //承租人-性别
        this.sexItem = this.findFormItem("sexSelector");

        //租期-开始时间
        this.startDateItem = this.findFormItem("startDate");
        //租期-结束时间
        this.endDateItem = this.findFormItem("endDate");
        //付款方式
        this.payTypeItem = this.findFormItem("payTypeSelector");
        //房租金额
        this.rentMoneyItem = this.findFormItem("rentMoney");
        //押金
        this.depositItem = this.findFormItem("addDepositMoney");
        //(选填)其它费用
        this.findFormItem("otherFeeSelector");
        //房租收取日期
        this.rentDayItem = this.findFormItem("rentDaySelector");

        // Runs after the lookups because fillFormValues writes through the cached item fields.
        fillFormValues(orderInfo);
    }

    /**
     * Linear scan that returns the first item whose key matches; it returns null for an empty list
     * or an absent key.
     */
    private FormItemVo findFormItem(String key) {
        if (formItems != null && formItems.size() > 0) {
            for (FormItemVo vo : formItems) {
                if (TextUtils.equals(vo.key, key)) {
                    return vo;
                }
            }
        }
        return null;
    }

    /**
     * Copies order data into the cached items and sets which options are enabled, which error tips
     * show and which hints show, from the package balances and edit flags.
     */
    private void fillFormValues(RenewOrderInfo renewOrderInfo) {
        this.roomAddressItem.label = renewOrderInfo.roomAddress;
        this.cellphoneItem.value = renewOrderInfo.renterCellPhone;
        this.renterNameItem.value = renewOrderInfo.renterRealName;

        // For paper contracts, renterSex 1 shows 男 and 2 shows 女; any other value leaves the sex
        // item as the JSON defined it.
        if (renewOrderInfo.contractType == 3) {
            if (renewOrderInfo.renterSex.intValue() == 1) {
                this.sexItem.value = "男";
            }
            if (renewOrderInfo.renterSex.intValue() == 2) {
                this.sexItem.value = "女";
            }
            // Paper contracts use renterIsEditZz for name and sex; every other type shows the ID
            // number and uses renterIsEditCa for name and ID.
            this.renterNameItem.isEnabled = renewOrderInfo.renterIsEditZz;
            this.sexItem.isEnabled = renewOrderInfo.renterIsEditZz;
        } else {
            this.identityIdItem.value = renewOrderInfo.renterIdCard;
            this.renterNameItem.isEnabled = renewOrderInfo.renterIsEditCa;
            this.identityIdItem.isEnabled = renewOrderInfo.renterIsEditCa;
        }

        // Only stages accepted by LeaseStatus get a default template and an enabled template
        // selector; otherwise the selector is disabled and keeps its JSON value.
        if (LeaseStatus.isValidOrderStatus(renewOrderInfo.contractType)) {
            fillDefaultContractTemplate();
            this.contractTempletItem.isEnabled = true;
        } else {
            this.contractTempletItem.isEnabled = false;
        }

        // The paper, CA and real-name balances count as exhausted at zero or below; the room-add
        // balance counts only when it is negative. Example: CA 0, paper 5, room-add 0 and
        // isEditContractType 1 leave the electronic option at "0", disabled and with its tip,
        // while the paper option stays enabled.
        boolean isPaperZero = renewOrderInfo.paperPackageBalance <= 0;
        boolean isCaZero = renewOrderInfo.caPackageBalance <= 0;
        boolean isRoomAddZero = renewOrderInfo.roomAddPackageBalance < 0;
        boolean isRealNameZero = renewOrderInfo.realnameAuthPackageBalance <= 0;

        if (isRoomAddZero || isCaZero) {
            this.eContractItem.value = "0";
        }

        if (isRoomAddZero || isPaperZero) {
            this.paperContractItem.value = "0";
        }

        // An option is enabled only when the order allows the contract type to change and neither
        // the room-add balance nor its own balance is exhausted.
        if (renewOrderInfo.isEditContractType == 1) {
            if (isRoomAddZero || isCaZero) {
                this.eContractItem.isEnabled = false;
            } else {
                this.eContractItem.isEnabled = true;
            }
        } else {
            this.eContractItem.isEnabled = false;
        }

        if (renewOrderInfo.isEditContractType == 1) {
            if (isRoomAddZero || isPaperZero) {
                this.paperContractItem.isEnabled = false;
            } else {
                this.paperContractItem.isEnabled = true;
            }
        } else {
            this.paperContractItem.isEnabled = false;
        }

        if (isCaZero) {
            this.eContractItem.errorTips = "电子合同余量不足，点击去购买>";
        }

        // The paper-balance tip takes precedence; the real-name tip shows only while paper balance
        // is still positive.
        if (isPaperZero) {
            this.paperContractItem.errorTips = "纸质合同余量不足，点击去购买>";
        } else if (isRealNameZero) {
            this.paperContractItem.errorTips = "实名认证余量不足，点击去购买>";
        }

        if (isRoomAddZero) {
            this.contractTypeItem.hints = "房源加油包不足，无法录入合同，点击去购买>";
        }

        this.startDateItem.value = renewOrderInfo.renewStartDate;
        this.endDateItem.value = renewOrderInfo.renewEndDate;

        this.payTypeItem.value = renewOrderInfo.rentForegiftDesc;

        // Empty amounts from the order leave whatever value the JSON gave the item.
        if (!TextUtils.isEmpty(renewOrderInfo.rentAmount)) {
            this.rentMoneyItem.value = renewOrderInfo.rentAmount;
        }

        if (!TextUtils.isEmpty(renewOrderInfo.deposit)) {
            this.depositItem.value = renewOrderInfo.deposit;
        }

        this.rentDayItem.value = renewOrderInfo.rentDateDesc;

    }

    /**
     * 在电子合同和纸质合同下查询真月付，如果地主是真月付才显示
     *
     * @param contractType 合同类型:2=电子合同3=纸质合同
     */
    private void updateRealMonthPayItem(int contractType) {
        // Runs after bindFormItems has rebuilt formItems, so each rebuild gets one insertion
        // directly after the pay-type item.
        if (realMonthPayAllowed) {
            //只在电子合同和纸质合同阶段才允许选择真月付
            if (LeaseStatus.isValidOrderStatus(contractType)) {
                //把真月付放到"付款方式"后面
                int payTypeIndex = -1;

                int size = formItems.size();
                for (int i = 0; i < size; i++) {
                    FormItemVo itemVo = formItems.get(i);
                    if (TextUtils.equals(itemVo.key, "payTypeSelector")) {
                        payTypeIndex = i;
                        break;
                    }
                }

                // Without a pay-type item in the form, nothing is inserted and realMonthPay is
                // left as it was.
                if (payTypeIndex >= 0) {
                    if (realMonthPayItem == null) {
                        realMonthPayItem = new FormItemVo(116, "cbRealMonthPay");
                    }

                    // In modify mode (renewMode 2) the stored choice is shown; otherwise the
                    // choice starts unchecked and the order is reset to match.
                    if (renewMode == 2) {
                        realMonthPayItem.value = String.valueOf(presenter.getOrderInfo().realMonthPay);
                    } else {
                        realMonthPayItem.value = String.valueOf(0);
                        presenter.getOrderInfo().realMonthPay = 0;
                    }
                    realMonthPayItem.isEnabled = true;

                    //添加真月付项目
                    formItems.add(payTypeIndex + 1, realMonthPayItem);

                    // A checked real-month-pay forces rentPeriods to 1 and asks the presenter for
                    // the matching description, which is then shown in the pay-type item.
                    if (TextUtils.equals(realMonthPayItem.value, "1") && presenter.getOrderInfo().rentPeriods != 1) {
                        presenter.getOrderInfo().rentPeriods = 1;
                        presenter.updateForegiftDesc(presenter.getOrderInfo().rentPeriods);

                        //更新付款方式
                        setItemValue(payTypeItem, presenter.getOrderInfo().rentForegiftDesc);
                    }
                }
            } else {
                // Outside the accepted stages the order's realMonthPay is cleared and the item is
                // kept only as a disabled object; it is not placed in the list.
                presenter.getOrderInfo().realMonthPay = 0;
                if (realMonthPayItem == null) {
                    realMonthPayItem = new FormItemVo(116, "cbRealMonthPay");
                }
                //不处于电子合同和纸质合同阶段的一律置灰
                realMonthPayItem.isEnabled = false;
            }
        } else {
            // Without landlord permission the item is dropped, so validateForm skips its
            // real-month-pay checks.
            presenter.getOrderInfo().realMonthPay = 0;
            realMonthPayItem = null;
        }
    }

    /**
     * 切换合同类型，并按新类型重建表单
     *
     * @param contractType 合同模式
     */
    private void switchContractType(int contractType) {
        // The type is stored first so that collectOrderInfo checks editability against the new
        // type and bindFormItems loads the matching definition.
        presenter.getOrderInfo().contractType = contractType;
        // Saves typed values from the current items into the order before bindFormItems replaces
        // them, so fillFormValues can show them again.
        collectOrderInfo();
        bindFormItems(presenter.getOrderInfo());
        // Needed after every rebuild because bindFormItems drops any real-month-pay item that had
        // been inserted.
        updateRealMonthPayItem(contractType);
        if (formAdapter != null) {
            formAdapter.setLeaseStage(contractType);
            formAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置真月付承租方式
     *
     * @param realMonthPay 承租方式：0不使用，1真月付
     */
    private void setRealMonthPay(String realMonthPay) {
        // Outside the accepted stages the checkbox value is ignored and realMonthPay keeps its
        // current value.
        if (LeaseStatus.isValidOrderStatus(presenter.getOrderInfo().contractType)) {
            presenter.getOrderInfo().realMonthPay = Integer.parseInt(realMonthPay);
        }
    }

    /**
     * Copies typed form values into the presenter's order; values chosen in pickers are already
     * written there by their dialogs.
     */
    private void collectOrderInfo() {
        RenewOrderInfo orderInfo = presenter.getOrderInfo();
        // With no order yet, an empty one is created and registered with the presenter so the rest
        // of the screen has one to write to.
        if (orderInfo == null) {
            orderInfo = new RenewOrderInfo();
            presenter.setOrderInfo(orderInfo);
        }

        // Renter phone, name and ID are copied only for type 2 with renterIsEditCa or type 3 with
        // renterIsEditZz; other types keep the order's own renter data.
        if ((orderInfo.contractType == 2 && orderInfo.renterIsEditCa) || (orderInfo.contractType == 3 && orderInfo.renterIsEditZz)) {
            orderInfo.renterCellPhone = this.cellphoneItem.value;
            orderInfo.renterRealName = this.renterNameItem.value;
            if (identityIdItem != null) {
                orderInfo.renterIdCard = this.identityIdItem.value;
            }
        }


        // The dates are copied even when empty, so clearing a date clears it in the order too.
        orderInfo.renewStartDate = this.startDateItem.value;

        orderInfo.renewEndDate = this.endDateItem.value;

        if (!TextUtils.isEmpty(this.rentMoneyItem.value)) {
            orderInfo.rentAmount = this.rentMoneyItem.value;
        }

        // An empty deposit is sent as "0.00", while an empty rent amount leaves the order's
        // previous value.
        if (!TextUtils.isEmpty(this.depositItem.value)) {
            orderInfo.deposit = this.depositItem.value;
        } else {
            orderInfo.deposit = "0.00";
        }

        // The fee list is rebuilt from the adapter's added items on every call, so removed fees
        // disappear and a fee's category comes from itemParentId.
        if (formAdapter.getAddedItems() != null && formAdapter.getAddedItems() != null) {
            ArrayList<FeeBean> feeList = new ArrayList<>();
            for (TextInputItemVo itemVo : formAdapter.getAddedItems()) {
                // An amount that is still empty or not numeric stays null until it is filled in;
                // the fee itself is kept.
                BigDecimal itemMoney = null;
                if (!TextUtils.isEmpty(itemVo.itemValue)) {
                    try {
                        itemMoney = new BigDecimal(itemVo.itemValue);
                    } catch (NumberFormatException e) {
                    }
                }
                FeeBean feeBean = new FeeBean();
                feeBean.firstFeeGroup = ConvertUtil.toInteger(itemVo.itemParentId);
                feeBean.itemType = itemVo.itemId;
                feeBean.itemName = itemVo.itemName;
                feeBean.itemMoney = itemMoney;
                feeList.add(feeBean);
            }
            orderInfo.feeList = feeList;
        }


        // Computed last, from the template code the picker or default lookup stored, so the flag
        // matches the current template.
        orderInfo.isLateFeesContractTempletFlag = presenter.isLateFeeTemplate(orderInfo.contractTempletCode);
    }

    /**
     * Refreshes the whole adapter, so it needs formAdapter to exist already.
     */
    private void setItemValue(FormItemVo itemVo, String value) {
        itemVo.value = value;
        formAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemEdit(FormItemVo itemVo) {
        // Any edit marks the form modified first, so leaving afterwards always asks for
        // confirmation.
        formModified = true;
        switch (itemVo.key) {
            case "openCA":
                UserManager.getInstance().roleType = 1;
                break;
            case "eContractOption":
                switchContractType(2);
                break;
            case "paperContractOption":
                switchContractType(3);
                break;
            case "contractTempletSelector":
                //选择合同模板树
                showContractTempletDialog();
                break;
            case "identityPictureSelector":
                //证件照片选择
                OrderRenterInfoActivity_Router.intent(RenewOrder_BaseInfoActivity.this)
                        .withOrderRenterInfo(presenter.getRenterInfo())
                        .startForResult(2);
                break;
            // The upper bound is one day before the current end date, so start stays strictly
            // before end; an unparseable or empty end date leaves it unbounded.
            case "startDate":  // 选择开始时间
                Calendar MaxDate = null;
                Calendar endDate = ConvertUtil.parseCalendar(endDateItem.value);
                if (endDate != null) {
                    endDate.add(Calendar.DAY_OF_MONTH, -1);
                    MaxDate = endDate;
                }
                DateTimePickerHelper startDialog = new DateTimePickerHelper(RenewOrder_BaseInfoActivity.this,
                        value -> {
                            setItemValue(startDateItem, value);
                            // The adapter is told that the range changed after the new value is
                            // stored, so whatever it recomputes sees the new date.
                            formAdapter.markDateRangeDirty();
                        },
                        ConvertUtil.parseCalendar(startDateItem.value), null, MaxDate);
                startDialog.show();
                break;
            case "endDate":
                //选择结束时间
                Calendar minDate = ConvertUtil.parseCalendar(startDateItem.value);
                if (minDate != null) {
                    minDate.add(Calendar.DAY_OF_MONTH, 1);
                }
                DateTimePickerHelper endTimePickerHelper = new DateTimePickerHelper(RenewOrder_BaseInfoActivity.this,
                        value -> {
                            setItemValue(endDateItem, value);
                            formAdapter.markDateRangeDirty();
                        },
                        ConvertUtil.parseCalendar(endDateItem.value), minDate, null);
                endTimePickerHelper.show();
                break;

            case "payTypeSelector":
                // The pay-type dialog does nothing when the presenter has no pay types loaded.
                showPayTypeDialog(presenter.getPayTypeList());
                break;

            case "otherFeeSelector":
                showOtherFeeDialog(presenter.getOtherFeeList());
                break;

            case "rentDaySelector":
                showRentDateDialog(presenter.getRentDateList());
                break;

            // Request code 2 comes back as renter info and request code 1 as more info; both are
            // handled in onActivityResult.
            case "renterMoreInfoSelector":
                OrderRenterInfoActivity_Router.intent(this)
                        .withOrderRenterInfo(presenter.getRenterInfo())
                        .startForResult(2);
                break;

            case "moreSelector":
                OrderMoreInfoActivity_Router.intent(this)
                        .withOrderMoreInfo(presenter.getMoreInfo())
                        .startForResult(1);
                break;
            case "sexSelector":
                showSexDialog();
                break;

            case "identityTypeSelector":
                showCredentialDialog();
                break;

            // Opened with navigate and no request code, so nothing from that screen comes back
            // through onActivityResult.
            case "sellerSelector":
                SignedManagerListActivity_Router.intent(this)
                        .setSelf(presenter.getOrderInfo().signedManagerSelf)
                        .navigate();
                break;

            // The checkbox reports its new value as text, "1" for checked and "0" for unchecked,
            // which setRealMonthPay parses.
            case "cbRealMonthPay":
                setRealMonthPay(itemVo.value);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(FormItemVo item) {
        // Only the other-fee selector counts as a change on a click; the other keys wait for an
        // edit.
        switch (item.key) {
            case "otherFeeSelector":
                formModified = true;
                break;
        }
    }

    @Override
    @Deprecated
    public void onItemDelete(FormItemVo item) {
        switch (item.key) {
            case "renterName":
            case "identityId":
                break;
        }
    }

    @Override
    public void onItemValueChange(FormItemVo item, String value) {
        // Whatever item changed, its new value is read as a month count and turned into an end
        // date counted from the start date; with no start date nothing is changed.
        formModified = true;
        FormItemVo startDate = findFormItem("startDate");
        if (!TextUtils.isEmpty(startDate.value)) {
            Calendar calendar = ConvertUtil.parseCalendar(startDate.value);
            // Example: a start on the 31st plus one month into a 30-day month lands on the 30th,
            // and the day subtracted next gives the 29th.
            int addValue = ConvertUtil.toInteger(value);
            // Months are added with add, so a month past December rolls into the next year and a
            // day past the target month's end is clamped to it. The result goes into the changed
            // item itself, not into endDateItem.
            calendar.add(Calendar.MONTH, addValue);
            // 减去时间差的一天  例如:7.10 续租3个月  那么得出来应该是10.9日 才对
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            item.value = ConvertUtil.formatCalendar(calendar, "yyyy-MM-dd");
            formAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemValueChangeAt(FormItemVo item, String value, int position) {
        // Only marks the form modified; the key branches are empty.
        formModified = true;
        switch (item.key) {
            case "rentMoney":
                break;
            case "cellphone":
                break;
        }
    }

    @Override
    public void init() {
        // Mode 2 shows the modify title; every other mode shows the plain renewal title.
        if (renewMode == 2) {
            setupToolbar("修改续租(1/2)", toolbar);
        } else {
            setupToolbar("续租(1/2)", toolbar);
        }


        // Tapping the error page shows loading again and restarts the presenter for another load.
        loadingPager.attachTo(findViewById(R.id.rl_container), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                presenter.start();
            }
        });
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

        // The instance is not stored; presenter is filled only through setPresenter, so the next
        // line needs that call to have happened during construction.
        new RenewPresenterImpl(this);
        presenter.setParams(orderId, renewMode);
        presenter.start();
    }


    @Override
    public void showLoadError() {
        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void hideLoading() {
        loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    @Override
    public void showMessage(String msg) {
        AlertDialogs.showTipDefaultTitle(this, null, msg, "知道了");
    }

    @Override
    public void setPresenter(RenewPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean validateForm() {

        // A negative room-add balance blocks the next step at once, and the dialog's buy button
        // opens the purchase page for position 1.
        if (presenter.getOrderInfo().roomAddPackageBalance < 0) {
            AlertDialogs.showConfirmOrCancelDialog(RenewOrder_BaseInfoActivity.this,
                    null, "房源录入加油包可用余量不足，请及时购买!", true,
                    "去购买", v -> onPositionChanged(1),
                    "我知道了", null);
            return false;
        }

        //付款方式是否不为"付一"
        boolean hasPayOnce = false;
        boolean hasRealMonthPay = false;
        // Items are checked in list order and the first failure shows its toast and returns, so
        // only one error shows at a time.
        for (FormItemVo itemVo : formItems) {
            if (TextUtils.equals(itemVo.key, rentMoneyItem.key)) {
                // Rent must be present and strictly between 0 and 1000000; the limits are open at
                // both ends.
                if (TextUtils.isEmpty(itemVo.value) || Double.parseDouble(itemVo.value) <= 0 || Double.parseDouble(itemVo.value) >= 1000000) {
                    ToastUtils.showToast(rentMoneyItem.errorTips);
                    return false;
                }
            }

            // Deposit is optional, but when present it must be at least 0 and below 1000000.
            if (TextUtils.equals(itemVo.key, depositItem.key)) {
                if (!TextUtils.isEmpty(itemVo.value)) {
                    if (Double.parseDouble(itemVo.value) < 0 || Double.parseDouble(itemVo.value) >= 1000000) {
                        ToastUtils.showToast(depositItem.errorTips);
                        return false;
                    }
                }
            }

            // Items whose isNull is false are required and must have a non-empty value.
            if (!itemVo.isNull) {
                if (TextUtils.isEmpty(itemVo.value)) {
                    ToastUtils.showToast(itemVo.emptyTips);
                    return false;
                }
            }

            if (!TextUtils.isEmpty(itemVo.regExp)) {
                if (!StringValidator.matchesPattern(itemVo.regExp, itemVo.value)) {
                    ToastUtils.showToast(itemVo.errorTips);
                    return false;
                }
            }

            // hasPayOnce is set when the pay-type text does not contain 付一.
            if (TextUtils.equals(itemVo.key, payTypeItem.key) && !itemVo.value.contains("付一")) {
                hasPayOnce = true;
            }

            // Only an enabled real-month-pay item that is checked counts.
            if (realMonthPayItem != null && TextUtils.equals(itemVo.key, realMonthPayItem.key) && itemVo.isEnabled) {
                if (TextUtils.equals(itemVo.value, "1")) {
                    hasRealMonthPay = true;
                }
            }
        }

        // Added fees must be filled and lie strictly between 0 and 1000000; an empty fee fails
        // with the "greater than 0" message.
        if (formAdapter.getAddedItems() != null && formAdapter.getAddedItems() != null) {
            for (TextInputItemVo itemVo : formAdapter.getAddedItems()) {
                if (TextUtils.isEmpty(itemVo.itemValue) || Double.parseDouble(itemVo.itemValue) <= 0) {
                    ToastUtils.showToast("其他费用金额需大于0");
                    return false;
                } else if (Double.parseDouble(itemVo.itemValue) >= 1000000) {
                    ToastUtils.showToast("其他费用金额需小于1000000");
                    return false;
                }
            }
        }

        // The condition holds only when both flags are true: real-month-pay checked together with
        // a pay type lacking 付一.
        if (hasRealMonthPay == hasPayOnce && hasPayOnce) {
            AlertDialogs.showTipDefaultTitle(RenewOrder_BaseInfoActivity.this, null, "您已勾选真月付，真月付仅支持付款方式为“付一”的租约，请修改", "知道了");

            // Contract type 4 with real-month-pay checked is refused with its own tip.
            return false;
        } else if (hasRealMonthPay && presenter.getOrderInfo().contractType == 4) {
            //目前签必保合同暂不支持真月付
            AlertDialogs.showTipDefaultTitle(RenewOrder_BaseInfoActivity.this,
                    null, "签必保合同暂不支持真月付，敬请期待。", "知道了");
            return false;
        }

        return true;
    }

    @OnClick({R.id.btn_next})
    @Override
    public void onClick(View v) {
        // A failed validation stops here; the validator has already shown its message.
        switch (v.getId()) {
            case R.id.btn_next:
                if (validateForm()) {
                    // The paper option counts as selected only when its value is "1".
                    if (paperContractItem != null && TextUtils.equals(paperContractItem.value, "1")) {
                        //纸质合同且证件类型为身份证时，先校验身份证号
                        if (identityIdItem != null && !TextUtils.isEmpty(identityIdItem.value)) {
                            // With an ID-card type, the number's format is checked first: a bad
                            // one only shows a toast, a good one goes to real-name verification,
                            // and both cases return without calling next().
                            if (identityTypeItem != null && identityTypeItem.value.contains("身份证")) {
                                if (!StringValidator.isIdCardNumber(identityIdItem.value)) {
                                    ToastUtils.showToast(strErrorIdentityId);
                                } else {
                                    presenter.verifyRealName(identityIdItem.value, renterNameItem.value);
                                }
                                return;
                            }
                        }
                        // Paper contracts with no ID number, or a non-ID-card type, go straight to
                        // next() without real-name verification.
                        next();
                    } else {
                        // Every non-paper contract goes through real-name verification with the
                        // current ID and name.
                        presenter.verifyRealName(identityIdItem.value, renterNameItem.value);
                    }
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showOrderInfo(RenewOrderInfo orderInfo) {

        // The form is rebuilt from the order on every call, including reloads.
        bindFormItems(orderInfo);

        // The adapter and list setup run only once; later calls just refresh, which works because
        // formItems is the same list the adapter holds.
        if (formAdapter == null) {
            formAdapter = new FormAdapter(this, formItems);
            formAdapter.setListener(this);
            formAdapter.setActionListener(this);
            formAdapter.setLeaseStage(orderInfo.contractType);
            formAdapter.setCreditMode(orderInfo.renterIsReal);
            formAdapter.setHisDeposits(orderInfo.depositTotalMoney, orderInfo.otherDepositHis, orderInfo.otherDepositHisList);

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            VerticalDividerDecoration divider = new VerticalDividerDecoration(this, false,
                    ContextCompat.getDrawable(this, R.color.item_divider_line));
            rvContent.addItemDecoration(divider);
            rvContent.setHasFixedSize(true);
            rvContent.setAdapter(formAdapter);
        } else {
            formAdapter.notifyDataSetChanged();
        }

        // A non-empty fee list from the order replaces the adapter's added items; fees in category
        // 1 are shown per month, others as one-off amounts, and a null amount stays empty.
        if (orderInfo.feeList != null && orderInfo.feeList.size() > 0) {
            this.formAdapter.clearAddedItems();
            for (FeeBean feeBean : orderInfo.feeList) {
                TextInputItemVo itemVo = new TextInputItemVo(String.valueOf(feeBean.firstFeeGroup),
                        String.valueOf(feeBean.itemType),
                        feeBean.itemName,
                        feeBean.itemMoney == null ? null : String.valueOf(feeBean.itemMoney),
                        "请输入费用金额",
                        feeBean.firstFeeGroup == 1 ? "元/月" : "元"
                );
                this.formAdapter.addItem(itemVo);
            }
        }


        // A host contract end date triggers the tip either when compareDates returns less than 1
        // or when DateUtil's day-unit gap (86400000 ms per unit) is 365 or less.
        if (!TextUtils.isEmpty(orderInfo.hostContractEndDate)) {
            if (ConvertUtil.compareDates(orderInfo.hostContractEndDate, orderInfo.renewEndDate) < 1) {
                AlertDialogs.showMessageDialog(this, "提示", String.format(getString(R.string.host_contract_tips), orderInfo.hostContractEndDate));
            } else {
                long diffDays = DateUtil.diffInUnits(orderInfo.renewEndDate, orderInfo.hostContractEndDate, 86400000, DateUtil.dashDateFormat);
                if (diffDays <= 365) {
                    AlertDialogs.showMessageDialog(this, "提示", String.format(getString(R.string.host_contract_tips), orderInfo.hostContractEndDate));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for all request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 0 is the bill-plan screen: its OK result passes OK on to this screen's
                // caller and closes it.
                case 0:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1:
                    if (data != null) {
                        // More-info and renter-info results are read from the "data" extra and
                        // handed to the presenter; a missing extras bundle leaves the presenter
                        // unchanged.
                        OrderMoreInfoBean moreInfoBean = null;
                        if (data.getExtras() != null) {
                            moreInfoBean = (OrderMoreInfoBean) data.getExtras().getSerializable("data");
                            presenter.setMoreInfo(moreInfoBean);
                        }
                    }
                    break;
                case 2:
                    if (data != null) {
                        OrderRenterInfoBean renterInfoBean = null;
                        if (data.getExtras() != null) {
                            renterInfoBean = (OrderRenterInfoBean) data.getExtras().getSerializable("data");
                            presenter.setRenterInfo(renterInfoBean);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any change shows the discard dialog instead of leaving directly.
        if (formModified) {
            showDiscardEditDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showSexDialog() {
        // The gender options are read once when the dialog is first built; later calls reuse it.
        if (sexDialog == null) {
            final List<ItemVo> genders = OptionLists.getGenders();

            sexDialog = new ListPickerDialog<ItemVo>(RenewOrder_BaseInfoActivity.this, "性别选择", getGson().toJson(genders), "itemName", (position, item) -> {
                // The order gets the option's itemValue as an integer, while the form shows its
                // itemName.
                presenter.getOrderInfo().renterSex = ConvertUtil.toInteger(genders.get(position).itemValue);
                setItemValue(sexItem, genders.get(position).itemName);
            });
        }

        sexDialog.show();
    }

    public void showPayTypeDialog(final PayTypeList payTypeList) {
        // Returns without showing anything when the list or its entries are null or empty.
        if (payTypeList == null || payTypeList.payList == null || payTypeList.payList.size() <= 0) return;

        ListPickerDialog dialog = new ListPickerDialog<PayTypeBean>(RenewOrder_BaseInfoActivity.this, "付款方式选择", getGson().toJson(payTypeList.payList), "name", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int position, Object item) {
                // The chosen entry's id becomes rentPeriods and its name becomes both the order's
                // description and the shown value.
                presenter.getOrderInfo().rentPeriods = payTypeList.payList.get(position).id;
                presenter.getOrderInfo().rentForegiftDesc = payTypeList.payList.get(position).name;
                setItemValue(payTypeItem, presenter.getOrderInfo().rentForegiftDesc);
            }
        });

        dialog.show();
    }

    public void showCredentialDialog() {
        if (credentialDialog == null) {
            // Built once; a pick stores the dictionary code in the order and shows the dictionary
            // value.
            credentialDialog = new ListPickerDialog<CommonDictionary>(RenewOrder_BaseInfoActivity.this, "credential", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int which, Object data) {
                    CommonDictionary dic = (CommonDictionary) data;
                    presenter.getOrderInfo().renterIdCardType = dic.code;
                    setItemValue(identityTypeItem, dic.value);
                }
            });
        }

        credentialDialog.show();
    }

    public void showOtherFeeDialog(List<OtherFeeBean> otherFeeBeanList) {
        // Once built, the dialog is reused and later lists passed in are ignored.
        if (otherFeeDialog == null) {

            // With no fee list yet, the presenter is asked for it and no dialog is shown on this
            // call.
            if (otherFeeBeanList != null && otherFeeBeanList.size() > 0) {
                List<WheelDataItem> wheelDataItems = new ArrayList<>();
                for (OtherFeeBean otherFeeBean : otherFeeBeanList) {
                    WheelDataItem wheelDataItem = new WheelDataItem(otherFeeBean.id, otherFeeBean.name);
                    for (OtherFeeBean.SubOtherFee subFeeBean : otherFeeBean.subclassList) {
                        MinorWheelDataItem minorWheelDataItem = new MinorWheelDataItem(otherFeeBean.id, subFeeBean.code, subFeeBean.name);
                        wheelDataItem.minorDataList.add(minorWheelDataItem);
                    }
                    wheelDataItems.add(wheelDataItem);
                }

                otherFeeDialog = new DoubleWheelPickerDialog(RenewOrder_BaseInfoActivity.this, "其他费用选择", wheelDataItems, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                    @Override
                    public void onConfirm(int firstIndex, int secondIndex) {
                        StringBuilder sb = new StringBuilder();
                        // A category with no subtypes adds nothing.
                        if (wheelDataItems.get(firstIndex).minorDataList != null && wheelDataItems.get(firstIndex).minorDataList.size() > 0) {
                            sb.append(wheelDataItems.get(firstIndex).minorDataList.get(secondIndex).name);
                        } else {
                            return;
                        }

                        String selectedFeeType = wheelDataItems.get(firstIndex).minorDataList.get(secondIndex).id;

                        // A fee is rejected when its subtype id matches an added item's itemId.
                        if (formAdapter.getAddedItems() != null && formAdapter.getAddedItems().size() > 0) {
                            for (TextInputItemVo itemVo : formAdapter.getAddedItems()) {

                                if (TextUtils.equals(itemVo.itemId, selectedFeeType)) {

                                    ToastUtils.showToast("您已添加此费用");
                                    return;
                                }
                            }
                        }

                        // This fee type only gets an advisory toast and is still added below.
                        if(TextUtils.equals(selectedFeeType, MetadataCache.getSetting().billTypeIntermediary)){
                            ToastUtils.showToast("平台坚持房源价格透明原则，租客登记完成后，建议您前往房间编辑页预先配置【其他费用】");
                        }


                        // New fees start with no amount; category "1" is shown per month, any
                        // other as a one-off, matching the units used in showOrderInfo.
                        TextInputItemVo itemVo = new TextInputItemVo(wheelDataItems.get(firstIndex).id,
                                wheelDataItems.get(firstIndex).minorDataList.get(secondIndex).id,
                                sb.toString(),
                                null,
                                "请输入费用金额",
                                wheelDataItems.get(firstIndex).id.equals("1") ? "元/月" : "元"
                        );
                        formAdapter.addItem(itemVo);
                    }
                });

                otherFeeDialog.show();
            } else {
                presenter.getOtherFeeList();
            }
        } else {
            otherFeeDialog.show();
        }
    }

    public void showRentDateDialog(List<WheelDataItem> rentDateDataList) {

        // The dialog captures the list passed on the first call and reuses it afterwards.
        if (rentDateDialog == null) {

            rentDateDialog = new DoubleWheelPickerDialog(RenewOrder_BaseInfoActivity.this, "收租日期选择", rentDateDataList, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int firstIndex, int secondIndex) {
                    // Type 1 builds a "天收租" text and types 2 and 3 a "号收租" text; any other type
                    // leaves the description empty.
                    int type = Integer.parseInt(rentDateDataList.get(firstIndex).id);

                    String desc = "";
                    switch (type) {
                        case 1:
                            desc = rentDateDataList.get(firstIndex).name + rentDateDataList.get(firstIndex).minorDataList.get(secondIndex).name + "天收租";
                            break;
                        case 2:
                            desc = rentDateDataList.get(firstIndex).name + rentDateDataList.get(firstIndex).minorDataList.get(secondIndex).name + "号收租";
                            break;
                        case 3:
                            desc = rentDateDataList.get(firstIndex).name + rentDateDataList.get(firstIndex).minorDataList.get(secondIndex).name + "号收租";
                            break;
                    }

                    // The first-level and second-level ids are stored as integers, so a
                    // non-numeric id would throw here.
                    presenter.getOrderInfo().rentDateType = Integer.valueOf(rentDateDataList.get(firstIndex).id);
                    presenter.getOrderInfo().rentDateDays = Integer.valueOf(rentDateDataList.get(firstIndex).minorDataList.get(secondIndex).id);
                    presenter.getOrderInfo().rentDateDesc = desc;
                    setItemValue(rentDayItem, presenter.getOrderInfo().rentDateDesc);
                }
            });
            rentDateDialog.show();
        } else {

            rentDateDialog.show();
        }
    }

    /**
     * 显示电子合同模板树
     */
    public void showContractTempletDialog() {
        // The template tree is read from the presenter once, when the dialog is first built.
        if (contractTempletDialog == null) {
            final List<ContractTemplateListBean> templateListBeans = presenter.getContractTemplates();

            List<WheelDataItem> templateTrees = new ArrayList();
            for (ContractTemplateListBean templateListBean : templateListBeans) {
                WheelDataItem templateTree = new WheelDataItem(templateListBean.channelCode, templateListBean.channelName);

                for (ContractTemplateBean templateBean : templateListBean.templateList) {
                    MinorWheelDataItem templet = new MinorWheelDataItem(templateListBean.channelCode, templateBean.templetCode, templateBean.templetName);
                    templateTree.minorDataList.add(templet);
                }

                templateTrees.add(templateTree);
            }

            // A pick stores the template's code and name in the order and shows the name.
            contractTempletDialog = new DoubleWheelPickerDialog(RenewOrder_BaseInfoActivity.this, "选择电子合同", templateTrees, (firstIndex, secondIndex) -> {
                MinorWheelDataItem templet = templateTrees.get(firstIndex).minorDataList.get(secondIndex);

                presenter.getOrderInfo().contractTempletCode = templet.id;
                presenter.getOrderInfo().contractTempletName = templet.name;

                setItemValue(contractTempletItem, presenter.getOrderInfo().contractTempletName);
            });
        }

        contractTempletDialog.show();
    }

    /**
     * 未选定合同模板时，取第一个默认模板填入
     */
    private void fillDefaultContractTemplate() {
        // Returns when the selector is absent from the form or no order is loaded.
        if (this.contractTempletItem == null || presenter.getOrderInfo() == null) {
            return;
        }

        RenewOrderInfo orderInfo = presenter.getOrderInfo();
        // A default is chosen only while no template code is set, so a picked or saved template is
        // never replaced.
        if (orderInfo.contractTempletCode == null && presenter.getContractTemplates() != null && presenter.getContractTemplates().size() > 0) {
            ContractTemplateBean foundTemplate = null;
            // The labelled break leaves both loops at the first template with the default flag,
            // scanning channels and their templates in order.
            looping:
            for (ContractTemplateListBean templateListBean : presenter.getContractTemplates()) {
                for (ContractTemplateBean templateBean : templateListBean.templateList) {
                    if (templateBean.templetDefaultFlag) {
                        foundTemplate = templateBean;
                        break looping;
                    }
                }
            }

            if (foundTemplate != null) {
                orderInfo.contractTempletCode = foundTemplate.templetCode;
                orderInfo.contractTempletName = foundTemplate.templetName;
            }
        }

        // Runs even when no default was found, so the item then shows whatever name the order
        // already has, possibly null.
        this.contractTempletItem.value = orderInfo.contractTempletName;
    }

    /**
     * 获取购买链接并跳转到购买页面
     */
    @Override
    public void onPositionChanged(int position) {
        // Position 0 is remapped by paper balance, zero or below giving 9 and anything else 14;
        // other positions pass through unchanged.
        if (position == 0) {
            //纸质合同余量是否大于0
            if (presenter.getOrderInfo().paperPackageBalance <= 0) {
                position = 9;
            } else {
                position = 14;
            }
        }

        //获取商品链接
        LeaseApi.getInstance().fetchPurchaseUrl(position, new DialogCallback<PurchaseUrlData>() {
            // The returned skip URL is opened through the router with this activity as context.
            @Override
            public void onSuccess(PurchaseUrlData result) {
                //跳转到购买页面
                Router.getInstance().build(result.skipUrl).navigate(getContext());
            }
        });
    }

    /**
     * 地主开通真月付时显示真月付选项
     *
     * @param monthPay 地主真月付标志：0=否1=是
     */
    @Override
    public void showRealMonthPay(LandlordRealMonthPay monthPay) {
        // Only flag 1 enables the option; any other value leaves the current state unchanged.
        if (monthPay.landlordRealMonthPay == 1) {
            realMonthPayAllowed = true;
            updateRealMonthPayItem(presenter.getOrderInfo().contractType);
        }
    }

    //---------------------------------------- 【全局触摸事件】 ---------------------------------//

    /**
     * 按下时若焦点在输入框，则移走焦点并收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked, so drags and lifts pass through untouched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                // Focus moves to the list before the keyboard is hidden, so the input field loses
                // focus as well.
                rvContent.requestFocus();
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        // The event is always passed on, so the touch still reaches its target.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void next() {
        // Paper contract selected together with an exhausted real-name balance shows a choice
        // instead of going straight on.
        boolean noPackage = paperContractItem != null && TextUtils.equals(paperContractItem.value, "1");
        boolean notRealnameAuth = presenter.getOrderInfo().realnameAuthPackageBalance <= 0;

        // "去购买" opens the purchase page for position 14; "继续签约" collects the form and opens the
        // bill-plan screen as the normal path does.
        if (noPackage && notRealnameAuth) {
            int position = 14;
            AlertDialogs.showConfirmOrCancelDialog(RenewOrder_BaseInfoActivity.this, null, "实名认证余量不足", true, "去购买", view -> {
                onPositionChanged(position);
            }, "继续签约", view -> {
                //继续签约，进入填写账单测算流程
                collectOrderInfo();
                RenewOrder_BillPlanActivity_Router.intent(RenewOrder_BaseInfoActivity.this)
                        .setOrderInfo(presenter.getOrderInfo())
                        .startForResult(0);
            });
            return;
        }

        // The order is collected right before it is handed over, so the bill-plan screen gets the
        // latest typed values under request code 0.
        collectOrderInfo();
        RenewOrder_BillPlanActivity_Router.intent(RenewOrder_BaseInfoActivity.this)
                .setOrderInfo(presenter.getOrderInfo())
                .startForResult(0);
    }
}
