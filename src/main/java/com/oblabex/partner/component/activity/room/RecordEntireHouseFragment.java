/*
 * Collects one entire-home listing for the community passed in the fragment arguments and submits
 * it through PartnerApi. On view creation the title first shows a placeholder, then a flats-count
 * request replaces it with the next ordinal. A three-wheel picker fills the house-type text and
 * selectedCounts together, and validateInput gates both submit buttons. submitHouse then either
 * swaps in a fresh copy of this fragment for another entry or opens AddHouseSuccessActivity.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.ThreeWheelPickerDialog;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqCommunityFlatsCount;
import com.oblabex.partner.model.room.req.ReqDisperseWholeFlat;
import com.oblabex.partner.model.room.resp.RespCommunityFlatsCount;
import com.oblabex.partner.widget.TextInputItemLayout2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     description :录入整租房间录入
 * </pre>
 */

public class RecordEntireHouseFragment extends BaseFragment implements View.OnClickListener {

  // region 成员变量

  @BindView(R.id.tv_residential_title)
  TextView tvResidentialTitle;
  @BindView(R.id.ti_building)
  TextInputItemLayout2 tiBuilding;
  @BindView(R.id.ti_unit)
  TextInputItemLayout2 tiUnit;
  @BindView(R.id.ti_room_number)
  TextInputItemLayout2 tiRoomNumber;
  @BindView(R.id.ti_rent_price)
  TextInputItemLayout2 tiRentPrice;
  @BindView(R.id.switch_room_status)
  SwitchCompat switchRoomStatus;
  @BindView(R.id.tv_house_type)
  TextView tvHouseType;
  @BindView(R.id.layout_select_house_type)
  RelativeLayout layoutSelectHouseType;

  /**
   * Read in onAttach from the "residential_info" argument; the title, request and submit code all
   * dereference it, so the arguments must be set before the fragment attaches.
   */
  private CommunityInfo communityInfo;
  /**
   * Held as a field so the subscriber for the count request outlives loadFlatsCount; it only
   * rewrites the title on success.
   */
  private ActivitySubscriber<RespBody<RespCommunityFlatsCount>> flatsCountCallback;
  /**
   * 户型选择
   */
  private Integer[] selectedCounts = new Integer[3];
  /**
   * Picker labels built lazily and then cached, so the picker and its onSelect callback index the
   * same arrays.
   */
  private String[] bedroomOptions;
  private String[] parlorOptions;
  private String[] toiletOptions;

  // endregion

