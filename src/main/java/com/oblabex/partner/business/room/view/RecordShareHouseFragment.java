/*
 * Records one shared flat for a single community. The fragment reads the community from its
 * arguments and fetches how many flats the community already has, so the title can show which flat
 * ("第N套") is being entered. Either button first validates the building, room number and room-type
 * inputs. It then asks the house service whether the community has quota left: with quota it posts
 * the flat, and without quota a dialog leads to a purchase page. Mode 1 opens the details of the
 * first returned room, while mode 2 swaps in a fresh copy of this fragment with the same
 * arguments. The community field is set in onAttach, and the title and every request read it after
 * that.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.AppAuthHelper;
import com.garmetor.partner.util.Logger;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.house.data.model.resp.RespAvailableNumByCommunity;
import com.oblabex.partner.house.data.remote.api.HouseApi;
import com.oblabex.partner.lease.base.data.model.PurchaseUrlData;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.model.room.CheckInputVo;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.req.ReqCommunityFlatsCount;
import com.oblabex.partner.model.room.req.ReqDisperseShareFlat;
import com.oblabex.partner.model.room.req.ReqIssueManageRoom;
import com.oblabex.partner.model.room.resp.RespCommunityFlatsCount;
import com.oblabex.partner.widget.TextInputItemLayout2;
import com.oblabex.partner.widget.WidgetAddShareRoomUnitView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecordShareHouseFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_residential_title)
    TextView tvResidentialTitle;//楼盘标题，附带第N套
    @BindView(R.id.ti_building)
    TextInputItemLayout2 tiBuilding;//输入栋楼号
    @BindView(R.id.ti_unit)
    TextInputItemLayout2 tiUnit;//输入单元号
    @BindView(R.id.ti_room_number)
    TextInputItemLayout2 tiRoomNumber;//输入房号
    @BindView(R.id.widget_add_share_roomunit_view)
    WidgetAddShareRoomUnitView widgetAddShareRoomUnitView;
    @BindView(R.id.btn_one)
    TextView btnOne;//完成录入
    @BindView(R.id.btn_two)
    TextView btnTwo;//暂存继续录入

    /**
     * Read in onAttach; its name heads the title and its id is sent with every request.
     */
    CommunityInfo community;//楼盘信息

    /**
     * Recreated on every submit, so it always refers to the latest add request.
     */
    DialogRequestObserver<ReqIssueManageRoom> issueCallback;
    DialogRequestObserver<RespBody<RespCommunityFlatsCount>> flatsCountCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A serializable CommunityInfo is expected under "residential_info"; without an arguments
        // bundle, getArguments returns null and this line throws.
        community = (CommunityInfo) getArguments().getSerializable("residential_info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_sharehouse, container, false);
        ButterKnife.bind(this, view);
        // The title is first set to a placeholder, then replaced when loadFlatsCount answers;
        // until then it reads like "name(第--套)".
        initViews();
        loadFlatsCount();
        return view;
    }

    private void initViews() {
        tvResidentialTitle.setText(formatTitle("--"));
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                submitAsModeOne();
                break;
            case R.id.btn_two:
                submitAsModeTwo();
                break;
            default:
                break;
        }
    }

    private void submitAsModeOne() {
        // On failure the tip comes from a second validateInput run over the same inputs.
        if (!validateInput().isCorrected) {
            Toast.makeText(AppAuthHelper.getAppContext(),validateInput().errTip,Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Mode 1 is "finish recording"; the number passes through checkAvailableNum unchanged
            // to submitDisperseFlats.
            checkAvailableNum(1);
        }
    }


    private void submitAsModeTwo() {
        if (!validateInput().isCorrected) {
            Toast.makeText(AppAuthHelper.getAppContext(),validateInput().errTip,Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Mode 2 is "save and record another".
            checkAvailableNum(2);
        }
    }

    /**
     * Checks run in a fixed order: building, room number, room type, then the widget's own check.
     * Only the first failure's tip is kept. The unit number is not checked, so it may be sent
     * empty.
     */
    private CheckInputVo validateInput() {
        CheckInputVo vo = new CheckInputVo();
        if (TextUtils.isEmpty(tiBuilding.getEditTextString())) {
            vo.isCorrected = false;
            vo.errTip = "栋/楼号不能为空";
            return vo;
        }
        if (TextUtils.isEmpty(tiRoomNumber.getEditTextString())) {
            vo.isCorrected = false;
            vo.errTip = "室/房间号不能为空";
            return vo;
        }
        if (TextUtils.isEmpty(widgetAddShareRoomUnitView.getRoomTypeText())) {
            vo.isCorrected = false;
            vo.errTip = "请选择房源户型";
            return vo;
        }
        // checkInputValue is called again to get its message.
        if (!widgetAddShareRoomUnitView.checkInputValue().isCorrected) {
            vo.isCorrected = false;
            vo.errTip = widgetAddShareRoomUnitView.checkInputValue().errTip;
        }
        // If the widget check fails, the object still reaches this return, carrying the widget's
        // tip.
        return vo;
    }

    /**
     * Fetches how many flats the community already holds. The title then shows that count plus
     * one, which is the number of the flat being entered.
     */
    private void loadFlatsCount() {
        flatsCountCallback = new DialogRequestObserver<RespBody<RespCommunityFlatsCount>>(getContext()) {
            @Override
            public void onSuccess(RespBody<RespCommunityFlatsCount> body) {
                // Java evaluates count+1 before joining it with "", so a count of 4 gives "5", not
                // "41".
                tvResidentialTitle.setText(formatTitle(body.content.count+1 + ""));
            }
        };
        ReqCommunityFlatsCount flatsCount = new ReqCommunityFlatsCount();
        // The id is a String; a non-numeric value makes parseInt throw NumberFormatException
        // before any request is sent.
        flatsCount.communityId = Integer.parseInt(community.id);
        // RespBodyMapper hands the whole RespBody to onSuccess, which reads body.content. The call
        // runs on the io scheduler and the result arrives on the main thread, where the title view
        // can be updated.
        ApiClient.getService(RoomApi.class)
                .findCommunityFlatsCount(flatsCount)
                .map(new RespBodyMapper<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flatsCountCallback);
    }

    private String formatTitle(String count) {
        // For example, a name "A" and count "5" give "A(第5套)".
        return community.name + "(" + "第" + count + "套" + ")";
    }

    private void submitDisperseFlats(final int mode) {
        issueCallback = new DialogRequestObserver<ReqIssueManageRoom>(getContext()) {

            @Override
            public void onSuccess(ReqIssueManageRoom roomBody) {
                Logger.logError(mTag, "next");
                ToastUtils.showToast("房源录入成功！");
                // If the fragment has been detached when the response arrives, the toast still
                // shows but no navigation happens.
                if (getActivity() == null) {
                    return;
                }
                if (mode == 1) {
                    // With a null or empty roomIds list, nothing happens after the toast and the
                    // user stays on this form.
                    if (roomBody.roomIds != null && roomBody.roomIds.size() > 0) {
                        // Activities tracked by UserManager are closed first. Then the details
                        // screen for the first room id opens, and this activity finishes.
                        UserManager.getInstance().finishAllActivities();
                        RoomDetailsActivity_Router.intent(RecordShareHouseFragment.this.getContext())
                                .withRoomId(roomBody.roomIds.get(0))
                                .navigate();
                        getActivity().finish();
                    }
                } else {
                    // The form is replaced in fl_record_house by a new instance, which loads a
                    // fresh count and has empty fields. The transaction is not added to the back
                    // stack, so Back does not return to the submitted form.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    RecordShareHouseFragment fragment = new RecordShareHouseFragment();
                    // The same Bundle object is handed on, so the new fragment reads the same
                    // community.
                    Bundle args = getArguments();
                    fragment.setArguments(args);//传递面板参数
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                    transaction.replace(R.id.fl_record_house, fragment);
                    transaction.commit();
                }

            }
        };
        ReqDisperseShareFlat reqBody = new ReqDisperseShareFlat();
        reqBody.building = tiBuilding.getEditTextString();
        reqBody.communityId = Integer.parseInt(community.id);
        reqBody.roomList = widgetAddShareRoomUnitView.getRoomList();
        reqBody.roomNum = tiRoomNumber.getEditTextString();
        reqBody.unit = tiUnit.getEditTextString();
        //设置房源各个户型数量
        reqBody.bedroomCount = widgetAddShareRoomUnitView.getRoomTypeCount()[0];
        reqBody.parlorCount = widgetAddShareRoomUnitView.getRoomTypeCount()[1];
        reqBody.toiletCount = widgetAddShareRoomUnitView.getRoomTypeCount()[2];

        // ContentMapper is used here, so the observer receives a ReqIssueManageRoom, not a
        // RespBody as in loadFlatsCount.
        ApiClient.getService(RoomApi.class)
                .addDisperseShareFlat(reqBody)
                .map(new ContentMapper<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(issueCallback);
    }


    /**
     * 验证楼盘剩余户型数还够不够，不够的话弹框让其购买户型套餐
     */
    private void checkAvailableNum(final int mode) {
        // The submit goes ahead only when availableNum is above zero. At zero or below, the dialog
        // shows the server's errorMsg: "去购买" runs goToPurchase, and "我知道了" has no listener.
        HouseApi.getInstance().checkAvailableNumByCommunity(community.id, new DialogCallback<RespAvailableNumByCommunity>() {
            @Override
            public void onSuccess(RespAvailableNumByCommunity data) {
                if (data.availableNum > 0) submitDisperseFlats(mode);
                else {
                    AlertDialogs.showConfirmOrCancelDialog(RecordShareHouseFragment.this.getContext(), null, data.errorMsg
                            , true, "去购买"
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    goToPurchase();
                                }
                            }, "我知道了",null);
                }
            }
        });

    }

    /**
     * 跳转到购买流程
     */
    private void goToPurchase() {
        // The purchase page address comes from the server, and Router navigates to whatever
        // skipUrl it returns.
        LeaseApi.getInstance().fetchPurchaseUrl(1, new DialogCallback<PurchaseUrlData>() {
            @Override
            public void onSuccess(PurchaseUrlData data) {
                Router.getInstance().build(data.skipUrl).navigate(RecordShareHouseFragment.this.getContext());
            }
        });
    }

}
