/*
 * Edits one room's listing. showRoomDetails fills the bound views from a RespEditRoomDetails and
 * keeps a reference to it. Picker dialogs, child screens and their activity results then write
 * straight into that same object, while text watchers keep the area fields and the deposit in step
 * with typed input. getRoomDetails validates the form, copies the remaining inputs into the object
 * and returns it, or returns null after showing a message. The rentType argument (2 or 3) chooses
 * which of two layouts is visible and which views each picker writes to. Writes into roomDetails
 * are skipped while it is null, so showRoomDetails must run before edits can be stored.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.dialog.DoubleWheelPickerDialog;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.MinorWheelDataItem;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;
import com.oblabex.partner.business.roomdetails.data.model.PayDateBean;
import com.oblabex.partner.business.roomdetails.data.model.PayTypeListBean;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;
import com.oblabex.partner.business.roomdetails.data.model.RespEditRoomDetails;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.component.dialog.FloorWheelPickerDialog;
import com.oblabex.partner.component.dialog.RoomTypePicker;
import com.oblabex.partner.enums.DescripeEditType;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayForegiftVo;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.roomdetails.edit.DecimalDigitsInputFilter;
import com.oblabex.partner.roomdetails.edit.DensityUtil;
import com.oblabex.partner.room.edit.RoomEditPresenter;
import com.oblabex.partner.utils.filter.ChineseAlphanumericInputFilter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SeperateRoomFragment extends RoomFeeFormFragment {
    /**
     * Views bound by ButterKnife in onCreateView and released through unbinder in onDestroyView.
     * They may only be touched between those two calls.
     */
    @BindView(R.id.edit_book_money)
    EditText editBookMoney;
    @BindView(R.id.edit_rent_money)
    EditText editRentMoney;
    @BindView(R.id.edit_deposit)
    EditText editDeposit;
    @BindView(R.id.txt_room_allocation)
    TextView txtRoomAllocation;
    @BindView(R.id.ll_xyz_credit)
    LinearLayout llxyzCredit;
    @BindView(R.id.tv_xyzCredit)
    TextView tvxyzCredit;
    @BindView(R.id.iv_xyzClose)
    ImageView ivxyzClose;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.layout_hz)
    LinearLayout layoutHz;
    @BindView(R.id.layout_zz)
    LinearLayout layoutZz;
    @BindView(R.id.layout_public)
    LinearLayout layoutPublic;
    @BindView(R.id.layout_other_cost)
    LinearLayout layoutOtherCost;
    @BindView(R.id.txt_getmoney_day)
    TextView txtGetmoneyDay;
    @BindView(R.id.txt_house_floor)
    TextView txtHouseFloor;
    @BindView(R.id.txt_house_layout_type)
    TextView txtHouseLayoutType;
    @BindView(R.id.txt_room_num)
    TextView txtRoomNum;
    @BindView(R.id.edit_room_area_hz)
    EditText editRoomAreaHz;
    @BindView(R.id.txt_room_face)
    TextView txtRoomFace;
    @BindView(R.id.txt_house_type)
    TextView txtHouseType;
    @BindView(R.id.edit_house_area)
    EditText editHouseArea;
    @BindView(R.id.layout_get_money_day)
    RelativeLayout layoutGetMoneyDay;
    @BindView(R.id.layout_pay_type)
    RelativeLayout layoutPayType;
    @BindView(R.id.layout_house_floor)
    RelativeLayout layoutHouseFloor;
    @BindView(R.id.layout_house_layout)
    RelativeLayout layoutHouseLayout;
    @BindView(R.id.layout_select_house_type)
    RelativeLayout layoutSelectHouseType;
    @BindView(R.id.layout_room_type)
    RelativeLayout layoutRoomType;
    @BindView(R.id.txt_room_type)
    TextView txtRoomType;
    @BindView(R.id.layout_room_layout_type)
    RelativeLayout layoutRoomLayoutType;
    @BindView(R.id.txt_room_layout_type)
    TextView txtRoomLayoutType;
    @BindView(R.id.layout_room_floor)
    RelativeLayout layoutRoomFloor;
    @BindView(R.id.txt_room_floor)
    TextView txtRoomFloor;
    @BindView(R.id.layout_room_face)
    RelativeLayout layoutRoomFace;
    @BindView(R.id.edit_room_area_zz)
    EditText editRoomAreaZz;
    @BindView(R.id.edit_room_name)
    EditText editRoomName;
    @BindView(R.id.layout_room_resource)
    LinearLayout layoutRoomResource;
    @BindView(R.id.list_other_cost)
    LinearLayout listOtherCost;
    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;

    /**
     * Handle returned by ButterKnife.bind. onDestroyView unbinds through it, so it is set only
     * once onCreateView has run.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_room_desc)
    LinearLayout layoutRoomDesc;
    @BindView(R.id.txt_room_desc)
    TextView txtRoomDesc;
    @BindView(R.id.switch_isElevator)
    SwitchCompat switchIsElevator;
    @BindView(R.id.layout_public_allocation)
    RelativeLayout layoutPublicAllocation;
    @BindView(R.id.txt_public_allocation)
    TextView txtPublicAllocation;
    @BindView(R.id.switch_public_isElevator)
    SwitchCompat switchPublicIsElevator;
    @BindView(R.id.layout_room_advertisement)
    LinearLayout layoutRoomAdvertisement;
    @BindView(R.id.txt_room_advertisement)
    TextView txtRoomAdvertisement;

    /**
     * Built on first use and reused afterwards, so the data list from the first showRentDayPicker
     * call stays in it.
     */
    private DoubleWheelPickerDialog rentDayDialog;// 收租日期弹出框
    /**
     * Cached by showLandlordFees after the first non-empty fee list. Fee lists passed to later
     * calls are not applied to it.
     */
    private DoubleWheelPickerDialog otherFeeDialog;
    /**
     * Built on the first floor click. The maxFloor and hasBasement passed then are the ones that
     * take effect.
     */
    private FloorWheelPickerDialog floorDialog;
    /**
     * Shared by the house-layout and room-layout rows. Its callback picks the target text view
     * from rentType at the time of picking.
     */
    private RoomTypePicker layoutTypeDialog;
    private ListPickerDialog<ItemVo> faceDialog;
    /**
     * Layout variant read from the arguments. The branches in this class test only the values 2
     * and 3.
     */
    private int rentType;
    private int roomId;
    private int flatsId;
    /**
     * Rent periods from the last pay-type pick, parsed from the major wheel item's id. A value of
     * 1 lets the credit banner appear.
     */
    private int rentPeriods;
    /**
     * Deposit multiplier, loaded from the group-1 pay type or set by the picker. The rent watcher
     * multiplies rent by it, and the deposit field is editable only while it is 0.
     */
    private int foregiftPeriods;
    /**
     * Latest non-empty room-area text, from the load or from either room-area watcher.
     */
    private String roomArea;
    /**
     * Latest non-empty whole-flat area. getRoomDetails uses it as the base of the 1.35 ratio
     * check. Clearing the field does not reset it, because the watcher ignores empty text.
     */
    private String houseArea;
    /**
     * Copied into roomDetails.publishFlag at the end of a successful getRoomDetails.
     */
    private boolean isUncomplete;
    /**
     * Advertisement text from the presenter or the advertisement screen. It is handed back to that
     * screen when it opens again, and is not written into roomDetails here.
     */
    private String roomAdvertisement;
    /**
     * The object under edit. Pickers and getRoomDetails mutate this same instance, and
     * getRoomDetails returns it.
     */
    private RespEditRoomDetails roomDetails;

    /**
     * The four keys stored here must match the ones onCreate reads back.
     */
    public static SeperateRoomFragment newInstance(int rentType, int roomId, int flatsId, boolean isUncomplete) {
        SeperateRoomFragment fragment = new SeperateRoomFragment();
        Bundle args = new Bundle();
        args.putInt("rentType", rentType);
        args.putInt("roomId", roomId);
        args.putInt("flatsId", flatsId);
        args.putBoolean("isUncomplete", isUncomplete);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether the credit banner may appear. init sets it to true, and the banner's close button
     * sets it to false until init runs again.
     */
    private boolean showCredit;

    void refreshPresenterData() {
        presenter.saveRoomDetails();
    }

    /**
     * Shows the banner only when both the caller's condition and showCredit hold. In every other
     * case it hides the banner.
     */
    private void updateCreditVisibility(boolean isOneMonth) {
        if (isOneMonth && showCredit) {
            llxyzCredit.setVisibility(View.VISIBLE);
            String text = String.format(getString(R.string.credit_recommend));
            // Html.fromHtml with a flags argument exists from API 24 (N). Older releases only have
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvxyzCredit.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvxyzCredit.setText(Html.fromHtml(text));
            }
            // Both listeners are set again each time the banner is shown, replacing the previous
            // ones.
            tvxyzCredit.setOnClickListener(v -> {
                //信用案例
                WebPageActivity_Router.intent(SeperateRoomFragment.this).setUrl(ServerConfig.h5Host + "/minisite/commonPage/imageUrlPage.html?imageUrl=" + ServerConfig.assetsHost + "/h5img/2d4394ac62a8f23652bd17b3c61f10ff.jpeg&title=%E4%BF%A1%E7%94%A8%E7%A7%9F%E6%A1%88%E4%BE%8B").navigate();
            });
            // Clearing showCredit keeps later pay-type picks from showing the banner again.
            ivxyzClose.setOnClickListener(v -> {
                showCredit = false;
                llxyzCredit.setVisibility(View.GONE);
            });
        } else {
            llxyzCredit.setVisibility(View.GONE);
        }
    }

    /**
     * The rent-day picker is cached, so the fee items passed here matter only on the first click.
     */
    @OnClick(R.id.layout_get_money_day)
    void clickLayoutGetMoneyDay() {
        showRentDayPicker(presenter.getFeeItems());
    }

    /**
     * Both floor rows pass a 99-floor limit with basement floors enabled. The dialog is built
     * once, so these arguments only count on the first click.
     */
    @OnClick(R.id.layout_house_floor)
    void clickFloor() {
        showFloorPicker(99, true);
    }

    @OnClick(R.id.layout_room_floor)
    void clickRoomFloor() {
        showFloorPicker(99, true);
    }

    @OnClick(R.id.layout_house_layout)
    void clickHouseLayout() {
        showLayoutTypePicker();
    }

    @OnClick(R.id.layout_room_layout_type)
    void clickRoomLayoutType() {
        showLayoutTypePicker();
    }

    /**
     * Created once with the orientation list. A pick writes the item name both to the text and to
     * room.roomFace when a room is loaded.
     */
    @OnClick(R.id.layout_room_face)
    void clickFaceLayout() {
        if (faceDialog == null) {
            faceDialog = new ListPickerDialog<>(getContext(), "房间朝向选择", OptionLists.getOrientations(), (position, data) -> {
                ItemVo item = data;
                if (roomDetails != null && roomDetails.room != null) {
                    roomDetails.room.roomFace = item.itemName;
                }
                txtRoomFace.setText(item.itemName);
            });
        }
        faceDialog.show();
    }

    /**
     * Delegates to the presenter with argument 1. The pay-type picker itself is built in
     * showPayTypes.
     */
    @OnClick(R.id.layout_pay_type)
    void clickPayType() {
        presenter.selectFeeType(1);
    }

    @OnClick(R.id.layout_select_house_type)
    void clickHouseType() {
        showRoomTypePicker(presenter.getDictionaries());
    }

    @OnClick(R.id.layout_room_type)
    void clickRoomType() {
        showRoomTypePicker(presenter.getDictionaries());
    }

    /**
     * Opens a one-button dialog with the price hint. Its "关闭" (close) button has no listener
     * attached.
     */
    @OnClick(R.id.txt_price_prompt)
    void clickPrompt() {
        AlertDialogs.showConfirmDialog(getActivity(), getString(R.string.price_prompt), getString(R.string.price_prompt_content), false, "关闭", null);
    }

    /**
     * Delegates to the presenter. The landlord-fee picker itself is built in showLandlordFees.
     */
    @OnClick(R.id.layout_other_cost)
    void clickOtherCost() {
        presenter.showFeeList();
    }

    /**
     * rentType 3 requests resource type 1, and any other rentType is passed unchanged. Public
     * allocation uses type 3. The result comes back with request code 272.
     */
    @OnClick(R.id.layout_room_resource)
    void clickRoomResource() {
        int resourceType = rentType;
        if (rentType == 3) {
            resourceType = 1;
        }
        SelectResourceActivity_Router.intent(getContext()).withRoomId(roomId).withFlatsId(flatsId).withType(resourceType).startForResult(272);
    }

    /**
     * Opens the description editor with the forHouse edit type and flats type 1. Its result
     * arrives under request code 273 and is read as "room_desc".
     */
    @OnClick(R.id.layout_room_desc)
    void clickRoomDesc() {
        RoomDescriptionActivity_Router.intent(getContext()).withRoomId(roomId).withType(DescripeEditType.forHouse.name()).withFlatsType(1).startForResult(273);

    }

    /**
     * Passes the current roomAdvertisement so the editor starts with the existing text. Its result
     * arrives under request code 275.
     */
    @OnClick(R.id.layout_room_advertisement)
    void clickAdvertisement() {
        RoomAdvertisementActivity_Router.intent(getContext()).withRoomId(roomId).withContent(roomAdvertisement).startForResult(275);
    }

    /**
     * Resource type 3 is used for the shared-area configuration. Its result arrives under request
     * code 274 and is stored in flatsConfig.
     */
    @OnClick(R.id.layout_public_allocation)
    void clickPublicAllocation() {
        SelectResourceActivity_Router.intent(getContext()).withRoomId(roomId).withFlatsId(flatsId).withType(3).startForResult(274);
    }

    /**
     * The picker reports the counts and a combined label. The label goes to the view for the
     * current rentType, and all four values go into roomDetails.flat.
     */
    private void showLayoutTypePicker() {
        if (layoutTypeDialog == null) {
            layoutTypeDialog = new RoomTypePicker(getContext(), (bedroomNum, parlorNum, toiletNum, roomLayoutType) -> {
                if (rentType == 2) {
                    txtHouseLayoutType.setText(roomLayoutType);
                } else if (rentType == 3) {
                    txtRoomLayoutType.setText(roomLayoutType);
                }
                if (roomDetails != null && roomDetails.flat != null) {
                    roomDetails.flat.bedroomCount = bedroomNum;
                    roomDetails.flat.parlorCount = parlorNum;
                    roomDetails.flat.toiletCount = toiletNum;
                    roomDetails.flat.layoutType = roomLayoutType;
                }
            }, 1);
        }
        layoutTypeDialog.show();
    }

    /**
     * Both parameters are used only when the dialog is first created.
     */
    private void showFloorPicker(int maxFloor, boolean hasBasement) {
        if (floorDialog == null) {
            floorDialog = new FloorWheelPickerDialog(getContext(), (minFloorPosition, maxFloorPosition) -> {
                if (rentType == 2) {
                    // Example: picking 5 of 18 gives "第5层/共18层".
                    txtHouseFloor.setText("第" + minFloorPosition + "层/共" + maxFloorPosition + "层");
                } else if (rentType == 3) {
                    txtRoomFloor.setText("第" + minFloorPosition + "层/共" + maxFloorPosition + "层");
                }
                if (roomDetails != null && roomDetails.flat != null) {
                    // If either position is not numeric, the previous ints are kept, although the
                    // text above has already changed.
                    try {
                        roomDetails.flat.floorNum = Integer.parseInt(minFloorPosition);
                        roomDetails.flat.floorCountNum = Integer.parseInt(maxFloorPosition);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }, maxFloor, true, hasBasement);
        }
        floorDialog.show();
    }

    /**
     * Unlike the other pickers, this builds a new dialog on every call, so the current dictionary
     * list is always used. The code is stored in flat.flatType, and getDictionaryValue maps it
     * back to the label when details are shown.
     */
    public void showRoomTypePicker(List<CommonDictionary> roomTypes) {
        new ListPickerDialog<>(getContext(), "房源类型选择", roomTypes, new ListPickerDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(int position, Object data) {
                CommonDictionary commonDictionary = (CommonDictionary) data;
                if (rentType == 2) {
                    txtHouseType.setText(commonDictionary.value);
                } else if (rentType == 3) {
                    txtRoomType.setText(commonDictionary.value);
                }
                if (roomDetails != null && roomDetails.flat != null) {
                    roomDetails.flat.flatType = commonDictionary.code;
                }
            }
        }).show();
    }

    @Override
    public void showPayTypes(final List<PayTypeVo> payTypeList) {
        if (payTypeList != null && payTypeList.size() > 0) {
            List<WheelDataItem> paymethods = new ArrayList<>();
            for (PayTypeVo payTypeVo : payTypeList) {
                // The major id is rentPeriodsNum as text, which the callback parses back into
                // rentPeriods.
                WheelDataItem wheelDataItem = new WheelDataItem(String.valueOf(payTypeVo.rentPeriodsNum), "付" + payTypeVo.rentPeriodsNumName);
                for (PayForegiftVo payForegiftVo : payTypeVo.foregiftPeriodsList) {
                    // The minor id is the payTypeId, which becomes the saved pay type's id.
                    MinorWheelDataItem minorWheelDataItem = new MinorWheelDataItem(String.valueOf(payTypeVo.rentPeriodsNum), String.valueOf(payForegiftVo.payTypeId), "押" + payForegiftVo.foregiftPeriodsName);
                    wheelDataItem.minorDataList.add(minorWheelDataItem);
                }
                paymethods.add(wheelDataItem);
            }

            // position indexes both paymethods and payTypeList, because one wheel item is added
            // per list entry in the same order. minorPosition likewise indexes
            // foregiftPeriodsList.
            new DoubleWheelPickerDialog(getContext(), "付款方式选择", paymethods, (position, minorPosition) -> {
                WheelDataItem data = paymethods.get(position);
                // Example: major "付一" plus minor "押二" gives the label "付一押二".
                StringBuilder s = new StringBuilder(data.name);
                if (data.minorDataList != null && data.minorDataList.size() > 0) {
                    s.append(data.minorDataList.get(minorPosition).name);
                }
                // With no deposit options, the pick is dropped. Nothing is stored and the label
                // does not change.
                if (data.minorDataList == null || data.minorDataList.size() == 0) {
                    return;
                }
                rentPeriods = Integer.parseInt(data.id);
                foregiftPeriods = payTypeList.get(position).foregiftPeriodsList.get(minorPosition).foregiftPeriodsNum;
                // hasCreditRent is a nullable Integer, so it is null-checked before the unboxing
                // comparison.
                if (UserManager.getInstance().user.fixedInfo.hasCreditRent != null && UserManager.getInstance().user.fixedInfo.hasCreditRent == 1 && rentPeriods == 1) {
                    updateCreditVisibility(true);
                } else {
                    updateCreditVisibility(false);
                }
                // The id stays 0 if the minor id does not parse as an int.
                int id = 0;
                try {
                    id = Integer.parseInt(data.minorDataList.get(minorPosition).id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Only the first group-1 entry is updated. A list without one gets a new group-1
                // entry.
                if (roomDetails != null && roomDetails.payTypeList != null) {
                    boolean found = false;
                    if (roomDetails.payTypeList.size() > 0) {
                        for (PayTypeListBean payTypeListBean : roomDetails.payTypeList) {
                            if (payTypeListBean != null && payTypeListBean.group == 1) {
                                payTypeListBean.rentPeriods = rentPeriods;
                                payTypeListBean.foregiftPeriods = foregiftPeriods;
                                payTypeListBean.id = id;
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        PayTypeListBean payTypeListBean = new PayTypeListBean();
                        payTypeListBean.group = 1;
                        payTypeListBean.rentPeriods = rentPeriods;
                        payTypeListBean.foregiftPeriods = foregiftPeriods;
                        payTypeListBean.id = id;
                        roomDetails.payTypeList.add(payTypeListBean);
                    }
                }
                txtPayType.setText(s.toString());
                // Only a zero multiplier lets the user type a deposit. Otherwise the deposit is
                // computed from the rent.
                editDeposit.setEnabled(foregiftPeriods == 0);
                // The deposit is recomputed right away. For example, rent "3000.50" with 2 periods
                // gives "6001.00". An empty rent, or one starting with a dot, leaves the deposit
                // text as it was.
                String rent = editRentMoney.getText().toString();
                if (!TextUtils.isEmpty(rent) && !rent.startsWith(".")) {
                    BigDecimal deposit = new BigDecimal(rent).multiply(BigDecimal.valueOf(foregiftPeriods));
                    editDeposit.setText(deposit.toString());
                }
            }).show();
        }
    }

    @Override
    public void showRoomDetails(RespEditRoomDetails roomDetails) {
        // Kept by reference rather than copied, so every later edit changes the caller's object.
        this.roomDetails = roomDetails;

        if (roomDetails.room != null) {
            if (!TextUtils.isEmpty(roomDetails.room.roomAlias)) {
                editRoomName.setText(roomDetails.room.roomAlias);
            }
            if (roomDetails.room.roomArea != null) {
                // compareTo ignores scale, so "0" and "0.00" both count as zero and leave the area
                // fields empty. The roomArea field still takes the loaded text.
                BigDecimal area = new BigDecimal(roomDetails.room.roomArea);
                if (area.compareTo(BigDecimal.valueOf(0)) != 0) {
                    editRoomAreaHz.setText(roomDetails.room.roomArea);
                    editRoomAreaZz.setText(roomDetails.room.roomArea);
                }
                roomArea = roomDetails.room.roomArea;
            }
            if (!TextUtils.isEmpty(roomDetails.room.roomFace)) {
                txtRoomFace.setText(roomDetails.room.roomFace);
            }
            if (!TextUtils.isEmpty(roomDetails.room.roomNum)) {
                txtRoomNum.setText(roomDetails.room.roomNum);
            }
        }

        if (roomDetails.flat != null) {
            // Both type rows get the same label, and only the one for the current rentType is
            // visible. An unknown code gives an empty label.
            if (!TextUtils.isEmpty(roomDetails.flat.flatType)) {
                txtHouseType.setText(getDictionaryValue(roomDetails.flat.flatType));
                txtRoomType.setText(getDictionaryValue(roomDetails.flat.flatType));
            }

            // Example: bedroomCount 2, parlorCount 1 and toiletCount 1 give "2室1厅1卫". Null counts
            // are skipped.
            StringBuilder roomLayout = new StringBuilder();
            if (roomDetails.flat.bedroomCount != null) {
                roomLayout.append(roomDetails.flat.bedroomCount).append("室");
            }
            if (roomDetails.flat.parlorCount != null) {
                roomLayout.append(roomDetails.flat.parlorCount).append("厅");
            }
            if (roomDetails.flat.toiletCount != null) {
                roomLayout.append(roomDetails.flat.toiletCount).append("卫");
            }
            // The stored layoutType text is used only when all three counts are null.
            if (TextUtils.isEmpty(roomLayout.toString()) && !TextUtils.isEmpty(roomDetails.flat.layoutType)) {
                roomLayout.append(roomDetails.flat.layoutType);
            }
            txtHouseLayoutType.setText(roomLayout.toString());
            txtRoomLayoutType.setText(roomLayout.toString());

            // A null or zero elevator count leaves both switches in their inflated state.
            if (roomDetails.flat.elevatorCount != null && roomDetails.flat.elevatorCount > 0) {
                switchPublicIsElevator.setChecked(true);
                switchIsElevator.setChecked(true);
            }

            // With a total floor count the text reads like "第5层/共18层". Without one it reads only
            // "第5层".
            if (roomDetails.flat.floorNum != null) {
                if (roomDetails.flat.floorCountNum != null) {
                    txtHouseFloor.setText("第" + roomDetails.flat.floorNum + "层/共" + roomDetails.flat.floorCountNum + "层");
                    txtRoomFloor.setText("第" + roomDetails.flat.floorNum + "层/共" + roomDetails.flat.floorCountNum + "层");
                } else {
                    txtHouseFloor.setText("第" + roomDetails.flat.floorNum + "层");
                    txtRoomFloor.setText("第" + roomDetails.flat.floorNum + "层");
                }
            }

            // Seeding the houseArea field lets the room-area ratio check work before the user
            // edits the flat area.
            if (roomDetails.flat.flatArea != null) {
                editHouseArea.setText(roomDetails.flat.flatArea);
                houseArea = roomDetails.flat.flatArea;
            }

        }
        if (roomDetails.payDate != null) {
            // payDateType 1 shows days in advance, 2 a fixed day of the period, and 3 a day of the
            // month before. Any other type leaves the text unchanged.
            if (roomDetails.payDate.payDateType == 1) {
                txtGetmoneyDay.setText("每期提前" + roomDetails.payDate.payDeadLine + "天收租");
            } else if (roomDetails.payDate.payDateType == 2) {
                txtGetmoneyDay.setText("每期固定" + roomDetails.payDate.payDeadLine + "号收租");
            } else if (roomDetails.payDate.payDateType == 3) {
                txtGetmoneyDay.setText("每期提前一个月" + roomDetails.payDate.payDeadLine + "号收租");
            }
        }
        // Each group-1 entry is applied in turn. With more than one, the last entry's values
        // remain on screen.
        if (roomDetails.payTypeList != null && roomDetails.payTypeList.size() > 0) {
            for (PayTypeListBean payTypeListBean : roomDetails.payTypeList) {
                if (payTypeListBean != null && payTypeListBean.group == 1) {
                    // A null foregiftPeriods keeps the previous multiplier.
                    if (payTypeListBean.foregiftPeriods != null) {
                        foregiftPeriods = payTypeListBean.foregiftPeriods;
                    }
                    txtPayType.setText("付" + payTypeListBean.rentPeriodsZh + "押" + payTypeListBean.foregiftPeriodsZh);
                    editBookMoney.setText(payTypeListBean.frontMoneyAmount);
                    editDeposit.setText(payTypeListBean.foregiftAmount);
                    editRentMoney.setText(payTypeListBean.salePrice);
                    editDeposit.setEnabled(foregiftPeriods == 0);
                    // The credit banner here keys on the Chinese numeral text "一" of
                    // rentPeriodsZh, not on a number.
                    if (UserManager.getInstance().user.fixedInfo.hasCreditRent != null && UserManager.getInstance().user.fixedInfo.hasCreditRent == 1 && payTypeListBean.rentPeriodsZh.equals("一")) {
                        updateCreditVisibility(true);
                    } else {
                        updateCreditVisibility(false);
                    }
                }
            }

        } else {
            // Without any pay type, only the room's salePrice is shown as the rent.
            if (roomDetails.room != null && !TextUtils.isEmpty(roomDetails.room.salePrice)) {
                editRentMoney.setText(roomDetails.room.salePrice);
            }
        }
        // The three hints read "查看" when content exists and otherwise "请选择" or "请输入".
        updateRoomAllocationHint(roomDetails.roomConfig);
        updatePublicAllocationHint(roomDetails.flatsConfig);
        updateRoomDescHint(roomDetails.roomIntro);

        if (roomDetails.customFeeList != null) {
            for (CustomFeeListBean customFeeListBean : roomDetails.customFeeList) {
                addOtherCost(listOtherCost, customFeeListBean);
            }
        }

        // Snapshots the form texts only after every field above has been filled, so the snapshot
        // holds the loaded values.
        collectFormTexts(originalTexts, getView());

        // Each watcher is removed before it is added, so repeated calls do not register it twice.
        // They are attached after the setText calls above, so loading neither recomputes the
        // deposit nor updates the area fields through the watchers.
        editRentMoney.removeTextChangedListener(rentWatcher);
        editRentMoney.addTextChangedListener(rentWatcher);
        editHouseArea.removeTextChangedListener(houseAreaWatcher);
        editHouseArea.addTextChangedListener(houseAreaWatcher);
        editRoomAreaZz.removeTextChangedListener(roomAreaZzWatcher);
        editRoomAreaZz.addTextChangedListener(roomAreaZzWatcher);
        editRoomAreaHz.removeTextChangedListener(roomAreaHzWatcher);
        editRoomAreaHz.addTextChangedListener(roomAreaHzWatcher);
    }

    /**
     * Linear search of the presenter's dictionary by code. It returns "" for an empty code, a null
     * list or no match.
     */
    private String getDictionaryValue(String code) {
        if (!TextUtils.isEmpty(code)) {
            List<CommonDictionary> commonDictionaryList = presenter.getDictionaries();
            if (commonDictionaryList != null) {
                for (CommonDictionary commonDictionary : commonDictionaryList) {
                    if (commonDictionary != null && code.equals(commonDictionary.code)) {
                        return commonDictionary.value;
                    }
                }

            }
        }
        return "";
    }

    /**
     * Major ids 1, 2 and 3 pick the label suffix. The minor item's name is both shown and parsed
     * as payDeadLine.
     */
    public void showRentDayPicker(List<WheelDataItem> data) {
        if (rentDayDialog == null) {
            rentDayDialog = new DoubleWheelPickerDialog(getContext(), "收租日期选择", data, (position, minorPosition) -> {
                WheelDataItem item = data.get(position);
                String showString = "";
                int superId = Integer.parseInt(item.id);
                // Ids 2 and 3 share the "号收租" suffix. Any other id leaves the label empty.
                switch (superId) {
                    case 1:
                        showString = item.name + item.minorDataList.get(minorPosition).name + "天收租";
                        break;
                    case 2:
                        showString = item.name + item.minorDataList.get(minorPosition).name + "号收租";
                        break;
                    case 3:
                        showString = item.name + item.minorDataList.get(minorPosition).name + "号收租";
                        break;
                }

                // A missing payDate is created, so the first pick on a new room can be stored.
                if (roomDetails != null && roomDetails.payDate == null) {
                    roomDetails.payDate = new PayDateBean();
                }
                if (roomDetails != null && roomDetails.payDate != null) {
                    roomDetails.payDate.payDateType = superId;
                    try {
                        // A non-numeric minor name keeps the previous deadline, while payDateType
                        // is still updated.
                        roomDetails.payDate.payDeadLine = Integer.parseInt(item.minorDataList.get(minorPosition).name);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                txtGetmoneyDay.setText(showString);
            });
        }
        rentDayDialog.show();
    }

    @Override
    public RespEditRoomDetails getRoomDetails() {
        // This local shadows the field. It holds the whole-flat area text for rentType 2 and the
        // room area for rentType 3, and stays "" otherwise, so the final area check then fails.
        String houseArea = "";
        if (rentType == 2) {
            String alias = editRoomName.getText().toString().trim();
            String roomAreaHz = editRoomAreaHz.getText().toString().trim();
            String roomFace = txtRoomFace.getText().toString();
            // The bounds are inclusive: 5 and 500 pass, while 4.99 and 500.01 fail. Text that does
            // not parse shows the same message.
            if (TextUtils.isEmpty(roomAreaHz)) {
                ToastUtils.showToast("请输入房间面积");
                return null;
            } else {
                BigDecimal minValue = BigDecimal.valueOf(5);
                BigDecimal maxValue = BigDecimal.valueOf(500);
                BigDecimal value;
                try {
                    value = new BigDecimal(roomAreaHz);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("请输入5~500㎡的面积");
                    return null;
                }
                if (minValue.compareTo(value) > 0) {
                    ToastUtils.showToast("请输入5~500㎡的面积");
                    return null;
                }
                if (maxValue.compareTo(value) < 0) {
                    ToastUtils.showToast("请输入5~500㎡的面积");
                    return null;
                }

                // Uses the field, not the text being validated below. Example: a flat of 80 gives
                // a limit of 108, so a room of 110 fails, shown as an error on the field rather
                // than a toast. The check is skipped when no flat area is known.
                if (!TextUtils.isEmpty(SeperateRoomFragment.this.houseArea)) {
                    BigDecimal afterConvert = new BigDecimal(SeperateRoomFragment.this.houseArea).multiply(BigDecimal.valueOf(1.35));
                    if (value.compareTo(afterConvert) > 0) {
                        editRoomAreaHz.setError("您录入的房间面积与整套房源总面积存在较大差异，请核对后重新输入");
                        return null;
                    }

                }
            }

            if (TextUtils.isEmpty(roomFace)) {
                ToastUtils.showToast("请选择朝向");
                return null;
            }
            String roomType = txtHouseType.getText().toString();
            if (TextUtils.isEmpty(roomType)) {
                ToastUtils.showToast("请选择房源类型");
                return null;
            }
            if (roomDetails != null && roomDetails.flat != null) {
                // Written before the floor check, so it is stored even if a later check fails.
                roomDetails.flat.elevatorCount = switchPublicIsElevator.isChecked() ? 1 : 0;
            }

            String floor = txtHouseFloor.getText().toString();
            if (TextUtils.isEmpty(floor)) {
                ToastUtils.showToast("请选择楼层");
                return null;
            }
            houseArea = editHouseArea.getText().toString().trim();
            if (TextUtils.isEmpty(houseArea)) {
                ToastUtils.showToast("请输入户型面积");
                return null;
            } else {
                // Same inclusive 5–500 range as the room area.
                BigDecimal minValue = BigDecimal.valueOf(5);
                BigDecimal maxValue = BigDecimal.valueOf(500);
                BigDecimal value = new BigDecimal(houseArea);
                if (minValue.compareTo(value) > 0) {
                    ToastUtils.showToast("请输入5~500㎡的面积");
                    return null;
                }
                if (maxValue.compareTo(value) < 0) {
                    ToastUtils.showToast("请输入5~500㎡的面积");
                    return null;
                }
            }
            if (roomDetails != null && roomDetails.flat != null) {
                roomDetails.flat.flatArea = houseArea;
            }
            if (roomDetails != null && roomDetails.room != null) {
                // An empty alias keeps the existing roomAlias rather than clearing it.
                if (!TextUtils.isEmpty(alias)) {
                    roomDetails.room.roomAlias = alias;
                }
                if (!TextUtils.isEmpty(roomAreaHz)) {
                    roomDetails.room.roomArea = roomAreaHz;
                }
                if (!TextUtils.isEmpty(roomFace)) {
                    roomDetails.room.roomFace = roomFace;
                }
            }
        } else if (rentType == 3) {
            // rentType 3 requires a type and a layout. Its area gets only the shared range check
            // near the end.
            String roomType = txtRoomType.getText().toString();
            if (TextUtils.isEmpty(roomType)) {
                ToastUtils.showToast("请选择房间类型");
                return null;
            }

            String roomLayoutType = txtRoomLayoutType.getText().toString();
            if (TextUtils.isEmpty(roomLayoutType)) {
                ToastUtils.showToast("请选择房间户型");
                return null;
            }

            if (roomDetails != null && roomDetails.flat != null) {
                roomDetails.flat.elevatorCount = switchIsElevator.isChecked() ? 1 : 0;
            }
            String floor = txtRoomFloor.getText().toString();
            if (TextUtils.isEmpty(floor)) {
                ToastUtils.showToast("请选择楼层");
                return null;
            }
            houseArea = editRoomAreaZz.getText().toString().trim();
            if (roomDetails != null && roomDetails.flat != null && !TextUtils.isEmpty(houseArea)) {
                roomDetails.flat.flatArea = houseArea;
            }
        }

        // The shared checks follow in order: pay type, loaded details, fees, deposit money, rent,
        // deposit, then area.
        String book = editBookMoney.getText().toString().trim();
        String payType = txtPayType.getText().toString();
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showToast("请选择付款方式");
            return null;
        }
        String rentMoney = editRentMoney.getText().toString().trim();
        String deposit = editDeposit.getText().toString().trim();
        // Without loaded details, null is returned with no message.
        if (this.roomDetails == null) {
            return null;
        }
        // Replaces the fee list with the costItems list before the fees are validated.
        this.roomDetails.customFeeList = this.costItems;
        if (roomDetails.customFeeList != null && roomDetails.customFeeList.size() > 0) {
            for (CustomFeeListBean customFeeListBean : roomDetails.customFeeList) {
                if (customFeeListBean.itemMoney == null) {
                    ToastUtils.showToast("请输入" + customFeeListBean.itemName);
                    return null;
                }
                // Bounds are checked on doubleValue. For example, 0.009 fails, while 0.01 and
                // 1000000 pass.
                if (customFeeListBean.itemMoney.doubleValue() < 0.01
                        || customFeeListBean.itemMoney.doubleValue() > 1000000) {
                    ToastUtils.showToast("其他费用必须在0.01-1000000之间，并且最多保留两位小数");
                    return null;
                }
            }
        }

        // The book money is only required to be present. No range is checked for it.
        if (TextUtils.isEmpty(book)) {
            ToastUtils.showToast("请输入定金");
            return null;
        }
        if (TextUtils.isEmpty(rentMoney)) {
            ToastUtils.showToast("请输入租金");
            return null;
        }
        // Inclusive bounds: 99.99 is rejected, while 100 and 999999.99 are accepted.
        BigDecimal rentMinValue = BigDecimal.valueOf(100.0);
        BigDecimal rentMaxValue = BigDecimal.valueOf(999999.99);
        BigDecimal rentValue;
        try {
            rentValue = new BigDecimal(rentMoney);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("租金范围在100~999999.99之间！");
            return null;
        }
        if (rentValue.compareTo(rentMinValue) < 0) {
            ToastUtils.showToast("租金范围在100~999999.99之间！");
            return null;
        }
        if (rentValue.compareTo(rentMaxValue) > 0) {
            ToastUtils.showToast("租金范围在100~999999.99之间！");
            return null;
        }
        if (TextUtils.isEmpty(deposit)) {
            ToastUtils.showToast("请输入押金");
            return null;
        }
        // Inclusive bounds: 0.00 is rejected, while 0.01 and 999999.99 are accepted.
        BigDecimal depositMinValue = BigDecimal.valueOf(0.01);
        BigDecimal depositMaxValue = BigDecimal.valueOf(999999.99);
        BigDecimal depositValue = new BigDecimal(deposit);
        if (depositValue.compareTo(depositMinValue) < 0) {
            ToastUtils.showToast("押金范围在0.01~999999.99之间！");
            return null;
        }
        if (depositValue.compareTo(depositMaxValue) > 0) {
            ToastUtils.showToast("押金范围在0.01~999999.99之间！");
            return null;
        }

        // Reuses the first group-1 entry, as the pay-type picker does. A new one is appended only
        // when none exists, creating the list if it is null.
        PayTypeListBean payTypeListBean = null;
        if (roomDetails.payTypeList != null && roomDetails.payTypeList.size() > 0) {
            for (PayTypeListBean item : roomDetails.payTypeList) {
                if (item != null && item.group == 1) {
                    payTypeListBean = item;
                    break;
                }
            }
        }
        if (payTypeListBean == null) {
            payTypeListBean = new PayTypeListBean();
            payTypeListBean.group = 1;
            if (roomDetails.payTypeList == null) {
                roomDetails.payTypeList = new ArrayList<>();
            }
            roomDetails.payTypeList.add(payTypeListBean);
        }
        // Amounts are stored as the trimmed field texts.
        payTypeListBean.frontMoneyAmount = book;
        payTypeListBean.salePrice = rentMoney;
        payTypeListBean.foregiftAmount = deposit;
        // Applies to both variants. For rentType 2 the flat area passes this range a second time.
        if (TextUtils.isEmpty(houseArea)) {
            ToastUtils.showToast("请输入面积");
            return null;
        } else {
            BigDecimal minValue = BigDecimal.valueOf(5);
            BigDecimal maxValue = BigDecimal.valueOf(500);
            BigDecimal value = new BigDecimal(houseArea);
            if (minValue.compareTo(value) > 0) {
                ToastUtils.showToast("请输入5~500㎡的面积");
                return null;
            }
            if (maxValue.compareTo(value) < 0) {
                ToastUtils.showToast("请输入5~500㎡的面积");
                return null;
            }
        }
        if (roomDetails != null) {
            // publishFlag mirrors the isUncomplete argument.
            roomDetails.publishFlag = isUncomplete;
        }
        return this.roomDetails;
    }

    @Override
    public void init() {
        showCredit = true;
        if (rentType == 2) {
            layoutHz.setVisibility(View.VISIBLE);
            layoutZz.setVisibility(View.GONE);
            layoutPublic.setVisibility(View.VISIBLE);
        } else if (rentType == 3) {
            layoutHz.setVisibility(View.GONE);
            layoutZz.setVisibility(View.VISIBLE);
            layoutPublic.setVisibility(View.GONE);
            // Posted so it runs after the view is attached and has layout params. The instanceof
            // test also rejects null params.
            layoutDesc.post(new Runnable() {
                @Override
                public void run() {
                    if (layoutDesc.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) (layoutDesc.getLayoutParams())).bottomMargin = DensityUtil.dp2px(getActivity(), 12);
                    }
                }
            });
        }
        // A presenter is created and started for this fragment and roomId only when none is set
        // yet.
        if (presenter == null) {
            new RoomEditPresenter(this, roomId).start();
        }
        // Length caps fit the largest valid values: 9 characters fits "999999.99", 8 fits
        // "99999.99" for the book money, and 6 fits "500.00" for the areas.
        editRentMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(9)});
        editDeposit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(12)});
        editBookMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        // The room name is capped at 5 characters, with ChineseAlphanumericInputFilter also
        // applied.
        editRoomName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new ChineseAlphanumericInputFilter()});
        editHouseArea.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(6)});
        editRoomAreaZz.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(6)});
        editRoomAreaHz.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(6)});

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 272:
                    if (data != null) {
                        handleRoomConfigResult(data);
                    }
                    break;
                case 274:
                    if (data != null) {
                        handleFlatsConfigResult(data);
                    }
                    break;
                case 273:
                    if (data != null) {
                        handleRoomDescResult(data);
                    }
                    break;
                case 275:
                    if (data != null) {
                        handleAdvertisementResult(data);
                    }
                    break;
            }
        }
    }

    /**
     * Room configs go to roomConfig. Nothing is stored, and the hint does not change, while
     * roomDetails is null.
     */
    private void handleRoomConfigResult(Intent data) {
        Serializable roomConfig = data.getSerializableExtra("configs");
        // The instanceof test also rejects a missing extra. The cast is unchecked, so the elements
        // are assumed to be TmplValBean.
        if (roomConfig instanceof ArrayList) {
            List<TmplValBean> tmplList = (List<TmplValBean>) roomConfig;
            if (roomDetails != null) {
                roomDetails.roomConfig = tmplList;
                updateRoomAllocationHint(tmplList);
            }
        }
    }

    /**
     * Same handling as for the room configs, but stored in flatsConfig with the shared-area hint.
     */
    private void handleFlatsConfigResult(Intent data) {
        Serializable flatsConfig = data.getSerializableExtra("configs");
        if (flatsConfig instanceof ArrayList) {
            List<TmplValBean> tmplList = (List<TmplValBean>) flatsConfig;
            if (roomDetails != null) {
                roomDetails.flatsConfig = tmplList;
                updatePublicAllocationHint(tmplList);
            }
        }
    }

    /**
     * The hint reads "查看" when hasCheckedValue finds a checked entry. Otherwise, including for an
     * empty or null list, it reads "请选择".
     */
    private void updateRoomAllocationHint(List<TmplValBean> configList) {
        if (configList != null && configList.size() > 0) {
            boolean hasValue = hasCheckedValue(configList);
            txtRoomAllocation.setHint(hasValue ? "查看" : "请选择");
        } else {
            txtRoomAllocation.setHint("请选择");
        }
    }

    private void updatePublicAllocationHint(List<TmplValBean> configList) {
        if (configList != null && configList.size() > 0) {
            boolean hasValue = hasCheckedValue(configList);
            txtPublicAllocation.setHint(hasValue ? "查看" : "请选择");
        } else {
            txtPublicAllocation.setHint("请选择");
        }
    }

    /**
     * Stored even when empty, so clearing the description also clears roomIntro and resets the
     * hint to "请输入".
     */
    private void handleRoomDescResult(Intent data) {
        String roomDesc = data.getStringExtra("room_desc");
        if (roomDetails != null) {
            roomDetails.roomIntro = roomDesc;
            updateRoomDescHint(roomDesc);
        }
    }

    /**
     * Updates the field and the hint even while roomDetails is null.
     */
    private void handleAdvertisementResult(Intent data) {
        String advertisementDesc = data.getStringExtra("room_advertisement");
        updateAdvertisementHint(advertisementDesc);
    }

    private void updateRoomDescHint(String desc) {
        txtRoomDesc.setHint(TextUtils.isEmpty(desc) ? "请输入" : "查看");
    }

    private void updateAdvertisementHint(String desc) {
        roomAdvertisement = desc;
        txtRoomAdvertisement.setHint(TextUtils.isEmpty(desc) ? "请输入" : "查看");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rentType = getArguments().getInt("rentType");
            roomId = getArguments().getInt("roomId");
            flatsId = getArguments().getInt("flatsId");
            isUncomplete = getArguments().getBoolean("isUncomplete");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_seperate_room, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void showFeeItems(List<LandlordFeeVo> feeList, TextView txtItemType, CustomFeeListBean tag) {
        if (feeList != null && feeList.size() > 0) {
            List<WheelDataItem> fees = new ArrayList<>();
            for (LandlordFeeVo payTypeVo : feeList) {
                if (payTypeVo.firstFeeGroup == 0) {
                    WheelDataItem wheelDataItem = new WheelDataItem(String.valueOf(payTypeVo.itemType), payTypeVo.itemName);
                    fees.add(wheelDataItem);
                }
            }
            for (WheelDataItem wheelDataItem : fees) {
                for (LandlordFeeVo payTypeVo : feeList) {
                    // The ids were made by String.valueOf of an int, so this parse always
                    // succeeds.
                    if (payTypeVo.firstFeeGroup == Integer.parseInt(wheelDataItem.id)) {
                        MinorWheelDataItem minorWheelDataItem = new MinorWheelDataItem(wheelDataItem.id, String.valueOf(payTypeVo.itemType), payTypeVo.itemName);
                        wheelDataItem.minorDataList.add(minorWheelDataItem);
                    }
                }
            }
            new DoubleWheelPickerDialog(getContext(), "其他费用选择", fees, (position, minorPosition) -> {
                WheelDataItem data = fees.get(position);
                if (data.minorDataList == null || data.minorDataList.size() == 0) {
                    return;
                }
                // A pick whose itemType matches any existing cost item is rejected with a toast.
                if (costItems != null && costItems.size() > 0) {
                    for (CustomFeeListBean customFeeListBean : costItems) {
                        if (TextUtils.equals(String.valueOf(customFeeListBean.itemType),
                                data.minorDataList.get(minorPosition).id)) {
                            ToastUtils.showToast("您已添加此费用");
                            return;
                        }
                    }
                }
                if (fees.get(position).minorDataList != null && fees.get(position).minorDataList.size() > 0) {
                    txtItemType.setText(data.minorDataList.get(minorPosition).name);
                    // The row bean takes the group id, child type and name of the pick.
                    tag.firstFeeGroup = ConvertUtil.toInteger(data.id);
                    tag.itemType = ConvertUtil.toInteger(data.minorDataList.get(minorPosition).id);
                    tag.itemName = data.minorDataList.get(minorPosition).name;
                }

            }).show();
        }
    }

    @Override
    protected void selectPayType(TextView textView, CustomFeeListBean tag) {
        // Hands the row's text view and bean to the presenter.
        presenter.bindFeeItem(textView, tag);
    }

    @Override
    public void showLandlordFees(List<LandlordFeeVo> feeList) {
        if (otherFeeDialog == null) {
            if (feeList != null && feeList.size() > 0) {
                List<WheelDataItem> fees = new ArrayList<>();
                for (LandlordFeeVo payTypeVo : feeList) {
                    if (payTypeVo.firstFeeGroup == 0) {
                        WheelDataItem wheelDataItem = new WheelDataItem(String.valueOf(payTypeVo.itemType), payTypeVo.itemName);
                        fees.add(wheelDataItem);
                    }
                }
                for (WheelDataItem wheelDataItem : fees) {
                    for (LandlordFeeVo payTypeVo : feeList) {
                        if (payTypeVo.firstFeeGroup == Integer.parseInt(wheelDataItem.id)) {
                            MinorWheelDataItem minorWheelDataItem = new MinorWheelDataItem(wheelDataItem.id, String.valueOf(payTypeVo.itemType), payTypeVo.itemName);
                            wheelDataItem.minorDataList.add(minorWheelDataItem);
                        }
                    }
                }
                otherFeeDialog = new DoubleWheelPickerDialog(getContext(), "其他费用选择", fees, (position, minorPosition) -> {
                    WheelDataItem data = fees.get(position);
                    if (data.minorDataList == null || data.minorDataList.size() == 0) {
                        return;
                    }
                    if (costItems != null && costItems.size() > 0) {
                        for (CustomFeeListBean customFeeListBean : costItems) {
                            if (TextUtils.equals(String.valueOf(customFeeListBean.itemType),
                                    data.minorDataList.get(minorPosition).id)) {
                                ToastUtils.showToast("您已添加此费用");
                                return;
                            }
                        }
                    }

                    // The new fee row starts with no itemMoney, so getRoomDetails stops until an
                    // amount is entered.
                    CustomFeeListBean customFeeListBean = new CustomFeeListBean();
                    customFeeListBean.firstFeeGroup =
                            ConvertUtil.toInteger(data.id);
                    customFeeListBean.itemType =
                            ConvertUtil.toInteger(data.minorDataList.get(minorPosition).id);
                    customFeeListBean.itemName = data.minorDataList.get(minorPosition).name;

                    if (fees.get(position).minorDataList != null && fees.get(position).minorDataList.size() > 0) {
                        addOtherCost(listOtherCost, customFeeListBean);
                    }
                });
                otherFeeDialog.show();
            }
        } else {
            otherFeeDialog.show();
        }

    }


    @Override
    public void showAdvertisement(RespAdvertisement resp) {
        if (resp != null) {
            updateAdvertisementHint(resp.subTitle);
        }
    }

    /**
     * Keeps the deposit equal to rent times foregiftPeriods while the rent is typed. Example: rent
     * 2500 with 1 period gives 2500.
     */
    TextWatcher rentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String rent = editRentMoney.getText().toString();
            String payType = txtPayType.getText().toString();

            // Rent starting with a dot is treated as empty, so the deposit is left unchanged.
            if (rent.startsWith(".")) {
                rent = "";
            }

            // The custom-deposit pay type "付一押自定义", like any zero multiplier, keeps whatever
            // deposit was typed.
            if (!TextUtils.isEmpty(rent) && foregiftPeriods != 0 && !TextUtils.equals(payType, "付一押自定义")) {
                BigDecimal deposit = new BigDecimal(rent).multiply(BigDecimal.valueOf(foregiftPeriods));
                // Setting the deposit does not re-enter this watcher, which is attached only to
                // the rent field.
                editDeposit.setText(deposit.toString());
            }
        }
    };

    /**
     * Mirrors the flat-area field into the houseArea field, ignoring empty text.
     */
    TextWatcher houseAreaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String houseAreaStr = editHouseArea.getText().toString();
            if (!TextUtils.isEmpty(houseAreaStr)) {
                SeperateRoomFragment.this.houseArea = houseAreaStr;
            }
        }
    };

    /**
     * Both room-area watchers feed the one roomArea field. Empty text is ignored, so the last
     * non-empty value stays.
     */
    TextWatcher roomAreaZzWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String roomAreaStr = editRoomAreaZz.getText().toString();
            if (!TextUtils.isEmpty(roomAreaStr)) {
                SeperateRoomFragment.this.roomArea = roomAreaStr;
            }
        }
    };
    TextWatcher roomAreaHzWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String roomAreaStr = editRoomAreaHz.getText().toString();
            if (!TextUtils.isEmpty(roomAreaStr)) {
                SeperateRoomFragment.this.roomArea = roomAreaStr;
            }
        }
    };
}