  // region 生命周期

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // getArguments returns null when no Bundle was set, and this cast then throws
    // NullPointerException.
    communityInfo = (CommunityInfo) getArguments().getSerializable("residential_info");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_record_entirehouse, container, false);
    // Views must be bound before the title is set and the request is started, because both write
    // to tvResidentialTitle.
    ButterKnife.bind(this, view);
    refreshResidentialTitle();
    loadFlatsCount();
    return view;
  }

  // endregion

  // region 内部方法

  /**
   * 刷新头部的小区信息
   */
  private void refreshResidentialTitle() {
    // Placeholder shown until loadFlatsCount answers; buildResidentialTitle puts the real ordinal
    // into the same pattern.
    tvResidentialTitle.setText(communityInfo.name + "(第--套)");
  }

  private String buildResidentialTitle(String flatCount) {
    return communityInfo.name + "(第" + flatCount + "套)";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  // endregion

  // region 事件处理

  @Override
  @OnClick(value = {R.id.layout_select_house_type, R.id.btn_one, R.id.btn_two})
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // Both submit buttons run the same validation and submit path and differ only in the again
    // flag.
    switch (v.getId()) {
      case R.id.layout_select_house_type:
        showHouseTypePicker();
        break;
      case R.id.btn_one:
        submitAndFinish();
        break;
      case R.id.btn_two:
        submitAndAddAnother();
        break;
    }
  }

  /**
   * 显示户型选择对话框
   */
  private void showHouseTypePicker() {
    new ThreeWheelPickerDialog(getActivity(),
            "请选择户型",
            "室",
            "厅",
            "卫",
            getBedroomOptions(),
            getParlorOptions(),
            getToiletOptions(),
            new ThreeWheelPickerDialog.OnSelectListener() {
              @Override
              public void onSelect(int index1, int index2, int index3) {
                // Wheel indices map back to labels: bedroom index 2 gives "3" because bedroom
                // labels start at 1, while parlor or toilet index 2 gives "2".
                Integer bedroomCount = DateUtils.toInteger(getBedroomOptions()[index1]);
                Integer parlorCount = DateUtils.toInteger(getParlorOptions()[index2]);
                Integer toiletCount = DateUtils.toInteger(getToiletOptions()[index3]);
                // The text and selectedCounts are set together, so a non-empty house-type text,
                // which validateInput requires, means selectedCounts holds a choice.
                tvHouseType.setText(formatHouseType(bedroomCount, parlorCount, toiletCount));
                selectedCounts[0] = bedroomCount;
                selectedCounts[1] = parlorCount;
                selectedCounts[2] = toiletCount;
              }
            }).show();
  }

  /**
   * 提交，并再次添加一个房间
   */
  private void submitAndAddAnother() {
    if (validateInput()) {
      submitHouse(true);
    }
  }

  /**
   * 提交，并完成录入
   */
  private void submitAndFinish() {
    if (validateInput()) {
      submitHouse(false);
    }
  }

  // endregion

  // region 工具方法

  /**
   * 检验输入
   */
  private boolean validateInput() {
    // Checks run in a fixed order and only the first failure is reported: building, room number,
    // house type, rent presence, then rent range; the unit field is never checked.
    if (TextUtils.isEmpty(tiBuilding.getEditTextString())) {
      tiBuilding.showError();
      ToastUtils.show("栋/楼号不能为空");
    } else if (TextUtils.isEmpty(tiRoomNumber.getEditTextString())) {
      tiRoomNumber.showError();
      ToastUtils.show("室/房间号不能为空");
    } else if (TextUtils.isEmpty(tvHouseType.getText().toString().trim())) {
      ToastUtils.show("请选择房源户型");
    } else if (TextUtils.isEmpty(tiRentPrice.getEditTextString())) {
      tiRentPrice.showError();
      ToastUtils.show("租金未设置");
    } else if (!TextUtils.isEmpty(tiRentPrice.getEditTextString()) && (DateUtils.toDouble(tiRentPrice.getEditTextString()) < 100 || DateUtils.toDouble(tiRentPrice.getEditTextString()) > 35000)) {
      ToastUtils.show("租金必须在100~35000之间");
    } else {
      return true;
    }
    return false;
  }

  /**
   * 查询当前小区当前已经录入的房间数量
   */
  private void loadFlatsCount() {
    flatsCountCallback = new ActivitySubscriber<RespBody<RespCommunityFlatsCount>>(this.getContext()) {
      @Override
      public void onSuccess(RespBody<RespCommunityFlatsCount> response) {
        // The title shows the next ordinal, so a count of 4 becomes "(第5套)".
        tvResidentialTitle.setText(buildResidentialTitle(response.content.count + 1 + ""));
      }
    };

    ReqCommunityFlatsCount request = new ReqCommunityFlatsCount();
    // Integer.parseInt throws NumberFormatException if the community id is not a plain integer
    // string.
    request.communityId = Integer.parseInt(communityInfo.id);

    ApiClient.create(PartnerApi.class).getCommunityFlatsCount(request)
            .d(new ApiResultFilter())
            .b(Schedulers.io())
            .c(Schedulers.io())
            .a(AndroidSchedulers.mainThread())
            .b(flatsCountCallback);
  }

  /**
   * 提交录入整租房源
   *
   * @param again true ：提交完成后再继续录入下一套； false : 提交完成后跳转到录入成功页
   */
  private void submitHouse(boolean again) {
    ReqDisperseWholeFlat request = new ReqDisperseWholeFlat();
    request.communityId = DateUtils.toInteger(communityInfo.id);
    request.building = tiBuilding.getEditTextString();
    request.unit = tiUnit.getEditTextString();
    request.roomNum = tiRoomNumber.getEditTextString();
    // salePrice is set only when rent text exists, which validateInput has already required.
    if (!TextUtils.isEmpty(tiRentPrice.getEditTextString())) {
      request.salePrice = DateUtils.parsePrice(tiRentPrice.getEditTextString());
    }
    // Switch on maps to rentStatus 2, off to 1.
    request.rentStatus = switchRoomStatus.isChecked() ? 2 : 1;
    // These stay null until a house type is picked, which validation requires before this point.
    request.bedroomCount = selectedCounts[0];
    request.parlorCount = selectedCounts[1];
    request.toiletCount = selectedCounts[2];

    ApiClient.create(PartnerApi.class).addDisperseWholeFlat(request)
            .d(new ApiResultFilter())
            .a(new ResponseTransformer())
            .b(new ActivitySubscriber<RespBody<Object>>(this.getContext()) {
              @Override
              public void onSuccess(RespBody<Object> result) {
                ToastUtils.show("房源录入成功！");
                final boolean addAnother = again;
                if (addAnother) {
                  FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                  // The new fragment gets the same arguments Bundle and goes into fl_record_house,
                  // so the next entry starts with empty fields and reloads the flats count for the
                  // same community.
                  RecordEntireHouseFragment fragment = new RecordEntireHouseFragment();
                  fragment.setArguments(getArguments());
                  transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                  transaction.b(R.id.fl_record_house, fragment);
                  transaction.d();
                } else {
                  // Only id and name are copied into the CommunityInfo passed to the success
                  // screen.
                  CommunityInfo community = new CommunityInfo();
                  community.id = communityInfo.id;
                  community.name = communityInfo.name;

                  Intent intent = new Intent(getContext(), AddHouseSuccessActivity.class);
                  intent.putExtra("room_source_type", 1);
                  intent.putExtra("CommunityInfo", community);
                  startActivity(intent);
                }
              }
            });
  }

  /**
   * 构建户型文本
   */
  private String formatHouseType(Integer nBedrooms, Integer nParlors, Integer nToilets) {
    // Returns null only when all three counts are null; otherwise 3, 1, 1 becomes "3室1厅1卫".
    if (nBedrooms == null && nParlors == null && nToilets == null)
      return null;
    else
      return nBedrooms + "室" + nParlors + "厅" + nToilets + "卫";
  }

  /**
   * 初始化户型字符串数组
   */
  private String[] getBedroomOptions() {
    if (bedroomOptions == null) {
      // 26 labels from "1" to "26", so zero bedrooms cannot be chosen.
      bedroomOptions = new String[26];
      for (int i = 0; i <= 25; i++) {
        bedroomOptions[i] = String.valueOf(i + 1);
      }
    }
    return bedroomOptions;
  }

  private String[] getParlorOptions() {
    if (parlorOptions == null) {
      // 11 labels from "0" to "10".
      parlorOptions = new String[11];
      for (int i = 0; i <= 10; i++) {
        parlorOptions[i] = String.valueOf(i);
      }
    }
    return parlorOptions;
  }

  private String[] getToiletOptions() {
    if (toiletOptions == null) {
      // 11 labels from "0" to "10", matching the parlor wheel.
      toiletOptions = new String[11];
      for (int i = 0; i <= 10; i++) {
        toiletOptions[i] = String.valueOf(i);
      }
    }
    return toiletOptions;
  }

  // endregion

}
