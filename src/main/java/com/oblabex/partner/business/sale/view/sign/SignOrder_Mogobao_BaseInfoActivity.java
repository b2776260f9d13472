/*
 * Shows and edits the basic terms of a lease sign-up: renter name, sex and phone, start date,
 * term, rent, deposit, rent-collect notice, pay type and a list of extra fees. The presenter is
 * created in initView and fills the form through showSignInfo, looks up a renter when an 11-digit
 * phone is typed, and supplies fee and term options to the pickers. On preview or confirm the
 * input passes validateInput before the presenter is called, and fillSignInfo copies the form back
 * into a MogobaoSignInfoVo. The modified flag, together with a field-by-field comparison against
 * the presenter's sign info, decides whether leaving the screen asks to discard edits.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.FormValidator;
import com.garmetor.partner.util.DateUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.sale.contract.MogobaoSignOrderContract;
import com.oblabex.partner.business.sale.presenter.SignOrderPresenter;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.MogobaoSignInfoVo;
import com.oblabex.partner.model.sales.RentFeeItemVo;
import com.oblabex.partner.model.sales.RenterInfoVo;
import com.oblabex.partner.model.sales.RespAutocompleteRenterInfoViaPhoneVo;
import com.oblabex.partner.model.sales.TermItemVo;
import com.oblabex.partner.lease.base.widget.TextInputItemAddForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 租约基本信息填写页面
 */
public class SignOrder_Mogobao_BaseInfoActivity extends BaseActivity implements View.OnClickListener, MogobaoSignOrderContract.View2 {

