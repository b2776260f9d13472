/*
 * Collects one whole-flat listing for a community and submits it to the server. When the view is
 * created, the community title shows a placeholder flat number until a request fetches the
 * community's flat count and replaces it. The house-type picker fills a three-slot count array and
 * a label. On submit the form is validated, a request is built from the inputs and that array, and
 * after success the screen either swaps in a fresh copy of this fragment to record another flat or
 * opens the details of the created room. The community comes from the fragment arguments read at
 * attach time, so those arguments must be set before the fragment is attached.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.component.dialog.ThreeWheelPickerDialog;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqCommunityFlatsCount;
import com.oblabex.partner.model.room.req.ReqDisperseWholeFlat;
import com.oblabex.partner.model.room.req.ReqIssueManageRoom;
import com.oblabex.partner.model.room.resp.RespCommunityFlatsCount;
import com.oblabex.partner.widget.TextInputItemLayout2;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Views and clicks are wired by the generated binding class, which is why the bound fields are
 * package-private rather than private.
 */
public class RecordEntireHouseFragment extends BaseFragment implements View.OnClickListener {

    //region views
    @BindView(R.id.layout_select_house_type)
    RelativeLayout layoutSelectHouseType;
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
//endregion

    //region 属性
    private String[] bedroomOptions;
    private String[] parlorOptions;
    private String[] toiletOptions;
    //endregion

    //region  初始数据
    private CommunityInfo residentialInfo;
    /**
     * Picked counts as bedroom, parlor and toilet at indexes 0, 1 and 2; all stay null until the
     * picker reports values, and submitRecord copies them into the request as they are.
     */
    private Integer[] houseTypeCounts = new Integer[3];
    //endregion

    //region private methods
    private String formatHouseType(Integer bedroomCount, Integer parlorCount, Integer toiletCount) {
        // Returns null only when all three counts are absent, which clears the label; e.g. 3, 1, 1
        // becomes "3室1厅1卫".
        if (bedroomCount == null && parlorCount == null && toiletCount == null) {
            return null;
        }
        return bedroomCount + "室" + parlorCount + "厅" + toiletCount + "卫";
    }

    /**
     * Built once and cached: 26 entries "1" through "26", where index i holds i + 1, so a bedroom
     * count of zero cannot be picked.
     */
    private String[] getBedroomOptions() {
        if (bedroomOptions == null) {
            bedroomOptions = new String[26];
            for (int i = 0; i <= 25; i++) {
                bedroomOptions[i] = String.valueOf(i + 1);
            }
        }

        return bedroomOptions;
    }

    /**
     * Cached on first use with 11 entries "0" through "10", so index and value are equal here.
     */
    private String[] getParlorOptions() {
        if (parlorOptions == null) {
            parlorOptions = new String[11];
            for (int i = 0; i <= 10; i++) {
                parlorOptions[i] = String.valueOf(i);
            }
        }

        return parlorOptions;
    }

    /**
     * Same 0 to 10 range as the parlor options, kept as its own cached array.
     */
    private String[] getToiletOptions() {
        if (toiletOptions == null) {
            toiletOptions = new String[11];
            for (int i = 0; i <= 10; i++) {
                toiletOptions[i] = String.valueOf(i);
            }
        }
        return toiletOptions;
    }

    private void showResidentialTitle() {
        // Placeholder title shown until the flat-count response replaces it; needs the views bound
        // and residentialInfo already set.
        tvResidentialTitle.setText(residentialInfo.name + "(第--套)");
    }

