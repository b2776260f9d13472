/*
 * Fragment that edits one room in a flat: it fills a form from a RespEditRoomDetails model, lets
 * the user change the floor, pay type, rent-collection date and extra fees through wheel dialogs
 * and child screens, and writes the edits back into that same model. The presenter sends data in
 * through the show* callbacks. showRoomDetails must run first, because it sets mRoomDetails, which
 * the picker callbacks and getRoomDetails read and change. Child screens report back through
 * onActivityResult, matched by the three request codes. getRoomDetails checks the amounts and
 * returns the updated model, or shows a toast and returns null when a check fails.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;
import com.oblabex.partner.business.roomdetails.data.model.FlatBean;
import com.oblabex.partner.business.roomdetails.data.model.PayDateBean;
import com.oblabex.partner.business.roomdetails.data.model.PayTypeListBean;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;
import com.oblabex.partner.business.roomdetails.data.model.RespEditRoomDetails;
import com.oblabex.partner.business.roomdetails.data.model.RoomBean;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.component.dialog.FloorWheelPickerDialog;
import com.oblabex.partner.enums.DescripeEditType;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.roomdetails.edit.DecimalDigitsInputFilter;
import com.oblabex.partner.room.edit.RoomEditPresenter;
import com.oblabex.partner.utils.filter.AlphanumericInputFilter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlatRoomFragment extends RoomFeeFormFragment {
    /**
     * The three request codes are distinct, so onActivityResult can tell which child screen (room
     * config, description or advertisement) returned a result.
     */
    private static final int REQUEST_CODE_ROOM_CONFIG = 272;
    private static final int REQUEST_CODE_ROOM_DESC = 273;
    private static final int REQUEST_CODE_ROOM_ADVERTISEMENT = 275;

    @BindView(R.id.txt_room_floor)
    TextView txtRoomFloor;
    @BindView(R.id.txt_room_num)
    TextView txtRoomNum;
    @BindView(R.id.txt_room_info_edit)
    TextView txtRoomInfoEdit;
    @BindView(R.id.txt_room_allocation)
    TextView txtRoomAllocation;
    @BindView(R.id.txt_room_desc)
    TextView txtRoomDesc;
    @BindView(R.id.txt_room_advertisement)
    TextView txtRoomAdvertisement;
    @BindView(R.id.layout_room_advertisement)
    LinearLayout layoutRoomAdvertisement;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.edit_book_money)
    EditText editBookMoney;
    @BindView(R.id.edit_rent_money)
    EditText editRentMoney;
    @BindView(R.id.edit_deposit)
    EditText editDeposit;
    @BindView(R.id.txt_income_rent_day)
    TextView txtIncomeRentDay;
    @BindView(R.id.layout_room_desc)
    LinearLayout layoutRoomDesc;
    @BindView(R.id.list_other_cost)
    LinearLayout listOtherCost;
    @BindView(R.id.layout_other_cost)
    LinearLayout layoutOtherCost;


    public static FlatRoomFragment newInstance(int roomId, boolean isUncomplete, boolean isRented) {
        FlatRoomFragment flatRoomFragment = new FlatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putBoolean("isUncomplete", isUncomplete);
        bundle.putBoolean("isRented", isRented);
        flatRoomFragment.setArguments(bundle);

        return flatRoomFragment;
    }

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those two calls.
     */
    Unbinder unbinder;

    /**
     * Written only by the pay-type picker and read by nothing in this class.
     */
    private int selectedRentPeriods;
    /**
     * Holds the deposit period count of the current pay type, from showRoomDetails or the pay-type
     * picker. A value of 0 enables manual deposit entry and stops the rent watcher from
     * recalculating the deposit.
     */
    private int selectedForegiftPeriods;

    /**
     * Read from the fragment arguments in onCreate. isUncomplete becomes publishFlag in
     * getRoomDetails, and isRented locks the room-number field in init.
     */
    private boolean isUncomplete;
    private boolean isRented;
    private int roomId;

    /**
     * The model shared by every form handler. Pickers and result handlers write into it directly,
     * and getRoomDetails returns this same instance after filling in the typed amounts.
     */
    private RespEditRoomDetails mRoomDetails;

    /**
     * The floor, pay-date and landlord-fee dialogs are built on first use and then reused, so
     * their items and listeners stay as they were first captured.
     */
    private FloorWheelPickerDialog floorPickerDialog;
    private DoubleWheelPickerDialog payDatePickerDialog;
    private DoubleWheelPickerDialog otherFeePickerDialog;

    /**
     * The advertisement text is kept only in this field, not in mRoomDetails, so
     * clickAdvertisement can pass it back to the editing screen.
     */
    private String roomAdvertisement;

    /**
     * Stores the text and switches the row hint between "查看" when text exists and "请输入" when it is
     * null or empty.
     */
    private void setRoomAdvertisement(String advertisement) {
        roomAdvertisement = advertisement;
        if (!TextUtils.isEmpty(advertisement)) {
            txtRoomAdvertisement.setHint("查看");
        } else{
            txtRoomAdvertisement.setHint("请输入");
        }
    }

    /**
     * Reads the "room_advertisement" extra. A missing extra gives null, which clears the stored
     * text and sets the input hint.
     */
    private void handleAdvertisementResult(Intent data) {
        String advertisement = data.getStringExtra("room_advertisement");
        setRoomAdvertisement(advertisement);
    }

    /**
     * Copies the selected config list from the "configs" extra into mRoomDetails.roomConfig and
     * refreshes the row hint. A result that arrives before mRoomDetails is set is dropped.
     */
    private void handleRoomConfigResult(Intent data) {

        Serializable serializableExtra = data.getSerializableExtra("configs");
        // Only an ArrayList extra is accepted. Any other type, including null, leaves the model
        // unchanged.
        if (serializableExtra instanceof ArrayList) {
            List<TmplValBean> tmplValList = (List<TmplValBean>) serializableExtra;
            if (mRoomDetails != null) {
                mRoomDetails.roomConfig = tmplValList;
                updateRoomAllocationHint(tmplValList);
            }
        }
    }

    /**
     * The hint reads "查看" only when the list is non-empty and hasCheckedValue finds a checked
     * entry. A null list, an empty list or a list with nothing checked all give "请选择".
     */
    private void updateRoomAllocationHint(List<TmplValBean> tmplValList) {
        if (tmplValList != null && tmplValList.size() > 0) {
            boolean hasChecked = hasCheckedValue(tmplValList);
            if (hasChecked) {
                txtRoomAllocation.setHint("查看");
            } else{
                txtRoomAllocation.setHint("请选择");
            }
        } else{
            txtRoomAllocation.setHint("请选择");
        }
    }

    /**
     * Null or empty text gives the input hint, and anything else gives the view hint, in the same
     * way as setRoomAdvertisement.
     */
    private void updateRoomDescHint(String roomDesc) {
        if (TextUtils.isEmpty(roomDesc)) {
            txtRoomDesc.setHint("请输入");
        } else{
            txtRoomDesc.setHint("查看");
        }
    }

    /**
     * Unlike the config handler, this one performs no type check. A missing "room_desc" extra
     * stores null in roomIntro and resets the hint.
     */
    private void handleRoomDescResult(Intent data) {
        String roomDesc = data.getStringExtra("room_desc");
        if (mRoomDetails != null) {
            mRoomDetails.roomIntro = roomDesc;
            updateRoomDescHint(roomDesc);
        }
    }

    /**
     * Shows the floor wheel. floorCountNum is the upper limit for the chosen floor and is also
     * passed to the dialog itself.
     */
    private void showFloorPicker(final int floorCountNum, boolean fromBind) {
        // The dialog and its listener are created only once, so a later call with a different
        // floorCountNum still uses the value captured on the first call.
        if (floorPickerDialog == null) {
            floorPickerDialog = new FloorWheelPickerDialog(getContext(), new FloorWheelPickerDialog.OnFloorSelectedListener() {
                @Override
                public void onFloorPicked(String floorNum, String countNum) {
                    if (mRoomDetails != null && mRoomDetails.flat != null) {
                        try {
                            int floor = Integer.parseInt(floorNum);
                            // Equal is allowed: with 6 floors in total, picking 6 is stored and
                            // picking 7 only shows a toast, leaving the text and the model
                            // unchanged.
                            if (floor > floorCountNum) {
                                ToastUtils.showToast("所在楼层必须小于楼层总高");
                                return;
                            }

                            txtRoomFloor.setText("第" + floorNum + "层/共" + floorCountNum + "层");
                            mRoomDetails.flat.floorNum = floor;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a model or flat, the label shows only the floor, and nothing is
                        // stored.
                        txtRoomFloor.setText("第" + floorNum + "层");
                    }
                }
            }, floorCountNum, false, fromBind);
        }
        floorPickerDialog.show();
    }

    /**
     * Builds a two-level wheel of landlord fees and adds the chosen fee as a new row in
     * listOtherCost. The dialog is cached only when the list is non-empty, so an empty first call
     * shows nothing and the next call tries again.
     */
    @Override
    public void showLandlordFees(final List<LandlordFeeVo> feeList) {
        if (otherFeePickerDialog == null) {
            if (feeList != null && feeList.size() > 0) {
                final List<WheelDataItem> items = new ArrayList<>();
                for (LandlordFeeVo feeVo : feeList) {
                    // Entries whose firstFeeGroup is 0 are top-level groups, keyed by their own
                    // itemType.
                    if (feeVo.firstFeeGroup == 0) {
                        items.add(new WheelDataItem(String.valueOf(feeVo.itemType), feeVo.itemName));
                    }
                }

                // Each group then collects every fee whose firstFeeGroup equals the group's id.
                // For example, a group with itemType 5 gains every fee with firstFeeGroup 5 as a
                // minor item.
                for (WheelDataItem item : items) {
                    for (LandlordFeeVo feeVo : feeList) {
                        if (feeVo.firstFeeGroup == Integer.parseInt(item.id)) {
                            MinorWheelDataItem itemMinor = new MinorWheelDataItem(item.id,
                                                                                  String.valueOf(feeVo.itemType),
                                                                                  feeVo.itemName);
                            item.minorDataList.add(itemMinor);
                        }
                    }
                }

                otherFeePickerDialog = new DoubleWheelPickerDialog(getContext(),
                                                                   "其他费用选择",
                                                                   items,
                                                                   new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                                                                       @Override
                                                                       public void onConfirm(int iMajorPos, int iMinorPos) {
                                                                           WheelDataItem wheelDataItem = items.get(iMajorPos);
                                                                           ArrayList<CustomFeeListBean> costItems = FlatRoomFragment.this.costItems;
                                                                           // A group with no child fees adds nothing.
                                                                           if (wheelDataItem.minorDataList == null || wheelDataItem.minorDataList.size() == 0) {
                                                                               return;
                                                                           }
                                                                           // A fee counts as a duplicate only when an existing
                                                                           // cost row matches both its group and its item type.
                                                                           // In that case it shows a toast and adds no row.
                                                                           if (costItems != null && costItems.size() > 0) {
                                                                               for (CustomFeeListBean feeBean : FlatRoomFragment.this.costItems) {
                                                                                   if (TextUtils.equals(String.valueOf(feeBean.firstFeeGroup), wheelDataItem.id)) {
                                                                                       if (TextUtils.equals(String.valueOf(feeBean.itemType), wheelDataItem.minorDataList.get(iMinorPos).id)) {
                                                                                           ToastUtils.showToast("您已添加此费用");
                                                                                           return;
                                                                                       }
                                                                                   }
                                                                               }
                                                                           }
                                                                           // The new row's bean gets its group, type and name
                                                                           // from the selected wheel items. The amount is left
                                                                           // unset, so getRoomDetails asks for it until the
                                                                           // user enters one.
                                                                           CustomFeeListBean bean = new CustomFeeListBean();
                                                                           bean.firstFeeGroup = ConvertUtil.toInteger(wheelDataItem.id);
                                                                           bean.itemType = ConvertUtil.toInteger(wheelDataItem.minorDataList.get(iMinorPos).id);
                                                                           bean.itemName = wheelDataItem.minorDataList.get(iMinorPos).name;
                                                                           if (items.get(iMajorPos).minorDataList != null && items.get(iMajorPos).minorDataList
                                                                                   .size() > 0) {
                                                                               addOtherCost(listOtherCost, bean);
                                                                           }

                                                                       }
                                                                   });
                otherFeePickerDialog.show();
            }
        } else {
            otherFeePickerDialog.show();
        }
    }

    /**
     * Builds a fresh two-level pay-type wheel on every call. Rent periods are the major items, and
     * each one's deposit options are minor items whose id is the payTypeId.
     */
    @Override
    public void showPayTypes(final List<PayTypeVo> payTypes) {
        if (payTypes != null && payTypes.size() > 0) {
            final List<WheelDataItem> items = new ArrayList<>();
            for (PayTypeVo payType : payTypes) {
                WheelDataItem item = new WheelDataItem(String.valueOf(payType.rentPeriodsNum),
                                                       "付" + payType.rentPeriodsNumName);
                // One major item is added per PayTypeVo, in order. This keeps wheel positions
                // equal to payTypes indexes, which the confirm handler relies on.
                for (PayForegiftVo foregift : payType.foregiftPeriodsList) {
                    MinorWheelDataItem itemMinor = new MinorWheelDataItem(String.valueOf(payType.rentPeriodsNum),
                                                                          String.valueOf(foregift.payTypeId),
                                                                          "押" + foregift.foregiftPeriodsName);
                    item.minorDataList.add(itemMinor);
                }
                items.add(item);
            }

            new DoubleWheelPickerDialog(getContext(), "付款方式选择", items, new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                @Override
                public void onConfirm(int iMajorPos, int iMinorPos) {
                    WheelDataItem wheelDataItem = items.get(iMajorPos);
                    StringBuilder stringBuilder = new StringBuilder(wheelDataItem.name);
                    if (wheelDataItem.minorDataList != null && wheelDataItem.minorDataList.size() > 0) {
                        stringBuilder.append(wheelDataItem.minorDataList.get(iMinorPos).name);
                    }
                    // Returning here means a rent option with no deposit choices changes neither
                    // the label nor the stored selection.
                    if (wheelDataItem.minorDataList == null || wheelDataItem.minorDataList.size() == 0) {
                        return;
                    }
                    selectedRentPeriods = Integer.parseInt(wheelDataItem.id);
                    // The deposit period count is read from payTypes at the same major and minor
                    // positions as the wheel, because the wheel was built one-to-one from that
                    // list.
                    selectedForegiftPeriods = payTypes.get(iMajorPos).foregiftPeriodsList.get(iMinorPos).foregiftPeriodsNum;

                    // payTypeId stays 0 if the minor id fails to parse.
                    int payTypeId = 0;
                    try {
                        payTypeId = Integer.parseInt(wheelDataItem.minorDataList.get(iMinorPos).id);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Manual deposit entry is enabled only when the chosen option has 0 deposit
                    // periods. Otherwise the rent watcher in init computes the deposit.
                    editDeposit.setEnabled(selectedForegiftPeriods == 0);
                    if (mRoomDetails != null && mRoomDetails.payTypeList != null) {
                        boolean found = false;
                        // Updates the first group-1 entry in place. For example, choosing 3 rent
                        // periods, 1 deposit period and payTypeId 12 sets rentPeriods=3,
                        // foregiftPeriods=1 and id=12 on it.
                        if (mRoomDetails.payTypeList.size() > 0) {
                            for (PayTypeListBean bean : mRoomDetails.payTypeList) {
                                if (bean != null && bean.group == 1) {
                                    bean.rentPeriods = selectedRentPeriods;
                                    bean.foregiftPeriods = selectedForegiftPeriods;
                                    bean.id = payTypeId;
                                    found = true;
                                    break;
                                }
                            }
                        }
                        // If there is no group-1 entry, one is appended, so the list never holds
                        // more than one entry created here. A null payTypeList is left as null.
                        if (!found) {
                            PayTypeListBean bean = new PayTypeListBean();
                            bean.group = 1;
                            bean.rentPeriods = selectedRentPeriods;
                            bean.foregiftPeriods = selectedForegiftPeriods;
                            bean.id = payTypeId;
                            mRoomDetails.payTypeList.add(bean);
                        }
                    }

                    // The label changes even when mRoomDetails is not yet loaded, so the screen
                    // can show a choice that was not stored in the model.
                    txtPayType.setText(stringBuilder.toString());
                }
            })
                    .show();
        }
    }

    /**
     * Called for an existing fee row. It passes the row's label and bean to the presenter instead
     * of choosing a fee here.
     */
    @Override
    protected void selectPayType(TextView itemView, CustomFeeListBean bean) {
        presenter.bindFeeItem(itemView, bean);
    }

    /**
     * Builds the same group/fee tree as showLandlordFees, but in a new dialog each time, and edits
     * the given row in place instead of adding a new one.
     */
    @Override
    public void showFeeItems(final List<LandlordFeeVo> feeList, final TextView itemView, final CustomFeeListBean bean) {
        if (feeList != null && feeList.size() > 0) {
            final List<WheelDataItem> items = new ArrayList<>();
            for (LandlordFeeVo feeVo : feeList) {
                if (feeVo.firstFeeGroup == 0) {
                    items.add(new WheelDataItem(String.valueOf(feeVo.itemType), feeVo.itemName));
                }
            }

            for (WheelDataItem item : items) {
                for (LandlordFeeVo feeVo : feeList) {
                    if (feeVo.firstFeeGroup == Integer.parseInt(item.id)) {
                        MinorWheelDataItem itemMinor = new MinorWheelDataItem(item.id,
                                                                              String.valueOf(feeVo.itemType),
                                                                              feeVo.itemName);
                        item.minorDataList.add(itemMinor);
                    }
                }
            }

            new DoubleWheelPickerDialog(getContext(),
                                        "其他费用选择",
                                        items,
                                        new DoubleWheelPickerDialog.OnWheelConfirmListener() {
                                            @Override
                                            public void onConfirm(int iMajorPos, int iMinorPos) {
                                                WheelDataItem wheelDataItem = items.get(iMajorPos);
                                                ArrayList<CustomFeeListBean> costItems = FlatRoomFragment.this.costItems;
                                                if (wheelDataItem.minorDataList == null || wheelDataItem.minorDataList.size() == 0) {
                                                    return;
                                                }
                                                // This duplicate check compares only itemType across
                                                // all cost rows, regardless of group. Because the
                                                // row being edited may be in costItems, choosing its
                                                // current fee again also shows the toast.
                                                if (costItems != null && costItems.size() > 0) {
                                                    for (CustomFeeListBean feeBean : FlatRoomFragment.this.costItems) {
                                                        if (TextUtils.equals(String.valueOf(feeBean.itemType), wheelDataItem.minorDataList
                                                                .get(iMinorPos).id)) {
                                                            ToastUtils.showToast("您已添加此费用");
                                                            return;
                                                        }
                                                    }
                                                }
                                                // On success, the row's label and its bean are both
                                                // updated, so the value shown and the value saved
                                                // stay in step.
                                                if (items.get(iMajorPos).minorDataList != null && items.get(iMajorPos).minorDataList
                                                        .size() > 0) {
                                                    itemView.setText(wheelDataItem.minorDataList.get(iMinorPos).name);
                                                    bean.firstFeeGroup = ConvertUtil.toInteger(wheelDataItem.id);
                                                    bean.itemType = ConvertUtil.toInteger(wheelDataItem.minorDataList.get(iMinorPos).id);
                                                    bean.itemName = wheelDataItem.minorDataList.get(iMinorPos).name;

                                                }
                                            }
                                        })
                    .show();
        }
    }

    /**
     * Delegates to the presenter's saveRoomDetails.
     */
    void requestRoomDetails() {
        presenter.saveRoomDetails();
    }

    /**
     * Stores the model and fills every form field from it. Fields whose source value is null or
     * empty keep their current text.
     */
    @Override
    public void showRoomDetails(RespEditRoomDetails roomDetails) {
        mRoomDetails = roomDetails;

        if (roomDetails.room != null) {
            if (!TextUtils.isEmpty(roomDetails.room.roomNum)) {
                txtRoomNum.setText(roomDetails.room.roomNum);
            }
        }

        // The floor label includes the total only when floorCountNum is present. For example,
        // floor 3 of 6 is shown as the total form, and floor 3 with no total as the short form.
        if (roomDetails.flat != null) {
            if (roomDetails.flat.floorNum != null) {
                if (roomDetails.flat.floorCountNum != null) {
                    txtRoomFloor.setText("第" + roomDetails.flat.floorNum + "层" + "/共" + roomDetails.flat.floorCountNum + "层");
                } else{
                    txtRoomFloor.setText("第" + roomDetails.flat.floorNum + "层");
                }
            }

            if (!TextUtils.isEmpty(roomDetails.flat.flatsRoomNum)) {
                txtRoomInfoEdit.setText(roomDetails.flat.flatsRoomNum);
            }
        }

        // payDateType 1 shows days in advance, 2 shows a fixed day of the month, and 3 shows a day
        // in the previous month. Any other type leaves the label as it is.
        if (roomDetails.payDate != null) {
            if (roomDetails.payDate.payDateType == 1) {
                txtIncomeRentDay.setText("每期提前" + roomDetails.payDate.payDeadLine + "天收租");
            } else if (roomDetails.payDate.payDateType == 2) {
                txtIncomeRentDay.setText("每期固定" + roomDetails.payDate.payDeadLine + "号收租");
            } else if (roomDetails.payDate.payDateType == 3) {
                txtIncomeRentDay.setText("每期提前一个月" + roomDetails.payDate.payDeadLine + "号收租");
            }
        }

        // The loop has no break, so if more than one group-1 entry exists, the last one decides
        // the fields shown.
        if (roomDetails.payTypeList != null && roomDetails.payTypeList.size() > 0) {
            for (PayTypeListBean item : roomDetails.payTypeList) {
                if (item != null && item.group == 1) {
                    if (item.foregiftPeriods != null) {
                        selectedForegiftPeriods = item.foregiftPeriods;
                    }
                    txtPayType.setText("付" + item.rentPeriodsZh + "押" + item.foregiftPeriodsZh);
                    editBookMoney.setText(item.frontMoneyAmount);
                    editDeposit.setText(item.foregiftAmount);
                    editRentMoney.setText(item.salePrice);
                    // Deposit entry follows the same rule as in the pay-type picker: it is
                    // editable only with 0 deposit periods.
                    editDeposit.setEnabled(selectedForegiftPeriods == 0);
                }
            }
        } else if (roomDetails.room != null && !TextUtils.isEmpty(roomDetails.room.salePrice)) {
            // Used only when there is no pay-type list at all, so the room's own sale price fills
            // the rent field.
            editRentMoney.setText(roomDetails.room.salePrice);
        }

        updateRoomAllocationHint(roomDetails.roomConfig);

        updateRoomDescHint(roomDetails.roomIntro);

        // Each saved custom fee becomes a row through addOtherCost.
        if (roomDetails.customFeeList != null) {
            for (CustomFeeListBean bean : roomDetails.customFeeList) {
                addOtherCost(listOtherCost, bean);
            }
        }

        // Runs last, so originalTexts captures the form after every field above has been filled.
        collectFormTexts(originalTexts, getView());
    }

    /**
     * Requires showRoomDetails to have run, since it reads mRoomDetails without a null check. The
     * flat, the payTypeList and a group-1 entry are created before validation, so they stay in the
     * model even when null is returned.
     */
    @Override
    public RespEditRoomDetails getRoomDetails() {
        String flatRoomNum = txtRoomInfoEdit.getText().toString();
        String frontMoneyAmount = editBookMoney.getText().toString();
        String rentMoneyAmount = editRentMoney.getText().toString();
        String depositAmount = editDeposit.getText().toString();

        if (mRoomDetails.flat == null) {
            mRoomDetails.flat = new FlatBean();
        }

        if (mRoomDetails.payTypeList == null) {
            mRoomDetails.payTypeList = new ArrayList<>();
        }

        // An empty room-number field keeps the existing flatsRoomNum rather than clearing it.
        if (!TextUtils.isEmpty(flatRoomNum)) {
            mRoomDetails.flat.flatsRoomNum = flatRoomNum;
        }

        // Finds the first group-1 pay type. This matches the first-match rule in the pay-type
        // picker, which differs from showRoomDetails, where the last match is shown.
        PayTypeListBean roomPayType = null;
        if (mRoomDetails.payTypeList != null && mRoomDetails.payTypeList.size() > 0) {
            for (PayTypeListBean item : mRoomDetails.payTypeList) {
                if (item != null && item.group == 1) {
                    roomPayType = item;
                    break;
                }
            }
        }

        if (roomPayType == null) {
            roomPayType = new PayTypeListBean();
            roomPayType.group = 1;
            mRoomDetails.payTypeList.add(roomPayType);
        }

        // Rent is required and must be within 100 to 999999.99, both ends included. For example,
        // "99.99" is rejected, and "100" and "999999.99" pass.
        if (TextUtils.isEmpty(rentMoneyAmount)) {
            ToastUtils.showToast("请输入租金");
            return null;
        } else {
            BigDecimal minRentBigDeci = BigDecimal.valueOf(100);
            BigDecimal maxRentBigDeci = BigDecimal.valueOf(999999.99);
            BigDecimal rentBigDeci = new BigDecimal(rentMoneyAmount);
            if (rentBigDeci.compareTo(minRentBigDeci) < 0) {
                ToastUtils.showToast("租金范围在100~999999.99之间！");
                return null;
            }
            if (rentBigDeci.compareTo(maxRentBigDeci) > 0) {
                ToastUtils.showToast("租金范围在100~999999.99之间！");
                return null;
            }
        }

        // The deposit is required and must be within 0.01 to 999999.99 inclusive, so "0" is
        // rejected. The front money amount is never checked.
        if (TextUtils.isEmpty(depositAmount)) {
            ToastUtils.showToast("请输入押金");
            return null;
        } else {
            BigDecimal minRentBigDeci = BigDecimal.valueOf(0.01);
            BigDecimal maxRentBigDeci = BigDecimal.valueOf(999999.99);
            BigDecimal rentBigDeci = new BigDecimal(depositAmount);
            if (rentBigDeci.compareTo(minRentBigDeci) < 0) {
                ToastUtils.showToast("押金范围在0.01~999999.99之间！");
                return null;
            }
            if (rentBigDeci.compareTo(maxRentBigDeci) > 0) {
                ToastUtils.showToast("押金范围在0.01~999999.99之间！");
                return null;
            }
        }

        // The amounts are written only after both checks pass, and they are stored as the raw
        // typed strings.
        roomPayType.frontMoneyAmount = frontMoneyAmount;
        roomPayType.salePrice = rentMoneyAmount;
        roomPayType.foregiftAmount = depositAmount;

        // The cost rows replace the model's fee list. Each row needs an amount between 0.01 and
        // 1000000, compared as a double. The first failing row sets the toast text and ends the
        // call with null.
        mRoomDetails.customFeeList = costItems;
        if (mRoomDetails.customFeeList != null && mRoomDetails.customFeeList.size() > 0) {
            for (CustomFeeListBean feeBean : mRoomDetails.customFeeList) {
                if (feeBean.itemMoney == null) {
                    ToastUtils.showToast("请输入" + feeBean.itemName);
                    return null;
                } else {
                    if (feeBean.itemMoney.doubleValue() < 0.01 || feeBean.itemMoney.doubleValue() > 1000000) {
                        ToastUtils.showToast("其他费用必须在0.01-1000000之间，并且最多保留两位小数");
                        return null;
                    }
                }
            }
        }

        // The model is marked for publishing only when the fragment was opened with isUncomplete
        // set.
        if (mRoomDetails != null) {
            mRoomDetails.publishFlag = isUncomplete;
        }
        return mRoomDetails;
    }

    /**
     * Opens the advertisement editor with the current text. The result returns under
     * REQUEST_CODE_ROOM_ADVERTISEMENT.
     */
    @OnClick(R.id.layout_room_advertisement)
    void clickAdvertisement() {
        RoomAdvertisementActivity_Router.intent(getContext())
                .withRoomId(roomId)
                .withContent(roomAdvertisement)
                .startForResult(REQUEST_CODE_ROOM_ADVERTISEMENT);
    }

    /**
     * Uses the flat's total floor count as the limit when it is known.
     */
    @OnClick(R.id.layout_room_floor)
    void clickFloor() {
        if (mRoomDetails != null && mRoomDetails.flat != null && mRoomDetails.flat.floorCountNum != null) {
            showFloorPicker(mRoomDetails.flat.floorCountNum, false);
        } else {
            // Falls back to 99 as the limit when the model, flat or total is missing. Because the
            // dialog is cached, whichever limit is passed first stays in effect.
            showFloorPicker(99, false);
        }
    }

    /**
     * Asks the presenter for the pay-date wheel items. The cached dialog in showPayDatePicker
     * ignores the items from later calls.
     */
    @OnClick(R.id.layout_income_rent_day)
    void clickIncomeRentDay() {
        List<WheelDataItem> payDateItems = presenter.getFeeItems();
        showPayDatePicker(payDateItems);
    }

    /**
     * The presenter decides when to call showLandlordFees with the landlord's fee list.
     */
    @OnClick(R.id.layout_other_cost)
    void clickOtherCost() {
        presenter.showFeeList();
    }

    /**
     * Shows the price prompt dialog with a single close button and no callback.
     */
    @OnClick(R.id.img_prompt)
    void clickPrompt() {
        AlertDialogs.showConfirmDialog(getActivity(),
                                       getString(R.string.price_prompt),
                                       getString(R.string.price_prompt_content),
                                       false,
                                       "关闭",
                                       null);
    }

    /**
     * Opens the resource selector for this room. The selected configs return through
     * onActivityResult under REQUEST_CODE_ROOM_CONFIG.
     */
    @OnClick(R.id.layout_room_allocation)
    void clickRoomAllocation() {
        SelectResourceActivity_Router.intent(getContext())
                .withRoomId(roomId)
                .withType(4)
                .startForResult(REQUEST_CODE_ROOM_CONFIG);
    }

    /**
     * Opens the description editor for this room. The text returns under REQUEST_CODE_ROOM_DESC.
     */
    @OnClick(R.id.layout_room_desc)
    void clickRoomDesc() {
        RoomDescriptionActivity_Router.intent(getContext())
                .withRoomId(roomId)
                .withType(DescripeEditType.forHouse.name())
                .withFlatsType(2)   // room description
                .startForResult(REQUEST_CODE_ROOM_DESC);
    }

    /**
     * A null response is ignored. Otherwise its subTitle becomes the stored advertisement text and
     * sets the row hint.
     */
    @Override
    public void showAdvertisement(RespAdvertisement advertisement) {
        if (advertisement != null) {
            setRoomAdvertisement(advertisement.subTitle);
        }
    }

    /**
     * Creates a presenter if none exists, then sets up the input limits and the rent watcher. The
     * new presenter is not assigned here; it is only started.
     */
    @Override
    public void init() {
        if (presenter == null) {
            new RoomEditPresenter(this, roomId).start();
        }

        if (editRentMoney != null) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // The deposit is rebuilt from rent times the selected deposit periods on every
                    // rent edit, which overwrites any deposit typed by hand. The pay type "付一押自定义"
                    // is the exception, as is a count of 0 deposit periods. For example, rent "1500.50" with 2 periods gives
                    // "3001.00", because BigDecimal keeps the rent's two decimals.
                    String rentPrice = editRentMoney.getText().toString();
                    String payType = txtPayType.getText().toString();
                    if (!TextUtils.isEmpty(rentPrice) && !TextUtils.equals(payType, "付一押自定义") && selectedForegiftPeriods != 0) {
                        String price = new BigDecimal(rentPrice).multiply(BigDecimal.valueOf(selectedForegiftPeriods)).toString();
                        editDeposit.setText(price);
                    }
                }
            };

            editRentMoney.removeTextChangedListener(textWatcher);
            editRentMoney.addTextChangedListener(textWatcher);
            // Rent allows at most 2 decimals and 9 characters, which leaves room for "999999.99",
            // the largest rent getRoomDetails accepts.
            editRentMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(9)});
        }

        // The room number accepts only alphanumeric input, up to 6 characters. The deposit allows
        // 12 characters and the booking money 8, each with at most 2 decimals.
        txtRoomInfoEdit.setFilters(new InputFilter[]{new AlphanumericInputFilter(), new InputFilter.LengthFilter(6)});
        editDeposit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(12)});
        editBookMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        // For a rented room, the room-number field is read-only.
        if(isRented){
            txtRoomInfoEdit.setEnabled(false);
        }
    }

    /**
     * Only RESULT_OK results with a non-null Intent are handled. A cancelled screen or missing
     * data leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ROOM_CONFIG:
                    // 房间配置
                    if (data != null) {
                        handleRoomConfigResult(data);
                    }
                    break;
                case REQUEST_CODE_ROOM_DESC:
                    // 房间描述
                    if (data != null) {
                        handleRoomDescResult(data);
                    }
                    break;
                case REQUEST_CODE_ROOM_ADVERTISEMENT:
                    // 广告语
                    if (data != null) {
                        handleAdvertisementResult(data);
                    }
                    break;
            }
        }
    }

    /**
     * Reads the arguments written by newInstance. Without arguments, roomId stays 0 and both flags
     * stay false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
            isUncomplete = getArguments().getBoolean("isUncomplete");
            isRented = getArguments().getBoolean("isRented");
        }
    }

    /**
     * Inflates the layout and binds the annotated views. The views are null until this returns,
     * and the click handlers work only after binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flat_room, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinds the views and destroys the presenter when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Shows the rent-collection date wheel. Its major id is the pay date type and its minor names
     * are the day numbers.
     */
    public void showPayDatePicker(final List<WheelDataItem> items) {
        // Built once, so later calls reuse the items captured in this first call.
        if (payDatePickerDialog == null) {
            payDatePickerDialog = new DoubleWheelPickerDialog(getContext(),
                                                              "收租日期选择",
                                                              items,
                                                              new DoubleWheelPickerDialog.OnWheelConfirmListener() {

                                                                  @Override
                                                                  public void onConfirm(int iMajorPos, int iMinorPos) {
                                                                      String text = "";
                                                                      WheelDataItem item = items.get(iMajorPos);
                                                                      int payDateType = Integer.parseInt(item.id);
                                                                      // Type 1 ends the label with days, and types 2 and 3
                                                                      // end it with a day number. Any other type leaves
                                                                      // the text empty but still stores the type.
                                                                      switch (payDateType) {
                                                                          case 1:
                                                                              text = item.name + item.minorDataList.get(iMinorPos).name + "天收租";
                                                                              break;
                                                                          case 2:
                                                                              text = item.name + item.minorDataList.get(iMinorPos).name + "号收租";
                                                                              break;
                                                                          case 3:
                                                                              text = item.name + item.minorDataList.get(iMinorPos).name + "号收租";
                                                                              break;
                                                                          default:
                                                                              break;
                                                                      }
                                                                      // A missing payDate is created first. The minor
                                                                      // name is parsed as the deadline
                                                                      // number. If parsing fails, the type is updated but
                                                                      // the old deadline is kept.
                                                                      if (mRoomDetails != null && mRoomDetails.payDate == null) {
                                                                          mRoomDetails.payDate = new PayDateBean();
                                                                      }
                                                                      if (mRoomDetails != null && mRoomDetails.payDate != null) {
                                                                          mRoomDetails.payDate.payDateType = payDateType;
                                                                          try {
                                                                              mRoomDetails.payDate.payDeadLine = Integer.parseInt(item.minorDataList
                                                                                                                                          .get(iMinorPos).name);
                                                                          } catch (NumberFormatException ex) {
                                                                              ex.printStackTrace();
                                                                          }
                                                                      }

                                                                      // The label is set even when mRoomDetails is null
                                                                      // and nothing was stored.
                                                                      txtIncomeRentDay.setText(text);
                                                                  }
                                                              });
        }
        payDatePickerDialog.show();
    }

}
