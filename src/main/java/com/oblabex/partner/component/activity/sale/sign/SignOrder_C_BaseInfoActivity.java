/*
 * Drives the first of two screens for reviewing or amending a lease sign order. After views are
 * bound, a SignOrderPresenter is created and loadData is called; the presenter answers through
 * showSignInfo, showLoadSuccess and showLoadError, and showSignInfo fills the form. The user edits
 * dates and money fields and picks options from lazily built wheel and list dialogs. The next and
 * preview buttons run validateInput before handing off to the presenter, which reads the form back
 * through fillSignInfo. Shared fields tie the steps together: foregiftPeriodsNum decides whether
 * the deposit is computed or typed, and infoChanged decides whether leaving asks for confirmation.
 */
package com.oblabex.partner.component.activity.sale.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.contract.sales.SignOrderContract;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.util.DateRangeUtil;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.WheelMinorDataItem;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.component.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.presenter.sales.SignOrderPresenter;
import com.oblabex.partner.model.common.TextInputItemVo;
import com.oblabex.partner.model.sales.ContractTempletVo;
import com.oblabex.partner.model.sales.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.PicVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;
import com.oblabex.partner.model.sales.SignInfoVo;
import com.oblabex.partner.widget.form.RenterGroupTitleECLayout;
import com.oblabex.partner.widget.form.TextInputItemAddForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the View2 side of SignOrderContract. The single onClick method is both the
 * OnClickListener callback and the ButterKnife handler for the ids listed on it.
 */
