/*
 * Runs the first page of a two-page form for registering a renter or editing an existing lease. A
 * presenter loads a BSignInfoVo, and showSignInfo turns it into a list of FormItemVo rows: a JSON
 * asset picked by contract type, then paper-contract, e-contract, free-deposit and smart-lock rows
 * are inserted or removed before a RecyclerView adapter shows them. Taps and edits come back
 * through the SignFormListener callbacks, which open pickers and write each choice into both the
 * form row and the presenter's sign info. collectSignInfo copies the rows back into the sign info
 * before a contract type switch and whenever the presenter calls fillSignInfo, and validateForm
 * must pass before preview or submit. Rent, pay type and the free-deposit switch share state, so
 * the deposit, the deposit tip and the contract template are recomputed together whenever one of
 * them changes.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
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
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.FormValidator;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.business.view.IdentityVerifyActivity;
import com.oblabex.partner.base.business.view.IdentityVerifyActivity_Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.dialog.PopSectionListPickerDialog;
import com.oblabex.partner.base.helper.CameraPermissionChecker;
import com.oblabex.partner.base.helper.SignOrderApi;
import com.oblabex.partner.base.metadata.MetadataManager;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.PersonCardInfo;
import com.oblabex.partner.base.model.RespGetHelperTip;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.net.callback.ApiCallback;
import com.oblabex.partner.base.user.AssetJsonLoader;
import com.oblabex.partner.base.user.SessionManager;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.HelperTipDialog;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.business.sale.contract.SignOrderContract;
import com.oblabex.partner.business.sale.presenter.SignOrderBaseInfoPresenter;
import com.oblabex.partner.lease.base.data.model.RenterSourceGroupVo;
import com.oblabex.partner.lease.base.data.model.RenterSourceItemVo;
import com.oblabex.partner.business.sale.view.adapter.SignFormAdapter;
import com.oblabex.partner.business.sale.view.adapter.SignFormListener;
import com.oblabex.partner.business.webkit.WebKitNavigator;
import com.oblabex.partner.lease.base.data.model.ContractTempletBean;
import com.oblabex.partner.lease.base.data.model.event.SelectAccountEvent;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;
import com.oblabex.partner.lease.base.widget.FormItemVo;
import com.oblabex.partner.model.sales.BSignInfoVo;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;
import com.oblabex.partner.model.sales.RenterInfoVo;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.utils.WebUtils;
import com.oblabex.partner.view.signForm.SignFormDecoration;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * loadHelperTip sends this same path string as the page key for helper tips, so the route and that
 * request have to stay in step.
 */