    /**
     * Builds the request from the current form and posts it; continueRecord only changes what
     * happens after a successful response, and callers run validateInput first.
     */
    private void submitRecord(final boolean continueRecord) {
        ReqDisperseWholeFlat req = new ReqDisperseWholeFlat();
        req.communityId = ConvertUtil.toInteger(residentialInfo.id);
        req.building = tiBuilding.getEditTextString();
        req.unit = tiUnit.getEditTextString();
        req.roomNum = tiRoomNumber.getEditTextString();
        // Sale price stays unset for blank input instead of converting an empty string.
        if (!TextUtils.isEmpty(tiRentPrice.getEditTextString())) {
            req.salePrice = ConvertUtil.toBigDecimal(tiRentPrice.getEditTextString());
        }
        // A checked switch maps to status 2, an unchecked one to 1.
        req.rentStatus = switchRoomStatus.isChecked() ? 2 : 1;
        req.bedroomCount = houseTypeCounts[0];
        req.parlorCount = houseTypeCounts[1];
        req.toiletCount = houseTypeCounts[2];

        ApiClient.getService(RoomApi.class).addDisperseWholeFlat(req)
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<ReqIssueManageRoom>(getContext()) {
                    @Override
                    public void onSuccess(ReqIssueManageRoom o) {
                        ToastUtils.showToast("房源录入成功！");
                        // The activity can be gone by the time the response arrives, and both
                        // branches need it, so nothing more is done without it.
                        if (getActivity() == null) {
                            return;
                        }
                        if (continueRecord) {
                            // Replaces this fragment with a new instance that shares the same
                            // arguments, giving an empty form and reloading the flat count for the
                            // next listing.
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            Fragment fragment = new RecordEntireHouseFragment();
                            fragment.setArguments(getArguments());
                            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                            fragmentTransaction.replace(R.id.fl_record_house, fragment);
                            fragmentTransaction.commit();
                        } else {
                            List<Integer> roomIds = o.roomIds;
                            // Only the first returned room id is used; with a null or empty list
                            // the user stays on this screen after the toast.
                            if (roomIds != null && roomIds.size() > 0) {
                                // All activities are finished before room details opens, and then
                                // this activity is finished as well.
                                UserManager.getInstance().finishAllActivities();
                                RoomDetailsActivity_Router.intent(RecordEntireHouseFragment.this.getContext()).withRoomId(o.roomIds.get(0)).navigate();
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    private void submitAndContinue() {
        if (!validateInput()) {
            return;
        }
        submitRecord(true);
    }

    private void loadFlatCount() {
        // Kept in a field so onDestroyView can dispose it and the callback cannot write to an
        // unbound title view.
        flatCountSubscriber = new DialogRequestObserver<RespBody<RespCommunityFlatsCount>>(getContext()) {
            @Override
            public void onSuccess(RespBody<RespCommunityFlatsCount> resp) {
                // The title shows the next flat position, built from the fetched count plus one.
                tvResidentialTitle.setText(buildTitle(resp.content.count + 1 + ""));
            }
        };

        ReqCommunityFlatsCount req = new ReqCommunityFlatsCount();
        // parseInt throws NumberFormatException if the id is not a plain integer string.
        req.communityId = Integer.parseInt(residentialInfo.id);
        // Subscribed on the io scheduler and observed on the main thread, so onSuccess can touch
        // views.
        ApiClient.getService(RoomApi.class).findCommunityFlatsCount(req)
                .map(new RespBodyMapper<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flatCountSubscriber);
    }

    private void showHouseTypePicker() {
        // The wheels report selected indexes, not values; the callback maps each one back through
        // the same cached option arrays.
        ThreeWheelPickerDialog itemPicker = new ThreeWheelPickerDialog(getActivity(),
                "请选择户型", "室", "厅", "卫", getBedroomOptions(), getParlorOptions(), getToiletOptions(),
                new ThreeWheelPickerDialog.OnWheelValuesListener() {
                    @Override
                    public void onValuesPicked(int bedroom, int parlor, int toilet) {
                        // E.g. indexes 2, 1, 1 give "3", "1", "1", so the label reads "3室1厅1卫" and
                        // the array holds 3, 1, 1.
                        Integer bedroomCount = ConvertUtil.toInteger(getBedroomOptions()[bedroom]);
                        Integer parlorCount = ConvertUtil.toInteger(getParlorOptions()[parlor]);
                        Integer toiletCount = ConvertUtil.toInteger(getToiletOptions()[toilet]);
                        tvHouseType.setText(formatHouseType(bedroomCount, parlorCount, toiletCount));
                        houseTypeCounts[0] = bedroomCount;
                        houseTypeCounts[1] = parlorCount;
                        houseTypeCounts[2] = toiletCount;
                    }
                });
        itemPicker.show();
    }

    /**
     * Checks run in order and stop at the first failure, focusing that field when it is a text
     * input and showing a toast; unit is not required.
     */
    private boolean validateInput() {
        // 必填内容
        if (TextUtils.isEmpty(tiBuilding.getEditTextString())) {
            tiBuilding.requestEditFocus();
            ToastUtils.showToast("栋/楼号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tiRoomNumber.getEditTextString())) {
            tiRoomNumber.requestEditFocus();
            ToastUtils.showToast("室/房间号不能为空");
            return false;
        }
        // House type is checked through its label, which in this code is filled only by the
        // picker.
        if (TextUtils.isEmpty(tvHouseType.getText().toString().trim())) {
            ToastUtils.showToast("请选择房源户型");
            return false;
        }

        if (TextUtils.isEmpty(tiRentPrice.getEditTextString())) {
            tiRentPrice.requestEditFocus();
            ToastUtils.showToast("租金未设置");
            return false;
        }

        // Accepts 100 through 999999.99 inclusive; e.g. 99.5 and 1000000 fail, while 100 passes.
        if (!TextUtils.isEmpty(tiRentPrice.getEditTextString()) && (ConvertUtil.toDouble(tiRentPrice.getEditTextString()) < 100 || ConvertUtil.toDouble(tiRentPrice.getEditTextString()) > 999999.99)) {
            ToastUtils.showToast("租金范围在100~999999.99之间！");
            return false;
        }

        return true;
    }

    private void submit() {
        if (!validateInput()) {
            return;
        }
        submitRecord(false);
    }

    /**
     * E.g. flatStr "5" gives the community name followed by "(第5套)".
     */
    private String buildTitle(String flatStr) {
        return residentialInfo.name + "(第" + flatStr + "套)";
    }
    //endregion


    //region lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the arguments bundle holds a CommunityInfo under "residential_info", as
        // RecordHouseActivity supplies; every later method reads residentialInfo.
        residentialInfo = (CommunityInfo) getArguments().getSerializable("residential_info");
    }

    @OnClick({R.id.btn_one, R.id.btn_two, R.id.layout_select_house_type})
    @Override
    public void onClick(View v) {
        // btn_one submits and leaves the flow, and btn_two submits and starts another record; both
        // validate first.
        switch (v.getId()) {
            case R.id.layout_select_house_type:
                showHouseTypePicker();
                break;
            case R.id.btn_one:
                submit();
                break;
            case R.id.btn_two:
                submitAndContinue();
                break;
        }
    }

    //endregion
    private DialogRequestObserver<RespBody<RespCommunityFlatsCount>> flatCountSubscriber;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_entirehouse, container, false);
        // Binding must come first, because showResidentialTitle and the flat-count callback write
        // to bound views.
        unbinder = ButterKnife.bind(this, view);
        showResidentialTitle();
        loadFlatCount();
        return view;
    }


    @Override
    public void onDestroyView() {
        // Disposing before unbinding stops a late flat-count response from touching nulled views.
        if (flatCountSubscriber != null) {
            flatCountSubscriber.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a repeated onDestroyView does not call unbind twice, which the binding
            // rejects.
            unbinder = null;
        }
        super.onDestroyView();
    }

}