public class SignOrder_C_BaseInfoActivity extends BaseActivity implements View.OnClickListener, SignOrderContract.View2{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_container)
    View rlContainer;
    @BindView(R.id.tv_lease_address)
    TextView tvLeaseAddress;

    @BindView(R.id.sv_content)
    ScrollView svContent;
    //合同类型
    @BindView(R.id.tif_contract_type)
    TextInputForm tifContractType;
    //租客信息
    @BindView(R.id.renter_name_ECLayout)
    RenterGroupTitleECLayout renterNameECLayout;
    @BindView(R.id.tif_leaser_identity_type)
    TextInputForm tifLeaserIdentityType;
    @BindView(R.id.tif_leaser_identity_id)
    TextInputForm tifLeaserIdentityId;
    @BindView(R.id.tif_leaser_sex)
    TextInputForm tifLeaserSex;
    @BindView(R.id.tif_leaser_tel)
    TextInputForm tifLeaserTel;
    //签约信息
    @BindView(R.id.tsf_lease_start_date)
    TextSpinnerForm tsfLeaseStartDate;
    @BindView(R.id.ipf_lease_date_range)
    ItemsPickerForm ipfLeaseDateRange;
    @BindView(R.id.tsf_lease_end_date)
    TextSpinnerForm tsfLeaseEndDate;
    @BindView(R.id.tsf_contract_template)
    TextSpinnerForm tsfContractTemplate;
    @BindView(R.id.tsf_pay_type)
    TextSpinnerForm tsfPayType;
    @BindView(R.id.tif_rent_money)
    TextInputForm tifRentMoney;
    @BindView(R.id.tsf_rent_collect_date)
    TextSpinnerForm tsfRentCollectDate;
    @BindView(R.id.tif_deposit_money)
    TextInputForm tifDepositMoney;
    @BindView(R.id.tiiaf_fee)
    TextInputItemAddForm tiiafFee;

    @BindView(R.id.tsf_more)
    TextSpinnerForm tsfMore;

    /**
     * Each picker dialog is built on its first use and then reused. Once built, the list passed on
     * later calls is not read again, so the options stay as they were at first use.
     */
    private DoubleWheelPickerDialog payTypePicker;
    private DoubleWheelPickerDialog rentCollectDatePicker;
    private DoubleWheelPickerDialog otherFeePicker;
    private ListPickerDialog templatePicker;

    /**
     * Read from the "sign_is_audit" intent extra. In this class it only chooses the toolbar title.
     */
    private boolean isAudit;
    /**
     * Set from the loaded sign info and again by each pay-type pick. updateDepositMoney multiplies
     * it by the rent when it is above zero.
     */
    private Integer foregiftPeriodsNum; //押金周期 大于0为自动计算押金；0 为手动输入押金
    private String cellphone;

    SignOrderContract.Presenter presenter;
    private boolean hasSaleContract;
    /**
     * A sticky flag that nothing in this class sets back to false. fillSignInfo, a result from the
     * more-info screen, or a difference found by hasInfoChanged turn it on, and onBackPressed then
     * asks for confirmation.
     */
    private boolean infoChanged;
    /**
     * True when the loaded info has foregiftIncomeType 1. While it is set, updateDepositMoney does
     * nothing, so the deposit is not recomputed.
     */
    private boolean freeDeposit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // own onCreate.
        setLoadingEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_c_base_info);
        // Binding has to happen before initViews, because that method uses the bound form fields
        // at once.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        isAudit = getIntent().getBooleanExtra("sign_is_audit", false);
        if (isAudit) {
            initToolbar("签约审核(1/2)", toolbar);
        } else {
            initToolbar("修改租约(1/2)", toolbar);
        }
        // The retry action on the error state reloads the data and puts the pager back into
        // LOADING.
        loadingPager.bind(findViewById(R.id.rl_container), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData();
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            }
        });
        // The screen stays in the loading state until the presenter calls showLoadSuccess or
        // showLoadError.
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

        //租赁日期范围(月)
        ipfLeaseDateRange.setData(DateRangeUtil.getLeaseMonthItems());

        //其他费用设置监听
        tiiafFee.setOnItemChangeListener(new TextInputItemAddForm.OnItemChangeListener() {
            @Override
            public void onItemChange() {
                showOtherFeePicker(presenter.getLandlordFees(false));
                // Posted so that positions are read after the pending layout pass, when both views
                // have their on-screen coordinates.
                svContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] bootScroll = new int[2]; //svContent在屏幕上的位置（左上角）
                        svContent.getLocationOnScreen(bootScroll);

                        int[] targetView = new int[2];
                        tiiafFee.getLocationOnScreen(targetView);
                        int bootScroll2Top = svContent.getScrollY();
                        // The target is the current scroll plus the fee form's offset below the
                        // scroll view's top. For example, scroll view at screen y 200, fee form at
                        // y 900 and scrollY 300 give 300 + 900 - 200 = 1000, which puts the form's
                        // top at the scroll view's top edge.
                        svContent.smoothScrollTo(0, bootScroll2Top + targetView[1] - bootScroll[1]);
                    }
                });
            }
        });

        //点击押金
        tifDepositMoney.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the deposit is typed by hand (0), the click does nothing here.
                if (foregiftPeriodsNum > 0) { //押金为自动计算
                    ToastUtils.show("押金已经自动计算，若要修改押金，请修改付款方式为押自定义");
                }
            }
        });

        ipfLeaseDateRange.setOnPickListener(new ItemsPickerForm.OnPickListener() {
            @Override
            public void onPick(String value, String code) {
                // With no start date the end date is not derived. Otherwise the month code is
                // added to the start and one day is taken off, so a 12-month term that starts on
                // the 1st of a month ends on the last day of the month before. Calendar clamps
                // month ends: a start on the 31st plus one month into a 30-day month gives the
                // 30th, then the 29th.
                if (!TextUtils.isEmpty(tsfLeaseStartDate.getValue())) {
                    Calendar startDateCal = DateUtils.toCalendar(tsfLeaseStartDate.getValue());
                    startDateCal.add(Calendar.MONTH, DateUtils.toInteger(code));
                    startDateCal.add(Calendar.DAY_OF_MONTH, -1);

                    tsfLeaseEndDate.setValue(DateUtils.format(startDateCal, "yyyy-MM-dd"));
                }
            }
        });

        //默认合同类型
        tifContractType.setValue("新签电子合同");

        // loadData on the next line needs the presenter field to be set already, so this works
        // only if the constructor passes itself back through setPresenter.
        new SignOrderPresenter(this);
        presenter.loadData();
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
    public void showSignInfo(SignInfoVo signInfo) {
        //租赁地址
        tvLeaseAddress.setText(signInfo.roomAddress);

        //租客
        renterNameECLayout.setContent(signInfo.realName);
        renterNameECLayout.setRenterZMScore(signInfo.zhimaScore);
        // Only the value 1 marks the renter as validated. Any other value shows no credit mark.
        renterNameECLayout.setCredit(signInfo.renterValidated == 1);
        tifLeaserIdentityType.setValue(signInfo.identityType);
        tifLeaserIdentityId.setValue(signInfo.identityId);
        // 1 shows as male. Every other value, including 0, shows as female.
        tifLeaserSex.setValue(signInfo.sex == 1 ? "男" : "女");
        tifLeaserTel.setValue(signInfo.cellphone);

        //起始日期
        if (TextUtils.isEmpty(signInfo.startDate)) {
            ipfLeaseDateRange.setPickEnabled(false, "请先选择租约起始日期");
        } else {
            tsfLeaseStartDate.setValue(signInfo.startDate);
        }
        //终止日期
        tsfLeaseEndDate.setValue(signInfo.endDate);

        // The rent is filled in only when it is above zero. Null or zero leaves the field empty,
        // so validateInput asks the user for it.
        if (signInfo.rentMoney != null && signInfo.rentMoney.compareTo(BigDecimal.ZERO) == 1) {
            tifRentMoney.setValue(DateUtils.formatMoney(signInfo.rentMoney));
        }
        //付款方式
        tsfPayType.setValueWithKeys(signInfo.payTypeValue, String.valueOf(signInfo.payment), String.valueOf(signInfo.payTypeId));
        foregiftPeriodsNum = signInfo.foregiftPeriodsNum;
        tsfRentCollectDate.setValueWithKeys(signInfo.payDateValue, String.valueOf(signInfo.payDateType), String.valueOf(signInfo.paydeadline));

        //合同模板
        List<ContractTempletVo> templetList = presenter.getContractTemplets();
        if (templetList != null && templetList.size() > 0) {
            if (!TextUtils.isEmpty(signInfo.contractTempletCode)) {
                for (ContractTempletVo contractTempletVo : templetList) {
                    if (TextUtils.equals(contractTempletVo.templetCode, signInfo.contractTempletCode)) {
                        tsfContractTemplate.setItem(contractTempletVo.templetCode, contractTempletVo.templetName);
                        break;
                    }
                }
            } else {
                tsfContractTemplate.setItem(templetList.get(0).templetCode, templetList.get(0).templetName);
            }
        }


        //item是否可用
        if (signInfo.saleContractId != null) {
            hasSaleContract = true;
            cellphone = signInfo.cellphone;
            if (foregiftPeriodsNum > 0) { //不手动输入押金
                tifDepositMoney.setEnabled(false);
            } else {
                tifDepositMoney.setEnabled(true);
            }

            if (signInfo.hasPayRec && signInfo.hasValidOrder) { //已支付 有订单，不可修改
                tsfLeaseStartDate.setEnabled(false);
                ipfLeaseDateRange.setEnabled(false);
                tsfLeaseEndDate.setEnabled(false);
                tifRentMoney.setEnabled(false);
                tifDepositMoney.setEnabled(false);
                tsfPayType.setEnabled(false);
                tsfRentCollectDate.setEnabled(false);
                tiiafFee.setEnabled(false);
            } else if (signInfo.hasPayRec && !signInfo.hasValidOrder) { //已支付 无有效订单,不可修改
                tsfLeaseStartDate.setEnabled(false);
                ipfLeaseDateRange.setEnabled(false);
                tsfLeaseEndDate.setEnabled(false);
                tifRentMoney.setEnabled(false);
                tifDepositMoney.setEnabled(false);
                tsfPayType.setEnabled(false);
                tsfRentCollectDate.setEnabled(false);
                tiiafFee.setEnabled(false);
            }
        } else { //新签
            // For a new signing the forced update runs. In manual-deposit mode this clears the
            // deposit; in auto mode it computes the deposit from any rent already filled in.
            updateDepositMoney(true);
        }

        //图片列表
        if (signInfo.listPic != null && signInfo.listPic.size() > 0) {
            ArrayList<ImageVo> images = new ArrayList<>();
            for (PicVo picVo : signInfo.listPic) {
                ImageVo imageVo = new ImageVo(picVo.id, picVo.imagePath, null);
                images.add(imageVo);
            }
        }

        //其他费用
        if (signInfo.fees != null && signInfo.fees.size() > 0) {
            for (LandlordFeeVo vo : signInfo.fees) {
                TextInputItemVo itemVo = new TextInputItemVo(String.valueOf(vo.firstFeeGroup),
                        String.valueOf(vo.itemType),
                        vo.itemName,
                        String.valueOf(vo.itemMoney),
                        "请输入费用金额",
                        vo.firstFeeGroup == 1 ? "元/月" : "元");
                tiiafFee.addItem(itemVo);
            }
        }

        //输入租金后，如果押金是自动计算，就计算押金
        tifRentMoney.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    updateDepositMoney(false);
                }
            }
        });

        // This check runs after the new-sign updateDepositMoney call above. The stored deposit,
        // when above zero, overwrites whatever that call produced.
        if (signInfo.foregiftIncomeType == 1) {
            //免押金
            freeDeposit = true;
            tifDepositMoney.setFreeDeposit(true);
        } else {
            //押金
            if (signInfo.depositMoney != null && signInfo.depositMoney.compareTo(BigDecimal.ZERO) == 1) {
                tifDepositMoney.setValue(DateUtils.formatMoney(signInfo.depositMoney));
            }
        }
    }

    /**
     * Builds a two-level wheel. The main entries are rent periods ("付" + name, id =
     * rentPeriodsNum), and each entry's minor entries are its deposit options ("押" + name, id =
     * payTypeId). With a null or empty list and no dialog built yet, the method returns without
     * showing anything.
     */
    public void showPayTypePicker(final List<PayTypeVo> payTypeVoList) {
        if (payTypePicker == null) {
            if (payTypeVoList == null || payTypeVoList.size() <= 0) {
                return;
            } else {
                final List<WheelDataItem> wheelItems = new ArrayList<>();
                for (PayTypeVo vo : payTypeVoList) {
                    WheelDataItem mainItem = new WheelDataItem(String.valueOf(vo.rentPeriodsNum), "付" + vo.rentPeriodsNumName);
                    for (PayForegiftVo subVo : vo.foregiftPeriodsList) {
                        WheelMinorDataItem mDataItem = new WheelMinorDataItem(String.valueOf(vo.rentPeriodsNum), String.valueOf(subVo.payTypeId), "押" + subVo.foregiftPeriodsName);
                        mainItem.minorDataList.add(mDataItem);
                    }
                    wheelItems.add(mainItem);
                }
                payTypePicker = new DoubleWheelPickerDialog(this, "付款方式选择", wheelItems, new DoubleWheelPickerDialog.OnPickedListener() {
                    @Override
                    public void onPicked(int mainPosition, int minorPosition) {
                        // The label is the main name followed by the minor name, which is the text
                        // hasInfoChanged and validateInput later check for emptiness.
                        StringBuilder sb = new StringBuilder(wheelItems.get(mainPosition).name);
                        if (wheelItems.get(mainPosition).minorDataList != null && wheelItems.get(mainPosition).minorDataList.size() > 0) {
                            sb.append(wheelItems.get(mainPosition).minorDataList.get(minorPosition).name);
                        }
                        tsfPayType.setValueWithKeys(sb.toString(), String.valueOf(wheelItems.get(mainPosition).id), String.valueOf(wheelItems.get(mainPosition).minorDataList.get(minorPosition).id));
                        // The same two positions index payTypeVoList. This works because
                        // wheelItems was built from that list in the same order, one entry per
                        // element.
                        foregiftPeriodsNum = payTypeVoList.get(mainPosition).foregiftPeriodsList.get(minorPosition).foregiftPeriodsNum;
                        // A forced update clears or recomputes the deposit to match the new
                        // deposit periods. The presenter is then told that the lease terms
                        // changed.
                        updateDepositMoney(true);

                        presenter.onLeaseTermsChanged();
                    }
                });
                payTypePicker.show();
            }
        } else {
            payTypePicker.show();
        }
    }

    /**
     * The main wheel id chooses the label suffix: 1 gives a days-based wording ("天收租") and 2 or 3
     * a day-of-month wording ("号收租"). Any other id leaves the label empty. The main and minor ids
     * become payDateType and paydeadline in fillSignInfo.
     */
    public void showRentCollectDatePicker(final List<WheelDataItem> wheelItems) {
        if (rentCollectDatePicker == null) {
            rentCollectDatePicker = new DoubleWheelPickerDialog(this, "收租日期选择", wheelItems, new DoubleWheelPickerDialog.OnPickedListener() {
                @Override
                public void onPicked(int mainPosition, int minorPosition) {
                    String desc = "";
                    switch (Integer.parseInt(wheelItems.get(mainPosition).id)) {
                        case 1:
                            desc = wheelItems.get(mainPosition).name + wheelItems.get(mainPosition).minorDataList.get(minorPosition).name + "天收租";
                            break;
                        case 2:
                            desc = wheelItems.get(mainPosition).name + wheelItems.get(mainPosition).minorDataList.get(minorPosition).name + "号收租";
                            break;
                        case 3:
                            desc = wheelItems.get(mainPosition).name + wheelItems.get(mainPosition).minorDataList.get(minorPosition).name + "号收租";
                            break;
                    }
                    tsfRentCollectDate.setValueWithKeys(desc, String.valueOf(wheelItems.get(mainPosition).id), String.valueOf(wheelItems.get(mainPosition).minorDataList.get(minorPosition).id));
                }
            });
            rentCollectDatePicker.show();
        } else {
            rentCollectDatePicker.show();
        }
    }

    @Override
    public void showOtherFeePicker(final List<LandlordFeeVo> list) {
        if (otherFeePicker == null) {
            if (list == null || list.size() <= 0) {
                presenter.getLandlordFees(true);
                return;
            } else {
                final List<WheelDataItem> wheelItems = new ArrayList<>();
                for (LandlordFeeVo vo : list) {
                    if (vo.firstFeeGroup == 0) {
                        WheelDataItem mainItem = new WheelDataItem(String.valueOf(vo.itemType), vo.itemName);
                        wheelItems.add(mainItem);
                    }
                }
                for (WheelDataItem item : wheelItems) {
                    for (LandlordFeeVo vo : list) {
                        if (vo.firstFeeGroup == Integer.parseInt(item.id)) {
                            WheelMinorDataItem mDataItem = new WheelMinorDataItem(item.id, String.valueOf(vo.itemType), vo.itemName);
                            item.minorDataList.add(mDataItem);
                        }
                    }
                }
                otherFeePicker = new DoubleWheelPickerDialog(this, "其他费用选择", wheelItems, new DoubleWheelPickerDialog.OnPickedListener() {
                    @Override
                    public void onPicked(int mainPosition, int minorPosition) {
                        StringBuilder sb = new StringBuilder();
                        // Picking a header that has no children adds nothing.
                        if (wheelItems.get(mainPosition).minorDataList == null || wheelItems.get(mainPosition).minorDataList.isEmpty()) {
                            return;
                        }
                        if (wheelItems.get(mainPosition).minorDataList != null && wheelItems.get(mainPosition).minorDataList.size() > 0) {
                            sb.append(wheelItems.get(mainPosition).minorDataList.get(minorPosition).name);
                        }
                        //检查重复添加的费用
                        if (tiiafFee.getItemList() != null && tiiafFee.getItemList().size() > 0) {
                            for (TextInputItemVo vo : tiiafFee.getItemList()) {
                                if (TextUtils.equals(vo.itemParentId, wheelItems.get(mainPosition).id) &&
                                        TextUtils.equals(vo.itemId, wheelItems.get(mainPosition).minorDataList.get(minorPosition).id)) {
                                    ToastUtils.show("您已添加此费用");
                                    return;
                                }
                            }
                        }
                        // The new row starts with a null amount, so validateInput blocks the next
                        // step until a positive amount is entered.
                        TextInputItemVo itemVo = new TextInputItemVo(wheelItems.get(mainPosition).id,
                                wheelItems.get(mainPosition).minorDataList.get(minorPosition).id,
                                sb.toString(),
                                null,
                                "请输入费用金额",
                                wheelItems.get(mainPosition).id.equals("1") ? "元/月" : "元"
                        );
                        tiiafFee.addItem(itemVo);
                    }
                });
                otherFeePicker.show();
            }
        } else {
            otherFeePicker.show();
        }
    }

    /**
     * The templates are serialized to JSON for the dialog, with templetName as the field to
     * display. The picked itemKey is then used as an index back into the same templets list.
     */
    public void showTemplatePicker() {
        if (templatePicker == null) {
            final List<ContractTempletVo> templets = presenter.getContractTemplets();
            templatePicker = new ListPickerDialog<>(this, "合同模板选择", getGson().toJson(templets), "templetName", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int itemKey, Object data) {
                    tsfContractTemplate.setItem(String.valueOf(templets.get(itemKey).templetCode), templets.get(itemKey).templetName);
                }
            });
        }
        templatePicker.show();
    }

    /**
     * Deposit periods of 0 make the deposit editable; a forced update also clears it. Periods
     * above zero lock the field and compute periods × rent, when rent is present. Nothing happens
     * while the deposit is free.
     */
    private void updateDepositMoney(boolean shouldForceUpdate) {
        if (!freeDeposit) {
            if (foregiftPeriodsNum == 0) {
                if (shouldForceUpdate) {
                    tifDepositMoney.setValue(null);
                }
                tifDepositMoney.setEnabled(true);
            } else {
                tifDepositMoney.setEnabled(false);
                if (!TextUtils.isEmpty(tifRentMoney.getValue())) {
                    // Computed in float and then rounded to two places with HALF_DOWN. For
                    // example, 2 periods at rent "1500.5" give 3001.0, shown as "3001.00".
                    float depositMoney = foregiftPeriodsNum * Float.parseFloat(tifRentMoney.getValue());
                    tifDepositMoney.setValue(new BigDecimal(depositMoney).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                }
            }
        }
    }

    @Override
    public void fillSignInfo(SignInfoVo signInfo) {
        infoChanged = true;

        signInfo.startDate = tsfLeaseStartDate.getValue();
        signInfo.endDate = tsfLeaseEndDate.getValue();
        signInfo.payment = Integer.valueOf(tsfPayType.getItemKeys()[0]);
        signInfo.payTypeId = Integer.valueOf(tsfPayType.getItemKeys()[1]);
        signInfo.rentMoney = new BigDecimal(tifRentMoney.getValue());
        signInfo.depositMoney = new BigDecimal(tifDepositMoney.getValue());
        //收租日期
        signInfo.payDateType = Integer.valueOf(tsfRentCollectDate.getItemKeys()[0]);
        signInfo.paydeadline = Integer.valueOf(tsfRentCollectDate.getItemKeys()[1]);
        signInfo.contractTempletCode = tsfContractTemplate.getItemKey();
        //其他费用
        if (tiiafFee.getItemList() != null && tiiafFee.getItemList() != null) {
            ArrayList<LandlordFeeVo> fees = new ArrayList<>();
            for (TextInputItemVo vo : tiiafFee.getItemList()) {
                LandlordFeeVo feeVo = new LandlordFeeVo(Integer.parseInt(vo.itemParentId), Integer.parseInt(vo.itemId), vo.itemName, new BigDecimal(vo.itemValue));
                fees.add(feeVo);
            }
            signInfo.fees = fees;
        }
        //房东费用id列表
        if (signInfo != null && signInfo.landlordFeesList.size() > 0) {
            if (signInfo.landlordFeesIds == null) {
                signInfo.landlordFeesIds = new ArrayList<>();
            }
            for (RentFeeItemVo vo : signInfo.landlordFeesList) {
                // Only fee items with status 1 are added, each once, to any ids already in the
                // list.
                if (vo.status == 1 && !signInfo.landlordFeesIds.contains(vo.id)) {
                    signInfo.landlordFeesIds.add(vo.id);
                }
            }
        }
        //图片ids
        if (signInfo.listPic != null && signInfo.listPic.size() > 0) {
            for (PicVo vo : signInfo.listPic) {
                if (signInfo.removePicIds == null) {
                    signInfo.removePicIds = new ArrayList<>();
                }
                signInfo.removePicIds.add(vo.id);
            }
        }
    }

    @Override
    public void showLoadError() {
        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void showLoadSuccess() {
        loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    /**
     * The checks run in form order, and only the first failure is marked and shown. Rent must be
     * greater than 0 and at most 35000: "0" fails, "35000" passes and "35000.01" fails. Only after
     * all of these pass is each fee row required to be non-empty and above zero.
     */
    public boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(tsfLeaseStartDate.getValue())) {
            tsfLeaseStartDate.markError();
            ToastUtils.show("请选择租约起始日期");
        } else if (TextUtils.isEmpty(tsfLeaseEndDate.getValue())) {
            tsfLeaseEndDate.markError();
            ToastUtils.show("请选择租约终止日期");
        } else if (TextUtils.isEmpty(tsfPayType.getValue())) {
            tsfPayType.markError();
            ToastUtils.show("请选择付款方式");
        } else if (TextUtils.isEmpty(tifRentMoney.getValue())) {
            tifRentMoney.requestInputFocus();
            ToastUtils.show("请输入房屋租金金额");
        } else if (Float.parseFloat(tifRentMoney.getValue()) <= 0 || Float.parseFloat(tifRentMoney.getValue()) > 35000) {
            tifRentMoney.requestInputFocus();
            ToastUtils.show("房租范围只能为0~35000");
        } else if (TextUtils.isEmpty(tifDepositMoney.getValue())) {
            tifDepositMoney.requestInputFocus();
            ToastUtils.show("请输入房屋押金金额");
        } else if (TextUtils.isEmpty(tsfRentCollectDate.getValue())) {
            tsfRentCollectDate.markError();
            ToastUtils.show("请选择收租日期");
        } else {
            result = true;
        }
        //其他费用
        if (result) {
            if (tiiafFee.getItemList() != null && tiiafFee.getItemList() != null) {
                for (TextInputItemVo vo : tiiafFee.getItemList()) {
                    if (TextUtils.isEmpty(vo.itemValue) || Double.parseDouble(vo.itemValue) <= 0) {
                        result = false;
                        ToastUtils.show(vo.itemName + "金额必须大于0");
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * ButterKnife sends clicks on these ids to onClick, so a new clickable field needs both an id
     * here and a case below.
     */
    @OnClick({R.id.tsf_contract_template,
            R.id.btn_next,
            R.id.tsf_lease_end_date,
            R.id.btn_preview,
            R.id.tsf_pay_type,
            R.id.tsf_rent_collect_date,
            R.id.tsf_lease_start_date,
            R.id.tsf_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tsf_contract_template:
                showTemplatePicker();
                break;
            // The latest allowed start is the day before the end date. With no end date the upper
            // bound is null. The current start is passed as the initial date.
            case R.id.tsf_lease_start_date: //起始日不晚于终止日前一天
                Calendar leaseStartCal = DateUtils.toCalendar(tsfLeaseEndDate.getValue());
                if (leaseStartCal != null) {
                    leaseStartCal.add(Calendar.DAY_OF_MONTH, -1);
                }

                DatePickerDialog2 leaseStartDatePicker = new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tsfLeaseStartDate.setValue(date);
                        presenter.onLeaseTermsChanged();
                        // A new start makes the old month-range choice invalid, so it is cleared.
                        // The picker is enabled here because showSignInfo disabled it when there
                        // was no start.
                        ipfLeaseDateRange.clearSelection();
                        ipfLeaseDateRange.setEnabled(true);
                    }
                }, DateUtils.toCalendar(tsfLeaseStartDate.getValue()), null, leaseStartCal);
                leaseStartDatePicker.showPicker();
                break;
            case R.id.tsf_lease_end_date:
                // The earliest allowed end is the day after the start. With no start the lower
                // bound is null.
                Calendar leaseEndCal = DateUtils.toCalendar(tsfLeaseStartDate.getValue());
                if (leaseEndCal != null) {
                    leaseEndCal.add(Calendar.DAY_OF_MONTH, 1);
                }

                DatePickerDialog2 leaseEndDatePicker = new DatePickerDialog2(this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tsfLeaseEndDate.setValue(date);
                        presenter.onLeaseTermsChanged();
                        ipfLeaseDateRange.clearSelection();
                    }
                }, DateUtils.toCalendar(tsfLeaseEndDate.getValue()), leaseEndCal, null);
                leaseEndDatePicker.showPicker();
                break;
            case R.id.tsf_pay_type:
                // false asks the presenter for its current lists. The picker methods quietly
                // return or reuse their dialog when those lists are empty or already used.
                showPayTypePicker(presenter.getPayTypes(false));
                break;
            case R.id.tsf_rent_collect_date:
                showRentCollectDatePicker(presenter.getRentCollectDates(false));
                break;
            case R.id.tsf_more:
                // Request code 1 is handled in onActivityResult, which takes the edited sign info
                // back from the more-info screen.
                Intent intent = new Intent(RouteConstants.SIGN_ORDER_MORE_INFO);
                intent.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_next: {
                if (validateInput()) {
                    presenter.next();
                }
                break;
            }
            case R.id.btn_preview: {
                if (validateInput()) {
                    presenter.preview();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (hasInfoChanged()) {
            showQuitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().b(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request code 2 closes this screen with RESULT_OK,
        // passing success back to whoever opened it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: //更多信息
                    infoChanged = true;
                    SignInfoVo vo = (SignInfoVo) data.getExtras().getSerializable("sign_info");
                    if (vo != null) {
                        presenter.updateSignInfo(vo);
                    }
                    break;
                case 2:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares each form field with the presenter's sign info and stops at the first difference.
     * Picker fields are compared only when their label is not empty, and money is compared through
     * isSameAmount. Once a difference is found, infoChanged stays true.
     */
    private boolean hasInfoChanged() {
        if (!infoChanged) { //尚未标记为已修改
            SignInfoVo vo = presenter.getSignInfo();
            if (vo != null) {
                if (!DateUtils.isSameText(tifLeaserTel.getValue(), vo.cellphone) ||
                        (!TextUtils.isEmpty(tsfContractTemplate.getValue()) && !DateUtils.isSameText(tsfContractTemplate.getItemKey(), vo.contractTempletCode)) ||
                        !DateUtils.isSameText(tsfLeaseStartDate.getValue(), vo.startDate) ||
                        !DateUtils.isSameText(tsfLeaseEndDate.getValue(), vo.endDate) ||
                        (!TextUtils.isEmpty(tsfPayType.getValue()) && (DateUtils.toInteger(tsfPayType.getItemKeys()[0]).intValue() != vo.payment || DateUtils.toInteger(tsfPayType.getItemKeys()[1]).intValue() != vo.payTypeId)) ||
                        !DateUtils.isSameAmount(tifRentMoney.getValue(), vo.rentMoney) ||
                        !DateUtils.isSameAmount(tifDepositMoney.getValue(), vo.depositMoney) ||
                        (!TextUtils.isEmpty(tsfRentCollectDate.getValue()) && (DateUtils.toInteger(tsfRentCollectDate.getItemKeys()[0]).intValue() != vo.payDateType || DateUtils.toInteger(tsfRentCollectDate.getItemKeys()[1]).intValue() != vo.paydeadline)) ||
                        hasFeeChanged(presenter.getSignInfo().fees)
                        ) {
                    infoChanged = true;
                }
            }
        }
        return infoChanged;
    }

    /**
     * A null stored list counts as unchanged only when the form has no rows. When the sizes are
     * equal, every form row must match a stored fee on group, type and amount. BigDecimal
     * compareTo treats "100" and 100.00 as equal, while an empty amount always counts as a change.
     */
    private boolean hasFeeChanged(ArrayList<LandlordFeeVo> localFees) {
        if (localFees == null && !tiiafFee.getItemList().isEmpty()) {
            return true;
        } else if (localFees == null && tiiafFee.getItemList().isEmpty()) {
            return false;
        }
        else if (tiiafFee.getItemList().isEmpty() && localFees.isEmpty()) {
            return false;
        }
        if (tiiafFee.getItemList().size() == localFees.size()) {
            for (TextInputItemVo vo : tiiafFee.getItemList()) {
                boolean hasFoundChange = true;
                if (localFees != null) {
                    for (LandlordFeeVo feeVo : localFees) {
                        if (DateUtils.toInteger(vo.itemParentId).intValue() == feeVo.firstFeeGroup &&
                                DateUtils.toInteger(vo.itemId).intValue() == feeVo.itemType && !TextUtils.isEmpty(vo.itemValue) && !(new BigDecimal(vo.itemValue).compareTo(feeVo.itemMoney) != 0)) {
                            hasFoundChange = false;
                        }
                    }
                }
                if (hasFoundChange) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }
}
