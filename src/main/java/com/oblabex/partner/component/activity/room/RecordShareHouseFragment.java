/*
 * Shows a form for recording one shared flat in a given community. The title shows the community
 * name and the number of the flat being recorded. After the view is bound, a count request
 * replaces the "--" placeholder in the title with the real number. Both buttons run the same
 * validation and post the form as one request; they differ only in what happens after success. The
 * community is read from the arguments in onAttach and must be set before onCreateView, because
 * the title and both requests use its name and id.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.common.AppUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.model.room.CheckInputVo;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqCommunityFlatsCount;
import com.oblabex.partner.model.room.req.ReqDisperseShareFlat;
import com.oblabex.partner.model.room.resp.RespAddDisperseShareFlat;
import com.oblabex.partner.model.room.resp.RespCommunityFlatsCount;
import com.oblabex.partner.widget.TextInputItemLayout2;
import com.oblabex.partner.widget.WidgetAddShareRoomUnitView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @类描述 录入新的房源fragment
 */
public class RecordShareHouseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.tv_residential_title)
    TextView tvResidentialTitle;
    @BindView(R.id.ti_building)
    TextInputItemLayout2 tiBuilding;
    @BindView(R.id.ti_unit)
    TextInputItemLayout2 tiUnit;
    @BindView(R.id.ti_room_number)
    TextInputItemLayout2 tiRoomNumber;
    @BindView(R.id.widget_add_share_roomunit_view)
    WidgetAddShareRoomUnitView widgetAddShareRoomUnitView;
    @BindView(R.id.btn_one)
    TextView btnOne;
    @BindView(R.id.btn_two)
    TextView btnTwo;

    /**
     * The fragment must be created with arguments holding a CommunityInfo under
     * "residential_info". Without the bundle, onAttach fails; without the entry, the first
     * buildTitle call fails on the null community.
     */
    CommunityInfo community;
    /**
     * Each load or submit overwrites the matching field with a new subscriber.
     */
    ActivitySubscriber<RespBody<RespCommunityFlatsCount>> flatsCountCallback;
    ActivitySubscriber<RespBody<RespAddDisperseShareFlat>> addFlatCallback;

    public RecordShareHouseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        community = (CommunityInfo) getArguments().getSerializable("residential_info");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_sharehouse, container, false);
        // Binding must come before initViews, which writes to the bound title and buttons.
        ButterKnife.bind(this, view);
        initViews();
        // Runs on every view creation, so a replacement fragment fetches the count again.
        loadFlatsCount();
        return view;
    }

    private void initViews() {
        tvResidentialTitle.setText(buildTitle("--"));
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
    }

    /**
     * With community name "A" and "--", the result is "A(第--套)".
     */
    private String buildTitle(String setIndex) {
        return community.name + "(第" + setIndex + "套)";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_one:
                submitOne();
                break;
            case R.id.btn_two:
                submitTwo();
                break;
        }
    }

    /**
     * Type 2 keeps the user on the form after success; type 1 leaves for the success screen.
     */
    private void submitTwo() {
        if (!validateInput().isCorrected) {
            // validateInput is run a second time only to read errTip; with unchanged inputs it
            // returns the same message.
            Toast.makeText(AppUtils.getContext(), validateInput().errTip, Toast.LENGTH_SHORT).show();
        } else {
            submitShareFlat(2);
        }
    }

    private void submitOne() {
        if (!validateInput().isCorrected) {
            Toast.makeText(AppUtils.getContext(), validateInput().errTip, Toast.LENGTH_SHORT).show();
        } else {
            submitShareFlat(1);
        }
    }

    /**
     * 校验表单控件的输入是否有效
     */
    private CheckInputVo validateInput() {
        // Checks run in order and stop at the first failure, so only one message is shown. If
        // every check passes, this object is returned untouched, so its initial isCorrected value
        // is what lets a submit go ahead. The unit field is not checked and may be sent empty.
        CheckInputVo checkInputVo = new CheckInputVo();
        //楼栋
        if (TextUtils.isEmpty(tiBuilding.getEditTextString())) {
            checkInputVo.isCorrected = false;
            checkInputVo.errTip = "栋/楼号不能为空";
            return checkInputVo;
        }
        //房间号
        if (TextUtils.isEmpty(tiRoomNumber.getEditTextString())) {
            checkInputVo.isCorrected = false;
            checkInputVo.errTip = "室/房间号不能为空";
            return checkInputVo;
        }
        //户型数量
        if (TextUtils.isEmpty(widgetAddShareRoomUnitView.getRoomTypeText())) {
            checkInputVo.isCorrected = false;
            checkInputVo.errTip = "请选择房源户型";
            return checkInputVo;
        }
        //房间
        if (!widgetAddShareRoomUnitView.checkInput().isCorrected) {
            checkInputVo.isCorrected = false;
            // checkInput is called again here just to fetch its message.
            checkInputVo.errTip = widgetAddShareRoomUnitView.checkInput().errTip;
            return checkInputVo;
        }
        return checkInputVo;
    }

    //加载小区的套数
    private void loadFlatsCount() {
        // On success the title shows count + 1. With a numeric count of 4, the addition runs
        // before the concatenation with "", giving "(第5套)".
        flatsCountCallback = new ActivitySubscriber<RespBody<RespCommunityFlatsCount>>(getContext()) {
            @Override
            public void onSuccess(RespBody<RespCommunityFlatsCount> respCommunityFlatsCountRespBody) {
                //处理为当前的套数
                tvResidentialTitle.setText(buildTitle(respCommunityFlatsCountRespBody.content.count + 1 + ""));
            }
        };
        ReqCommunityFlatsCount reqCommunityFlatsCount = new ReqCommunityFlatsCount();
        // parseInt throws NumberFormatException if the id is not a decimal integer, and no request
        // is made.
        reqCommunityFlatsCount.communityId = Integer.parseInt(community.id);
        // flatsCountCallback is the last argument in this chain, after an ApiResultFilter and the
        // io and main-thread schedulers.
        ApiClient.create(PartnerApi.class).getCommunityFlatsCount(reqCommunityFlatsCount)
                .d(new ApiResultFilter())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(flatsCountCallback);
    }

    //提交分散式共享新房源 type :1 提交 2：提交并继续
    private void submitShareFlat(final int type) {
        // type is final so the anonymous subscriber can still read it when the response arrives.
        addFlatCallback = new ActivitySubscriber<RespBody<RespAddDisperseShareFlat>>(getContext()) {
            @Override
            public void onSuccess(RespBody<RespAddDisperseShareFlat> respCommunityFlatsCountRespBody) {
                LogUtils.d(TAG, "next");
                ToastUtils.show("房源录入成功！");
                // The response can arrive after the fragment is detached, and both branches need
                // the host activity. The success toast has already been shown by this point.
                if (getActivity() == null) {
                    return;
                }

                if (type == 1) {
                    // Only id and name are copied into the extra passed to the success screen.
                    CommunityInfo communityInfo = new CommunityInfo();
                    communityInfo.id = community.id;
                    communityInfo.name = community.name;
                    startActivity(new Intent(getContext(), AddHouseSuccessActivity.class).putExtra("room_source_type", 1).putExtra("CommunityInfo", communityInfo));
                } else {
                    //刷新当前页面
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().a();
                    // The new fragment gets the same arguments bundle, so it loads the same
                    // community and its count again, with an empty form.
                    RecordShareHouseFragment fragment = new RecordShareHouseFragment();
                    fragment.setArguments(getArguments());
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

                    transaction.b(R.id.fl_record_house, fragment);
                    transaction.d();
                }
            }
        };
        ReqDisperseShareFlat reqDisperseShareFlat = new ReqDisperseShareFlat();
        reqDisperseShareFlat.building = tiBuilding.getEditTextString();
        // Same parse as in loadFlatsCount: a non-numeric id throws here, before the request is
        // built.
        reqDisperseShareFlat.communityId = Integer.parseInt(community.id);
        reqDisperseShareFlat.roomList = widgetAddShareRoomUnitView.getRoomList();
        reqDisperseShareFlat.roomNum = tiRoomNumber.getEditTextString();
        reqDisperseShareFlat.unit = tiUnit.getEditTextString();
        //卧、客、卫的数量
        reqDisperseShareFlat.bedroomCount = widgetAddShareRoomUnitView.getRoomTypeCount()[0];
        reqDisperseShareFlat.parlorCount = widgetAddShareRoomUnitView.getRoomTypeCount()[1];
        reqDisperseShareFlat.toiletCount = widgetAddShareRoomUnitView.getRoomTypeCount()[2];

        // addFlatCallback ends the chain in the same way as in loadFlatsCount.
        ApiClient.create(PartnerApi.class).addDisperseShareFlat(reqDisperseShareFlat)
                .d(new ApiResultFilter())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(addFlatCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
