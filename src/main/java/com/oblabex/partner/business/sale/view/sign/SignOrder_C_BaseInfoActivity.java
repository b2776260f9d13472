/*
 * Runs the first of two steps for editing or auditing a renter's signed lease. The presenter loads
 * the sign info and hands it to showSignInfo, which fills the form and locks fields as the
 * contract's state requires. The user then changes dates, pay type, rent collection day, extra
 * fees and contract template through reusable dialogs, and the deposit is recomputed from rent
 * times deposit periods. Preview and next run validateInput before calling the presenter, which
 * reads the form back through fillSignInfo. The dataChanged flag and the field-by-field comparison
 * in hasUnsavedChanges decide whether pressing back asks before discarding edits.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.lease.base.widget.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.sale.contract.RenterSignOrderContract;
import com.oblabex.partner.business.sale.presenter.RenterSignOrderPresenter;
import com.oblabex.partner.lease.base.data.model.ContractTempletBean;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.model.sales.PicVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;
import com.oblabex.partner.model.sales.SignInfoVo;
import com.oblabex.partner.widget.form.RenterGroupTitleECLayout;
import com.oblabex.partner.lease.base.widget.TextInputItemAddForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignOrder_C_BaseInfoActivity extends BaseActivity implements View.OnClickListener, RenterSignOrderContract.View2 {

    /**
     * Not assigned here: setPresenter fills it when the RenterSignOrderPresenter built in
     * setupViews registers itself, and it must be set before setupViews calls loadData.
     */
    RenterSignOrderContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_container)
    View rlContainer;

    @BindView(R.id.sv_content)
    ScrollView svContent;

    @BindView(R.id.renter_name_ECLayout)
    RenterGroupTitleECLayout renterNameECLayout;

    @BindView(R.id.tv_lease_address)
    TextView tvLeaseAddress;

    @BindView(R.id.tif_leaser_identity_type)
    TextInputForm tifLeaserIdentityType;

    @BindView(R.id.tif_leaser_identity_id)
    TextInputForm tifLeaserIdentityId;

    @BindView(R.id.tif_leaser_sex)
    TextInputForm tifLeaserSex;

    @BindView(R.id.tif_leaser_tel)
    TextInputForm tifLeaserTel;

    @BindView(R.id.tsf_contract_template)
    TextSpinnerForm tsfContractTemplate;

    @BindView(R.id.ipf_lease_date_range)
    ItemsPickerForm ipfLeaseDateRange;

    @BindView(R.id.tsf_lease_start_date)
    TextSpinnerForm tsfLeaseStartDate;

    @BindView(R.id.tsf_lease_end_date)
    TextSpinnerForm tsfLeaseEndDate;

    @BindView(R.id.tsf_pay_type)
    TextSpinnerForm tsfPayType;

    @BindView(R.id.tif_rent_money)
    TextInputForm tifRentMoney;

    @BindView(R.id.tif_deposit_money)
    TextInputForm tifDepositMoney;

    @BindView(R.id.tsf_rent_collect_date)
    TextSpinnerForm tsfRentCollectDate;

    @BindView(R.id.tiiaf_fee)
    TextInputItemAddForm tiiafFee;

    @BindView(R.id.tsf_more)
    TextSpinnerForm tsfMore;

    /**
     * Each picker dialog is built on first use and then reused, so its wheel items reflect the
     * data passed the first time it opened.
     */
    private DoubleWheelPickerDialog payTypeDialog;
    private DoubleWheelPickerDialog rentCollectDateDialog;
    private DoubleWheelPickerDialog otherFeeDialog;
    private ListPickerDialog contractTemplateDialog;


    @BindView(R.id.tif_contract_type)
    TextInputForm tifContractType;

    /**
     * Set only when the loaded info already has a sale contract id.
     */
    private boolean hasSaleContract;
    /**
     * Sticky: fillSignInfo, an OK result from the more-info screen, or a detected edit in
     * hasUnsavedChanges sets it to true, and nothing sets it back to false.
     */
    private boolean dataChanged;
    /**
     * Chooses the audit title instead of the edit title in setupViews.
     */
    private boolean isAudit;
    /**
     * When true, updateDepositMoney leaves the deposit field untouched, so rent or pay-type edits
     * never recompute it.
     */
    private boolean freeDeposit;
    /**
     * Deposit periods of the chosen pay type; 0 means the deposit is typed by hand and any larger
     * value derives it from rent. It is unboxed in comparisons, so showSignInfo must set it before
     * the deposit field is clicked or updateDepositMoney runs.
     */
    private Integer foregiftPeriodsNum;
    private String cellphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_c_base_info);
        // Binding must come before setupViews, which uses every @BindView field.
        ButterKnife.bind(this);
        setupViews();
    }


    /**
     * 初始化view
     */
    public void setupViews() {
        // The "(1/2)" in either title marks this screen as step one of two.
        isAudit = getIntent().getBooleanExtra("sign_is_audit", false);
        if (isAudit) {
            setupToolbar("签约审核(1/2)", toolbar);
        } else {
            setupToolbar("修改租约(1/2)", toolbar);
        }
        // loadingPager is inherited from BaseActivity; its retry click reloads through the
        // presenter and shows the loading state again until showLoadSuccess or showLoadError.
        loadingPager.attachTo(this, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                presenter.loadData();
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            }
        });
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

        ipfLeaseDateRange.setData(OptionLists.getLeaseDurations());


        // Deleting an item needs no extra work here because the form's own item list is what
        // fillSignInfo and feesChanged read later.
        tiiafFee.setOnItemChangeListener(new TextInputItemAddForm.OnItemChangeListener() {
            @Override
            public void onItemDelete(int pos) {
            }

            @Override
            public void onAddClick() {
                // Passes false so the presenter returns its current fee list instead of fetching
                // again.
                showOtherFeePicker(presenter.getLandlordFees(false));
                // Posted so the scroll runs after the current layout pass. The target converts the
                // form's screen position into scroll-content coordinates: with the ScrollView at
                // screen y 100, the form at screen y 700 and scrollY 200, top is 700 + 200 - 100 =
                // 800.
                svContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] scrollLocation = new int[2];
                        svContent.getLocationOnScreen(scrollLocation);
                        int[] formLocation = new int[2];
                        tiiafFee.getLocationOnScreen(formLocation);
                        int currentY = svContent.getScrollY();
                        int top = formLocation[1] + currentY - scrollLocation[1];
                        svContent.smoothScrollTo(0, top);
                    }
                });
            }
        });


        tifDepositMoney.setClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only a hint: when deposit periods are above zero the field is disabled and its
                // value comes from updateDepositMoney.
                if (foregiftPeriodsNum > 0) {
                    ToastUtils.showToast("押金已经自动计算，若要修改押金，请修改付款方式为押自定义");
                }
            }
        });

        // The end date is derived only when a start date exists. It is the start plus the picked
        // number of months minus one day, so a start on the 15th with a 12-month pick ends on the
        // 14th of the same month a year later.
        ipfLeaseDateRange.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
            @Override
            public void onItemPicked(String rangeValue, String monthRangeValue) {
                if (!TextUtils.isEmpty(tsfLeaseStartDate.getValue())) {
                    Calendar calendar = DateUtils.toCalendar(tsfLeaseStartDate.getValue());
                    calendar.add(Calendar.MONTH, DateUtils.toInteger(monthRangeValue));
                    calendar.add(Calendar.DATE, -1);
                    tsfLeaseEndDate.setValue(DateUtils.format(calendar, "yyyy-MM-dd"));
                }
            }
        });


        // The contract type is a fixed label, not taken from the loaded info.
        tifContractType.setValue("新签电子合同");
        // The constructor is expected to call setPresenter on this view, which the next line
        // relies on.
        new RenterSignOrderPresenter(this);
        presenter.loadData();
    }

    @Override
    public void setPresenter(RenterSignOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called with the loaded info. Besides filling the fields, it installs the rent watcher and
     * decides which lease-term fields stay editable, so deposit behaviour after loading depends on
     * this method having run.
     */
    @Override
    public void showSignInfo(SignInfoVo info) {
        tvLeaseAddress.setText(info.roomAddress);
        renterNameECLayout.setContent(info.realName);
        renterNameECLayout.setRenterZMScore(info.zhimaScore);
        renterNameECLayout.setCredit(info.renterValidated == 1);
        tifLeaserIdentityType.setValue(info.identityType);
        tifLeaserIdentityId.setValue(info.identityId);
        tifLeaserSex.setValue(info.sex == 1 ? "男" : "女");
        tifLeaserTel.setValue(info.cellphone);


        // Without a start date the duration picker is disabled with a hint; choosing a start date
        // in onClick enables it again.
        if (TextUtils.isEmpty(info.startDate)) {
            ipfLeaseDateRange.setInteractive(false, "请先选择租约起始日期");
        } else {
            tsfLeaseStartDate.setValue(info.startDate);
        }
        tsfLeaseEndDate.setValue(info.endDate);

        // Only a positive rent is shown; null or zero leaves the field empty for input.
        if (info.rentMoney != null && info.rentMoney.compareTo(BigDecimal.ZERO) == 1) {
            tifRentMoney.setValue(DateUtils.formatMoney(info.rentMoney));
        }

        // Pay-type keys are stored as [payment, payTypeId], and fillSignInfo and hasUnsavedChanges
        // read them back by those indexes.
        tsfPayType.setValueAndKeys(info.payTypeValue, String.valueOf(info.payment), String.valueOf(info.payTypeId));
        foregiftPeriodsNum = info.foregiftPeriodsNum;
        // Rent-collection keys are stored as [payDateType, paydeadline] in that order.
        tsfRentCollectDate.setValueAndKeys(info.payDateValue, String.valueOf(info.payDateType), String.valueOf(info.paydeadline));


        //合同模板默认
        List<ContractTempletBean> templetList = presenter.getContractTemplets();
        // Selects the template whose code matches the saved one, or the first template when no
        // code is saved; a saved code with no match leaves the field unset.
        if (templetList != null && templetList.size() > 0) {
            if (!TextUtils.isEmpty(info.contractTempletCode)) {
                for (ContractTempletBean bean : templetList) {
                    if (TextUtils.equals(bean.templetCode, info.contractTempletCode)) {
                        tsfContractTemplate.setItem(bean.templetCode, bean.templetName);
                        break;
                    }
                }
            } else {
                tsfContractTemplate.setItem(templetList.get(0).templetCode, templetList.get(0).templetName);
            }
        }


        //已有销售合同
        if (info.saleContractId != null) {
            hasSaleContract = true;
            cellphone = info.cellphone;

            if (foregiftPeriodsNum > 0) {
                tifDepositMoney.setEnabled(false);
            } else {
                tifDepositMoney.setEnabled(true);
            }


            if (info.hasPayRec && info.hasValidOrder) {
                tsfLeaseStartDate.setEnabled(false);
                ipfLeaseDateRange.setEnabled(false);
                tsfLeaseEndDate.setEnabled(false);
                tifRentMoney.setEnabled(false);
                tifDepositMoney.setEnabled(false);
                tsfPayType.setEnabled(false);
                tsfRentCollectDate.setEnabled(false);
                tiiafFee.setEnabled(false);
            } else if (info.hasPayRec && !info.hasValidOrder) {
                tsfLeaseStartDate.setEnabled(false);
                ipfLeaseDateRange.setEnabled(false);
                tsfLeaseEndDate.setEnabled(false);
                tifRentMoney.setEnabled(false);
                tifDepositMoney.setEnabled(false);
                tsfPayType.setEnabled(false);
                tsfRentCollectDate.setEnabled(false);
                tiiafFee.setEnabled(false);
            }
        } else {
            // With no sale contract yet, the deposit is reset and recomputed from the current rent
            // and periods.
            updateDepositMoney(true);
        }


        if (info.listPic != null && info.listPic.size() > 0) {
            List<ImageVo> images = new ArrayList<>();
            for (PicVo picVo : info.listPic) {
                images.add(new ImageVo(picVo.id, picVo.imagePath, null));
            }
        }

        // Each saved fee becomes a form item whose parent id is its firstFeeGroup and whose item
        // id is its itemType. Group 1 fees show the unit "元/月" and all others "元". The list is
        // copied and reset so the form redraws with the new item.
        if (info.fees != null && info.fees.size() > 0) {
            for (LandlordFeeVo feeVo : info.fees) {
                TextInputItemVo item = new TextInputItemVo(String.valueOf(feeVo.firstFeeGroup), String.valueOf(feeVo.itemType),
                        feeVo.itemName, String.valueOf(feeVo.itemMoney), "请输入费用金额", feeVo.firstFeeGroup == 1 ? "元/月" : "元");
                List<TextInputItemVo> feeItems = new ArrayList<>(tiiafFee.getItemList());
                feeItems.add(item);
                tiiafFee.setItems(feeItems);
            }
        }

        // Passes false so a hand-typed deposit survives rent edits when deposit periods are 0;
        // with periods above zero the deposit follows each non-empty rent value.
        tifRentMoney.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    updateDepositMoney(false);
                }
            }
        });

        // This runs after the deposit reset at 309, so a free-deposit flag (foregiftIncomeType 1)
        // or a positive saved deposit wins over the computed value.
        if (info.foregiftIncomeType == 1) {
            freeDeposit = true;
            tifDepositMoney.setFreeDeposit(true);
        } else if (info.depositMoney != null && info.depositMoney.compareTo(BigDecimal.ZERO) == 1) {
            tifDepositMoney.setValue(DateUtils.formatMoney(info.depositMoney));
        }
    }

    /**
     * The major wheel lists rent periods with the rent period id as the key, and each minor lists
     * a deposit option with payTypeId as its id. With no dialog yet and an empty or null list,
     * nothing is shown.
     */
    public void showPayTypePicker(final List<PayTypeVo> payTypes) {
        if (payTypeDialog == null) {
            if (payTypes != null && payTypes.size() > 0) {
                final List<WheelDataItem> items = new ArrayList<>();
                for (PayTypeVo vo : payTypes) {
                    WheelDataItem item = new WheelDataItem(String.valueOf(vo.rentPeriodsNum), "付" + vo.rentPeriodsNumName);
                    for (PayForegiftVo vo1 : vo.foregiftPeriodsList) {
                        MinorWheelDataItem minor = new MinorWheelDataItem(String.valueOf(vo.rentPeriodsNum), String.valueOf(vo1.payTypeId), "押" + vo1.foregiftPeriodsName);
                        item.minorDataList.add(minor);
                    }
                    items.add(item);
                }
                payTypeDialog = new DoubleWheelPickerDialog(SignOrder_C_BaseInfoActivity.this, "付款方式选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                    @Override
                    public void onConfirm(int position, int minorPosition) {
                        // Wheel items were built in the same order as payTypes, so position and
                        // minorPosition index both lists alike.
                        StringBuilder sb = new StringBuilder(items.get(position).name);
                        if (items.get(position).minorDataList != null && items.get(position).minorDataList.size() > 0) {
                            sb.append(items.get(position).minorDataList.get(minorPosition).name);
                        }
                        // A rent option with no deposit choices cannot be confirmed; the picker
                        // closes without changing anything.
                        if (items.get(position).minorDataList == null || items.get(position).minorDataList.size() == 0) {
                            return;
                        }
                        tsfPayType.setValueAndKeys(sb.toString(), String.valueOf(items.get(position).id),
                                String.valueOf(items.get(position).minorDataList.get(minorPosition).id));
                        // The new deposit periods drive the forced deposit reset, and the
                        // presenter is told the lease terms changed.
                        foregiftPeriodsNum = payTypes.get(position).foregiftPeriodsList.get(minorPosition).foregiftPeriodsNum;
                        updateDepositMoney(true);
                        presenter.onLeaseTermChanged();
                    }
                });
                payTypeDialog.show();
            }
        } else {
            payTypeDialog.show();
        }
    }

    /**
     * The display text depends on the major item's id: 1 gives a day-count suffix, while 2 and 3
     * give a day-of-month suffix. Any other id leaves the text empty but still stores both keys.
     * The id must parse as an integer.
     */
    public void showRentCollectDatePicker(final List<WheelDataItem> items) {
        if (rentCollectDateDialog == null) {
            rentCollectDateDialog = new DoubleWheelPickerDialog(SignOrder_C_BaseInfoActivity.this, "收租日期选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int position, int minorPosition) {
                    String key = "";
                    switch (Integer.parseInt(items.get(position).id)) {
                        case 1:
                            key = items.get(position).name + items.get(position).minorDataList.get(minorPosition).name + "天收租";
                            break;
                        case 2:
                            key = items.get(position).name + items.get(position).minorDataList.get(minorPosition).name + "号收租";
                            break;
                        case 3:
                            key = items.get(position).name + items.get(position).minorDataList.get(minorPosition).name + "号收租";
                            break;
                        default:
                            break;
                    }

                    tsfRentCollectDate.setValueAndKeys(key, String.valueOf(items.get(position).id), String.valueOf(items.get(position).minorDataList.get(minorPosition).id));
                }
            });
            rentCollectDateDialog.show();
        } else {
            rentCollectDateDialog.show();
        }
    }

    @Override
    public void showOtherFeePicker(final List<LandlordFeeVo> fees) {
        if (otherFeeDialog == null) {
            if (fees != null && fees.size() > 0) {
                final List<WheelDataItem> items = new ArrayList<>();
                for (LandlordFeeVo feeVo : fees) {
                    if (feeVo.firstFeeGroup == 0) {
                        items.add(new WheelDataItem(String.valueOf(feeVo.itemType), feeVo.itemName));
                    }
                }

                for (WheelDataItem item : items) {
                    for (LandlordFeeVo feeVo : fees) {
                        if (feeVo.firstFeeGroup == Integer.parseInt(item.id)) {
                            MinorWheelDataItem minor = new MinorWheelDataItem(item.id, String.valueOf(feeVo.itemType), feeVo.itemName);
                            item.minorDataList.add(minor);
                        }
                    }
                }
                otherFeeDialog = new DoubleWheelPickerDialog(SignOrder_C_BaseInfoActivity.this, "其他费用选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                    @Override
                    public void onConfirm(int position, int minorPosition) {
                        StringBuilder sb = new StringBuilder();
                        if (items.get(position).minorDataList != null && items.get(position).minorDataList.size() > 0) {
                            sb.append(items.get(position).minorDataList.get(minorPosition).name);
                        } else {
                            return;
                        }

                        // A fee is a duplicate when both the group id and the item id match an
                        // existing form item, and then it is refused with a toast.
                        if (tiiafFee.getItemList() != null && tiiafFee.getItemList().size() > 0) {
                            for (TextInputItemVo vo : tiiafFee.getItemList()) {
                                if (TextUtils.equals(vo.itemParentId, items.get(position).id) &&
                                        TextUtils.equals(vo.itemId, items.get(position).minorDataList.get(minorPosition).id)) {
                                    ToastUtils.showToast("您已添加此费用");
                                    return;
                                }
                            }
                        }

                        // The new item has no amount yet, so validateInput will reject it until
                        // one is typed. Group "1" gets the per-month unit.
                        TextInputItemVo item = new TextInputItemVo(items.get(position).id,
                                items.get(position).minorDataList.get(minorPosition).id,
                                sb.toString(),
                                null, "请输入费用金额", items.get(position).id.equals("1") ? "元/月" : "元");
                        List<TextInputItemVo> feeItems = new ArrayList<>(tiiafFee.getItemList());
                        feeItems.add(item);
                        tiiafFee.setItems(feeItems);
                    }
                });
                otherFeeDialog.show();
            } else {
                presenter.getLandlordFees(true);
            }
        } else {
            otherFeeDialog.show();
        }
    }

    /**
     * The dialog gets the templates as JSON and shows each one's templetName field; the picked
     * position indexes the same list captured when the dialog was built.
     */
    public void showContractTemplatePicker() {
        if (contractTemplateDialog == null) {
            final List<ContractTempletBean> contracts = presenter.getContractTemplets();
            contractTemplateDialog = new ListPickerDialog<>(SignOrder_C_BaseInfoActivity.this, "合同模板选择", getGson().toJson(contracts), "templetName", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object item) {
                    tsfContractTemplate.setItem(String.valueOf(contracts.get(position).templetCode), contracts.get(position).templetName);
                }
            });
        }
        contractTemplateDialog.show();
    }

    /**
     * Does nothing for a free deposit. With 0 periods the field becomes editable, and a forced
     * reset clears it. Otherwise the field is locked and set to periods times rent, rounded to two
     * places with HALF_DOWN on the exact value of the double: 2 periods and rent "1500.5" give
     * "3001.00". An empty rent leaves the locked field as it was.
     */
    private void updateDepositMoney(boolean forceReset) {
        if (!freeDeposit) {
            if (foregiftPeriodsNum == 0) {
                if (forceReset) {
                    tifDepositMoney.setValue(null);
                }
                tifDepositMoney.setEnabled(true);
            } else {
                tifDepositMoney.setEnabled(false);
                if (!TextUtils.isEmpty(tifRentMoney.getValue())) {
                    double d = foregiftPeriodsNum * Double.parseDouble(tifRentMoney.getValue());
                    tifDepositMoney.setValue(new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                }
            }
        }
    }

    @Override
    public void fillSignInfo(SignInfoVo info) {
        dataChanged = true;
        info.startDate = tsfLeaseStartDate.getValue();
        info.endDate = tsfLeaseEndDate.getValue();
        info.payment = Integer.valueOf(tsfPayType.getItemKeys()[0]);
        info.payTypeId = Integer.valueOf(tsfPayType.getItemKeys()[1]);

        info.rentMoney = new BigDecimal(tifRentMoney.getValue());
        info.depositMoney = new BigDecimal(tifDepositMoney.getValue());
        info.payDateType = Integer.valueOf(tsfRentCollectDate.getItemKeys()[0]);
        info.paydeadline = Integer.valueOf(tsfRentCollectDate.getItemKeys()[1]);
        info.contractTempletCode = tsfContractTemplate.getItemKey();
        // Rebuilds info.fees from the form, so fees removed in the form are dropped from info.
        if (tiiafFee.getItemList() != null && tiiafFee.getItemList() != null) {
            ArrayList<LandlordFeeVo> landlordFees = new ArrayList<>();
            for (TextInputItemVo item : tiiafFee.getItemList()) {
                // A fee whose amount is not typed yet is left out until it has one.
                if (TextUtils.isEmpty(item.itemValue)) {
                    continue;
                }
                landlordFees.add(new LandlordFeeVo(Integer.parseInt(item.itemParentId), Integer.parseInt(item.itemId), item.itemName, new BigDecimal(item.itemValue)));
            }
            info.fees = landlordFees;
        }

        // Adds the id of every landlordFeesList entry with status 1 to landlordFeesIds, skipping
        // ids already there; landlordFeesList must be non-null here.
        if (info != null && info.landlordFeesList.size() > 0) {
            if (info.landlordFeesIds == null) {
                info.landlordFeesIds = new ArrayList<>();
            }
            for (RentFeeItemVo itemVo : info.landlordFeesList) {
                if (itemVo.status == 1 && !info.landlordFeesIds.contains(itemVo.id)) {
                    info.landlordFeesIds.add(itemVo.id);
                }
            }
        }

        // Every picture id in listPic is appended to removePicIds, creating the list on first use.
        if (info.listPic != null && info.listPic.size() > 0) {
            for (PicVo picVo : info.listPic) {
                if (info.removePicIds == null) {
                    info.removePicIds = new ArrayList<>();
                }
                info.removePicIds.add(picVo.id);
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
     * Checks run in form order, and the first failure focuses its field, shows a toast and returns
     * false. Rent must lie in (0, 1000000], and every fee item needs an amount above 0, so an
     * empty fee amount also fails.
     */
    public boolean validateInput() {
        if (TextUtils.isEmpty(tsfLeaseStartDate.getValue())) {
            tsfLeaseStartDate.requestFocus();
            ToastUtils.showToast("请选择租约起始日期");
            return false;
        } else if (TextUtils.isEmpty(tsfLeaseEndDate.getValue())) {
            tsfLeaseEndDate.requestFocus();
            ToastUtils.showToast("请选择租约终止日期");
            return false;
        } else if (TextUtils.isEmpty(tsfPayType.getValue())) {
            tsfPayType.requestFocus();
            ToastUtils.showToast("请选择付款方式");
            return false;
        } else if (TextUtils.isEmpty(tifRentMoney.getValue())) {
            tifRentMoney.requestEditFocus();
            ToastUtils.showToast("请输入房屋租金金额");
            return false;
        } else if (Double.parseDouble(tifRentMoney.getValue()) <= 0
                || Double.parseDouble(tifRentMoney.getValue()) > 1000000) {
            tifRentMoney.requestEditFocus();
            ToastUtils.showToast("房租范围只能为0~1000000");
            return false;
        } else if (TextUtils.isEmpty(tifDepositMoney.getValue())) {
            tifDepositMoney.requestEditFocus();
            ToastUtils.showToast("请输入房屋押金金额");
            return false;
        } else if (TextUtils.isEmpty(tsfRentCollectDate.getValue())) {
            tsfRentCollectDate.requestFocus();
            ToastUtils.showToast("请选择收租日期");
            return false;
        } else {
            if (tiiafFee.getItemList() != null && tiiafFee.getItemList() != null) {
                for (TextInputItemVo item : tiiafFee.getItemList()) {
                    if (TextUtils.isEmpty(item.itemValue) || Double.parseDouble(item.itemValue) <= 0) {
                        ToastUtils.showToast(item.itemName + "金额必须大于0");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Each bound view id routes here, and the VdsAgent call comes first so the analytics hook sees
     * every click.
     */
    @Override
    @OnClick({R.id.btn_preview, R.id.btn_next, R.id.tsf_lease_start_date, R.id.tsf_lease_end_date, R.id.tsf_pay_type, R.id.tsf_rent_collect_date, R.id.tsf_more, R.id.tsf_contract_template})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_preview:
                // Preview and next reach the presenter only after validation succeeds.
                if (validateInput()) {
                    presenter.preview();
                }
                break;
            case R.id.btn_next:
                if (validateInput()) {
                    presenter.next();
                }
                break;
            case R.id.tsf_contract_template:
                showContractTemplatePicker();
                break;
            case R.id.tsf_lease_start_date:
                // The maximum start date is one day before the current end, keeping the start
                // strictly earlier; with no end date there is no upper bound.
                Calendar maxDate = DateUtils.toCalendar(tsfLeaseEndDate.getValue());
                if (maxDate != null) {
                    maxDate.add(Calendar.DATE, -1);
                }
                new DatePickerDialog2(SignOrder_C_BaseInfoActivity.this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String value) {
                        tsfLeaseStartDate.setValue(value);
                        presenter.onLeaseTermChanged();
                        // A new start date clears the chosen duration and enables the duration
                        // picker, since an earlier duration pick no longer matches the dates.
                        ipfLeaseDateRange.clearAllChecked();
                        ipfLeaseDateRange.setEnabled(true);
                    }
                }, DateUtils.toCalendar(tsfLeaseStartDate.getValue()), null, maxDate).show();
                break;
            case R.id.tsf_lease_end_date:
                // The minimum end date is one day after the start; with no start date there is no
                // lower bound.
                Calendar minDate = DateUtils.toCalendar(tsfLeaseStartDate.getValue());
                if (minDate != null) {
                    minDate.add(Calendar.DATE, 1);
                }
                new DatePickerDialog2(SignOrder_C_BaseInfoActivity.this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String value) {
                        tsfLeaseEndDate.setValue(value);
                        presenter.onLeaseTermChanged();
                        ipfLeaseDateRange.clearAllChecked();
                    }
                }, DateUtils.toCalendar(tsfLeaseEndDate.getValue()), minDate, null).show();
                break;
            case R.id.tsf_pay_type:
                showPayTypePicker(presenter.getPayTypes(false));
                break;
            case R.id.tsf_rent_collect_date:
                showRentCollectDatePicker(presenter.getRentCollectDates(false));
                break;
            case R.id.tsf_more:
                // The more-info screen gets the presenter's current info and returns it under
                // request code 1.
                Intent intent = new Intent(ActivityActions.RouteConstants.SIGN_MORE_INFO);
                intent.putExtra("sign_info", presenter.getSignInfo());
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before discarding when any edit is detected; otherwise closes normally.
        if (hasUnsavedChanges()) {
            showDiscardEditDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released only if one was set.
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so dataChanged stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                dataChanged = true;
                // Results under code 1 replace the presenter's info with the edited copy and mark
                // the screen changed. Results under code 2 pass RESULT_OK up and close this
                // screen.
                SignInfoVo info = (SignInfoVo) data.getExtras().getSerializable("sign_info");
                if (info != null) {
                    presenter.updateSignInfo(info);
                }
                break;
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    //region 控制关闭流程
    private boolean hasUnsavedChanges() {
        if (!dataChanged) {
            SignInfoVo signInfoVo = presenter.getSignInfo();
            if (signInfoVo != null) {
                if (!DateUtils.isSameText(tifLeaserTel.getValue(), signInfoVo.cellphone) ||

                        (!TextUtils.isEmpty(tsfContractTemplate.getValue()) &&
                                !DateUtils.isSameText(tsfContractTemplate.getItemKey(), signInfoVo.contractTempletCode)) ||

                        !DateUtils.isSameText(tsfLeaseStartDate.getValue(), signInfoVo.startDate) ||

                        !DateUtils.isSameText(tsfLeaseEndDate.getValue(), signInfoVo.endDate) ||

                        (!TextUtils.isEmpty(tsfPayType.getValue()) &&
                                (DateUtils.toInteger(tsfPayType.getItemKeys()[0]).intValue() != signInfoVo.payment ||
                                        DateUtils.toInteger(tsfPayType.getItemKeys()[1]).intValue() != signInfoVo.payTypeId)) ||

                        !DateUtils.isSameAmount(tifRentMoney.getValue(), signInfoVo.rentMoney) ||

                        !DateUtils.isSameAmount(tifDepositMoney.getValue(), signInfoVo.depositMoney) ||

                        (!TextUtils.isEmpty(tsfRentCollectDate.getValue()) &&
                                (DateUtils.toInteger(tsfRentCollectDate.getItemKeys()[0]).intValue() != signInfoVo.payDateType ||
                                        DateUtils.toInteger(tsfRentCollectDate.getItemKeys()[1]).intValue() != signInfoVo.paydeadline)) ||


                        feesChanged(presenter.getSignInfo().fees)) {
                    dataChanged = true;
                }
            }
        }
        return dataChanged;
    }

    //fee是否有更改
    private boolean feesChanged(ArrayList<LandlordFeeVo> first) {

        boolean futureChanged = false;

        if (first == null && !tiiafFee.getItemList().isEmpty()) {
            //若first为null(未添加过任何fees)且现在添加了费用，则有变化
            futureChanged = true;
        } else if (first == null && tiiafFee.getItemList().isEmpty()) {
            //若first为null(未添加过任何fees)且未添加任何费用，则无变化
            futureChanged = false;
        } else if (tiiafFee.getItemList().isEmpty() && first.isEmpty()) {
            //若first为空集且未添加任何费用，则无变化
            futureChanged = false;
        } else {

            if (tiiafFee.getItemList().size() == first.size()) {
                for (TextInputItemVo itemVo : tiiafFee.getItemList()) {
                    boolean exists = false;
                    if (first != null) {
                        for (LandlordFeeVo fee : first) {
                            if (DateUtils.toInteger(itemVo.itemParentId).intValue() == fee.firstFeeGroup &&
                                    DateUtils.toInteger(itemVo.itemId).intValue() == fee.itemType &&
                                    !TextUtils.isEmpty(itemVo.itemValue) &&
                                    new BigDecimal(itemVo.itemValue).compareTo(fee.itemMoney) == 0) {
                                exists = true;
                                break;
                            }
                        }
                    }

                    if (!exists) {
                        futureChanged = true;
                        break;
                    }
                }
            } else {
                futureChanged = true;
            }
        }
        return futureChanged;
    }


}