    /**
     * Assigned only through setPresenter; every load, picker and click path dereferences it, so it
     * must be set before loadSignInfo runs.
     */
    MogobaoSignOrderContract.Presenter presenter;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.sv_content)
    ScrollView svContent;

    @BindView(R.id.tv_lease_address)
    TextView tvLeaseAddress;
    @BindView(R.id.tif_leaser_name)
    TextInputForm tifLeaserName;
    @BindView(R.id.tsf_leaser_sex)
    TextSpinnerForm tsfLeaserSex;
    @BindView(R.id.tif_leaser_tel)
    TextInputForm tifLeaserTel;
    @BindView(R.id.tsf_lease_start_date)
    TextSpinnerForm tsfLeaseStartDate;
    @BindView(R.id.tsf_lease_term)
    TextSpinnerForm tsfLeaseTerm;
    @BindView(R.id.tif_rent_money)
    TextInputForm tifRentMoney;
    @BindView(R.id.tif_deposit_money)
    TextInputForm tifDepositMoney;
    @BindView(R.id.tif_rent_collect_date)
    TextInputForm tifRentCollectDate;
    @BindView(R.id.tif_pay_type)
    TextInputForm tifPayType;
    @BindView(R.id.tiiaf_fee)
    TextInputItemAddForm tiiafFee;
    @BindView(R.id.tsf_more)
    TextSpinnerForm tsfMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The three picker dialogs are built on first use and then reused, so their option lists are
     * the ones captured when each was first built.
     */
    private ListPickerDialog sexPickerDialog;
    private ListPickerDialog termPickerDialog;
    private DoubleWheelPickerDialog otherFeePickerDialog;
    private boolean isAudit;
    /**
     * Sticky flag: every assignment in this class sets it to true (fillSignInfo, a result from the
     * more-info screen, or a detected difference), and nothing resets it.
     */
    private boolean modified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_order_mogobao);
        // Must run after setContentView so the bound ids resolve, and before initView, which uses
        // every bound field.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // The extra picks the mode: absent means a new registration and the button keeps its
        // layout text; present means audit or edit, chosen by the sign_is_audit extra.
        String signInfoId = getIntent().getStringExtra("signOrderId");
        if (signInfoId != null) {
            isAudit = getIntent().getBooleanExtra("sign_is_audit", false);
            if (isAudit) {
                setupToolbar("签约审核", toolbar);
                btnConfirm.setText(getResources().getString(R.string.button_text_save_and_send));
            } else {
                setupToolbar("修改租约", toolbar);
                btnConfirm.setText(getResources().getString(R.string.button_text_finish));
            }
        } else {
            setupToolbar("租客登记", toolbar);
        }

        // Retry on the error page reloads the sign info and shows the loading state again.
        loadingPager.attachTo(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadSignInfo();
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            }
        });
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
        // Pay type, deposit and rent-collect date are display-only; deposit is filled by the rent
        // watcher and the collect text by updateRentCollectDate.
        tifPayType.setEnabled(false);
        tifDepositMoney.setEnabled(false);
        tifRentCollectDate.setEnabled(false);

        tiiafFee.setOnItemChangeListener(new TextInputItemAddForm.OnItemChangeListener() {
            @Override
            public void onItemDelete(int pos) {
            }

            @Override
            public void onAddClick() {
                // The list from fetchFees(false) is handed straight in; showOtherFeePicker handles
                // an empty list on its own.
                showOtherFeePicker(presenter.fetchFees(false));//弹层
                // 滚动到费用列表所在位置
                svContent.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] parentLocation = new int[2];
                        svContent.getLocationOnScreen(parentLocation);
                        int[] currLocation = new int[2];
                        tiiafFee.getLocationOnScreen(currLocation);
                        int scrollY = svContent.getScrollY();
                        // Converts the fee form's screen position to an offset in the scroll
                        // content: scroll view at 200, fee form at 900, scrollY 300 gives y = 900
                        // + 300 - 200 = 1000.
                        int y = currLocation[1] + scrollY - parentLocation[1];
                        svContent.smoothScrollTo(0, y);
                    }
                });
            }
        });

        // The next line relies on this constructor calling setPresenter; otherwise the presenter
        // field is still null.
        new SignOrderPresenter(this);
        presenter.loadSignInfo();
    }

    @Override
    public void setPresenter(MogobaoSignOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSignInfo(MogobaoSignInfoVo vo) {
        tvLeaseAddress.setText(vo.roomAddress);
        tifLeaserName.setValue(vo.realName);
        // Only sex codes 1 and 2 are shown; any other value leaves the spinner as it was, so
        // validation later asks for it.
        if (vo.sex == 1) {
            tsfLeaserSex.setItem(String.valueOf(vo.sex), "男");
        } else if (vo.sex == 2) {
            tsfLeaserSex.setItem(String.valueOf(vo.sex), "女");
        }
        tifLeaserTel.setValue(vo.cellphone);
        tsfLeaseStartDate.setValue(vo.startDate);
        // The start date passed in is not used; the text comes from presenter.getRentCollectDays,
        // showing 0 days when that is null.
        updateRentCollectDate(vo.startDate);

        // BigDecimal.compareTo returns 1 only for a strictly positive amount, so null or zero rent
        // leaves the field blank for the user to fill.
        if (vo.rentMoney != null && vo.rentMoney.compareTo(BigDecimal.ZERO) == 1) {
            tifRentMoney.setValue(DateUtils.formatMoney(vo.rentMoney));
        }
        if (vo.depositMoney != null && vo.depositMoney.compareTo(BigDecimal.ZERO) == 1) {
            tifDepositMoney.setValue(DateUtils.formatMoney(vo.depositMoney));
        }

        tifPayType.setValue(vo.payTypeDescription);

        // 根据 signedOrderId 来判断是否是已经签约完成的订单，如果是，联系人姓名、性别和电话不允许更改
        if (vo.signedOrderId != null) {
            tifLeaserName.setEnabled(false);
            tifLeaserName.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("不可修改当前用户的姓名");
                }
            });
            tifLeaserTel.setEnabled(false); //手机
            tsfLeaserSex.setEnabled(false); // 性别
            tsfLeaserSex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("不可修改当前用户的性别");
                }
            });
        }

        // Each fee is appended by rebuilding the list from the widget's current items plus the new
        // one; group 1 fees get the per-month unit, all others a plain amount unit.
        if (null != vo.fees && vo.fees.size() > 0) {
            for (LandlordFeeVo fee : vo.fees) {
                TextInputItemVo it = new TextInputItemVo(
                        String.valueOf(fee.firstFeeGroup),
                        String.valueOf(fee.itemType),
                        fee.itemName,
                        String.valueOf(fee.itemMoney),
                        "请输入费用金额",
                        fee.firstFeeGroup == 1 ? "元/月" : "元");
                List<TextInputItemVo> feeItems = new ArrayList<>(tiiafFee.getItemList());
                feeItems.add(it);
                tiiafFee.setItems(feeItems);
            }
        }

        // Every term with status 1 sets the spinner and writes its value back to vo.term, so if
        // several are marked, the last one wins.
        if (vo.termList != null && vo.termList.size() > 0) {
            for (TermItemVo t : vo.termList) {
                if (t.status == 1) {
                    tsfLeaseTerm.setItem(String.valueOf(t.itemValue), t.itemName);
                    vo.term = t.itemValue;
                }
            }
        }

        // 输入变化时查询对应的租客用户信息
        tifLeaserTel.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires only when the text is exactly 11 characters long, so partial
                // input and longer strings never reach the presenter.
                if (s != null && s.length() == 11) {
                    presenter.onPhoneChanged(s.toString());
                }
            }
        });

        // 房租变化时，改变押金的值
        tifRentMoney.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The deposit mirrors the rent text on every non-empty change; clearing the rent
                // leaves the last deposit in place.
                if (s != null && s.length() > 0) {
                    tifDepositMoney.setValue(s.toString());
                }
            }
        });
    }

    private void updateRentCollectDate(String leaseStartDate) {
        // Guards against a null day count from the presenter by showing 0 instead of unboxing
        // null.
        int days = presenter.getRentCollectDays() == null ? 0 : presenter.getRentCollectDays();
        tifRentCollectDate.setValue("提前" + days + "天收租");
    }

    @Override
    public void showAutocompleteRenter(RespAutocompleteRenterInfoViaPhoneVo renterInfo) {
        // No match: name and sex are unlocked for free entry and both are cleared, so no data from
        // an earlier lookup remains.
        if (renterInfo == null || renterInfo.renter == null) {
            // 未找到租客信息，可以自行编辑
            tifLeaserName.setEnabled(true);
            tifLeaserName.setClickListener(null);
            tsfLeaserSex.setEnabled(true);
            tsfLeaserSex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSexPicker();
                }
            });
            tifLeaserName.setValue(null);
            tsfLeaserSex.setValue(null);
        } else {
            RenterInfoVo renter = renterInfo.renter;
            // A blank name from the lookup keeps whatever the user typed; sex is filled only for
            // codes 1 and 2.
            if (!TextUtils.isEmpty(renter.name)) {
                tifLeaserName.setValue(renter.name);
            }
            if (renter.sex == 1) {
                tsfLeaserSex.setItem(String.valueOf(renter.sex), "男");
            } else if (renter.sex == 2) {
                tsfLeaserSex.setItem(String.valueOf(renter.sex), "女");
            }
            // When the found renter's info is not editable, the name is disabled and taps on name
            // or sex show a toast; otherwise the name is unlocked and sex opens the picker.
            if (!renterInfo.renterInfoEditable) {
                // 信息不可编辑
                tifLeaserName.setEnabled(false);
                tifLeaserName.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("不可修改当前用户的姓名");
                    }
                });
                tsfLeaserSex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("不可修改当前用户的性别");
                    }
                });
            } else {
                // 信息可编辑
                tifLeaserName.setEnabled(true);
                tifLeaserName.setClickListener(null);
                tsfLeaserSex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSexPicker();
                    }
                });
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

    @Override
    public void showMessage(String s, String m) {
        AlertDialogs.showMessageDialog(this, s, m);
    }

    public void showSexPicker() {
        if (null == sexPickerDialog) {
            final List<ItemVo> items = OptionLists.getGenders();
            // Options are passed as JSON with itemName as the display key; the picked position
            // indexes back into the same captured list to get value and name.
            sexPickerDialog = new ListPickerDialog(this, "性别选择", getGson().toJson(items), "itemName", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object result) {
                    tsfLeaserSex.setItem(items.get(position).itemValue, items.get(position).itemName);

                }
            });
        }
        sexPickerDialog.show();
    }

    public void showTermPicker() {
        if (null == termPickerDialog) {
            // Term options are read from the presenter only when the dialog is first built.
            final List<TermItemVo> items = presenter.getTermList();
            termPickerDialog = new ListPickerDialog(this, "租期选择", getGson().toJson(items), "itemName", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object result) {
                    tsfLeaseTerm.setItem(String.valueOf(items.get(position).itemValue), items.get(position).itemName);

                }
            });
        }
        termPickerDialog.show();
    }

    @Override
    public void showOtherFeePicker(List<LandlordFeeVo> feeList) {
        if (null == otherFeePickerDialog) {
            // With no dialog yet and no fee data, it asks the presenter via fetchFees(true) and
            // returns without showing anything.
            if (null == feeList || feeList.size() <= 0) {
                presenter.fetchFees(true);
                return;
            }

            final List<WheelDataItem> items = new ArrayList<>();
            for (LandlordFeeVo item : feeList) {
                // Fees with firstFeeGroup 0 are top-level groups, and their itemType becomes the
                // group id.
                if (item.firstFeeGroup == 0) {
                    items.add(new WheelDataItem(String.valueOf(item.itemType), item.itemName));
                }
            }
            for (WheelDataItem wheelItem : items) {
                for (LandlordFeeVo secondItem : feeList) {
                    // Second-level fees belong to the group whose id equals their firstFeeGroup;
                    // the id was built from an int, so parseInt reads it back. Example: {group 0,
                    // type 1} is a group, and {group 1, type 5} becomes its child.
                    if (secondItem.firstFeeGroup == Integer.parseInt(wheelItem.id)) {
                        MinorWheelDataItem minorItem = new MinorWheelDataItem(wheelItem.id, String.valueOf(secondItem.itemType), secondItem.itemName);
                        wheelItem.minorDataList.add(minorItem);
                    }
                }
            }
            otherFeePickerDialog = new DoubleWheelPickerDialog(this, "其他费用选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int firstIndex, int secondIndex) {

                    StringBuilder sb = new StringBuilder();
                    // A group with no children adds nothing when confirmed.
                    if (items.get(firstIndex).minorDataList != null && items.get(firstIndex).minorDataList.size() > 0) {
                        sb.append(items.get(firstIndex).minorDataList.get(secondIndex).name);
                    } else {
                        return;
                    }

                    if (tiiafFee.getItemList() != null && tiiafFee.getItemList() != null) {
                        for (TextInputItemVo item : tiiafFee.getItemList()) {
                            // A fee counts as already added when both its parent group id and item
                            // id match an existing row.
                            if (TextUtils.equals(item.itemParentId, items.get(firstIndex).id) && TextUtils.equals(item.itemId, items.get(firstIndex).minorDataList.get(secondIndex).id)) {
                                ToastUtils.showToast("您已添加此费用");
                                return;
                            }
                        }
                    }

                    // The amount starts empty for the user to enter; group "1" fees use the
                    // per-month unit.
                    TextInputItemVo it = new TextInputItemVo(items.get(firstIndex).id, items.get(firstIndex).minorDataList.get(secondIndex).id, sb.toString(), null, "请输入费用金额", items.get(firstIndex).id.equals("1") ? "元/月" : "元");
                    List<TextInputItemVo> feeItems = new ArrayList<>(tiiafFee.getItemList());
                    feeItems.add(it);
                    tiiafFee.setItems(feeItems);
                }
            });
        }
        // Once built, the dialog is reused and later feeList arguments are ignored.
        otherFeePickerDialog.show();
    }

    @Override
    public void fillSignInfo(MogobaoSignInfoVo signInfo) {
        // Filling the sign info marks the form as modified, so backing out afterwards prompts.
        modified = true;
        signInfo.realName = tifLeaserName.getValue();
        // The parses here rely on validateInput having passed: sex and rent are non-empty, rent is
        // numeric, and every fee amount is non-empty and numeric.
        signInfo.sex = Integer.parseInt(tsfLeaserSex.getItemKey());
        signInfo.cellphone = tifLeaserTel.getValue();
        signInfo.startDate = tsfLeaseStartDate.getValue();

        signInfo.rentMoney = new BigDecimal(tifRentMoney.getValue());
        signInfo.depositMoney = new BigDecimal(tifDepositMoney.getValue());
        signInfo.term = DateUtils.toInteger(tsfLeaseTerm.getItemKey());
        if (tiiafFee.getItemList() != null && tiiafFee.getItemList() != null) {
            ArrayList<LandlordFeeVo> fees = new ArrayList<>();
            for (TextInputItemVo fee : tiiafFee.getItemList()) {
                // Group and item ids are stored as strings in the widget and parsed back to the
                // fee's int fields.
                fees.add(new LandlordFeeVo(Integer.parseInt(fee.itemParentId), Integer.parseInt(fee.itemId), fee.itemName, new BigDecimal(fee.itemValue)));
            }
            signInfo.fees = fees;
        }

        if (signInfo.landlordFeesList.size() > 0) {
            if (signInfo.landlordFeesIds == null) signInfo.landlordFeesIds = new ArrayList<>();
            // Only items with status 1 contribute their ids, each added once to the ids already
            // present.
            for (RentFeeItemVo item : signInfo.landlordFeesList) {
                if (item.status == 1 && !signInfo.landlordFeesIds.contains(item.id)) {
                    signInfo.landlordFeesIds.add(item.id);
                }
            }
        }
    }

    public boolean validateInput() {
        // Checks run in a fixed order, and only the first failure focuses its field and shows a
        // toast; validation succeeds only when the chain falls through to the fee check or the
        // final else.
        boolean validated = false;
        if (TextUtils.isEmpty(tifLeaserTel.getValue())) {
            tifLeaserTel.requestEditFocus();
            ToastUtils.showToast("请输入手机号");
        } else if (!FormValidator.isPhoneNumber(tifLeaserTel.getValue())) {
            tifLeaserTel.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_error_phone_reg));
        } else if (TextUtils.isEmpty(tifLeaserName.getValue())) {
            tifLeaserName.requestEditFocus();
            ToastUtils.showToast("请输入承租人姓名");
        } else if (tifLeaserName.getValue().length() > 60) {
            tifLeaserName.requestEditFocus();
            ToastUtils.showToast("输入的承租人姓名过长");
        } else if (TextUtils.isEmpty(tsfLeaserSex.getValue())) {
            tsfLeaserSex.requestFocus();
            ToastUtils.showToast("请选择承租人性别");
        } else if (TextUtils.isEmpty(tsfLeaseStartDate.getValue())) {
            tsfLeaseStartDate.requestFocus();
            ToastUtils.showToast("请选择租约起始日期");
        } else if (TextUtils.isEmpty(tsfLeaseTerm.getValue())) {
            tsfLeaseTerm.requestFocus();
            ToastUtils.showToast("请选择租期");
        } else if (TextUtils.isEmpty(tifRentMoney.getValue())) {
            tifRentMoney.requestEditFocus();
            ToastUtils.showToast("请输入房屋租金金额");
        } else if (Double.parseDouble(tifRentMoney.getValue()) <= 0 || Double.parseDouble(tifRentMoney.getValue()) > 1000000) {
            tifRentMoney.requestEditFocus();
            ToastUtils.showToast("房租范围只能为0~1000000");
        } else if (TextUtils.isEmpty(tifDepositMoney.getValue())) {
            tifDepositMoney.requestEditFocus();
            ToastUtils.showToast("请输入房屋押金金额");
        } else if (TextUtils.isEmpty(tifRentCollectDate.getValue())) {
            tifRentCollectDate.requestEditFocus();
            ToastUtils.showToast("请选择收租日期");
        } else if (tiiafFee.getItemList() != null && tiiafFee.getItemList() != null) {
            boolean empty = false;
            for (TextInputItemVo item : tiiafFee.getItemList()) {
                if (TextUtils.isEmpty(item.itemValue) || Double.parseDouble(item.itemValue) <= 0) {
                    ToastUtils.showToast(item.itemName + "金额必须大于0");
                    empty = true;
                    break;
                }
            }
            if (!empty)
                validated = true;
        } else {
            validated = true;
        }
        return validated;
    }

    @OnClick({R.id.btn_preview, R.id.btn_confirm, R.id.tsf_lease_start_date, R.id.tsf_more, R.id.tsf_leaser_sex, R.id.tsf_lease_term})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tsf_leaser_sex:
                showSexPicker();
                break;
            case R.id.btn_preview:
                // Preview and confirm both require valid input before the presenter is called.
                if (validateInput())
                    presenter.preview();
                break;
            case R.id.btn_confirm:
                if (validateInput())
                    presenter.submit();
                break;
            case R.id.tsf_lease_start_date:
                // The start-date picker opens on the current field value and allows today up to
                // nine days ahead; if today is the 1st, the latest choice is the 10th.
                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.DATE, 9);
                new DatePickerDialog2(SignOrder_Mogobao_BaseInfoActivity.this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateValue) {
                        tsfLeaseStartDate.setValue(dateValue);
                        updateRentCollectDate(dateValue);
                    }
                }, DateUtils.toCalendar(tsfLeaseStartDate.getValue()), Calendar.getInstance(), maxDate
                ).show();
                break;
            case R.id.tsf_lease_term:
                showTermPicker();
                break;
            case R.id.tsf_more:
                // Hands the presenter's current sign info to the more-info screen under request
                // code 1; the edited copy returns in onActivityResult.
                Intent intent = new Intent(this, SignOrder_Mogobao_MoreInfoActivity.class);
                intent.putExtra("sign_info", this.presenter.getSignInfo());
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving shows a discard prompt only when hasUnsavedChanges reports edits.
        if (hasUnsavedChanges()) {
            showDiscardEditDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter on destroy; the null check covers the case where no presenter was
        // ever assigned.
        if (presenter != null) {
            presenter.detach();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for request code 1: it marks the form modified and
        // passes the returned sign info, when present, to the presenter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    modified = true;
                    MogobaoSignInfoVo signInfo = (MogobaoSignInfoVo) data.getExtras().getSerializable("sign_info");
                    if (signInfo != null)
                        this.presenter.updateSignInfo(signInfo);
                    break;
            }
        }
    }

    /**
     * 检查是否有改变的字段
     *
     * @return 是否有未保存的修改
     */
    private boolean hasUnsavedChanges() {
        // Once modified is true the comparisons are skipped; sex and term are compared only when
        // their spinners show text, and a fee difference from feesChanged also counts as a change.
        if (!modified) { // 如果没有修改就检查具体的字段
            MogobaoSignInfoVo signInfo = presenter.getSignInfo();
            if (null != signInfo) {
                if (!DateUtils.isSameText(tifLeaserTel.getValue(), signInfo.cellphone) || !DateUtils.isSameText(tifLeaserName.getValue(), signInfo.realName) || (!TextUtils.isEmpty(tsfLeaserSex.getValue()) && DateUtils.toInteger(tsfLeaserSex.getItemKey()).intValue() != signInfo.sex) || !DateUtils.isSameText(tsfLeaseStartDate.getValue(), signInfo.startDate) || (!TextUtils.isEmpty(tsfLeaseTerm.getValue()) && DateUtils.toInteger(tsfLeaseTerm.getItemKey()) != signInfo.term) || !DateUtils.isSameAmount(tifRentMoney.getValue(), signInfo.rentMoney) || !DateUtils.isSameAmount(tifDepositMoney.getValue(), signInfo.depositMoney) || feesChanged(presenter.getSignInfo().fees)) {
                    modified = true;
                }
            }
        }
        return modified;
    }

    /**
     * Treats a missing old list like an empty one; when the sizes differ it reports a change.
     */
    private boolean feesChanged(ArrayList<LandlordFeeVo> oldValue) {
        boolean modified = false;
        if (oldValue == null && !tiiafFee.getItemList().isEmpty()) {
            modified = true;
        } else if (oldValue == null && tiiafFee.getItemList().isEmpty()) {
            modified = false;
        } else if (oldValue != null && tiiafFee.getItemList().isEmpty() && oldValue.isEmpty()) {
            modified = false;
        } else {
            if (oldValue != null && tiiafFee.getItemList().size() == oldValue.size()) {
                // With equal sizes, every current fee needs an old fee with the same group, type
                // and equal amount; compareTo ignores scale, so "100" matches 100.00, and an empty
                // amount always counts as changed.
                for (TextInputItemVo fee : tiiafFee.getItemList()) {
                    boolean changed = true;
                    for (LandlordFeeVo old : oldValue) {
                        if (DateUtils.toInteger(fee.itemParentId).intValue() == old.firstFeeGroup && DateUtils.toInteger(fee.itemId).intValue() == old.itemType && !TextUtils.isEmpty(fee.itemValue) && (new BigDecimal(fee.itemValue).compareTo(old.itemMoney) == 0)) {
                            changed = false;
                            break;
                        }
                    }
                    if (changed) {
                        modified = true;
                        break;
                    }
                }
            } else {
                modified = true;
            }
        }
        return modified;
    }


}