@Route(path = "/signOrder/b/baseInfo")
public class SignOrder_B_BaseInfoActivity extends BaseActivity implements View.OnClickListener, SignOrderContract.View, SignFormListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.btn_preview)
    Button btnPreview;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindString(R.string.sign_order_deposit_money_tips)
    String strDepositMoneyTips;
    @BindString(R.string.et_error_identityId)
    String strErrorIdentityId;
    @BindView(R.id.btn_help)
    View btnHelp;

    /**
     * Only setPresenter assigns this; initView calls it right after constructing
     * SignOrderBaseInfoPresenter with this view, so that constructor has to call setPresenter back
     * before initView continues.
     */
    SignOrderContract.Presenter presenter;

    /**
     * The adapter is built on this same list instance, so buildFormItems clears and refills it in
     * place rather than replacing it; every row field below points at an element of this list.
     */
    private List<FormItemVo> formItems = new ArrayList<>();

    //合同模板
    FormItemVo contractTempletItem;

    //紙质合同操作
    FormItemVo paperContractOptionItem;

    //e合同操作
    FormItemVo eContractOptionItem;

    //承租人
    FormItemVo renterNameItem;
    /**
     * These row fields are looked up by key in buildFormItems after each rebuild and are null when
     * the current layout has no row with that key, which is why the rows that only some layouts or
     * dynamic inserts provide are null-checked before use.
     */
    FormItemVo sexItem;
    FormItemVo identityTypeItem;
    FormItemVo identityIdItem;
    FormItemVo ocrItem;
    FormItemVo identityPictureItem;
    FormItemVo cellphoneItem;
    FormItemVo renterSourceItem;

    //房间
    FormItemVo roomAddressItem;

    //期限
    FormItemVo startDateItem;
    FormItemVo endDateItem;
    FormItemVo payTypeItem;

    //房租
    FormItemVo rentMoneyItem;
    FormItemVo depositMoneyItem;
    FormItemVo depositMoneyTipsItem;
    //其他费用
    FormItemVo otherFeeItem;
    //收租日设置
    FormItemVo rentDayItem;
    //签约发送短信
    FormItemVo sendMsgItem;
    //智慧门锁
    FormItemVo pwdSendItem;
    /**
     * These two smart-lock rows have empty keys and cannot be found by findFormItem, so
     * addSmartLockItems creates them and keeps the references itself.
     */
    FormItemVo pwdFreezeItem;
    //芝麻分、免押
    FormItemVo zhimaScoreItem;
    /**
     * addZhimaScoreItems creates these two rows, and buildFormItems sets them to null when free
     * deposit does not apply. A non-null freeDepositItem is how the rest of the class tells that
     * the free-deposit switch is on the form.
     */
    FormItemVo freeDepositItem;

    //撮合人
    FormItemVo sellerItem;

    /**
     * Set by every click, month pick and value change callback; onBackPressed asks the user to
     * confirm leaving only when this is true.
     */
    private boolean dataChanged;

    // 修改租约
    private int signOrderId;

    /**
     * Each picker is built on first use and reused afterwards, so the option list passed the first
     * time is the one it keeps showing.
     */
    private DoubleWheelPickerDialog rentDayPicker;
    private DoubleWheelPickerDialog otherFeePicker;
    private ListPickerDialog sexPicker;
    private ListPickerDialog identityTypePicker;
    private PopSectionListPickerDialog renterSourcePicker;

    // 根据付款方式的押几，计算押金
    private int foregiftPeriods;
    /**
     * Holds the waived amount last worked out by updateDepositTips; collectSignInfo copies it into
     * freeDepositMoney only while the free-deposit switch is checked.
     */
    private BigDecimal freeDepositAmount = new BigDecimal(0);
    /**
     * Stops requestFreeDepositCheck from starting a second check while one is pending. It is set
     * just before the presenter call and cleared by a runnable posted from refreshRenterInfo or
     * refreshFreeDeposit.
     */
    private boolean freeDepositRequesting;
    Integer roomId;

    /**
     * Created once by the first showSignInfo; the many adapter.refresh calls elsewhere rely on
     * that load having finished first.
     */
    SignFormAdapter adapter;


    LinearLayoutManager layoutManager;

    /**
     * The status bar is styled before super.onCreate, and ButterKnife binds views before initView
     * uses the toolbar and list. The EventBus registration delivers onSellerPickResult and is
     * undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarLight(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_b_base_info);
        ButterKnife.bind(this);
        Router.inject(this);
        EventBus.getDefault().register(this);

        initView();
    }

    /**
     * A new intent reloads through the presenter only when it carries a true "refresh" extra;
     * other extras on the new intent are ignored.
     */
    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("refresh", false)) {
            presenter.refresh();
        }
    }

    /**
     * A positive signOrderId means an existing lease is being edited, and it picks the toolbar
     * title here and the phone-change handling in onFormValueChanged. The retry listener reloads
     * only the sign info, not the room info.
     */
    public void initView() {
        // 获取签约信息，然后加载
        signOrderId = getIntent().getIntExtra("signOrderId", 0);
        if (signOrderId > 0) {
            setupToolbar("修改租约(1/2)", toolbar);
        } else {
            setupToolbar("租客登记(1/2)", toolbar);
        }
        loadingPager.setOnRetryListener(findViewById(R.id.rl_container), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                presenter.loadSignInfo();
            }
        });
        // The pager shows its loading state before the loads start; showContent or showError later
        // replace it.
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

        // Building the presenter hands it to this view through setPresenter, which the three calls
        // below depend on.
        new SignOrderBaseInfoPresenter(this);
        presenter.loadRoomInfo(roomId);
        presenter.loadSignInfo();
        loadHelperTip();

    }

    @Override
    public void setPresenter(SignOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * freeDepositInitialized is set before the form is built so that the first updateDepositTips
     * call in this load uses the saved freeDepositMoney instead of the renter's limit. The adapter
     * and list setup run once; later loads only refresh the existing adapter over the refilled
     * list.
     */
    @Override
    public void showSignInfo(final BSignInfoVo vo) {
        freeDepositInitialized = true;
        buildFormItems(vo);

        if (adapter == null) {
            adapter = new SignFormAdapter(this, formItems);
            adapter.setListener(this);

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            rvContent.addItemDecoration(new SignFormDecoration(this, false, ContextCompat.getColor(this, R.color.item_divider_line)));
            rvContent.setHasFixedSize(true);
            rvContent.setAdapter(adapter);
        } else {
            adapter.refresh();
        }

        //费用录入
        if (vo.fees != null && vo.fees.size() > 0) {
            adapter.clearFees();
            for (LandlordFeeVo feeVo : vo.fees) {
                TextInputItemVo textInputItemVo = new TextInputItemVo(String.valueOf(feeVo.firstFeeGroup), String.valueOf(feeVo.itemType),
                        feeVo.itemName, feeVo.itemMoney == null ? null : String.valueOf(feeVo.itemMoney), "请输入费用金额", feeVo.firstFeeGroup == 1 ? "元/月" : "元");
                adapter.addFee(textInputItemVo);
            }
        }


    }


    /**
     * Picks the e-contract layout when the account can sign that way or the order is already an
     * e-contract, and the paper layout otherwise; the preview button is shown only for the
     * e-contract layout.
     */
    private void buildFormItems(BSignInfoVo vo) {
        // 加载表单数据
        List<FormItemVo> items;
        if (vo.canSignContractMethod == 1 || vo.contractType == 2) {
            btnPreview.setVisibility(View.VISIBLE);
            items = AssetJsonLoader.load(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "plist/data_form_sign_order_by_b_e.json");
        } else {
            btnPreview.setVisibility(View.GONE);
            items = AssetJsonLoader.load(this, new TypeToken<List<FormItemVo>>() {
            }.getType(), "plist/data_form_sign_order_by_b_paper.json");
        }
        // Order matters below: rows are inserted and removed first, the row fields are looked up
        // after all structural changes, and fillFormValues runs last so it writes into the rows
        // that are actually in the list.
        formItems.clear();
        formItems.addAll(items);

        /******************************动态配置组件 start ******************************/
        if (vo.canSignContractMethod != 1) {
            // 插入纸质合同选项
            insertPaperContractOption();
        }

        if (!vo.eContractRight) {
            // 权限-没有e合同，表单项要做调整
            removeEContractOption();
        }

        // Free deposit applies only to an e-contract on a room that allows it. When a previous
        // build added the rows and they no longer apply, the sign info's free-deposit flag and
        // money are cleared too, so a switch to paper does not carry a waiver along.
        if (vo.contractType == 2 && vo.roomFreeDeposit) {
            // 承租人：芝麻分，免押金选项
            addZhimaScoreItems(vo);
        } else if (freeDepositItem != null) {
            vo.signedFreeDeposit = false;
            vo.freeDepositMoney = null;
            freeDepositItem = null;
            zhimaScoreItem = null;
        }

        // Smart-lock rows are placed relative to the end of the list, so they are added after the
        // other inserts and land in the same spot whatever was added above.
        if (vo.hadSmart) {
            // 房租-密码发放，密码冻结
            addSmartLockItems(vo);
        }

        /******************************动态配置组件 end ******************************/


        // 房间信息
        roomAddressItem = findFormItem("roomAddress");
        // 合同操作
        eContractOptionItem = findFormItem("eContractOption");
        paperContractOptionItem = findFormItem("paperContractOption");
        contractTempletItem = findFormItem("contractTempletSelector");
        //承租人
        cellphoneItem = findFormItem("cellphone");
        ocrItem = findFormItem("ocr");
        renterNameItem = findFormItem("renterName");
        identityIdItem = findFormItem("identityId");
        identityTypeItem = findFormItem("identityTypeSelector");
        identityPictureItem = findFormItem("identityPictureSelector");
        sexItem = findFormItem("sexSelector");
        //合同
        startDateItem = findFormItem("startDate");
        endDateItem = findFormItem("endDate");
        payTypeItem = findFormItem("payTypeSelector");
        rentMoneyItem = findFormItem("rentMoney");
        depositMoneyItem = findFormItem("depositMoney");
        depositMoneyTipsItem = findFormItem("depositMoneyTips");
        otherFeeItem = findFormItem("otherFeeSelector");
        rentDayItem = findFormItem("rentDaySelector");
        sendMsgItem = findFormItem("sendMsgEnable");
        renterSourceItem = findFormItem("renterSourceSelector");
        sellerItem = findFormItem("sellerSelector");
        fillFormValues(vo);
    }


    /**
     * 填充默认值
     */
    private void fillFormValues(BSignInfoVo vo) {
        // 房间信息
        roomAddressItem.label = vo.roomAddress;

        // 合同类型
        if (vo.contractType == 3 && paperContractOptionItem != null) {
            // 纸质
            paperContractOptionItem.value = "1";
            if (eContractOptionItem != null) {
                eContractOptionItem.value = "0";
            }
        }

        // 承租人
        if (vo.renterInfo != null) {
            // Renter source and phone are filled for every contract type. Name and identity number
            // come from the e-prefixed fields for an e-contract (type 2) and from the plain fields
            // otherwise.
            renterSourceItem.value = vo.renterInfo.sourceTypeName;
            cellphoneItem.value = vo.renterInfo.cellphone;
            if (vo.contractType == 2) {
                renterNameItem.value = vo.renterInfo.eName;
                identityIdItem.value = vo.renterInfo.eIdentityId;
                roomAddressItem.value = vo.roomFreeDeposit ? "1" : "0";
            } else {
                renterNameItem.value = vo.renterInfo.name;
                identityIdItem.value = vo.renterInfo.identityId;
                if (!TextUtils.isEmpty(vo.renterInfo.identityType)) {
                    // The stored identity type is a dictionary code; looking it up in the
                    // "credential" dictionary gives the text the row shows.
                    CommonDictionary dictionary = MetadataManager.getDictionary("credential", vo.renterInfo.identityType);
                    if (dictionary != null) {
                        identityTypeItem.value = dictionary.value;
                    }
                }
                // 证件类型为空时使用默认证件类型
                if (TextUtils.isEmpty(vo.renterInfo.identityType) || TextUtils.isEmpty(identityTypeItem.value)) {
                    identityTypeItem.value = presenter.getDefaultIdentityType().value;
                    vo.renterInfo.identityType = presenter.getDefaultIdentityType().code;
                }
                // Sex 1 and 2 map to the two labels that collectSignInfo maps back; any other
                // value leaves the row as the layout loaded it.
                if (vo.renterInfo.sex == 1) {
                    sexItem.value = "男";
                }
                if (vo.renterInfo.sex == 2) {
                    sexItem.value = "女";
                }

                if (!TextUtils.isEmpty(vo.renterInfo.identityType)) {
                    CommonDictionary dictionary = MetadataManager.getDictionary("credential", vo.renterInfo.identityType);
                    if (dictionary != null) {
                        identityTypeItem.value = dictionary.value;
                    }
                }
            }
        }

        // setItemValue tolerates null here because these rows exist only after addSmartLockItems
        // has run.
        setItemValue(pwdSendItem, vo.pwdSendDesc);
        setItemValue(pwdFreezeItem, vo.allowOverDesc);

        // The seller row is filled only when both name and phone are present, as "name - phone".
        if (!TextUtils.isEmpty(vo.signedManager) && !TextUtils.isEmpty(vo.signedManagerPhone)) {
            sellerItem.value = vo.signedManager + " - " + vo.signedManagerPhone;
        }

        //期限
        startDateItem.value = vo.startDate;
        endDateItem.value = vo.endDate;
        payTypeItem.value = vo.payTypeDescription;
        // The deposit multiplier comes from the saved pay type, so refreshDepositMoney below can
        // compute from it before any picker is used.
        foregiftPeriods = vo.foregiftPeriodsNum;

        // compareTo returning 1 means strictly greater than zero, so a zero or negative saved rent
        // leaves the row as the layout loaded it.
        if (vo.rentMoney != null && vo.rentMoney.compareTo(BigDecimal.ZERO) == 1) {
            rentMoneyItem.value = DateUtils.formatAmount(vo.rentMoney);
        }
        // The forced refresh sets "0.00" when the pay type takes no deposit periods, or periods
        // times rent otherwise, and a positive saved deposit then overrides it. For example, rent
        // 2500 with one period gives "2500.00", which a saved deposit of 3000 replaces. With a
        // signed waiver the tip is built instead, and the template is not re-chosen.
        refreshDepositMoney(true, -1);
        if (vo.signedFreeDeposit) {
            setFreeDeposit(true, true, false);
        } else {
            if (vo.depositMoney != null && vo.depositMoney.compareTo(BigDecimal.ZERO) == 1) {
                depositMoneyItem.value = DateUtils.formatAmount(vo.depositMoney);
            }
        }

        //收租日
        rentDayItem.value = vo.payDateValue;
        // Keeps the saved template when it has a code and picks the default one otherwise.
        refreshContractTemplet(false);


        // 权限，禁止修改表单项
        if (vo.editEnableModels != null) {
            if (!vo.editEnableModels.orderInfoEditable) {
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

            if (!vo.editEnableModels.renterPhoneEditable) {
                cellphoneItem.isEnabled = false;
            }

            if (vo.contractType == 2) {
                // 电子合同：姓名、证件号、证件识别是否可编辑
                renterNameItem.isEnabled = vo.editEnableModels.eRenterInfoEditable;
                identityIdItem.isEnabled = vo.editEnableModels.eRenterInfoEditable;
                ocrItem.isEnabled = vo.editEnableModels.eRenterInfoEditable;
            } else {
                renterNameItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                sexItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                identityTypeItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                identityIdItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                ocrItem.isEnabled = vo.editEnableModels.renterInfoEditable;
            }
        }
    }

    /**
     * 插入纸质合同，在模板位置
     */
    private void insertPaperContractOption() {
        // The loop keeps the last index whose key matches the template split row. For example, a
        // split at index 4 puts the paper checkbox (type 7) at 5 and a new split row at 6; with no
        // split row nothing is inserted.
        int formItemsSize = formItems.size();
        int templetIndex = -1;
        for (int i = 0; i < formItemsSize; i++) {
            FormItemVo item = formItems.get(i);
            if (TextUtils.equals(item.key, "contractTempletSelectorSpilt")) {
                templetIndex = i;
            }
        }
        if (templetIndex >= 0) {
            paperContractOptionItem = new FormItemVo(7, "paperContractOption", "已签纸质合同");
            FormItemVo splitItem = new FormItemVo(0, "", "");
            formItems.add(templetIndex + 1, paperContractOptionItem);
            formItems.add(templetIndex + 2, splitItem);
        }
    }


    /**
     * 不使用e合同
     */
    private void removeEContractOption() {
        // The e-contract row is found by optionType, not key. Each of the three passes rescans the
        // list because every removal shifts the indexes after it.
        int formItemsSize = formItems.size();
        int eContractIndex = -1;
        for (int i = 0; i < formItemsSize; i++) {
            FormItemVo item = formItems.get(i);
            if (TextUtils.equals(item.optionType, "eContract")) {
                eContractIndex = i;
            }
        }
        if (eContractIndex >= 0) {
            formItems.remove(eContractIndex);
            // 未开通E合同，添加开通选项
            if (!UserManager.getInstance().hasSignedMogoContract()) {
                FormItemVo openEContract = new FormItemVo(111, "openCA", "新签电子合同（推荐开通)");
                formItems.add(eContractIndex, openEContract);
            }
        }

        // 禁用选择模板
        formItemsSize = formItems.size();
        int templetIndex = -1;
        for (int i = 0; i < formItemsSize; i++) {
            FormItemVo item = formItems.get(i);
            if (TextUtils.equals(item.key, "contractTempletSelector")) {
                templetIndex = i;
            }
        }
        if (templetIndex >= 0) {
            formItems.remove(templetIndex);
        }

        formItemsSize = formItems.size();
        int templetSpiltIndex = -1;
        for (int i = 0; i < formItemsSize; i++) {
            FormItemVo item = formItems.get(i);
            if (TextUtils.equals(item.key, "contractTempletSelectorSpilt")) {
                templetSpiltIndex = i;
            }
        }
        if (templetSpiltIndex >= 0) {
            formItems.remove(templetSpiltIndex);
        }
    }

    /**
     * 承租人模块增加芝麻信用等
     */
    private void addZhimaScoreItems(BSignInfoVo vo) {
        // The score row and the free-deposit checkbox are placed right after the last identityId
        // row, behind a split row; without an identityId row nothing is added and the two fields
        // stay as they were.
        int formItemsSize = formItems.size();
        int findIndex = -1;
        for (int i = 0; i < formItemsSize; i++) {
            FormItemVo item = formItems.get(i);
            if (TextUtils.equals(item.key, "identityId")) {
                findIndex = i;
            }
        }
        if (findIndex >= 0) {
            FormItemVo splitItem = new FormItemVo(0, "", "");
            BigDecimal userZhimaLimit = new BigDecimal(0);
            int userZhimaScoreLevel;
            String userZhimaScoreDesc;
            // A renter with a score description supplies its level and limit. Otherwise a
            // placeholder text is shown with level 0 and limit 0, which leaves the checkbox
            // disabled.
            if (vo.renterInfo != null && !TextUtils.isEmpty(vo.renterInfo.zhimaScoreLevelDesc)) {
                userZhimaScoreDesc = vo.renterInfo.zhimaScoreLevelDesc;
                userZhimaScoreLevel = vo.renterInfo.zhimaScoreLevel;
                userZhimaLimit = vo.renterInfo.freeDepositLimit;
            } else {
                userZhimaScoreDesc = "输入租客姓名+身份证后可查询";
                userZhimaScoreLevel = 0;
            }
            zhimaScoreItem = new FormItemVo(113, "", vo.zhimaScoreTip);
            // The checkbox starts from the saved waiver flag, but setZhimaScore may overwrite it.
            // For example, level 3 on a new registration checks it even when the saved flag is
            // false, and levels 1 and 2 always clear it.
            freeDepositItem = new FormItemVo(7, "cbFreeDeposit", "", vo.signedFreeDeposit ? "1" : "0");
            // setZhimaScore writes into both rows, so it runs after they are created; adding them
            // to the list can come after.
            setZhimaScore(userZhimaScoreLevel, userZhimaScoreDesc, userZhimaLimit, true);
            formItems.add(findIndex + 1, splitItem);
            formItems.add(findIndex + 2, zhimaScoreItem);
            formItems.add(findIndex + 3, freeDepositItem);
        }
    }

    /**
     * The four rows are disabled, so they only display the lock settings the server sent.
     */
    private void addSmartLockItems(BSignInfoVo vo) {
        FormItemVo headerItem = new FormItemVo(0, "", "智能门锁配置", "(若要修改，请联系管理人员前往电脑端进行配置)");
        pwdSendItem = new FormItemVo(2, "", "密码发放", vo.pwdSendDesc);
        pwdSendItem.isEnabled = false;
        FormItemVo splitItem = new FormItemVo(0);
        pwdFreezeItem = new FormItemVo(2, "", "密码冻结", vo.allowOverDesc);
        pwdFreezeItem.isEnabled = false;
        //新增智能锁配置选项
        int formItemsSize = formItems.size();
        formItems.add(formItemsSize - 2, headerItem);
        formItems.add(formItemsSize - 1, pwdSendItem);
        formItems.add(formItemsSize, splitItem);
        formItems.add(formItemsSize + 1, pwdFreezeItem);
    }

    /**
     * Not cached: the wheel data is rebuilt on every call, and a null or empty list shows nothing.
     * Each group is a rent-period count whose id is rentPeriodsNum, and each minor entry is a
     * deposit option whose id is payTypeId.
     */
    public void showPayTypePicker(final List<PayTypeVo> payTypeVos) {
        if (payTypeVos != null && payTypeVos.size() > 0) {

            // 构造选择数据，先选择付款数目，然后选择几个月押金
            final List<WheelDataItem> pickerItems = new ArrayList<>();
            for (PayTypeVo payTypeVo : payTypeVos) {
                WheelDataItem groupItem = new WheelDataItem(String.valueOf(payTypeVo.rentPeriodsNum), "付" + payTypeVo.rentPeriodsNumName);
                for (PayForegiftVo foregift : payTypeVo.foregiftPeriodsList) {
                    MinorWheelDataItem item = new MinorWheelDataItem(String.valueOf(payTypeVo.rentPeriodsNum),
                            String.valueOf(foregift.payTypeId), "押" + foregift.foregiftPeriodsName);
                    groupItem.minorDataList.add(item);
                }
                pickerItems.add(groupItem);
            }

            DoubleWheelPickerDialog dialog = new DoubleWheelPickerDialog(this, "付款方式选择", pickerItems, new DoubleWheelPickerDialog.OnWheelPickListener() {
                @Override
                public void onWheelPick(int selectedGroupItem, int selectedItem) {
                    // The description joins the group and minor names; for example, period names
                    // "3" and "1" give "付3押1".
                    StringBuilder stringBuilder = new StringBuilder(pickerItems.get(selectedGroupItem).name);
                    if (pickerItems.get(selectedGroupItem).minorDataList != null && pickerItems.get(selectedGroupItem).minorDataList.size() > 0) {
                        stringBuilder.append(pickerItems.get(selectedGroupItem).minorDataList.get(selectedItem).name);
                    }

                    presenter.getSignInfo().payment = Integer.valueOf(pickerItems.get(selectedGroupItem).id);
                    presenter.getSignInfo().payTypeId = Integer.valueOf(pickerItems.get(selectedGroupItem).minorDataList.get(selectedItem).id);
                    presenter.getSignInfo().payTypeDescription = stringBuilder.toString();
                    // 改变押金金额
                    foregiftPeriods = payTypeVos.get(selectedGroupItem).foregiftPeriodsList.get(selectedItem).foregiftPeriodsNum;
                    // The deposit is recomputed before the row refresh, so both new values show
                    // together, and the draft is saved with the new pay type.
                    refreshDepositMoney(true, -1);

                    setItemValueAndRefresh(payTypeItem, presenter.getSignInfo().payTypeDescription);

                    presenter.saveDraft();
                }
            });
            dialog.show();
        }
    }


    //收租日设置
    public void showRentDayPicker(final List<WheelDataItem> rentDayItems) {
        // After the first call the cached dialog keeps the rentDayItems it was built with, and
        // later arguments are ignored.
        if (rentDayPicker == null) {
            rentDayPicker = new DoubleWheelPickerDialog(this, "收租日期选择", rentDayItems, new DoubleWheelPickerDialog.OnWheelPickListener() {
                @Override
                public void onWheelPick(int selectedGroupItem, int selectedItem) {
                    String name = "";
                    int dateType = Integer.parseInt(rentDayItems.get(selectedGroupItem).id);
                    // The group id is the date type: type 1 adds a day-count suffix, types 2 and 3
                    // add a day-of-month suffix, and any other type leaves the label empty while
                    // the ids are still stored.
                    switch (dateType) {
                        case 1:
                            name = rentDayItems.get(selectedGroupItem).name
                                    + rentDayItems.get(selectedGroupItem).minorDataList.get(selectedItem).name + "天收租";
                            break;
                        case 2:
                            name = rentDayItems.get(selectedGroupItem).name
                                    + rentDayItems.get(selectedGroupItem).minorDataList.get(selectedItem).name + "号收租";
                            break;
                        case 3:
                            name = rentDayItems.get(selectedGroupItem).name
                                    + rentDayItems.get(selectedGroupItem).minorDataList.get(selectedItem).name + "号收租";
                            break;

                        default:
                    }

                    // The group id is stored as payDateType and the chosen entry's id as
                    // paydeadline.
                    presenter.getSignInfo().payDateType = Integer.valueOf(rentDayItems.get(selectedGroupItem).id);
                    presenter.getSignInfo().paydeadline = Integer.valueOf(rentDayItems.get(selectedGroupItem).minorDataList.get(selectedItem).id);
                    presenter.getSignInfo().payDateValue = name;
                    setItemValueAndRefresh(rentDayItem, presenter.getSignInfo().payDateValue);
                }
            });
            rentDayPicker.show();
        } else {
            rentDayPicker.show();
        }

    }


    @Override
    public void showOtherFeePicker(List<LandlordFeeVo> payTypeVos) {
        // Group entries are the fees with firstFeeGroup 0, and their itemType becomes the group
        // id. The second pass files every fee whose firstFeeGroup equals a group id under that
        // group. For example, a group entry with itemType 1 collects all fees with firstFeeGroup
        // 1.
        if (otherFeePicker == null) {
            if (payTypeVos != null && payTypeVos.size() > 0) {
                // 构造选择数据，先选择费用分组，然后选择费用项
                final List<WheelDataItem> feeItems = new ArrayList<>();
                for (LandlordFeeVo rentFeeItemVo : payTypeVos) {
                    if (rentFeeItemVo.firstFeeGroup == 0) {
                        WheelDataItem groupItem = new WheelDataItem(String.valueOf(rentFeeItemVo.itemType), rentFeeItemVo.itemName);
                        feeItems.add(groupItem);
                    }
                }

                for (WheelDataItem wheelDataItem : feeItems) {
                    for (LandlordFeeVo rentFeeItemVo : payTypeVos) {
                        if (rentFeeItemVo.firstFeeGroup == Integer.parseInt(wheelDataItem.id)) {
                            MinorWheelDataItem item = new MinorWheelDataItem(wheelDataItem.id,
                                    String.valueOf(rentFeeItemVo.itemType), rentFeeItemVo.itemName);
                            wheelDataItem.minorDataList.add(item);
                        }
                    }
                }
                otherFeePicker = new DoubleWheelPickerDialog(this, "其他费用选择", feeItems, new DoubleWheelPickerDialog.OnWheelPickListener() {
                    @Override
                    public void onWheelPick(int selectedGroupItem, int selectedItem) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (feeItems.get(selectedGroupItem).minorDataList != null && feeItems.get(selectedGroupItem).minorDataList.size() > 0) {
                            stringBuilder.append(feeItems.get(selectedGroupItem).minorDataList.get(selectedItem).name);
                        }

                        //添加订单页面选过的费用不能再选
                        String selId = feeItems.get(selectedGroupItem).minorDataList.get(selectedItem).id;
                        // A fee whose item id already has a row in the adapter is refused with a
                        // toast, so each fee item can appear only once.
                        if (adapter.getFees() != null && adapter.getFees().size() > 0) {
                            for (TextInputItemVo ti : adapter.getFees()) {
                                if (TextUtils.equals(ti.itemId, selId)) {
                                    ToastUtils.showToast("您已添加此费用");
                                    return;
                                }
                            }
                        }

                        //选择中介费提醒
                        if (TextUtils.equals(selId, MetadataCache.getSetting().billTypeIntermediary)) {
                            ToastUtils.showToast("平台坚持房源价格透明原则，租客登记完成后，建议您前往房间编辑页预先配置【其他费用】");
                        }

                        // The new row has no amount yet, and validateForm blocks submit until it
                        // is filled with a positive number. Group "1" gets a per-month unit and
                        // other groups a one-off unit.
                        TextInputItemVo inputItemVo = new TextInputItemVo(feeItems.get(selectedGroupItem).id,
                                feeItems.get(selectedGroupItem).minorDataList.get(selectedItem).id,
                                stringBuilder.toString(), null, "请输入费用金额", feeItems.get(selectedGroupItem).id.equals("1") ? "元/月" : "元");

                        adapter.addFee(inputItemVo);
                    }
                });
                otherFeePicker.show();

            } else {
                // With no fee data the presenter is asked again with true, and nothing is shown on
                // this call.
                presenter.getOtherFees(true);
            }
        } else {
            otherFeePicker.show();
        }


    }


    public void showContractTempletPicker() {
        // The list is fetched for the current contract type code on every call (3 when the waiver
        // is on, 1 otherwise), so toggling free deposit changes which templates are offered.
        final List<ContractTempletBean> templets = presenter.getContractTemplets(getContractTypeCode());
        new ListPickerDialog<ContractTempletBean>(this, "合同模板选择", getGson().toJson(templets), "templetName", new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int which, Object selectedItem) {
                // A template object is created on first pick so the code and name below have
                // somewhere to go.
                if (presenter.getSignInfo().contractTemplet == null) {
                    presenter.getSignInfo().contractTemplet = new ContractTempletBean();
                }
                presenter.getSignInfo().contractTemplet.templetCode = templets.get(which).templetCode;
                presenter.getSignInfo().contractTemplet.templetName = templets.get(which).templetName;

                setItemValueAndRefresh(contractTempletItem, templets.get(which).templetName);
            }
        }).show();
    }

    public void showSexPicker() {
        if (sexPicker == null) {
            // The gender options are captured once, when the dialog is first built; itemValue is
            // parsed into the integer sex stored in the sign info.
            final List<ItemVo> sexItems = OptionLists.getGenders();
            sexPicker = new ListPickerDialog<ItemVo>(this, "性别选择", getGson().toJson(sexItems), "itemName", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int which, Object selectedItem) {
                    if (presenter.getSignInfo().renterInfo == null) {
                        presenter.getSignInfo().renterInfo = new RenterInfoVo();
                    }
                    presenter.getSignInfo().renterInfo.sex = DateUtils.parseInteger(sexItems.get(which).itemValue);
                    setItemValueAndRefresh(sexItem, sexItems.get(which).itemName);
                }
            });
        }
        sexPicker.show();
    }

    public void showIdentityTypePicker() {
        if (identityTypePicker == null) {

            // The dialog is built from the "credential" dictionary, so the picked item is a
            // CommonDictionary: its code goes into the sign info and its value into the row.
            identityTypePicker = new ListPickerDialog<CommonDictionary>(this, "credential", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int which, Object selectedItem) {
                    CommonDictionary dictionary = (CommonDictionary) selectedItem;
                    if (presenter.getSignInfo().renterInfo == null) {
                        presenter.getSignInfo().renterInfo = new RenterInfoVo();
                    }
                    presenter.getSignInfo().renterInfo.identityType = dictionary.code;
                    setItemValueAndRefresh(identityTypeItem, dictionary.value);
                }
            });
        }
        identityTypePicker.show();
    }

    public void showRenterSourcePicker() {
        if (renterSourcePicker == null) {
            // The source sections are read from the presenter once, when the dialog is first
            // built. A pick stores the item id as sourceTypeId and shows "group - item".
            final List<RenterSourceGroupVo> sources = presenter.getRenterSources();
            renterSourcePicker = new PopSectionListPickerDialog(this, true, getGson().toJson(sources), "groupName", "itemName",
                    new PopSectionListPickerDialog.OnSectionPickListener() {

                        @Override
                        public void onSectionPick(DialogInterface dialog, int sectionIndex, int itemIndex) {
                            dialog.dismiss();
                            if (presenter.getSignInfo().renterInfo == null) {
                                presenter.getSignInfo().renterInfo = new RenterInfoVo();
                            }
                            RenterSourceItemVo itemSelected = sources.get(sectionIndex).itemList.get(itemIndex);
                            presenter.getSignInfo().renterInfo.sourceTypeId = itemSelected.itemId;
                            setItemValueAndRefresh(renterSourceItem, sources.get(sectionIndex).groupName + " - " + itemSelected.itemName);

                        }
                    });
        }
        renterSourcePicker.show();
    }

    /**
     * With zero deposit periods the deposit is editable and is reset to "0.00" only when forced,
     * so typing a rent keeps a manually entered deposit. Otherwise it is locked to periods times
     * rent, rounded to two places. For example, two periods and rent "2500.5" give "5001.00". A
     * checked waiver locks the row in every case and rebuilds the tip.
     */
    private void refreshDepositMoney(boolean forceRefresh, int changedPositionIfNeeded) {
        if (foregiftPeriods == 0) {
            if (forceRefresh) {
                depositMoneyItem.value = "0.00";
            }
            depositMoneyItem.isEnabled = true;
        } else {
            depositMoneyItem.isEnabled = false;
            // 押金 = 押几 × 房租
            if (!TextUtils.isEmpty(rentMoneyItem.value)) {
                double dep = foregiftPeriods * Double.parseDouble(rentMoneyItem.value);
                depositMoneyItem.value = new BigDecimal(dep).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
            }
        }

        if (freeDepositItem != null && TextUtils.equals(freeDepositItem.value, "1")) {
            depositMoneyItem.isEnabled = false;
            updateDepositTips();
        }

        // A position of -1 skips the notify; onFormValueChanged passes the rent row's position
        // plus one, so the deposit row is expected to follow the rent row, and payload 2 lets the
        // adapter rebind only that part.
        if (changedPositionIfNeeded >= 0 && adapter != null) {
            adapter.notifyItemChanged(changedPositionIfNeeded, 2);
        }
    }

    /**
     * Returns 3 while the waiver is on and 1 otherwise. Without a free-deposit row the saved
     * signedFreeDeposit flag decides, and with no sign info loaded the result is 1.
     */
    private int getContractTypeCode() {
        int type = 3;
        if (freeDepositItem != null) {
            type = TextUtils.equals(freeDepositItem.value, "1") ? 3 : 1;
        } else {
            boolean freeDepositState = presenter.getSignInfo() != null && presenter.getSignInfo().signedFreeDeposit;
            type = freeDepositState ? 3 : 1;
        }
        return type;
    }

    /**
     * The presenter calls this to pull the current form values into its sign info.
     */
    @Override
    public void fillSignInfo(BSignInfoVo vo) {
        collectSignInfo(vo);
    }

    /**
     * Copies the rows back into the sign info. Sex changes only when the row shows one of the two
     * known labels, and rent and deposit are overwritten only when their rows are non-empty, so a
     * cleared amount keeps the previous value in the sign info.
     */
    private void collectSignInfo(BSignInfoVo vo) {
        if (vo.renterInfo == null) {
            vo.renterInfo = new RenterInfoVo();
        }
        // 基本信息
        vo.renterInfo.cellphone = cellphoneItem.value;
        if (vo.contractType == 2) {
            vo.renterInfo.eName = renterNameItem.value;
            vo.renterInfo.eIdentityId = identityIdItem.value;
        } else {
            vo.renterInfo.name = renterNameItem.value;
            vo.renterInfo.identityId = identityIdItem.value;
            if (TextUtils.equals(sexItem.value, "男")) {
                vo.renterInfo.sex = 1;
            }
            if (TextUtils.equals(sexItem.value, "女")) {
                vo.renterInfo.sex = 2;
            }
        }

        // 合同期限
        vo.startDate = startDateItem.value;
        vo.endDate = endDateItem.value;
        if (!TextUtils.isEmpty(rentMoneyItem.value)) {
            vo.rentMoney = new BigDecimal(rentMoneyItem.value);
        }
        if (!TextUtils.isEmpty(depositMoneyItem.value)) {
            vo.depositMoney = new BigDecimal(depositMoneyItem.value);
        }

        //费用录入
        if (adapter.getFees() != null && adapter.getFees() != null) {
            ArrayList<LandlordFeeVo> fee = new ArrayList<>();
            for (TextInputItemVo fees : adapter.getFees()) {
                // A fee without an amount keeps a null amount; ids and non-empty amounts must be
                // numeric or these conversions throw; validateForm checks the amounts before submit.
                LandlordFeeVo feeVo = new LandlordFeeVo(Integer.parseInt(fees.itemParentId), Integer.parseInt(fees.itemId)
                        , fees.itemName, TextUtils.isEmpty(fees.itemValue) ? null : new BigDecimal(fees.itemValue));
                fee.add(feeVo);
            }
            vo.fees = fee;
        }

        // Adds the id of each landlord fee with status 1 that is not already listed. For example,
        // fees 5 (status 1) and 6 (status 0) with ids [5] leave [5]. landlordFeesList is expected
        // to be non-null.
        if (vo.landlordFeesList.size() > 0) {
            if (vo.landlordFeesIds == null) {
                vo.landlordFeesIds = new ArrayList<>();
            }
            for (RentFeeItemVo vo1 : vo.landlordFeesList) {
                if (vo1.status == 1 && !vo.landlordFeesIds.contains(vo1.id)) {
                    vo.landlordFeesIds.add(vo1.id);
                }
            }
        }

        // 签约短信
        if (sendMsgItem != null) {
            vo.sendMsgEnable = TextUtils.equals(sendMsgItem.value, "1");
        }

        // The waived amount is sent only while the switch is checked and an amount is known;
        // otherwise it is cleared, so an unchecked switch never submits a stale amount.
        if (freeDepositItem != null) {
            vo.signedFreeDeposit = TextUtils.equals(freeDepositItem.value, "1");
            if (vo.signedFreeDeposit && freeDepositAmount != null) {
                vo.freeDepositMoney = freeDepositAmount;
            } else {
                vo.freeDepositMoney = null;
            }
        }
    }

    /**
     * Does nothing when the template row is absent or no sign info is loaded. With forceDefault
     * the default template replaces any saved choice.
     */
    private void refreshContractTemplet(boolean forceDefault) {
        if (contractTempletItem != null && presenter.getSignInfo() != null) {
            BSignInfoVo vo = presenter.getSignInfo();
            if (forceDefault || vo.contractTemplet == null || TextUtils.isEmpty(vo.contractTemplet.templetCode)) {
                chooseDefaultTemplet(vo);
            } else {
                contractTempletItem.value = vo.contractTemplet.templetName;
            }
        }
    }

    /**
     * When several templates carry the default flag, the last one wins. When none does, the sign
     * info keeps whatever code and name it had, and the row shows that name, which may be null.
     */
    private void chooseDefaultTemplet(BSignInfoVo vo) {
        ContractTempletBean selectedTemplet = null;
        List<ContractTempletBean> templets = presenter.getContractTemplets(getContractTypeCode());
        if (templets != null) {
            for (ContractTempletBean one : templets) {
                if (one.templetDefaultFlag) {
                    selectedTemplet = one;
                }
            }
        }

        if (vo.contractTemplet == null) {
            vo.contractTemplet = new ContractTempletBean();
        }
        if (selectedTemplet != null) {
            vo.contractTemplet.templetCode = selectedTemplet.templetCode;
            vo.contractTemplet.templetName = selectedTemplet.templetName;
        }
        contractTempletItem.value = vo.contractTemplet.templetName;
    }

    @Override
    public void refreshRenterInfo(BSignInfoVo vo) {
        if (vo.renterInfo != null) {
            if (vo.contractType == 2) {
                // 电子合同：姓名和证件号
                renterNameItem.value = vo.renterInfo.eName;
                identityIdItem.value = vo.renterInfo.eIdentityId;

                renterNameItem.isEnabled = vo.editEnableModels.eRenterInfoEditable;
                identityIdItem.isEnabled = vo.editEnableModels.eRenterInfoEditable;
                ocrItem.isEnabled = vo.editEnableModels.eRenterInfoEditable;

                // 芝麻分
                if (freeDepositItem != null) {
                    // A new score replaces the label and checkbox state, and setFreeDeposit then
                    // applies the resulting checkbox value with shouldNotify true, which re-picks
                    // the template and, if checked, shows the template notice dialog.
                    setZhimaScore(vo.renterInfo.zhimaScoreLevel, vo.renterInfo.zhimaScoreLevelDesc, vo.renterInfo.freeDepositLimit, false);
                    setFreeDeposit(TextUtils.equals(freeDepositItem.value, "1"), true, true);
                }
            } else {
                renterNameItem.value = vo.renterInfo.name;
                if (vo.renterInfo.sex > 0) {
                    sexItem.value = vo.renterInfo.sex == 1 ? "男" : "女";
                }
                renterNameItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                sexItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                ocrItem.isEnabled = vo.editEnableModels.renterInfoEditable;

                identityTypeItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                identityIdItem.isEnabled = vo.editEnableModels.renterInfoEditable;
                identityIdItem.value = vo.renterInfo.identityId;

                if (!TextUtils.isEmpty(vo.renterInfo.identityType)) {
                    CommonDictionary dictionary = MetadataManager.getDictionary("credential", vo.renterInfo.identityType);
                    if (dictionary != null) {
                        identityTypeItem.value = dictionary.value;
                    }
                }
                // Same fallback as in fillFormValues: a missing or unknown type becomes the
                // presenter's default, and its code is written back.
                if (TextUtils.isEmpty(vo.renterInfo.identityType) || TextUtils.isEmpty(identityTypeItem.value)) {
                    identityTypeItem.value = presenter.getDefaultIdentityType().value;
                    vo.renterInfo.identityType = presenter.getDefaultIdentityType().code;
                }
            }
        }

        adapter.refresh();
        // The flag is cleared in a posted runnable, and the check below runs before that runnable,
        // so it can start a new check only when freeDepositRequesting was already false on entry.
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                freeDepositRequesting = false;
            }
        });
        requestFreeDepositCheck();
    }

    @Deprecated
    @Override
    public void refreshFreeDeposit(BSignInfoVo vo) {
        // 芝麻分
        if (freeDepositItem != null) {
            setZhimaScore(vo.renterInfo.zhimaScoreLevel, vo.renterInfo.zhimaScoreLevelDesc, vo.renterInfo.freeDepositLimit, false);
            setFreeDeposit(TextUtils.equals(freeDepositItem.value, "1"), true, true);
        }
        adapter.refresh();
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                freeDepositRequesting = false;
            }
        });
    }

    @Override
    public void onCellphoneChecked(boolean correct) {
        // A failed phone check only shows a toast; the number stays in the row.
        if (!correct) {
            ToastUtils.showToast("该手机号已注册过枫叶公寓账号，请更换账号");
        }
    }

    @Override
    public void showError(String msg) {
        // The error text goes into the loading pager, whose retry listener from initView reloads
        // the sign info.
        loadingPager.setErrorText(msg);
        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void showContent() {
        loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    /**
     * Rows are checked in list order, and the first failure shows its toast and stops. Rent has to
     * parse and lie above 0 and at most 1000000: "0" and "1000000.01" fail, "1000000" passes.
     * Required rows (isNull false) have to be non-empty, and rows with a regExp have to match it.
     */
    public boolean validateForm() {
        for (FormItemVo form : formItems) {
            if (TextUtils.equals(form.key, rentMoneyItem.key)) {
                if (TextUtils.isEmpty(form.value) || Double.parseDouble(form.value) <= 0 || Double.parseDouble(form.value) > 1000000) {
                    ToastUtils.showToast("房租范围只能为0~1000000");
                    return false;
                }
            }
            if (!form.isNull && TextUtils.isEmpty(form.value)) {
                ToastUtils.showToast(form.emptyTips);
                return false;
            }
            if (!TextUtils.isEmpty(form.regExp)) {
                if (!FormValidator.matches(form.regExp, form.value)) {
                    ToastUtils.showToast(form.errorTips);
                    return false;
                }
            }
        }

        //费用金额必须大于0
        if (adapter.getFees() != null && adapter.getFees() != null) {
            for (TextInputItemVo fees : adapter.getFees()) {
                if (TextUtils.isEmpty(fees.itemValue) || Double.parseDouble(fees.itemValue) <= 0) {
                    ToastUtils.showToast(fees.itemName + "金额必须大于0");
                    return false;
                }
            }
        }

        // The ID-card number check runs only for a paper contract with a non-empty number whose
        // type text contains the ID-card wording; other identity types are not checked here.
        if (paperContractOptionItem != null && TextUtils.equals(paperContractOptionItem.value, "1")) {
            if (!TextUtils.isEmpty(identityIdItem.value)) {
                if (identityTypeItem.value.contains("身份证") && !FormValidator.isIdentityCard(identityIdItem.value)) {
                    ToastUtils.showToast(strErrorIdentityId);
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    @OnClick({R.id.btn_next, R.id.btn_help, R.id.btn_preview})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Preview and next both require validateForm to pass first; help shows the tips only when
        // a tip was loaded.
        switch (v.getId()) {
            case R.id.btn_preview:
                Logger.logDebug(tag, "preview");
                if (validateForm()) {
                    presenter.preview();
                }
                break;
            case R.id.btn_next:
                if (validateForm()) {
                    presenter.submit();
                }
                break;
            case R.id.btn_help:
                showHelpTips();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and the EventBus registration from onCreate is undone;
        // cancelAll stops the pending SignOrderApi requests, such as the helper-tip calls.
        if (presenter != null) {
            presenter.release();
        }
        EventBus.getDefault().unregister(this);
        SignOrderApi.cancelAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 0 passes success back to the caller
        // and closes this page; code 1 comes from the renter-info and more-info pages and carries
        // an updated sign info.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1:
                    BSignInfoVo vo = (BSignInfoVo) data.getExtras().getSerializable("sign_info");
                    if (vo != null) {
                        presenter.updateSignInfo(vo);
                    }
                    break;
                // Code 257 is the identity recognition result. It returns early when no sign info
                // is loaded, adds the card images, and fills name, number and (for paper
                // contracts) sex into the fields for the current contract type, skipping empty
                // values.
                case 257:
                    PersonCardInfo cardInfo = (PersonCardInfo) data.getExtras().getSerializable(IdentityVerifyActivity.EXTRA_PERSON_CARD_INFO);
                    if (cardInfo != null) {
                        if (presenter.getSignInfo() == null) {
                            return;
                        }
                        if (presenter.getSignInfo().renterInfo == null) {
                            presenter.getSignInfo().renterInfo = new RenterInfoVo();
                        }
                        RenterInfoVo renterInfo = presenter.getSignInfo().renterInfo;
                        if (cardInfo.cardForwardImage != null) {
                            addIdentityImage(renterInfo, cardInfo.cardForwardImage);
                            ToastUtils.showToast("承租人信息已自动填充");
                        }
                        if (cardInfo.cardBackwardImage != null) {
                            addIdentityImage(renterInfo, cardInfo.cardBackwardImage);
                            if (cardInfo.cardForwardImage == null) {
                                ToastUtils.showToast("身份证背面照片已填充");
                            }
                        }
                        if (presenter.getSignInfo().contractType == 2) {
                            if (!TextUtils.isEmpty(cardInfo.name)) {
                                renterInfo.eName = cardInfo.name;
                                setItemValue(renterNameItem, renterInfo.eName);
                            }
                            if (!TextUtils.isEmpty(cardInfo.cardID)) {
                                renterInfo.eIdentityId = cardInfo.cardID;
                                setItemValue(identityIdItem, renterInfo.eIdentityId);
                            }
                        } else {
                            if (!TextUtils.isEmpty(cardInfo.name)) {
                                renterInfo.name = cardInfo.name;
                                setItemValue(renterNameItem, renterInfo.name);
                            }
                            if (!TextUtils.isEmpty(cardInfo.cardID)) {
                                renterInfo.identityId = cardInfo.cardID;
                                setItemValue(identityIdItem, renterInfo.identityId);
                            }
                            if (cardInfo.sex != 0) {
                                renterInfo.sex = cardInfo.sex;
                                setItemValue(sexItem, renterInfo.sex == 1 ? "男" : "女");
                            }
                        }
                        adapter.refresh();
                    }
                    break;
            }
        }
    }

    /**
     * New images go to the front. When the list passes three, the element at index 2 is removed.
     * For example, [A,B,C] plus D becomes [D,A,B,C], then [D,A,C]. allImageList follows the same
     * rule.
     */
    private void addIdentityImage(RenterInfoVo renterInfo, ImageVo vo) {
        if (renterInfo.imageList == null) {
            renterInfo.imageList = new ArrayList<>();
        }
        renterInfo.imageList.add(0, vo);
        // 超过3张时移除第3张
        if (renterInfo.imageList.size() > 3) {
            renterInfo.imageList.remove(2);
        }

        if (renterInfo.allImageList == null) {
            renterInfo.allImageList = new ArrayList<>();
        }
        renterInfo.allImageList.add(0, vo);
        // 超过3张时移除第3张
        if (renterInfo.allImageList.size() > 3) {
            renterInfo.allImageList.remove(2);
        }
    }

    // 回调
    @Override
    public void onFormItemClick(FormItemVo vo) {
        // Any tap counts as a change for the back-press confirmation, even one that is cancelled
        // later.
        dataChanged = true;
        switch (vo.key) {
            case "openCA":
                // 跳转到开通页面
                SessionManager.getInstance().caStatus = 1;
                WebKitNavigator.open(getContext());
                break;
            case "eContractOption":
                switchContractType(2);
                break;
            case "paperContractOption":
                switchContractType(3);
                break;
            // The adapter has already put the new checkbox value into vo. Unchecking passes
            // keepDepositItem false, so the warning dialog appears; shouldNotify true re-picks the
            // default template for the new state.
            case "cbFreeDeposit":
                setFreeDeposit(TextUtils.equals(vo.value, "1"), false, true);
                adapter.refresh();
                break;
            case "contractTempletSelector":
                showContractTempletPicker();
                break;
            case "ocr":
                // Runtime permission is requested only when CameraPermissionChecker.check() is
                // true; otherwise recognition opens directly. Both paths use request code 257,
                // which onActivityResult handles.
                if (CameraPermissionChecker.check()) {
                    RxPermissions.getInstance(getContext()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                ToastUtils.showToast("正在打开证件识别模块");
                                IdentityVerifyActivity_Router.intent(SignOrder_B_BaseInfoActivity.this)
                                        .setType(2)
                                        .setMode(0)
                                        .setAutoFill(false)
                                        .startForResult(257);
                            } else {
                                ToastUtils.showToast("没有相关权限，无法打开相机");
                            }

                        }
                    });
                } else {
                    ToastUtils.showToast("正在打开证件识别模块");
                    IdentityVerifyActivity_Router.intent(this)
                            .setType(2)
                            .setMode(0)
                            .setAutoFill(false)
                            .startForResult(257);
                }

                break;
            case "renterSourceSelector":
                showRenterSourcePicker();
                break;
            case "sellerSelector":
                // The seller page is started without a result code; its choice comes back as a
                // SelectAccountEvent to onSellerPickResult.
                Intent intent = new Intent(SignOrder_B_BaseInfoActivity.this, SignOrder_SellerActivity.class);
                intent.putExtra("is_self", presenter.getSignInfo().denotedMe);
                startActivity(intent);
                break;
            case "startDate":
                // The start date is capped at the day before the end date. For example, an end on
                // the 10th allows a start up to the 9th; an empty end date gives no cap.
                Calendar startDatePicked = DateUtils.toCalendar(endDateItem.value);
                if (startDatePicked != null) {
                    startDatePicked.add(Calendar.DAY_OF_MONTH, -1);
                }
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String result) {
                        setItemValueAndRefresh(startDateItem, result);
                        presenter.saveDraft();
                        adapter.notifyDateChanged();
                    }
                }, DateUtils.toCalendar(startDateItem.value), null, startDatePicked).show();
                break;
            case "endDate":
                // The end date has to be at least the day after the start date; an empty start
                // date gives no lower bound.
                Calendar endDatePicked = DateUtils.toCalendar(startDateItem.value);
                if (endDatePicked != null) {
                    endDatePicked.add(Calendar.DAY_OF_MONTH, 1);
                }
                new DatePickerDialog2(this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String result) {
                        setItemValueAndRefresh(endDateItem, result);
                        presenter.saveDraft();
                        adapter.notifyDateChanged();
                    }
                }, DateUtils.toCalendar(endDateItem.value), endDatePicked, null).show();
                break;
            case "payTypeSelector":
                showPayTypePicker(presenter.getPayTypes(false));
                break;
            // 其它费用
            case "otherFeeSelector":
                showOtherFeePicker(presenter.getOtherFees(false));
                break;
            case "rentDaySelector":
                showRentDayPicker(presenter.getRentDays(false));
                break;
            //其他信息更多
            case "renterMoreInfoSelector":
                // This, moreSelector and identityPictureSelector all send the sign info with
                // request code 1, so onActivityResult takes the edited sign info back through one
                // path.
                Intent intent2 = new Intent(RouteConstants.RENTER_INFO);
                intent2.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent2, 1);
                break;
            case "moreSelector":
                Intent intent1 = new Intent(this, SignOrder_B_MoreInfoActivity.class);
                intent1.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent1, 1);
                break;
            case "sexSelector":
                showSexPicker();
                break;
            case "identityTypeSelector":
                showIdentityTypePicker();
                break;
            case "identityPictureSelector":
                Intent intent3 = new Intent(RouteConstants.RENTER_INFO);
                intent3.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent3, 1);
                break;
        }
    }

    @Override
    public void onMonthPicked(FormItemVo vo, String month) {
        // The end date becomes the start plus the picked months, less one day. For example, a
        // start on the 15th plus 12 months gives the 14th of the same month a year later. With an
        // empty start date nothing changes.
        dataChanged = true;

        // 开始日期
        FormItemVo startDateItem = findFormItem("startDate");
        if (!TextUtils.isEmpty(startDateItem.value)) {
            Calendar startCal = DateUtils.toCalendar(startDateItem.value);
            startCal.add(Calendar.MONTH, DateUtils.parseInteger(month));
            startCal.add(Calendar.DAY_OF_MONTH, -1);
            vo.value = DateUtils.format(startCal, "yyyy-MM-dd");
            adapter.refresh();
        }
    }

    @Override
    public void onFormValueChanged(FormItemVo vo, String value, int position) {
        dataChanged = true;
        switch (vo.key) {
            // Only a non-empty rent recomputes the deposit, without forcing, and notifies the row
            // after the rent row.
            case "rentMoney":
                if (value != null && value.length() > 0) {
                    refreshDepositMoney(false, position + 1);
                }
                break;
            case "cellphone":
                // Acts only at 11 characters. When editing a lease, the presenter is told of the
                // new number only if it differs from the saved one; a new registration checks the
                // number instead, and onCellphoneChecked receives the answer.
                if (value != null && value.length() == 11) {
                    // 修改租约时手机号有变化则更新，新登记时校验手机号
                    if (signOrderId > 0) {
                        String oldPhone = null;
                        if (presenter.getSignInfo() != null && presenter.getSignInfo().renterInfo != null) {
                            oldPhone = presenter.getSignInfo().renterInfo.cellphone;
                        }
                        if (!TextUtils.equals(value, oldPhone)) {
                            presenter.updateCellphone(value);
                        }
                    } else {
                        presenter.checkCellphone(value);
                    }
                }
                break;
        }
    }

    @Deprecated
    @Override
    public void onFormValueSet(FormItemVo vo) {
        // Filling the renter name or identity number can start a free-deposit check once the other
        // conditions hold.
        switch (vo.key) {
            case "renterName":
            case "identityId":
                requestFreeDepositCheck();
                break;
        }
    }

    /**
     * A check starts only for an e-contract on a free-deposit room with no check pending, an
     * 11-character phone, a name, and an identity number that matches the row's regExp when it has
     * one. presenter.getSignInfo() is expected to be loaded.
     */
    private void requestFreeDepositCheck() {
        if (presenter.getSignInfo().contractType == 2
                && presenter.getSignInfo().roomFreeDeposit && !freeDepositRequesting
                && !TextUtils.isEmpty(cellphoneItem.value) && cellphoneItem.value.length() == 11
                && !TextUtils.isEmpty(renterNameItem.value) && !TextUtils.isEmpty(identityIdItem.value)
                && (TextUtils.isEmpty(identityIdItem.regExp) || FormValidator.matches(identityIdItem.regExp, identityIdItem.value))
                ) {
            freeDepositRequesting = true;
            presenter.requestFreeDepositCheck(cellphoneItem.value, identityIdItem.value, renterNameItem.value);
        }
    }

    /**
     * 切换免押金状态，更新押金项及提示
     *
     * @param isChecked       是否免押
     * @param keepDepositItem 取消免押时不再弹出确认提示
     * @param shouldNotify    是否重新选择合同模板
     */
    private void setFreeDeposit(boolean isChecked, boolean keepDepositItem, boolean shouldNotify) {
        // With shouldNotify the template is re-picked first, so the notice dialog shown for a
        // checked waiver matches the new template list.
        if (shouldNotify) {
            refreshContractTemplet(true);
            if (isChecked) {
                // 动态调整合同模板提示
                DialogUtils.showConfirm(SignOrder_B_BaseInfoActivity.this, null, getString(R.string.msg_contract_template_free), getString(R.string.sure));
            }
        }
        // While checked, the deposit row is locked and tinted, and the tip shows the waived and
        // remaining amounts.
        if (isChecked) {
            updateDepositTips();
            depositMoneyItem.isEnabled = false;
            depositMoneyItem.backgroundColor = ContextCompat.getColor(this, R.color.sign_order_bg_yellow);
        } else {
            depositMoneyTipsItem.value = null;
            // When the user unchecks, the deposit row keeps its locked, tinted look until the
            // warning dialog is confirmed; only then are the white background and recomputed
            // deposit applied.
            if (!keepDepositItem) {
                DialogUtils.showWarning(this, "温馨提示", "该房源已参与免押金，请再次确认是否取消减免？单方面取消引起的租客投诉，责任由您自行承担。", "确定", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        depositMoneyItem.backgroundColor = Color.WHITE;
                        refreshDepositMoney(false, -1);
                        adapter.refresh();
                    }
                });
            } else {
                depositMoneyItem.backgroundColor = Color.WHITE;
                refreshDepositMoney(false, -1);
            }
        }
    }


    /**
     * showSignInfo sets this before building the form, and the first updateDepositTips that finds
     * a saved amount clears it.
     */
    boolean freeDepositInitialized;

    /**
     * First call after a load uses the saved freeDepositMoney once, then clears
     * freeDepositInitialized; every later call uses the renter's current freeDepositLimit. An
     * empty deposit counts as 0. Example: deposit
     * 3000 with a limit of 2000 shows 2000 waived and 1000 still due; deposit 1500 with the same
     * limit shows 0 due.
     */
    private void updateDepositTips() {
        // Does nothing when the layout has no tips row.
        if (depositMoneyTipsItem != null) {
            BigDecimal depositAmount = new BigDecimal(TextUtils.isEmpty(depositMoneyItem.value) ? "0" : depositMoneyItem.value);
            if (freeDepositInitialized && presenter.getSignInfo().freeDepositMoney != null) {
                freeDepositInitialized = false;
                freeDepositAmount = presenter.getSignInfo().freeDepositMoney;
            } else {
                if (presenter.getSignInfo().renterInfo != null) {
                    freeDepositAmount = presenter.getSignInfo().renterInfo.freeDepositLimit;
                }
            }
            if (freeDepositAmount == null) {
                freeDepositAmount = new BigDecimal(0);
            }
            BigDecimal otherAmount = new BigDecimal(0);
            // compareTo returning 1 means the deposit is larger than the waiver; otherwise nothing
            // remains due.
            if (depositAmount.compareTo(freeDepositAmount) == 1) {
                otherAmount = depositAmount.subtract(freeDepositAmount);
            }
            // The format arguments are the waived amount first and the remaining amount second.
            depositMoneyTipsItem.value = String.format(strDepositMoneyTips, freeDepositAmount, otherAmount); // 芝麻免押-额度外押金提示
        }
    }

    /**
     * Both zhimaScoreItem and freeDepositItem have to exist; callers check freeDepositItem first.
     * A null level counts as 0, and a null limit shows a zero limit in the label.
     */
    private void setZhimaScore(Integer userZhimaScoreLevel, String userZhimaDesc, BigDecimal userZhimaLimit, boolean initialization) {
        if (userZhimaScoreLevel == null) {
            userZhimaScoreLevel = 0;
        }
        if (userZhimaLimit != null) {
            freeDepositItem.label = String.format("押金减免额度为%s元", userZhimaLimit);
        } else {
            freeDepositItem.label = String.format("押金减免额度为0元");
        }

        zhimaScoreItem.value = userZhimaDesc; // 芝麻分数提示
        zhimaScoreItem.valueTextStatus = userZhimaScoreLevel; // 芝麻分级别
        // Only level 3 enables the checkbox, so lower levels leave the waiver unselectable.
        freeDepositItem.isEnabled = userZhimaScoreLevel == 3;
        switch (userZhimaScoreLevel) {
            case 3:
                zhimaScoreItem.valueTextColor = ContextCompat.getColor(SignOrder_B_BaseInfoActivity.this, R.color.green_zmxy);
                // Level 3 checks the box, except while the form is first built for an existing
                // lease, where the saved waiver state is kept.
                if (!initialization || signOrderId <= 0) {
                    freeDepositItem.value = "1"; // 默认勾选免押
                }
                break;
            case 1:
            case 2:
                zhimaScoreItem.valueTextColor = ContextCompat.getColor(SignOrder_B_BaseInfoActivity.this, R.color.orange);
                freeDepositItem.value = "0"; // 默认不勾选免押
                break;
            default:
                zhimaScoreItem.valueTextColor = ContextCompat.getColor(SignOrder_B_BaseInfoActivity.this, R.color.gray);
                // An unknown or zero level replaces whatever description was passed with the
                // placeholder text.
                zhimaScoreItem.value = "输入租客姓名+身份证后可查询"; // 默认提示未查询|不可查询
                freeDepositItem.value = "0"; // 默认不勾选免押
                break;
        }
    }

    /**
     * The draft is saved and the typed values copied into the sign info before the type changes,
     * so they survive the rebuild. For example, tapping the paper option sets type 3, which
     * rebuilds with the paper layout unless canSignContractMethod is 1.
     */
    private void switchContractType(int contractType) {
        presenter.saveDraft();
        collectSignInfo(presenter.getSignInfo());
        presenter.getSignInfo().contractType = contractType;
        buildFormItems(presenter.getSignInfo());
        adapter.refresh();
    }

    /**
     * Null-safe version used for rows that only some layouts have; setItemValueAndRefresh below
     * expects a non-null row and an existing adapter.
     */
    private void setItemValue(FormItemVo item, String value) {
        if (item != null) {
            item.value = value;
        }
    }

    private void setItemValueAndRefresh(FormItemVo item, String value) {
        item.value = value;
        adapter.refresh();
    }

    /**
     * Returns the first row with the key, or null when none matches or the list is empty.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down while an EditText has focus, focus moves to the list and the keyboard
        // is hidden; the event is still dispatched normally, so the touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View view = getCurrentFocus();
            if (view != null && view instanceof EditText) {
                // 点击处理逻辑
                rvContent.requestFocus();
                //强制隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Delivered on the main thread from the seller page; it stores the seller's id, type and self
     * flag and shows the name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSellerPickResult(SelectAccountEvent event) {
        presenter.getSignInfo().signedManagerId = event.getId();
        presenter.getSignInfo().signedManagerType = event.getType();
        presenter.getSignInfo().denotedMe = event.isSelf();
        setItemValueAndRefresh(sellerItem, event.getName());
    }

    private RespGetHelperTip helperTip;

    private void loadHelperTip() {
        // Errors are ignored, so the help button stays as the layout left it.
        SignOrderApi.requestHelperTip("/signOrder/b/baseInfo", new SimpleCallBack<RespGetHelperTip>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(RespGetHelperTip response) {
                bindHelperTip(response);
            }
        });
    }

    /**
     * The button is shown only when the tip has an id, and nothing here hides it again.
     */
    private void bindHelperTip(RespGetHelperTip helper) {
        helperTip = helper;
        if (!TextUtils.isEmpty(helper.id)) {
            btnHelp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tip list is fetched on every tap, and the dialog opens on the tip loaded at start.
     */
    private void showHelpTips() {
        if (helperTip == null || TextUtils.isEmpty(helperTip.id)) {
            return;
        }

        SignOrderApi.requestHelperTipList(helperTip.id, new ApiCallback<List<RespGetHelperTip>>(this) {
            @Override
            public void onSuccess(List<RespGetHelperTip> response) {
                showTipList(response);
            }

            private void showTipList(List<RespGetHelperTip> tipList) {
                new HelperTipDialog(SignOrder_B_BaseInfoActivity.this)
                        .setTips(tipList)
                        .setDefaultTip(helperTip)
                        .setOnTipClickListener(new HelperTipDialog.OnTipClickListener() {
                            // The two click variants open the URL with or without a page title.
                            @Override
                            public void onTipClick(String url) {
                                WebUtils.openUrl(SignOrder_B_BaseInfoActivity.this, url);
                            }

                            @Override
                            public void onTipClick(String title, String url) {
                                WebUtils.openUrl(SignOrder_B_BaseInfoActivity.this, title, url);
                            }
                        }).show();
            }
        });
    }
}
