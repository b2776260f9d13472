/*
 * Drives the first step of signing a lease order: a form shown in a RecyclerView through
 * FormAdapter, whose rows come from one of two JSON form definitions chosen by the order's
 * contract type. SignOrderPresenter owns the SignOrderInfo and calls back into this screen through
 * SignView methods such as showSignOrderInfo, handleSignOrderInfo, handleFreeDeposit and
 * refreshContractTemplates, which rebuild formItems, look up named rows with findFormItem and fill
 * their values. User actions arrive through the FormItemListener and ItemPositionListener
 * callbacks, which open pickers and write each choice into both the SignOrderInfo and the matching
 * row. The deposit field, the free-deposit checkbox, the real-month-pay checkbox and the contract
 * template depend on each other, so changing one refreshes the others. On Next the form is
 * validated, collectFormData copies the rows into SignOrderInfo, and the bill-plan screen is
 * started; its OK result closes this screen too.
 */
package com.oblabex.partner.lease.sign.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garmetor.partner.util.EmptyChecker;
import com.garmetor.partner.util.StringValidator;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.RenterInfo;
import com.oblabex.partner.base.business.view.IdentityVerifyActivity;
import com.oblabex.partner.base.business.view.IdentityVerifyActivity_Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.base.model.RespGetHelperTip;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.PrefJsonReader;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.AppUtils;
import com.oblabex.partner.base.util.HelpCenterNavigator;
import com.oblabex.partner.base.util.HelperTipManager;
import com.oblabex.partner.base.widget.HelperTipDialog;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.lease.base.LeaseStatus;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.ContractFeeBean;
import com.oblabex.partner.lease.base.data.model.ContractTemplateBean;
import com.oblabex.partner.lease.base.data.model.LandlordRealMonthPay;
import com.oblabex.partner.lease.base.data.model.OrderMoreInfoBean;
import com.oblabex.partner.lease.base.data.model.OrderRenterInfoBean;
import com.oblabex.partner.lease.base.data.model.OtherFeeBean;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.base.data.model.PhotoBean;
import com.oblabex.partner.lease.base.data.model.PurchaseUrlData;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;
import com.oblabex.partner.lease.base.data.model.resp.ContractTemplateListBean;
import com.oblabex.partner.lease.base.view.OrderMoreInfoActivity_Router;
import com.oblabex.partner.lease.base.view.OrderRenterInfoActivity_Router;
import com.oblabex.partner.lease.base.view.adapter.FormAdapter;
import com.oblabex.partner.lease.base.view.adapter.FormItemListener;
import com.oblabex.partner.lease.base.view.adapter.ItemPositionListener;
import com.oblabex.partner.lease.base.widget.FormItemVo;
import com.oblabex.partner.lease.base.widget.VerticalDividerDecoration;
import com.oblabex.partner.lease.sign.R;
import com.oblabex.partner.lease.sign.contract.SignPresenter;
import com.oblabex.partner.lease.sign.contract.SignView;
import com.oblabex.partner.lease.sign.data.model.FreeDepositVo;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;
import com.oblabex.partner.lease.sign.presenter.SignOrderPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The route path here is also the key passed to HelperTipManager.requestTip in loadHelperTip.
 */
@Route("/signOrder/b/baseInfo")
public class SignOrder_BaseInfoActivity extends BaseActivity implements SignView, View.OnClickListener, FormItemListener, ItemPositionListener {
    /**
     * rentClueId is written into the SignOrderInfo on every collectFormData; signSource,
     * signOrderId and renterInfo are handed to presenter.setParams in init.
     */
    String rentClueId;
    int signSource;
    /**
     * Throughout the class signOrderId > 0 is treated as an existing order and 0 as a new sign,
     * which changes the phone check, the real-month-pay default, the free-deposit value and the
     * default template choice.
     */
    int signOrderId;
    RenterInfo renterInfo;
    /**
     * strErrorIdentityId is the toast for an ID number failing StringValidator.isIdCardNumber;
     * strDepositMoneyTips is a format string filled with the free quota and the remaining deposit
     * in refreshDepositTips.
     */
    @BindString(3929) String strErrorIdentityId;
    @BindString(4115) String strDepositMoneyTips;
    @BindView(3341) Toolbar toolbar;
    @BindView(3424) TextView tvTips;
    @BindView(3207) RecyclerView rvContent;
    @BindView(2764) Button btnNext;
    @BindView(2761) ImageButton btnHelp;
    @BindView(3015) LinearLayout layoutTips;
    /**
     * These rows point into formItems and are reassigned each time initFormItems rebuilds the
     * list; a lookup stays null when the loaded form definition has no row with that key.
     */
    FormItemVo contractTypeItem;
    FormItemVo roomAddressItem;
    FormItemVo eContractOptionItem;
    FormItemVo paperContractOptionItem;
    FormItemVo contractTempletItem;
    FormItemVo cellphoneItem;
    FormItemVo renterNameItem;
    FormItemVo identityIdItem;
    FormItemVo identityTypeItem;
    FormItemVo sexItem;
    FormItemVo startDateItem;
    FormItemVo endDateItem;
    FormItemVo payTypeItem;
    FormItemVo rentMoneyItem;
    FormItemVo depositMoneyItem;
    FormItemVo depositMoneyTipsItem;
    FormItemVo rentDayItem;
    /**
     * 免押勾选项
     */
    FormItemVo freeDepositItem;

    FormItemVo placeholderItem;
    /**
     * Not part of either JSON form; updatePayTypeItem creates it and inserts it right after the
     * pay-type row whenever the landlord supports real month pay.
     */
    FormItemVo realMonthPayItem;
    private SignPresenter presenter;
    /**
     * The adapter is built with this same list instance, so the code always mutates it in place
     * (clear, addAll, add) rather than assigning a new list.
     */
    private List<FormItemVo> formItems = new ArrayList<>();
    /**
     * Picker dialogs are cached after their first show, so the rent-date and other-fee pickers
     * keep the item lists they were first built with.
     */
    private DoubleWheelPickerDialog rentDatePickerDialog;
    private DoubleWheelPickerDialog otherFeePickerDialog;
    private ListPickerDialog sexPickerDialog;
    private ListPickerDialog credentialPickerDialog;
    private FormAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * 免押额度
     */
    private BigDecimal freeDepositQuota = new BigDecimal(0);
    /**
     * 是否编辑过表单
     */
    private boolean formEdited;

    /**
     * 当前选择的合同模板类型
     */
    private Integer contractType = 2;

    /**
     * 押金月数（0: 押金可编辑， 其他值 : 不可编辑）
     */
    private int foregiftPeriods;
    /**
     * Guards checkRenterAndQuery so a free-deposit query is not started while one is pending; it
     * is cleared through rvContent.post in handleFreeDeposit and handleSignOrderInfo, i.e. after
     * the current UI message finishes.
     */
    private boolean queryInProgress;

    /**
     * 房东是否支持真月付
     */
    private boolean isLandlordRealMonthPay;
    /**
     * Filled by loadHelperTip and read by showHelperTips; while it is null or has an empty id the
     * help button does nothing.
     */
    private RespGetHelperTip helperTip;

