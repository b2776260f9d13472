/*
 * Shows one reservation's details, fetched by the order id passed in the intent, and lets the user
 * call the renter, edit the remark, or move on to signing. Each successful load fills the views
 * and also the fields channel, roomId, renterInfo, remark and the ids, which the click handlers
 * read later, so those actions depend on a completed load. The first load also records an accept
 * action with the server. Reloads triggered by a ReqQueryReservationDetail event from the bus skip
 * that step. The next button either asks for a room first or goes straight to the sign-channel
 * dialog, depending on reservationType.
 */
package com.oblabex.partner.business.reserve.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.reserve.ReservationApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.ResponseCallback;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.business.reserve.view.room.listener.OnRoomSelectedListener;
import com.oblabex.partner.business.sale.view.fragment.SelectSignChannelDialogFragment;
import com.oblabex.partner.model.reserve.ReqAddReservationAction;
import com.oblabex.partner.model.reserve.ReqQueryReservationDetail;
import com.oblabex.partner.model.reserve.RespFindReservationRooms;
import com.oblabex.partner.model.reserve.RespQueryReservationDetail;
import com.oblabex.partner.model.user.RenterInfo;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.utils.RoomChooser;
import com.oblabex.partner.widget.CommonTextViewWithBtn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReserveDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_call_renter)
    ImageView ivCallRenter;
    @BindView(R.id.cmtv_name)
    CommonTextViewWithBtn cmtvName;
    @BindView(R.id.cmtv_sex)
    CommonTextViewWithBtn cmtvSex;
    @BindView(R.id.cmtv_look_time)
    CommonTextViewWithBtn cmtvLookTime;
    @BindView(R.id.cmtv_phone)
    CommonTextViewWithBtn cmtvPhone;
    @BindView(R.id.cmtv_reter_remark)
    CommonTextViewWithBtn cmtvReterRemark;
    @BindView(R.id.cmtv_flats_num)
    CommonTextViewWithBtn cmtvFlatsNum;
    @BindView(R.id.cmtv_face)
    CommonTextViewWithBtn cmtvFace;
    @BindView(R.id.cmtv_area)
    CommonTextViewWithBtn cmtvArea;
    @BindView(R.id.cmtv_price)
    CommonTextViewWithBtn cmtvPrice;
    @BindView(R.id.cmtv_remark)
    CommonTextViewWithBtn cmtvRemark;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;

    /**
     * Copied from the last detail response: renterName and renterPhone feed the call dialog and
     * addReservation, and remark is handed to the remark editor.
     */
    private String renterName;
    private String renterPhone;
    private String reservationOrderId;
    private String channel;
    private String remark;

    /**
     * flatsId and renterId are sent with the accept action. roomId starts as the detail's room and
     * is replaced by the room picked in selectRoom.
     */
    private Integer flatsId;
    private Integer renterId;
    private Integer roomId;

    /**
     * A value of 2 makes the next button ask for a room first. Null or any other value skips the
     * room step.
     */
    private Integer reservationType;

    /**
     * Built from the detail's renter name, phone and sex, and passed to
     * SelectSignChannelDialogFragment. It stays null until a load succeeds.
     */
    private RenterInfo renterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_details);

        ButterKnife.bind(this);
        // Registration lets refresh receive the event the remark editor posts after a save.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        setStatusViewVisibility(View.GONE);

        initView();
    }

    private void initView() {
        initToolbar("预约详情", toolbar);

        Intent intent = getIntent();
        if (intent != null) {
            reservationOrderId = intent.getStringExtra("reservation_order_id");
            // Passing false makes this first successful load also record the accept action.
            loadDetail(reservationOrderId, false);
        }
    }

    /**
     * Fetches the detail for the id and, on success, copies it into fields and views. With refresh
     * false it then calls addReservation; with true it only redraws. A null id returns at once, so
     * without the intent extra nothing loads.
     */
    private void loadDetail(String reservationOrderId, final boolean refresh) {
        if (reservationOrderId == null) {
            return;
        }

        ReqQueryReservationDetail req = new ReqQueryReservationDetail();
        req.reservationOrderId = reservationOrderId;

        // onSuccess is the only override on the observer, so nothing here reacts to a failed
        // request.
        ApiClient.create(ReservationApi.class)
                .queryReservationDetail(req)
                .d(new ResultTransformer<>())
                .a(new SchedulerTransformer<>())
                .b(new RespBodyObserver<RespQueryReservationDetail>(this) {
                    @Override
                    public void onSuccess(RespQueryReservationDetail respQueryReservationDetail) {
                        fillDetail(respQueryReservationDetail);
                    }

                    private void fillDetail(RespQueryReservationDetail respQueryReservationDetail) {
                        // A new RenterInfo is built on every load, so a refresh replaces the one
                        // the sign dialog will receive.
                        renterInfo = new RenterInfo();
                        renterInfo.renterName = respQueryReservationDetail.renterName;
                        renterInfo.renterPhone = respQueryReservationDetail.renterPhone;
                        renterInfo.renterSex = respQueryReservationDetail.renterSex;

                        channel = respQueryReservationDetail.channel;

                        renterName = respQueryReservationDetail.renterName;
                        renterPhone = respQueryReservationDetail.renterPhone;

                        flatsId = respQueryReservationDetail.flatsId;
                        renterId = respQueryReservationDetail.renterId;
                        roomId = respQueryReservationDetail.roomId;
                        reservationType = respQueryReservationDetail.reservationType;

                        tvAddress.setText(respQueryReservationDetail.roomAddr);
                        cmtvName.setSuffixContent(respQueryReservationDetail.renterName);

                        // A renterSex of null or 0 hides the whole sex row. A value of 1 shows 男,
                        // and any other value, for example 2, shows 女. The null test comes first,
                        // so the Integer is never unboxed while null.
                        if (respQueryReservationDetail.renterSex == null || respQueryReservationDetail.renterSex == 0) {
                            layoutSex.setVisibility(View.GONE);
                        } else {
                            cmtvSex.setSuffixContent(respQueryReservationDetail.renterSex == 1 ? "男" : "女");
                            layoutSex.setVisibility(View.VISIBLE);
                        }

                        cmtvLookTime.setSuffixContent(respQueryReservationDetail.lookTime);
                        cmtvPhone.setSuffixContent(respQueryReservationDetail.renterPhone);

                        cmtvReterRemark.setSuffixContent(respQueryReservationDetail.renterRemark);
                        cmtvReterRemark.setRightTextViewLeftJustify(cmtvReterRemark);

                        cmtvFlatsNum.setSuffixContent(respQueryReservationDetail.flatsNum);
                        cmtvFace.setSuffixContent(respQueryReservationDetail.roomFace);
                        cmtvArea.setSuffixContent(respQueryReservationDetail.roomArea);
                        cmtvPrice.setSuffixContent(respQueryReservationDetail.roomPrice);


                        // An empty remark from the server clears the remark field and its text.
                        if (!TextUtils.isEmpty(respQueryReservationDetail.remark)) {
                            remark = respQueryReservationDetail.remark;
                            cmtvRemark.setSuffixContent(respQueryReservationDetail.remark);
                            cmtvRemark.setRightTextViewLeftJustify(cmtvRemark);
                        } else {
                            remark = respQueryReservationDetail.remark;
                            cmtvRemark.setSuffixContent("");
                        }

                        // 如果不是刷新，单纯获取详情数据，则继续请求记录接单action
                        if (!refresh) {
                            addReservation();
                        }
                    }

                });
    }


    /**
     * The binding class routes the three ids here, and the activity also serves as a
     * View.OnClickListener through this method. Each click is first passed to VdsAgent.onClick.
     */
    @Override
    @OnClick({R.id.btn_next, R.id.iv_call_renter, R.id.cmtv_remark})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                // The null test keeps the Integer from being unboxed while null. For example, type
                // 2 goes through selectRoom, while type 1 or null goes straight to the
                // sign-channel dialog.
                if (reservationType != null && reservationType == 2) {
                    selectRoom(reservationOrderId);
                } else {
                    showSignChannelDialog();
                }
                break;
            case R.id.iv_call_renter:
                // renterPhone is empty until a detail loads, so the call icon does nothing before
                // then.
                if (!TextUtils.isEmpty(renterPhone)) {
                    DialogUtils.showCallDialog(this, renterName, renterPhone);

                }
                break;
            case R.id.cmtv_remark:
                // The editor always gets the order id. It gets the current remark only when both
                // the remark and the id are non-empty, so otherwise it opens blank.
                Intent intent = new Intent(RouteConstants.ACTION_RESERVE_DETAILS_REMARK);
                intent.putExtra("reservation_order_id", reservationOrderId);

                if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(reservationOrderId)) {
                    intent.putExtra("remark", remark);
                }

                startActivity(intent);
                break;
        }
    }

    /**
     * 记录接单行为
     */
    private void addReservation() {

        // Sends the order id, flats id, renter id and phone copied by the last load, and runs only
        // after a non-refresh load. The start, finish and error callbacks are empty, so a failure
        // shows nothing from here. Any response posts a RefreshEvent on the default bus.
        ReqAddReservationAction req = new ReqAddReservationAction();
        req.reservationOrderId = reservationOrderId;
        req.flatsId = flatsId;
        req.renterId = renterId;
        req.renterPhone = renterPhone;

        ApiClient.create(ReservationApi.class)
                .addReservationAction(req)
                .d(new ErrorTransformer<>())
                .a(new SchedulerTransformer<>())
                .b(new ResponseCallback<RespBody<Object>>(this) {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onResponse(RespBody<Object> body) {
                        handleBody(body);

                    }

                    private void handleBody(RespBody<Object> body) {
                        // 刷新表单
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                });

    }

    /**
     * 未选房时选房
     */

    private void selectRoom(final String reservationOrderId) {

        // Asks the server for this reservation's rooms and lets the user pick one with
        // RoomChooser. The pick is stored in roomId, and then the sign-channel dialog opens. A
        // null id, or a response whose rooms list is null, ends without any dialog.
        if (reservationOrderId == null) {
            return;
        }

        ReqAddReservationAction req = new ReqAddReservationAction();

        req.reservationOrderId = reservationOrderId;

        ApiClient.create(ReservationApi.class)
                .findReservationRooms(req)
                .d(new ResultTransformer<>())
                .a(new SchedulerTransformer<>())
                .b(new RespBodyObserver<RespFindReservationRooms>(this) {

                    @Override
                    public void onSuccess(RespFindReservationRooms respFindReservationRooms) {
                        showRoomPicker(respFindReservationRooms);
                    }

                    private void showRoomPicker(RespFindReservationRooms respFindReservationRooms) {

                        if (respFindReservationRooms.rooms != null) {
                            RoomChooser.chooseRoom(ReserveDetailsActivity.this, respFindReservationRooms.rooms, new OnRoomSelectedListener() {
                                @Override
                                public void onRoomSelected(Integer roomId) {
                                    // The qualified this is needed because the listener's
                                    // parameter shadows the field.
                                    ReserveDetailsActivity.this.roomId = roomId;

                                    showSignChannelDialog();
                                }
                            });
                        }

                    }
                });
    }

    /**
     * 选择签约渠道
     */
    private void showSignChannelDialog() {

        // When channel equals "17", a prompt appears first: its 继续登记 button opens the sign dialog,
        // and its 返回 button has no listener. Any other channel, including null, opens the sign
        // dialog directly. The dialog gets roomId, taken from the detail or from the room just
        // picked, together with renterInfo.
        if (TextUtils.equals(channel, "17")) {
            DialogUtils.showDialog(ReserveDetailsActivity.this, "提示", " 该预约来自支付宝，为了保证租客能在支付宝查询并支付账单，建议由租客在支付宝中发起签约，或关注“示例公寓”生活号。",
                    false, "继续登记", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            SelectSignChannelDialogFragment.newInstance(roomId).show(ReserveDetailsActivity.this, renterInfo);
                        }
                    }, "返回", null);

        } else {
            SelectSignChannelDialogFragment.newInstance(roomId).show(ReserveDetailsActivity.this, renterInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding and delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives on the main thread the ReqQueryReservationDetail posted after a remark is saved. It
     * reloads with refresh true, so the accept action is not recorded again. It uses the id from
     * the event, not the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReqQueryReservationDetail req) {

        if (req != null && req.reservationOrderId != null) {
            loadDetail(req.reservationOrderId, true);
        }

    }


}