    /**
     * freeOn is the checkbox state, noTips suppresses the confirmation dialog when unchecking, and
     * loadTemplate re-requests contract templates because the template set depends on whether free
     * deposit is chosen.
     */
    private void applyFreeDeposit(boolean freeOn, boolean noTips, boolean loadTemplate) {
        if (loadTemplate) {
            loadContractTemplate(false);
            // The tip dialog about the free-deposit template only appears on a user or
            // query-driven change, not when fillForm restores a saved order (loadTemplate false
            // there).
            if (freeOn) {
                AlertDialogs.showTipDefaultTitle(this, null, getString(R.string.msg_contract_template_free), getString(R.string.sure));
            }
        }
        // Checking locks the deposit field with a yellow background and recomputes the quota tip;
        // the field is unlocked later by refreshDeposit, whose setDepositValue sets isEnabled from
        // foregiftPeriods once the checkbox is no longer "1".
        if (freeOn) {
            refreshDepositTips();
            depositMoneyItem.isEnabled = false;
            depositMoneyItem.backgroundColor = ContextCompat.getColor(this, R.color.sign_order_bg_yellow);
        } else {
            depositMoneyTipsItem.value = null;
            // With the confirmation dialog the deposit is restored and the adapter notified only
            // when the user confirms; in the silent branch the caller is responsible for notifying
            // the adapter.
            if (!noTips) {
                AlertDialogs.showTipWithListener(this, "", "该房源已参与免押金，请再次确认是否取消减免？单方面取消引起的租客投诉，责任由您自行承担。", "", new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        depositMoneyItem.backgroundColor = Color.WHITE;
                        refreshDeposit(-1);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                depositMoneyItem.backgroundColor = Color.WHITE;
                refreshDeposit(-1);
            }
        }
    }

    /**
     * Only stored for contract types accepted by LeaseStatus.isValidOrderStatus; value must be a
     * numeric string because Integer.parseInt throws otherwise.
     */
    private void saveRealMonthPay(String value) {
        if (LeaseStatus.isValidOrderStatus(presenter.getSignOrderInfo().contractType)) {
            presenter.getSignOrderInfo().realMonthPay = Integer.parseInt(value);
        }
    }

    /**
     * Copies the form rows into the presenter's SignOrderInfo, creating one if the presenter has
     * none yet; called before leaving for the bill plan and before switchContractType rebuilds the
     * form, so typed values survive the rebuild.
     */
    private void collectFormData() {
        SignOrderInfo signOrderInfo = presenter.getSignOrderInfo();
        if (signOrderInfo == null) {
            signOrderInfo = new SignOrderInfo();
            presenter.setSignOrderInfo(signOrderInfo);
        }

        signOrderInfo.rentClueId = rentClueId;
        signOrderInfo.phone = signOrderInfo.phone = cellphoneItem.value;
        // Renter name and ID number are taken from the form only when the server marked renter
        // info as editable; otherwise the values already in SignOrderInfo stay.
        if (signOrderInfo.renterInfoIsEdit == 1) {
            signOrderInfo.phone = signOrderInfo.phone = cellphoneItem.value;
            signOrderInfo.renterName = renterNameItem.value;
            if(identityIdItem != null) {
                signOrderInfo.idCard = identityIdItem.value;
            }
        }
        signOrderInfo.startDate = startDateItem.value;
        signOrderInfo.endDate = endDateItem.value;
        // Empty rent or deposit fields do not overwrite earlier amounts, so clearing a field and
        // moving on keeps the previous value in the order.
        if (!TextUtils.isEmpty(rentMoneyItem.value)) {
            signOrderInfo.rentAmount = rentMoneyItem.value;
        }
        if (!TextUtils.isEmpty(depositMoneyItem.value)) {
            signOrderInfo.deposit = depositMoneyItem.value;
        }
        // The fee list is rebuilt from the adapter's added rows on each call; an empty amount is
        // sent as null and any other text goes through new BigDecimal, so "120.5" becomes 120.5
        // and non-numeric text would throw.
        if (adapter.getAddedItems() != null && adapter.getAddedItems() != null) {
            ArrayList<ContractFeeBean> feeBeans = new ArrayList<>();
            for (TextInputItemVo vo : adapter.getAddedItems()) {
                ContractFeeBean feeBean = new ContractFeeBean();
                feeBean.bigTypeId = ConvertUtil.toInteger(vo.itemParentId);
                feeBean.smaTypeId = vo.itemId;
                feeBean.smaTypeName = vo.itemName;
                if(TextUtils.isEmpty(vo.itemValue)){
                    feeBean.amount = null;
                }else{
                    feeBean.amount = new BigDecimal(vo.itemValue);
                }
                feeBeans.add(feeBean);
            }
            signOrderInfo.feeList = feeBeans;
        }

        // The free quota is only sent when the order is an e-contract with a checkbox row and the
        // checkbox value parses to 1; every other case clears it so a stale quota is never
        // submitted.
        if (LeaseStatus.isValidOrderStatus(signOrderInfo.contractType) && freeDepositItem != null) {
            signOrderInfo.foregiftIncomeType = Integer.parseInt(freeDepositItem.value);
            if (signOrderInfo.foregiftIncomeType == 1 && freeDepositQuota != null) {
                signOrderInfo.freeDepositQuota = String.valueOf(freeDepositQuota);
            } else {
                signOrderInfo.freeDepositQuota = null;
            }
        } else {
            signOrderInfo.freeDepositQuota = null;
        }
        // Recomputed from the currently selected template code each time, since the template can
        // change after any earlier collection.
        signOrderInfo.isLateFeesContractTempletFlag = presenter.isLateFeeTemplate(signOrderInfo.contractTempletCode);
    }

    /**
     * Triggers a full adapter refresh; use setFormValue when several rows are changed and the
     * caller notifies once.
     */
    private void setItemValue(FormItemVo vo, String value) {
        vo.value = value;
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the deposit tip from the entered deposit and the free quota, refreshing the quota
     * from the order's FreeDepositVo when present and treating empty text as zero.
     */
    private void refreshDepositTips() {
        if (depositMoneyTipsItem != null) {
            BigDecimal deposit = new BigDecimal(TextUtils.isEmpty(depositMoneyItem.value) ? "0" : depositMoneyItem.value);
            if (presenter.getSignOrderInfo().freeDepositVo != null) {
                String quota = presenter.getSignOrderInfo().freeDepositVo.freeDepositQuota;
                freeDepositQuota = new BigDecimal(TextUtils.isEmpty(quota) ? "0" : quota);
            }
            if (freeDepositQuota == null) {
                freeDepositQuota = new BigDecimal(0);
            }
            // Remaining deposit never goes below zero: a deposit of 3000 with a quota of 2000
            // leaves 1000, while a deposit of 1500 with the same quota leaves 0.
            BigDecimal depositLeft = deposit.compareTo(freeDepositQuota) > 0 ? deposit.subtract(freeDepositQuota) : new BigDecimal(0);

            depositMoneyTipsItem.value = String.format(strDepositMoneyTips, freeDepositQuota, depositLeft);
        }
    }

    /**
     * Starts a free-deposit eligibility query only for e-contract orders on rooms flagged
     * isFreeForegiftRoom == 1 and only when no query is pending.
     */
    private void checkRenterAndQuery() {
        if (LeaseStatus.isValidOrderStatus(presenter.getSignOrderInfo().contractType)
                && presenter.getSignOrderInfo().isFreeForegiftRoom == 1) {
            if (!queryInProgress) {
                // An incomplete renter (phone not exactly 11 characters, or empty name or ID)
                // resets the checkbox to its disabled state instead of querying; identityIdItem
                // and renterNameItem must exist here.
                if (TextUtils.isEmpty(cellphoneItem.value) || cellphoneItem.value.length() != 11
                        || TextUtils.isEmpty(renterNameItem.value)
                        || TextUtils.isEmpty(identityIdItem.value)) {
                    updateFreeDepositItem(null);
                    return;
                }
                // An ID number that fails the row's own pattern just returns, leaving the checkbox
                // as it was and sending no request.
                if (!TextUtils.isEmpty(identityIdItem.regExp) && !StringValidator.matchesPattern(identityIdItem.regExp, identityIdItem.value)) {
                    return;
                }
                // The flag is set before the request so repeated edits during the round trip do
                // not start a second query; handleFreeDeposit clears it.
                queryInProgress = true;
                presenter.loadFreeDeposit(cellphoneItem.value, renterNameItem.value, identityIdItem.value);
            }
        }
    }

    /**
     * 将证件照片插入到照片列表首位
     * @param photoList
     * @param image
     */
    private void addPhoto(List<PhotoBean> photoList, ImageVo image) {
        // The null case only creates a local list that the caller never sees, so callers pass a
        // non-null list as onActivityResult does.
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        PhotoBean temp = new PhotoBean();
        temp.id = image.imageId;
        temp.url = image.imageUrl;
        temp.picGroupId = image.groupId;
        temp.position = ConvertUtil.toInteger(image.position);
        // New images go to the front; when the list grows past three the element at index 2 is
        // dropped, e.g. [A, B, C] plus D becomes [D, A, B, C] and then [D, A, C].
        photoList.add(0, temp);
        if (photoList.size() > 3) {
            photoList.remove(2);
        }
    }

    /**
     * Requests the template list for the current deposit mode, or, when useCache is true and a
     * template name is already stored, just shows that name without a request.
     */
    private void loadContractTemplate(boolean useCache) {
        SignOrderInfo signOrderInfo = presenter.getSignOrderInfo();
        if (contractTempletItem == null || signOrderInfo == null) {
            return;
        }
        // Deposit mode 3 means free deposit and 1 means normal; the order's foregiftIncomeType
        // decides it unless a checkbox row exists, in which case its value "1" maps to 3 and
        // anything else to 1.
        int foregiftIncomeType = signOrderInfo.foregiftIncomeType == 1 ? 3 : 1;
        if(freeDepositItem != null) {
            foregiftIncomeType = TextUtils.equals(freeDepositItem.value, "1") ? 3 : 1;
        }
        if (!useCache || TextUtils.isEmpty(signOrderInfo.contractTempletName)) {
            presenter.requestContractTemplates(1, foregiftIncomeType);
        } else {
            contractTempletItem.value = signOrderInfo.contractTempletName;
        }
    }

    /**
     * Rebuilds the whole form for the given order: reads the row definitions, optionally inserts
     * the free-deposit row, relinks the named row fields, fills them, and then asks the presenter
     * for renter info for the order's phone.
     */
    private void initFormItems(SignOrderInfo orderInfo) {
        List<FormItemVo> list;
        // An order whose contract type LeaseStatus.isValidOrderStatus accepts gets the e_data form
        // definition; any other type gets the paper definition.
        if (LeaseStatus.isValidOrderStatus(orderInfo.contractType.intValue())) {
            list = (List<FormItemVo>) PrefJsonReader.readJson(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "sign_order_e_data_form.json");
        } else {
            list = (List<FormItemVo>) PrefJsonReader.readJson(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "sign_order_paper_data_form.json");
        }

        formItems.clear();
        formItems.addAll(list);

        // The free-deposit row must be inserted before the lookups below, and freeDepositItem is
        // nulled otherwise so later checks on it see that the form has no such row.
        if (LeaseStatus.isValidOrderStatus(orderInfo.contractType) && orderInfo.isFreeForegiftRoom == 1) {
            addFreeDepositItem(orderInfo);
        } else {
            freeDepositItem = null;
        }

        contractTypeItem = findFormItem("contractType");
        roomAddressItem = findFormItem("roomAddress");
        eContractOptionItem = findFormItem("eContractOption");
        paperContractOptionItem = findFormItem("paperContractOption");
        contractTempletItem = findFormItem("contractTempletSelector");
        cellphoneItem = findFormItem("cellphone");
        placeholderItem = findFormItem("");
        renterNameItem = findFormItem("renterName");
        identityIdItem = findFormItem("identityId");
        identityTypeItem = findFormItem("identityTypeSelector");
        findFormItem("identityPictureSelector");
        sexItem = findFormItem("sexSelector");
        startDateItem = findFormItem("startDate");
        endDateItem = findFormItem("endDate");
        payTypeItem = findFormItem("payTypeSelector");
        rentMoneyItem = findFormItem("rentMoney");
        depositMoneyItem = findFormItem("depositMoney");
        depositMoneyTipsItem = findFormItem("depositMoneyTips");
        findFormItem("otherFeeSelector");
        rentDayItem = findFormItem("rentDaySelector");


        fillForm(orderInfo);

        // On the first call, from showSignOrderInfo, the adapter does not exist yet; posting the
        // request 100 ms later lets showSignOrderInfo build the adapter before any renter-info
        // result needs it.
        if (adapter != null) {
            presenter.loadRenterInfo(orderInfo.phone);
        } else {
            new Handler().postDelayed(() -> presenter.loadRenterInfo(orderInfo.phone), 100);
        }
    }

    /**
     * Returns the first row whose key equals the given key, or null for an empty list or no match.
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
     * Fetches the tip list for the stored tip id and shows it in HelperTipDialog, whose detail and
     * list links open help-center pages for this activity.
     */
    private void showHelperTips() {
        if (helperTip == null || TextUtils.isEmpty(helperTip.id)) {
            return;
        }
        HelperTipManager.requestTipList(helperTip.id, new DialogCallback<List<RespGetHelperTip>>(this) {
            @Override public void onSuccess(List<RespGetHelperTip> result) {
                HelperTipDialog dialog = new HelperTipDialog(SignOrder_BaseInfoActivity.this);
                dialog.setTipList(result);
                dialog.setHelpTip(helperTip);
                dialog.setOnTipActionListener(new HelperTipDialog.OnTipActionListener() {
                    @Override public void onDetailClick(String tipId) {
                        HelpCenterNavigator.openHelpDetail(SignOrder_BaseInfoActivity.this, tipId);
                    }

                    @Override public void onListClick(String singleSrc, String mulSrc) {
                        HelpCenterNavigator.openHelpList(SignOrder_BaseInfoActivity.this, singleSrc, mulSrc);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Copies order values into the relinked rows and sets which contract options are usable from
     * the package balances returned with the order.
     */
    private void fillForm(SignOrderInfo orderInfo) {
        roomAddressItem.label = orderInfo.roomAddress;
        // For e-contracts the room-address row carries the isFreeForegiftRoom flag as its value
        // and the template row is filled, from the cached name when one exists.
        if (LeaseStatus.isValidOrderStatus(orderInfo.contractType)) {
            roomAddressItem.value = String.valueOf(orderInfo.isFreeForegiftRoom);
            loadContractTemplate(true);
        }
        cellphoneItem.value = orderInfo.phone;
        startDateItem.value = orderInfo.startDate;
        endDateItem.value = orderInfo.endDate;
        payTypeItem.value = orderInfo.rentForegiftDesc;
        rentDayItem.value = orderInfo.rentDateDesc;
        // foregiftPeriods must be set before setDepositValue or refreshDeposit below, because both
        // read it to decide whether the deposit is typed or computed.
        foregiftPeriods = orderInfo.foregiftPeriods;
        // Amounts of zero or less are left blank rather than shown as 0.00; a positive server
        // deposit still goes through setDepositValue, which replaces it with rent times months
        // when foregiftPeriods is not zero.
        if (orderInfo.rentAmount != null && new BigDecimal(orderInfo.rentAmount).compareTo(BigDecimal.ZERO) > 0) {
            rentMoneyItem.value = ConvertUtil.formatMoney(new BigDecimal(orderInfo.rentAmount));
        }
        if (orderInfo.deposit != null && new BigDecimal(orderInfo.deposit).compareTo(BigDecimal.ZERO) > 0) {
            setDepositValue(ConvertUtil.formatMoney(new BigDecimal(orderInfo.deposit)), -1);
        } else {
            refreshDeposit(-1);
        }
        // A saved order already using free deposit is shown locked without a dialog and without
        // reloading templates.
        if (orderInfo.foregiftIncomeType == 1) {
            applyFreeDeposit(true, true, false);
        }

        cellphoneItem.isEnabled = orderInfo.isEditPhone == 1;
        // Paper, CA and real-name balances count as lacking at zero or below, while the room
        // balance only counts as lacking below zero, so a room balance of 0 still allows both
        // options and -1 blocks both.
        boolean paperParamsInfoLack = orderInfo.paperPackageBalance <= 0;
        boolean electronParamsInfoLack = orderInfo.caPackageBalance <= 0;
        boolean roomParamsInfoLack = orderInfo.roomAddPackageBalance < 0;
        boolean realnameAuthParamsInfoLack = orderInfo.realnameAuthPackageBalance <= 0;
        // A blocked option is both cleared and disabled, and each option is editable only when the
        // server allows changing the contract type.
        if(roomParamsInfoLack || electronParamsInfoLack){
            eContractOptionItem.value = "";
        }
        if(roomParamsInfoLack || paperParamsInfoLack){
            paperContractOptionItem.value = "";
        }
        eContractOptionItem.isEnabled = orderInfo.isEditContractType == 1 && !roomParamsInfoLack && !electronParamsInfoLack;
        paperContractOptionItem.isEnabled = orderInfo.isEditContractType == 1 && !roomParamsInfoLack && !paperParamsInfoLack;
        if(electronParamsInfoLack) {
            eContractOptionItem.errorTips = "电子合同余量不足，点击去购买>";
        }
        // The paper-balance message takes precedence; the real-name message is shown on the paper
        // option only when paper balance is sufficient.
        if(paperParamsInfoLack) {
            paperContractOptionItem.errorTips = "纸质合同余量不足，点击去购买>";
        } else if(realnameAuthParamsInfoLack){
            paperContractOptionItem.errorTips = "实名认证余量不足，点击去购买>";
        }
        if(roomParamsInfoLack) {
            contractTypeItem.hints = "房源加油包不足，无法录入合同，点击去购买>";
        }
        // The template picker is active only for e-contract orders.
        if (LeaseStatus.isValidOrderStatus(orderInfo.contractType)){
            contractTempletItem.isEnabled = true;
        }else {
            contractTempletItem.isEnabled = false;
        }
    }

    /**
     * Re-derives the deposit with no typed value, which blanks it when foregiftPeriods is 0 or
     * recomputes it from the rent otherwise.
     */
    private void refreshDeposit(int refreshIndex) {
        setDepositValue(null, refreshIndex);
    }

    /**
     * 设置押金
     * @param depositValue  押金月数为0时使用的押金值，否则押金由月租乘押金月数算出
     * @param refreshIndex 要刷新的items的开始位置
     */
    private void setDepositValue(String depositValue, int refreshIndex) {
        // With zero deposit months the deposit is typed by the user; with any other count it is
        // locked and computed as rent × months, e.g. 2 months on rent "2500" gives "5000.00".
        if (foregiftPeriods == 0) {
            if (TextUtils.isEmpty(depositValue)) {
                depositMoneyItem.value = "";
            } else {
                depositMoneyItem.value = depositValue;
            }
            depositMoneyItem.isEnabled = true;
        } else {
            depositMoneyItem.isEnabled = false;
            // An empty rent leaves the previous deposit value unchanged; the product is formed in
            // double and then rounded half-down to two decimals.
            if (!TextUtils.isEmpty(rentMoneyItem.value)) {
                depositMoneyItem.value = new BigDecimal(foregiftPeriods * Double.parseDouble(rentMoneyItem.value))
                        .setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
            }
        }
        // A checked free-deposit box overrides the editability set above and refreshes the quota
        // tip, so the deposit stays locked while free deposit is on.
        if (freeDepositItem != null && TextUtils.equals(freeDepositItem.value, "1")) {
            depositMoneyItem.isEnabled = false;
            refreshDepositTips();
        }
        // A non-negative refreshIndex refreshes just two rows starting there; onItemValueChangeAt
        // passes the row after the rent row, while -1 leaves refreshing to the caller.
        if (refreshIndex >= 0 && adapter != null) {
            adapter.notifyItemRangeChanged(refreshIndex, 2);
        }
    }

    /**
     * Looks up the helper tip registered for this screen's route; the help button is shown only
     * when the result has an id, and errors are ignored.
     */
    private void loadHelperTip() {
        HelperTipManager.requestTip("/signOrder/b/baseInfo", new SimpleCallBack<RespGetHelperTip>() {
            @Override public void onSuccess(RespGetHelperTip result) {
                helperTip = result;
                if (!TextUtils.isEmpty(result.id)) {
                    btnHelp.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onError(ApiException e) {

            }
        });
    }

    /**
     * Sets a row value without refreshing the adapter; a missing row is skipped.
     */
    private void setFormValue(FormItemVo formItem, String value) {
        if (formItem != null) {
            formItem.value = value;
        }
    }

    /**
     * Handles taps on actionable rows by key; every tap marks the form as edited so that back asks
     * before discarding.
     */
    @Override
    public void onItemEdit(FormItemVo vo) {
        formEdited = true;
        switch (vo.key) {
            case "openCA":
                // Sets the role type on the shared UserManager instance; nothing else in this
                // screen reads it.
                UserManager.getInstance().roleType = 1;
                break;
            case "eContractOption":
                // The e-contract option restores the contract type of the last chosen template,
                // which starts as 2 and is updated by template selection, while the paper option
                // always uses 3.
                switchContractType(contractType);
                break;
            case "paperContractOption":
                switchContractType(3);
                break;
            case "cbFreeDeposit":
                // Toggling by the user asks for confirmation before unchecking and always reloads
                // templates; the full refresh shows the new lock state and tip.
                applyFreeDeposit(TextUtils.equals(vo.value, "1"), false, true);
                adapter.notifyDataSetChanged();
                break;
            case "contractTempletSelector":
                showTemplatePicker();
                break;
            case "cbRealMonthPay":
                saveRealMonthPay(vo.value);
                break;
            case "startDate":
                // The start-date picker's latest selectable day is the day before the current end
                // date, so the start stays before the end; with no end date there is no upper
                // bound.
                Calendar calendar = ConvertUtil.parseCalendar(endDateItem.value);
                if (calendar != null) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                // After a pick the adapter is told the date range changed so that rows depending
                // on it can refresh.
                new DateTimePickerHelper(this, result -> {
                    setItemValue(startDateItem, result);
                    adapter.markDateRangeDirty();
                }, ConvertUtil.parseCalendar(startDateItem.value), null, calendar).show();
                break;
            case "endDate":
                // The end-date picker's earliest selectable day is the day after the start date.
                Calendar calendarStart = ConvertUtil.parseCalendar(startDateItem.value);
                if(calendarStart!=null){
                    calendarStart.add(Calendar.DAY_OF_MONTH, 1);
                }
                new DateTimePickerHelper(this, result -> {
                    setItemValue(endDateItem, result);
                    adapter.markDateRangeDirty();

                    // A warning with host_contract_tips appears when the order has a
                    // hostContractEndDate and either ConvertUtil.compareDates(host, chosen)
                    // returns less than 1 or DateUtil.diffInUnits counts at most 365 one-day units
                    // (86,400,000 ms) from the chosen end date to it.
                    if (!TextUtils.isEmpty(presenter.getSignOrderInfo().hostContractEndDate)
                            && (ConvertUtil.compareDates(presenter.getSignOrderInfo().hostContractEndDate, result) < 1
                            || DateUtil.diffInUnits(result, presenter.getSignOrderInfo().hostContractEndDate, 86400000, DateUtil.dashDateFormat) <= 365)) {

                        AlertDialogs.showMessageDialog(SignOrder_BaseInfoActivity.this, "",
                                    String.format(getString(R.string.host_contract_tips), presenter.getSignOrderInfo().hostContractEndDate));
                    }
                }, ConvertUtil.parseCalendar(endDateItem.value), calendarStart, null).show();
                break;
            case "payTypeSelector":
                // Pay type, other fees and rent day pickers take their data from the presenter;
                // each picker handles a missing or empty list itself.
                showPayTypePicker(presenter.getPayTypeList());
                break;
            case "otherFeeSelector":
                showOtherFeePicker(presenter.getOtherFees());
                break;
            case "rentDaySelector":
                showRentDatePicker(presenter.getWheelDataItems());
                break;
            case "renterMoreInfoSelector":
                // Renter details and the ID-picture row open the same renter-info screen with
                // request code 2; the more-info row uses request code 1, and both results are
                // stored through the presenter in onActivityResult.
                OrderRenterInfoActivity_Router.intent(this).withOrderRenterInfo(presenter.getOrderRenterInfo()).startForResult(2);
                break;
            case "moreSelector":
                OrderMoreInfoActivity_Router.intent(this).withOrderMoreInfo(presenter.getOrderMoreInfo()).startForResult(1);
                break;
            case "sexSelector":
                showSexPicker();
                break;
            case "identityTypeSelector":
                showCredentialPicker();
                break;
            case "identityPictureSelector":
                OrderRenterInfoActivity_Router.intent(this).withOrderRenterInfo(presenter.getOrderRenterInfo()).startForResult(2);
                break;
            case "ocr":
                // When AppUtils reports runtime permissions are needed, camera and storage are
                // requested first and the identity scan opens only if both are granted; its result
                // comes back as request code 257.
                if(AppUtils.needsRuntimePermission()){
                    new RxPermissions(this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(granted -> {
                                if (granted) {
                                    ToastUtils.showToast("正在打开证件识别模块");
                                    IdentityVerifyActivity_Router.intent(this).withBizType(2).withPicGroupId(0).withUploadServer(true).startForResult(257);
                                } else {
                                    ToastUtils.showToast("没有相关权限，无法打开相机");
                                }
                            });
                }else{
                    ToastUtils.showToast("正在打开证件识别模块");
                    IdentityVerifyActivity_Router.intent(this).withBizType(2).withPicGroupId(0).withUploadServer(true).startForResult(257);
                }
                break;
        }
    }

    /**
     * Called to move on to the bill plan; a paper contract with no real-name balance first shows a
     * dialog whose first action opens the purchase page for position 14 and whose second proceeds
     * anyway.
     */
    @Override
    public void next() {
        boolean canPaper = false;
        if (paperContractOptionItem != null) {
            canPaper = TextUtils.equals(paperContractOptionItem.value, "1");
        }
        boolean canRealname = presenter.getSignOrderInfo().realnameAuthPackageBalance > 0;
        if(canPaper && !canRealname){
            AlertDialogs.showConfirmOrCancelDialog(this, null, "实名认证余量不足", true, "", v -> {
                onPositionChanged(14);
            }, "", v -> {
                collectFormData();
                SignOrder_BillPlanActivity_Router.intent(this)
                        .withOrderInfo(presenter.getSignOrderInfo()).startForResult(0);
            });
            return;
        }
        // collectFormData must run right before the order is passed on, so the bill-plan screen
        // gets the current form values; request code 0 finishes this screen on OK.
        collectFormData();
        SignOrder_BillPlanActivity_Router.intent(this)
                .withOrderInfo(presenter.getSignOrderInfo()).startForResult(0);
    }

    /**
     * Builds the two-wheel rent-day picker on first use; later calls reuse that dialog and
     * therefore the items it was built with.
     */
    public void showRentDatePicker(List<WheelDataItem> items) {
        if (rentDatePickerDialog == null) {
            rentDatePickerDialog = new DoubleWheelPickerDialog(this, "收租日期选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override public void onConfirm(int leftIndex, int rightIndex) {
                    String desc = "";
                    // The left item's id must be numeric; for ids 1, 2 and 3 the description joins
                    // the left and right names, and any other id leaves it empty.
                    switch (Integer.parseInt(items.get(leftIndex).id)) {
                        case 1:
                            desc = items.get(leftIndex).name + items.get(leftIndex).minorDataList.get(rightIndex).name + "";
                            break;
                        case 2:
                            desc = items.get(leftIndex).name + items.get(leftIndex).minorDataList.get(rightIndex).name + "";
                            break;
                        case 3:
                            desc = items.get(leftIndex).name + items.get(leftIndex).minorDataList.get(rightIndex).name + "";
                            break;
                    }
                    // Both ids are parsed with Integer.valueOf, so the order receives the numeric
                    // type and day count alongside the description.
                    presenter.getSignOrderInfo().rentDateType = Integer.valueOf(items.get(leftIndex).id);
                    presenter.getSignOrderInfo().rentDateDays = Integer.valueOf(items.get(leftIndex).minorDataList.get(rightIndex).id);
                    presenter.getSignOrderInfo().rentDateDesc = desc;
                    setItemValue(rentDayItem, presenter.getSignOrderInfo().rentDateDesc);

                }
            });
        }
        rentDatePickerDialog.show();

    }

    /**
     * Requests the template list with the same deposit mapping as loadContractTemplate: free
     * deposit checked gives 3, anything else 1.
     */
    public void showTemplatePicker() {
        int foregiftIncomeType = 1;
        if(freeDepositItem != null) {
            foregiftIncomeType = TextUtils.equals(freeDepositItem.value, "1") ? 3 : 1;
        }
        presenter.requestContractTemplates(0, foregiftIncomeType);
    }

    /**
     * The credential list is loaded by ListPickerDialog under the key "credential"; the dialog is
     * cached after first use.
     */
    public void showCredentialPicker() {
        if (credentialPickerDialog == null) {
            credentialPickerDialog = new ListPickerDialog(this, "credential", new ListPickerDialog.OnItemPickedListener() {
                @Override public void onItemPicked(int index, Object object) {
                    CommonDictionary bean = (CommonDictionary) object;
                    // The dictionary's keyPro is stored as the card type code and its value as the
                    // shown description.
                    presenter.getSignOrderInfo().cardType = bean.keyPro;
                    presenter.getSignOrderInfo().cardTypeDesc = bean.value;
                    if (presenter.getSignOrderInfo().contractType.intValue() == 3) {
                        String value = bean.value;
                    }
                    setItemValue(identityTypeItem, bean.value);
                }
            });
        }
        credentialPickerDialog.show();
    }

    /**
     * Does nothing unless both the pay list and the deposit list are non-empty; a fresh dialog is
     * built on each call.
     */
    public void showPayTypePicker(PayTypeList payTypeList) {
        if (payTypeList == null || payTypeList.payList == null || payTypeList.payList.size() == 0) {
            return;
        }
        if (payTypeList.foregiftList == null || payTypeList.foregiftList.size() == 0) {
            return;
        }
        // The left wheel holds payment periods and the right wheel deposit months; the confirmed
        // ids become rentPeriods and foregiftPeriods and their names are joined into the
        // description.
        new DoubleWheelPickerDialog(this, "付款方式选择", payTypeList.getPayNameArray(), payTypeList.getForegiftNameArray(), new DoubleWheelPickerDialog.OnWheelConfirmListener() {
            @Override public void onConfirm(int leftIndex, int rightIndex) {
                presenter.getSignOrderInfo().rentPeriods = payTypeList.payList.get(leftIndex).id;
                presenter.getSignOrderInfo().foregiftPeriods = payTypeList.foregiftList.get(rightIndex).id;
                presenter.getSignOrderInfo().rentForegiftDesc = payTypeList.payList.get(leftIndex).name + payTypeList.foregiftList.get(rightIndex).name;
                // The local foregiftPeriods is updated before refreshDeposit so the deposit is
                // recomputed with the new months, e.g. rent 2000 and a deposit id of 3 gives
                // 6000.00.
                foregiftPeriods = presenter.getSignOrderInfo().foregiftPeriods;
                refreshDeposit(-1);
                setItemValue(payTypeItem, presenter.getSignOrderInfo().rentForegiftDesc);
            }
        }).show();
    }

    /**
     * Fills the renter rows with the presenter's renter lookup and locks them unless
     * renterInfoIsEdit is 1; renterNameItem, identityIdItem, placeholderItem and the adapter must
     * exist.
     */
    @Override
    public void handleSignOrderInfo(SignOrderInfo signOrderInfo) {
        renterNameItem.value = signOrderInfo.renterName;
        identityIdItem.value = signOrderInfo.idCard;
        if (sexItem != null) {
            if (signOrderInfo.sex != null) {
                if (signOrderInfo.sex == 1) {
                    sexItem.value = "";
                }
                if (signOrderInfo.sex == 2) {
                    sexItem.value = "";
                }
            } else {
                sexItem.value = null;
            }
            sexItem.isEnabled = signOrderInfo.renterInfoIsEdit == 1;
        }
        if (identityTypeItem != null) {
            identityTypeItem.value = signOrderInfo.cardTypeDesc;
            identityTypeItem.isEnabled = signOrderInfo.renterInfoIsEdit == 1;
        }
        renterNameItem.isEnabled = signOrderInfo.renterInfoIsEdit == 1;
        identityIdItem.isEnabled = signOrderInfo.renterInfoIsEdit == 1;
        placeholderItem.isEnabled = signOrderInfo.renterInfoIsEdit == 1;
        adapter.notifyDataSetChanged();

        // The flag reset is posted, so the checkRenterAndQuery call just below still sees the flag
        // as it was and is skipped while a query is pending.
        rvContent.post(() -> queryInProgress = false);
        checkRenterAndQuery();
    }

    /**
     * Checks the form in order and stops at the first failure with a toast or dialog; returns true
     * only when every check passes.
     */
    public boolean validateForm() {
        // A negative room balance blocks submission with a dialog that can open the purchase page
        // for position 1.
        if(presenter.getSignOrderInfo().roomAddPackageBalance < 0){
            AlertDialogs.showConfirmOrCancelDialog(this, null, "房源录入加油包可用余量不足，请及时购买!", true,"", v -> onPositionChanged(1), "", null);
            return false;
        }
        boolean hasPayType = false;
        boolean hasRealMonthPay = false;
        for (FormItemVo vo : formItems) {
            if (TextUtils.equals(vo.key, rentMoneyItem.key)) {
                // Rent must be present and strictly between 0 and 1,000,000, so "0" and "1000000"
                // are rejected and "999999.99" passes.
                if (TextUtils.isEmpty(vo.value) || Double.parseDouble(vo.value) <= 0 || Double.parseDouble(vo.value) >= 1000000) {
                    ToastUtils.showToast(rentMoneyItem.errorTips);
                    return false;
                }
            } else if (TextUtils.equals(vo.key, depositMoneyItem.key)) {
                // Deposit may be empty; when filled it must be at least 0 and below 1,000,000.
                if (!TextUtils.isEmpty(vo.value) && (Double.parseDouble(vo.value) < 0 || Double.parseDouble(vo.value) >= 1000000)) {
                    ToastUtils.showToast(depositMoneyItem.errorTips);
                    return false;
                }
            }
            // Rows not marked isNull must have a value, and any row with a regExp must match it;
            // rows are checked in form order, so the topmost problem is reported.
            if (!vo.isNull && TextUtils.isEmpty(vo.value)) {
                ToastUtils.showToast(vo.emptyTips);
                return false;
            }
            if (!TextUtils.isEmpty(vo.regExp) && !StringValidator.matchesPattern(vo.regExp, vo.value)) {
                ToastUtils.showToast(vo.errorTips);
                return false;
            }

            if (TextUtils.equals(vo.key, payTypeItem.key) && !vo.value.contains("")) {
                hasPayType = true;
            }

            // Real month pay counts only when its row exists, is enabled and is checked.
            if (realMonthPayItem != null && TextUtils.equals(vo.key, realMonthPayItem.key)
                && vo.isEnabled && TextUtils.equals(vo.value, "1")) {
                hasRealMonthPay = true;
            }
        }

        // Each added fee needs an amount greater than 0 and below 1,000,000, checked after all
        // form rows.
        if (adapter.getAddedItems() != null && adapter.getAddedItems() != null) {
            for (TextInputItemVo vo : adapter.getAddedItems()) {
                if(TextUtils.isEmpty(vo.itemValue) || Double.parseDouble(vo.itemValue) <=0){
                    ToastUtils.showToast("其他费用金额需大于0");
                    return false;
                } else if(Double.parseDouble(vo.itemValue) >=1000000){
                    ToastUtils.showToast("其他费用金额需小于1000000");
                    return false;
                }
            }
        }

        // Real month pay cannot be combined with a flagged pay type or with contract type 4.
        if (hasRealMonthPay && hasPayType) {
            AlertDialogs.showTipDefaultTitle(this, null, "您已勾选真月付，真月付仅支持付款方式为“付一”的租约，请修改", "");
            return false;
        }
        if (hasRealMonthPay && contractType.intValue() == 4) {
            AlertDialogs.showTipDefaultTitle(this, null, "", "");
            return false;
        }
        //纸质合同加油包余量不足时
        if(presenter!=null && presenter.getSignOrderInfo()!=null && presenter.getSignOrderInfo().contractType.intValue() == 3 && presenter.getSignOrderInfo().paperPackageBalance<=0){
            ToastUtils.showToast("纸质合同加油包可用余量不足，请及时购买!");
            return false;
        }

        return true;
    }

    /**
     * Position 0 is resolved from the paper balance to 9 or 14; any position then fetches a
     * purchase URL and navigates to it through the router.
     */
    @Override
    public void onPositionChanged(int position) {
        if(position == 0){
            //纸质合同加油包余量不足时
            if(presenter.getSignOrderInfo().paperPackageBalance<=0){
                position = 9;
            }else{
                position = 14;
            }
        }
        LeaseApi.getInstance().fetchPurchaseUrl(position, new DialogCallback<PurchaseUrlData>() {
            @Override public void onSuccess(PurchaseUrlData result) {
                Router.getInstance().build(result.skipUrl).navigate(SignOrder_BaseInfoActivity.this);
            }
        });
    }

    /**
     * Only a tap on the other-fee row counts as an edit here.
     */
    @Override
    public void onItemClick(FormItemVo vo) {
        switch (vo.key) {
            case "otherFeeSelector":
                formEdited = true;
                break;
            default:
                break;
        }
    }

    /**
     * Sets the tapped row's value to the end date computed from the start date and the entered
     * month count, then warns when it comes too close to the host contract end; nothing happens
     * while the start date is empty.
     */
    @Override
    public void onItemValueChange(FormItemVo vo, String value) {
        formEdited = true;
        FormItemVo startDate = findFormItem("startDate");
        //根据开始日期和租期月数计算结束日期
        if(!TextUtils.isEmpty(startDate.value)) {
            Calendar cal = ConvertUtil.parseCalendar(startDate.value);
            int monthNum = ConvertUtil.toInteger(value);
            // Adding months and subtracting one day gives the last day of the term, e.g. a start
            // on the 15th with 12 months ends on the 14th of the same month a year later.
            cal.add(Calendar.MONTH, monthNum);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            vo.value = ConvertUtil.formatCalendar(cal, "yyyy-MM-dd");
            adapter.notifyDataSetChanged();

            // Uses the same host-contract test as the end-date picker, applied to the computed
            // value.
            if (!TextUtils.isEmpty(presenter.getSignOrderInfo().hostContractEndDate)) {

                if (ConvertUtil.compareDates(presenter.getSignOrderInfo().hostContractEndDate, vo.value) < 1
                        || DateUtil.diffInUnits(vo.value, presenter.getSignOrderInfo().hostContractEndDate, 86400000, DateUtil.dashDateFormat) <= 365) {

                    AlertDialogs.showMessageDialog(SignOrder_BaseInfoActivity.this, "",
                            String.format(getString(R.string.host_contract_tips), presenter.getSignOrderInfo().hostContractEndDate));
                }
            }
        }
    }

    /**
     * Builds the fee picker from the presenter's fee groups on the first call with data and reuses
     * it afterwards; with no data it calls presenter.getOtherFees() and shows nothing.
     */
    public void showOtherFeePicker(List<OtherFeeBean> otherFees) {
        if (otherFeePickerDialog == null) {
            if (otherFees != null && otherFees.size() > 0) {
                List<WheelDataItem> items = new ArrayList<>();
                for (OtherFeeBean bean : otherFees) {
                    WheelDataItem item = new WheelDataItem(bean.id, bean.name);
                    for (OtherFeeBean.SubOtherFee subBean : bean.subclassList) {
                        MinorWheelDataItem minorItem = new MinorWheelDataItem(bean.id, subBean.code, subBean.name);
                        item.minorDataList.add(minorItem);
                    }
                    items.add(item);
                }
                otherFeePickerDialog = new DoubleWheelPickerDialog(this, "其他费用选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                    @Override public void onConfirm(int leftIndex, int rightIndex) {
                        //将左右侧选中值转化为对应的费用名称
                        StringBuilder nameBuilder = new StringBuilder();
                        // A group without sub items cannot be confirmed, so the picker closes
                        // without adding a fee.
                        if (items.get(leftIndex).minorDataList != null && items.get(leftIndex).minorDataList.size() > 0) {
                            nameBuilder.append(items.get(leftIndex).minorDataList.get(rightIndex).name);
                        } else {
                            return;
                        }

                        // Fees are identified by their sub-item id; picking one already in the
                        // added list only shows a toast.
                        String desc = items.get(leftIndex).minorDataList.get(rightIndex).id;
                        if (adapter.getAddedItems() != null && adapter.getAddedItems().size() > 0) {
                            for (TextInputItemVo vo : adapter.getAddedItems()) {
                                if (TextUtils.equals(vo.itemId, desc)) {
                                    ToastUtils.showToast("您已添加此费用");
                                    return;
                                }
                            }
                        }
                        if (TextUtils.equals(desc, MetadataCache.getSetting().billTypeIntermediary)) {
                            ToastUtils.showToast("");
                        }
                        // The new fee row starts with no amount; it is carried to the order by
                        // collectFormData and checked by validateForm.
                        TextInputItemVo vo = new TextInputItemVo(items.get(leftIndex).id, items.get(leftIndex).minorDataList.get(rightIndex).id,
                                nameBuilder.toString(), null, "请输入费用金额", items.get(leftIndex).id.equals("1") ? "" : "");
                        adapter.addItem(vo);
                    }
                });
                otherFeePickerDialog.show();
            } else {
                presenter.getOtherFees();
            }
        } else {
            otherFeePickerDialog.show();
        }
    }

    /**
     * Entry point when the presenter has loaded the order: the form is built first, then the
     * adapter and RecyclerView are set up once, and saved fees are restored into the adapter.
     */
    @Override
    public void showSignOrderInfo(final SignOrderInfo info) {
        initFormItems(info);
        // The adapter is created only on the first call; later calls reuse it because formItems is
        // the same list instance.
        if (adapter == null) {
            adapter = new FormAdapter(this, formItems);
            adapter.setListener(this);
            adapter.setActionListener(this);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            rvContent.addItemDecoration(new VerticalDividerDecoration(this, false, ContextCompat.getDrawable(this, R.color.item_divider_line)));
            rvContent.setHasFixedSize(true);
            rvContent.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

        //填充之前添加的其他费用
        List<ContractFeeBean> feeList = info.feeList;
        // Added fees are cleared and replaced only when the order carries a non-empty fee list, so
        // an empty server list keeps any fees already added.
        if (feeList != null && feeList.size() > 0) {
            adapter.clearAddedItems();
            for (ContractFeeBean bean : info.feeList) {
                TextInputItemVo vo = new TextInputItemVo(String.valueOf(bean.bigTypeId), String.valueOf(bean.smaTypeId), bean.smaTypeName,
                        String.valueOf(bean.amount), "请输入费用金额",  bean.bigTypeId == 1 ? "" : "");
                adapter.addItem(vo);
            }
        }
    }

    /**
     * Switches the loading pager to its error state, replacing the default error text only when a
     * message is given.
     */
    @Override
    public void showLoadError(String errorMsg) {
        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
        if (!TextUtils.isEmpty(errorMsg)) {
            loadingPager.setErrorText(errorMsg);
        }
    }

    @Override
    public void hideLoading() {
        loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    /**
     * Shows a two-level template picker: left entries are channels, right entries are templates
     * whose parentId is the group's contractType.
     */
    @Override
    public void loadContractTemplates(List<ContractTemplateListBean> contractTemplates) {
        final List<WheelDataItem> items = new ArrayList<>();
        for (ContractTemplateListBean bean : contractTemplates) {
            WheelDataItem wheelItem = new WheelDataItem(bean.channelCode, bean.channelName);
            for (ContractTemplateBean templateBean : bean.templateList) {
                MinorWheelDataItem minorWheelItem = new MinorWheelDataItem(bean.contractType, templateBean.templetCode,
                        templateBean.templetName);
                wheelItem.minorDataList.add(minorWheelItem);
            }
            items.add(wheelItem);
        }
        new DoubleWheelPickerDialog(this, "选择电子合同", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
            @Override public void onConfirm(int leftIndex, int rightIndex) {
                MinorWheelDataItem selectedItem = items.get(leftIndex).minorDataList.get(rightIndex);
                presenter.getSignOrderInfo().contractTempletCode = selectedItem.id;
                presenter.getSignOrderInfo().contractTempletName = selectedItem.name;
                setItemValue(contractTempletItem, selectedItem.name);
                // The chosen template's contract type becomes both the screen's contractType and
                // the order's, so a later switch back to e-contract restores it; parentId must be
                // numeric.
                contractType = Integer.parseInt(selectedItem.parentId);
                presenter.getSignOrderInfo().contractType = contractType;
            }
        }).show();

    }

    /**
     * Applies the default template from a fresh template list: the first template flagged as
     * default sets code, name and contract type, and the scan stops there.
     */
    @Override
    public void refreshContractTemplates(final List<ContractTemplateListBean> contractTemplates) {
        if (contractTemplates == null || contractTemplates.size() == 0) {
            return;
        }
        SignOrderInfo orderInfo = presenter.getSignOrderInfo();
        // Counts templates visited in groups whose contractType is "4" before a default is found;
        // the default template itself is not counted because the loop breaks first.
        int longLeaseTemplateCount = 0;
        for (ContractTemplateListBean bean : contractTemplates) {
            boolean hasDefaultTemplate = false;
            for (ContractTemplateBean templateBean : bean.templateList) {
                if (templateBean.templetDefaultFlag) {
                    orderInfo.contractTempletCode = templateBean.templetCode;
                    orderInfo.contractTempletName = templateBean.templetName;
                    if (!TextUtils.isEmpty(bean.contractType)) {
                        contractType = Integer.parseInt(bean.contractType);
                    }
                    presenter.getSignOrderInfo().contractType = contractType;
                    hasDefaultTemplate = true;
                    break;
                }
                if(TextUtils.equals(bean.contractType,"4")){
                    longLeaseTemplateCount++;
                }
            }
            if (hasDefaultTemplate) {
                break;
            }
        }
        //新签且满足条件时，默认选中第一组的第一个模板
        if(longLeaseTemplateCount == contractTemplates.get(0).templateList.size() && signOrderId == 0 &&
                contractTemplates.get(0).templateList!=null && contractTemplates.get(0).templateList.size()>0) {

            // For a new order whose count matches the first group's size, the first template of
            // the first group is taken, e.g. a single type "4" group with two templates and no
            // default gives count 2, so its first template is chosen.
            ContractTemplateBean templateBean = contractTemplates.get(0).templateList.get(0);
            orderInfo.contractTempletCode = templateBean.templetCode;
            orderInfo.contractTempletName = templateBean.templetName;
            if (!TextUtils.isEmpty(contractTemplates.get(0).contractType)) {
                contractType = Integer.parseInt(contractTemplates.get(0).contractType);
            }
            presenter.getSignOrderInfo().contractType = contractType;
        }
        // The chosen name is shown even when nothing matched, in which case the previously stored
        // name stays.
        contractTempletItem.value = orderInfo.contractTempletName;
        adapter.notifyDataSetChanged();
    }

    /**
     * Reacts to typed changes in rent and phone rows; index is the row's adapter position.
     */
    @Override
    public void onItemValueChangeAt(FormItemVo vo, String value, int index) {
        formEdited = true;
        switch (vo.key) {
            // A non-empty rent recomputes the deposit and refreshes the two rows after the rent
            // row.
            case "rentMoney":
                if (value != null && value.length() > 0) {
                    refreshDeposit(index + 1);
                }
                break;
            // Lookups start only once 11 characters are entered: an existing order checks a
            // changed phone with the server, while a new order loads renter info for it directly.
            case "cellphone":
                if (value != null && value.length() == 11) {
                    if (signOrderId > 0) {
                        String originalPhone = presenter.getSignOrderInfo() != null ? presenter.getSignOrderInfo().phone : null;
                        if (!TextUtils.equals(value, originalPhone)) {
                            presenter.checkPhone(value);
                        }
                    } else {
                        presenter.loadRenterInfo(value);
                    }
                }
                break;
        }
    }

    /**
     * Clearing the renter name or ID runs the eligibility check, which finds the empty field and
     * resets the free-deposit row.
     */
    @Override
    public void onItemDelete(FormItemVo vo) {
        switch (vo.key) {
            case "renterName":
            case "identityId":
                checkRenterAndQuery();
                break;
        }
    }

    /**
     * On any touch-down while an EditText has focus, focus moves to the list and the soft keyboard
     * is hidden before the event is dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 当前焦点在输入框时收起输入法
            if (v != null && v instanceof EditText) {
                rvContent.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The dialog's callback finishes this screen.
     */
    @Override
    public void showOpenCaTip(int type) {
        new OpenCaTipDialog(this, type, () -> finish()).show();
    }

    /**
     * Asks before leaving when any edit callback has run; otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (formEdited) {
            showDiscardEditDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertDialogs.showTipDefaultTitle(this, null, message, "");
    }

    /**
     * The order matters: the new type is stored, current values are collected so the rebuilt form
     * keeps them, the form is rebuilt, and only then is the real-month-pay row inserted into the
     * new list.
     */
    private void switchContractType(int type) {
        presenter.getSignOrderInfo().contractType = type;
        collectFormData();
        initFormItems(presenter.getSignOrderInfo());
        updatePayTypeItem(type);
        if (adapter != null) {
            adapter.setLeaseStage(type);
            adapter.notifyDataSetChanged();
        }
        // Switching to paper with no paper balance is still allowed but warns; validateForm blocks
        // submission later.
        if (type == 3 && presenter.getSignOrderInfo().paperPackageBalance <= 0) {
            ToastUtils.showToast("纸质合同加油包可用余量不足，请及时购买!");
        }
    }

    /**
     * Sets up the toolbar, tips text and loading pager, then creates the presenter and starts
     * loading the order and the helper tip.
     */
    @Override
    public void init() {
        if ( signOrderId > 0) {
            setupToolbar("", toolbar);
        } else {
            setupToolbar("", toolbar);
        }
        tvTips.setText(Html.fromHtml(getString(R.string.sign_order_base_tip)));

        // The loading pager's retry action shows loading again and restarts the presenter.
        loadingPager.attachTo(findViewById(R.id.rl_container), v -> {
            loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            presenter.start();
        });
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

        // The presenter field is assigned only in setPresenter, so the new SignOrderPresenter must
        // have reached it before setParams runs on the next line.
        new SignOrderPresenter(this);
        presenter.setParams(signSource, signOrderId, renterInfo);
        presenter.start();
        loadHelperTip();
    }

    /**
     * A failed phone check shows a toast and resets the free-deposit row; a passed check loads
     * renter info using the string argument as the phone.
     */
    @Override
    public void handleCheckResult(boolean result, String errorMsg) {
        if (!result) {
            ToastUtils.showToast("该手机号已注册过星禾租客账号，请更换账号");
            handleFreeDeposit(null);
        } else {
            presenter.loadRenterInfo(errorMsg);
        }
    }

    /**
     * Applies a free-deposit query result: the row is updated, the deposit lock follows its value
     * without a dialog, templates are reloaded, and the pending-query flag is cleared after the
     * current UI message.
     */
    @Override
    public void handleFreeDeposit(FreeDepositVo freeDepositVo) {
        if (freeDepositItem != null) {
            updateFreeDepositItem(freeDepositVo);
            applyFreeDeposit(TextUtils.equals(freeDepositItem.value, "1"), true, true);
        }
        adapter.notifyDataSetChanged();
        rvContent.post(new Runnable() {
            @Override public void run() {
                queryInProgress = false;
            }
        });
    }

    /**
     * Inserts, disables or drops the real-month-pay row depending on landlord support and contract
     * type; it expects formItems to have just been rebuilt, since it inserts into the list.
     */
    private void updatePayTypeItem(int contractType) {
        if(isLandlordRealMonthPay){
            if(LeaseStatus.isValidOrderStatus(contractType)){
                int payTypeItemIndex = -1;
                int size = formItems.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(formItems.get(i).key, "payTypeSelector")) {
                        payTypeItemIndex = i;
                        break;
                    }
                }
                // The row is inserted right after the pay-type row and only when that row exists;
                // existing orders keep their stored choice while new orders default to checked.
                if (payTypeItemIndex >= 0) {
                    if (realMonthPayItem == null) {
                        realMonthPayItem = new FormItemVo(116, "cbRealMonthPay");
                    }
                    if(signOrderId > 0){
                        realMonthPayItem.value = String.valueOf(presenter.getSignOrderInfo().realMonthPay);
                    }else{
                        realMonthPayItem.value = String.valueOf(1);
                        presenter.getSignOrderInfo().realMonthPay = 1;
                    }
                    realMonthPayItem.isEnabled = true;

                    formItems.add(payTypeItemIndex + 1, realMonthPayItem);
                    if(TextUtils.equals(realMonthPayItem.value, "1")){
                        // A checked real-month-pay row forces monthly rent periods and refreshes
                        // the pay-type description to match.
                        if(presenter.getSignOrderInfo().rentPeriods != 1) {
                            presenter.getSignOrderInfo().rentPeriods = 1;
                            presenter.updateForegiftDesc(presenter.getSignOrderInfo().rentPeriods, presenter.getSignOrderInfo().foregiftPeriods);
                            setItemValue(payTypeItem, presenter.getSignOrderInfo().rentForegiftDesc);
                        }
                    }

                }
            }else{//纸质
                // Paper contracts keep the row object but disabled and not inserted, and the
                // order's realMonthPay is zeroed.
                presenter.getSignOrderInfo().realMonthPay = 0;
                if (realMonthPayItem == null) {
                    realMonthPayItem = new FormItemVo(116, "cbRealMonthPay");
                }
                realMonthPayItem.isEnabled = false;
            }
        }else {
            // Without landlord support the row is dropped and the order's realMonthPay is zeroed.
            presenter.getSignOrderInfo().realMonthPay = 0;
            realMonthPayItem = null;
        }
    }

    @Override
    public void showMonthPay(LandlordRealMonthPay landlordRealMonthPay) {
        // Only a value of 1 turns support on; nothing in this screen turns it off again.
        if (landlordRealMonthPay.landlordRealMonthPay == 1) {
            isLandlordRealMonthPay = true;
            updatePayTypeItem(presenter.getSignOrderInfo().contractType);
        }
    }

    /**
     * Sets the free-deposit row's hint, label, colour, value and enabled state from a query
     * result, creating the row when absent.
     */
    private void updateFreeDepositItem(FreeDepositVo freeDepositVo) {
        if (freeDepositItem == null) {
            freeDepositItem = new FormItemVo(115, "cbFreeDeposit");
        }
        // No result (incomplete renter or failed phone check) leaves the row disabled and grey
        // with a zero quota, and reloads templates for the normal deposit mode.
        if (freeDepositVo == null) {
            freeDepositItem.hints = String.format(getString(R.string.free_deposit_tips), "0");
            freeDepositItem.label = getString(R.string.select_zhima_score_tips);
            freeDepositItem.valueTextColor = ContextCompat.getColor(SignOrder_BaseInfoActivity.this, R.color.gray);
            freeDepositItem.value = "";
            freeDepositItem.isEnabled = false;
            loadContractTemplate(false);
            return;
        }

        freeDepositItem.hints = String.format(getString(R.string.free_deposit_tips), TextUtils.isEmpty(freeDepositVo.freeDepositQuota) ? "0" : freeDepositVo.freeDepositQuota);
        freeDepositItem.label = EmptyChecker.isEmpty(freeDepositVo.freeDepositLevelDesc) ? getString(R.string.select_zhima_score_tips) : freeDepositVo.freeDepositLevelDesc;

        //免押等级为3时才可勾选
        freeDepositItem.isEnabled = (freeDepositItem.valueTextStatus = freeDepositVo.freeDepositLevel) == 3;
        // The row is enabled only at level 3, which is also stored as its text status; at that
        // level existing orders show their stored foregiftIncomeType while new orders start
        // unchecked.
        switch (freeDepositVo.freeDepositLevel) {
            case 1:
                freeDepositItem.valueTextColor = ContextCompat.getColor(SignOrder_BaseInfoActivity.this, R.color.orange);
                freeDepositItem.value = "";
                break;
            case 2:
                freeDepositItem.valueTextColor = ContextCompat.getColor(SignOrder_BaseInfoActivity.this, R.color.orange);
                freeDepositItem.value = "";
                break;
            case 3:
                freeDepositItem.valueTextColor = ContextCompat.getColor(SignOrder_BaseInfoActivity.this, R.color.green_zmxy);
                if (signOrderId <= 0) {
                    freeDepositItem.value = "";
                } else {
                    freeDepositItem.value = String.valueOf(presenter.getSignOrderInfo().foregiftIncomeType);
                }
                break;
            default:
                freeDepositItem.valueTextColor = ContextCompat.getColor(SignOrder_BaseInfoActivity.this, R.color.gray);
                freeDepositItem.value = getString(R.string.select_zhima_score_tips);
                freeDepositItem.value = "";
                break;
        }
    }

    /**
     * Inserts the free-deposit row directly after the identityId row; the loop keeps the index of
     * the last such row, and no row is added when none exists.
     */
    private void addFreeDepositItem(SignOrderInfo orderInfo) {
        int cellphoneFormIndex = -1;
        int formItemSize = formItems.size();
        for (int i = 0; i < formItemSize; i++) {
            if (TextUtils.equals(formItems.get(i).key, "identityId")) {
                cellphoneFormIndex = i;
            }
        }
        // updateFreeDepositItem(null) resets the new row to its disabled state with an empty value
        // until a query answers.
        if (cellphoneFormIndex >= 0) {
            freeDepositItem = new FormItemVo(115, "cbFreeDeposit");
            freeDepositItem.value = String.valueOf(orderInfo.foregiftIncomeType);
            updateFreeDepositItem(null);
            formItems.add(cellphoneFormIndex + 1, freeDepositItem);
        }
    }

    /**
     * Shows the tips layout while insurance is checked and removes it otherwise.
     */
    @Override
    public void onInsuranceChecked(boolean checked) {
        if (checked) {
            layoutTips.setVisibility(View.VISIBLE);
        } else {
            layoutTips.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(SignPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Handles the tips text, Next and help buttons; Next validates first and stops on any failure.
     */
    @OnClick({3424, 2764, 2761}) @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_page_tips) {
            Router.getInstance().build(MetadataCache.getRedirect().contractInsuranceRedirect).navigate(this);
        } else if (viewId == R.id.btn_next) {
            if (!validateForm()) {
                return;
            }
            // With the paper option checked, an empty ID number skips real-name verification and
            // goes straight to next(); an ID failing StringValidator.isIdCardNumber shows
            // strErrorIdentityId instead of verifying.
            if (paperContractOptionItem != null && TextUtils.equals(paperContractOptionItem.value, "1")) {
                if (identityIdItem == null || TextUtils.isEmpty(identityIdItem.value)) {
                    next();
                } else if (identityTypeItem == null || !identityTypeItem.value.contains("")) {
                    next();
                } else {
                    if (!StringValidator.isIdCardNumber(identityIdItem.value)) {
                        ToastUtils.showToast(strErrorIdentityId);
                    } else {
                        presenter.verifyRealName(identityIdItem.value, renterNameItem.value);
                    }
                }
            } else {
                // For e-contracts real-name verification is always requested with the current ID
                // and name.
                presenter.verifyRealName(identityIdItem.value, renterNameItem.value);
            }
        } else if (viewId == R.id.btn_help) {
            showHelperTips();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading setting is applied before super.onCreate; route parameters are injected and
        // views bound before init, which uses both.
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        Router.inject(this);
        this.setContentView(R.layout.activity_sign_order_base_info);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The presenter is destroyed with the screen.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * A reused instance reloads its data only when the new intent carries the "refresh" extra as
     * true.
     */
    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("refresh", false)) {
            presenter.loadData();
        }
    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 0 is the bill plan: its success is passed up and this screen closes.
            case 0:
                setResult(RESULT_OK);
                finish();
                break;
            // Requests 1 and 2 store the returned more-info and renter-info beans through the
            // presenter when the result carries extras.
            case 1:
                if (data != null && data.getExtras() != null) {
                    OrderMoreInfoBean moreInfoBean = (OrderMoreInfoBean) data.getExtras().getSerializable("data");
                    presenter.setOrderMoreInfo(moreInfoBean);
                }
                break;
            case 2:
                if (data != null && data.getExtras() != null) {
                    OrderRenterInfoBean infoBean = (OrderRenterInfoBean) data.getExtras().getSerializable("data");
                    presenter.setOrderRenterInfo(infoBean);
                }
                break;
            // Request 257 is the identity scan: photos go to the order's card photo list and
            // recognised name, ID and sex fill both the order and the rows.
            case 257:
                PersonCardInfo cardInfo = (PersonCardInfo) data.getExtras().getSerializable(IdentityVerifyActivity.cardInfoKey) ;
                if(cardInfo == null || presenter.getSignOrderInfo() == null){
                    return;
                }
                SignOrderInfo signOrderInfo = presenter.getSignOrderInfo();
                if (signOrderInfo.cardPhotoList == null) {
                    signOrderInfo.cardPhotoList = new ArrayList<>();
                }
                // Because addPhoto inserts at the front, the back image ends up before the front
                // image, e.g. an empty list becomes [front] and then [back, front].
                if(cardInfo.cardForwardImage!=null){
                    addPhoto(signOrderInfo.cardPhotoList, cardInfo.cardForwardImage);
                    ToastUtils.showToast("承租人信息已自动填充");
                }
                if (cardInfo.cardBackwardImage!=null) {
                    addPhoto(signOrderInfo.cardPhotoList, cardInfo.cardBackwardImage);
                    if (cardInfo.cardForwardImage == null) {
                        ToastUtils.showToast("身份证背面照片已填充");
                    }
                }
                if(!TextUtils.isEmpty(cardInfo.name)){
                    signOrderInfo.renterName = cardInfo.name;
                    setFormValue(renterNameItem, signOrderInfo.renterName);
                }
                if(!TextUtils.isEmpty(cardInfo.cardID)){
                    signOrderInfo.idCard = cardInfo.cardID;
                    setFormValue(identityIdItem, signOrderInfo.idCard);
                }
                // A sex of 0 is treated as not recognised and leaves the current value.
                if(cardInfo.sex!=0){
                    signOrderInfo.sex = cardInfo.sex;
                    setFormValue(sexItem, signOrderInfo.sex == 1 ? "" : "");
                }
                // One full refresh covers all rows set above with setFormValue.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds the sex picker once from OptionLists.getGenders, passing the options as JSON with
     * itemName as the shown field.
     */
    public void showSexPicker() {
        if (sexPickerDialog == null) {
            final List<ItemVo> items = OptionLists.getGenders();
            sexPickerDialog = new ListPickerDialog(this, "",
                    getGson().toJson(items), "itemName",
                    new ListPickerDialog.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(int index, Object object) {
                            // The picked option's itemValue is converted to the integer sex stored
                            // on the order, and its name is shown in the row.
                            presenter.getSignOrderInfo().sex = ConvertUtil.toInteger(items.get(index).itemValue);
                            setItemValue(sexItem, items.get(index).itemName);
                        }
                    });
        }
        sexPickerDialog.show();
    }
}
