/*
 * Shows one reservation's details, loaded by the order id from the launching intent, and leads the
 * user into choosing a sign channel. queryReservationDetail fetches the detail, and bindDetail
 * copies the renter, room and channel data into fields that onClick, findReservationRooms and
 * showSignChannelDialog read later, so those actions depend on a finished load. Only the first
 * load, with refresh false, goes on to addReservation. Later loads come through refresh when a
 * ReqQueryReservationDetail event arrives, as the remark screen posts after saving. Those loads
 * pass refresh true, so the action is not sent again. The next button either adds a room-picking
 * step for reservation type 2 or opens the sign-channel dialog directly.
 */
package com.oblabex.partner.component.activity.reserve;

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
import com.oblabex.partner.base.common.route.RouteConstants;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.component.dialog.room.listener.OnRoomSelectedListener;
import com.oblabex.partner.component.dialog.sales.SelectSignChannelDialogFragment;
import com.oblabex.partner.util.AddHouseDialog;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.reserve.ReqAddReservationAction;
import com.oblabex.partner.model.reserve.ReqQueryReservationDetail;
import com.oblabex.partner.model.reserve.RespFindReservationRooms;
import com.oblabex.partner.model.reserve.RespQueryReservationDetail;
import com.oblabex.partner.model.user.RenterInfo;
import com.oblabex.partner.widget.CommonTextViewWithBtn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约详情页
 */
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
     * Read from the "reservation_order_id" extra and sent in every request this screen makes;
     * while it is null, queryReservationDetail and findReservationRooms return without a request.
     */
    private String reservationOrderId;
    private String renterName;
    private String renterPhone;
    /**
     * Filled by bindDetail on each load; before the first load these stay null and are sent that
     * way if used.
     */
    private Integer renterId;
    private Integer flatsId;
    /**
     * Starts as the room from the detail and is replaced by the room picked in AddHouseDialog for
     * type 2; whichever value is current is what SelectSignChannelDialogFragment receives.
     */
    private Integer roomId;
    /**
     * Stays null until a detail loads, and null sends the next button down the direct sign-channel
     * branch.
     */
    private Integer reservationType;
    private String channel;
    /**
     * Holds the last loaded remark so the remark screen can be opened with its editor already
     * filled.
     */
    private String remark;
    /**
     * Name, phone and sex from the detail, handed to the sign-channel dialog; null until the first
     * load finishes.
     */
    private RenterInfo renterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_details);
        // Must run before initData, because bindDetail writes into the bound views.
        ButterKnife.bind(this);
        EventBus.a().a(this);

        setWaterMarkVisibility(8);
        initData();
    }

    private void initData() {
        initToolbar("预约详情", toolbar);

        Intent intent = getIntent();
        if (intent != null) {
            reservationOrderId = intent.getStringExtra("reservation_order_id");
            // false marks this as the first load, so addReservation follows once the detail
            // arrives.
            queryReservationDetail(reservationOrderId, false);
        }
    }

    /**
     * Builds a request with only the order id and hands each response to bindDetail; refresh is
     * captured by the callback and decides whether the add-action request follows.
     */
    private void queryReservationDetail(String reservationOrderId, final boolean refresh) {
        if (reservationOrderId == null)
            return;

        ReqQueryReservationDetail reqQueryReservationDetail = new ReqQueryReservationDetail();
        reqQueryReservationDetail.reservationOrderId = reservationOrderId;

        ApiClient.create(ReservationApi.class).queryReservationDetail(reqQueryReservationDetail).d(new RequestTransformer()).a(new ResponseTransformer()).b(new ActivitySubscriber<RespQueryReservationDetail>(this) {
            @Override
            public void onNext(RespQueryReservationDetail data) {
                bindDetail(data);
            }

            private void bindDetail(RespQueryReservationDetail data) {
                // A new RenterInfo is built on every load, so a refresh replaces the object rather
                // than editing the previous one.
                renterInfo = new RenterInfo();
                renterInfo.renterName = data.renterName;
                renterInfo.renterPhone = data.renterPhone;
                renterInfo.renterSex = data.renterSex;
                channel = data.channel;

                renterName = data.renterName;
                renterPhone = data.renterPhone;
                flatsId = data.flatsId;
                renterId = data.renterId;
                roomId = data.roomId;
                reservationType = data.reservationType;

                tvAddress.setText(data.roomAddr);

                cmtvName.setSuffixContent(data.renterName);

                // Sex code: null or 0 hides the whole row, 1 shows 男, and any other value, such as
                // 2, shows 女.
                if (data.renterSex == null || data.renterSex == 0) {
                    layoutSex.setVisibility(View.GONE);
                } else {
                    cmtvSex.setSuffixContent(data.renterSex == 1 ? "男" : "女");
                    layoutSex.setVisibility(View.VISIBLE);
                }
                cmtvLookTime.setSuffixContent(data.lookTime);
                cmtvPhone.setSuffixContent(data.renterPhone);
                cmtvReterRemark.setSuffixContent(data.renterRemark);
                // Passes the view itself so its right-hand text is left-aligned, as done for the
                // other free-text remark below.
                cmtvReterRemark.setRightTextViewLeftJustify(cmtvReterRemark);
                cmtvFlatsNum.setSuffixContent(data.flatsNum);

                cmtvFace.setSuffixContent(data.roomFace);
                cmtvArea.setSuffixContent(data.roomArea);
                cmtvPrice.setSuffixContent(data.roomPrice);

                // An empty remark clears the field and its text.
                if (!TextUtils.isEmpty(data.remark)) {
                    remark = data.remark;
                    cmtvRemark.setSuffixContent(data.remark);
                    cmtvRemark.setRightTextViewLeftJustify(cmtvRemark);
                } else {
                    remark = data.remark;
                    cmtvRemark.setSuffixContent("");
                }

                // A refresh from the remark screen passes true, so the add action is sent once per
                // opening of this screen, not on every reload.
                if (!refresh)
                    addReservation();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_call_renter, R.id.cmtv_remark, R.id.btn_next})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_call_renter:
                // No dialog while the phone is empty, for example before the detail has loaded.
                if (!TextUtils.isEmpty(renterPhone)) {
                    DialogUtils.showCallDialog(this, renterName, renterPhone);
                }
                break;
            case R.id.cmtv_remark:
                Intent intent = new Intent(RouteConstants.ACTION_RESERVE_DETAILS_REMARK);
                intent.putExtra("reservation_order_id", reservationOrderId);
                // The remark extra is added only when both the remark and the order id are
                // present; otherwise the remark screen opens with an empty editor.
                if (!TextUtils.isEmpty(remark) && !TextUtils.isEmpty(reservationOrderId))
                    intent.putExtra("remark", remark);
                startActivity(intent);
                break;
            case R.id.btn_next:
                // 预约类型为 2 时需先选择房间
                if (reservationType != null && reservationType == 2) {
                    // Any other type, including null before a load, skips room selection.
                    findReservationRooms(reservationOrderId);
                } else {
                    showSignChannelDialog();
                }
                break;
        }
    }


    /**
     * Sends the order, flats and renter ids and the renter phone. onStart, onCompleted and onError
     * are empty overrides, so nothing is shown to the user for any outcome; only a response
     * reaching onNext has an effect.
     */
    private void addReservation() {
        ReqAddReservationAction reqAddReservationAction = new ReqAddReservationAction();
        reqAddReservationAction.reservationOrderId = reservationOrderId;
        reqAddReservationAction.flatsId = flatsId;
        reqAddReservationAction.renterId = renterId;
        reqAddReservationAction.renterPhone = renterPhone;

        ApiClient.create(ReservationApi.class).addReservationAction(reqAddReservationAction).d(new ApiResultFilter()).a(new ResponseTransformer()).b(new LifecycleSubscriber<RespBody<Object>>(this) {
            @Override
            public void onNext(RespBody<Object> data) {
                postRefreshEvent(data);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart() {

            }

            /**
             * 添加预约记录后需要刷新
             */
            private void postRefreshEvent(RespBody<Object> data) {
                // The event carries no data; it only tells listeners to reload.
                EventBus.a().c(new RefreshEvent());
            }
        });
    }

    /**
     * Fetches the rooms for the order and, when the list is non-null, shows AddHouseDialog.
     * Picking a room stores its id and continues to the sign-channel dialog. A null list ends the
     * flow with nothing shown.
     */
    private void findReservationRooms(String reservationOrderId) {
        if (reservationOrderId == null)
            return;

        // Reuses the add-action request type with only the order id filled.
        ReqAddReservationAction reqAddReservationAction = new ReqAddReservationAction();
        reqAddReservationAction.reservationOrderId = reservationOrderId;

        ApiClient.create(ReservationApi.class).findReservationRooms(reqAddReservationAction).d(new RequestTransformer()).a(new ResponseTransformer()).b(new ActivitySubscriber<RespFindReservationRooms>(this) {
            @Override
            public void onNext(RespFindReservationRooms data) {
                showRooms(data);
            }

            private void showRooms(RespFindReservationRooms data) {
                if (data.rooms != null) {
                    AddHouseDialog.show(ReserveDetailsActivity.this, data.rooms, new OnRoomSelectedListener() {
                        @Override
                        public void onRoomSelected(Integer integer) {
                            roomId = integer;
                            showSignChannelDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * For channel "17", shows a warning first and opens the sign-channel fragment only from the
     * 继续登记 button; 返回 has no listener. Any other channel, including null, opens the fragment
     * directly.
     */
    private void showSignChannelDialog() {
        // 渠道 17：来自支付宝的预约
        if (TextUtils.equals(channel, "17")) {
            DialogUtils.showDialog(this, "提示", " 该预约来自支付宝，为了保证租客能在支付宝查询并支付账单，建议由租客在支付宝中发起签约，或关注“示例平台”生活号。", false, "继续登记", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Reads roomId and renterInfo at click time, so a room picked earlier is the
                    // one passed on.
                    SelectSignChannelDialogFragment.newInstance(roomId).showWithRenterInfo(ReserveDetailsActivity.this, renterInfo);
                }
            }, "返回", null);
        } else {
            SelectSignChannelDialogFragment.newInstance(roomId).showWithRenterInfo(ReserveDetailsActivity.this, renterInfo);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().b(this);
    }

    /**
     * Runs on the main thread because the reload ends in bindDetail, which updates views. The id
     * comes from the event and is not compared with reservationOrderId; an event with a null id is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ReqQueryReservationDetail event) {
        if (event != null && event.reservationOrderId != null) {
            queryReservationDetail(event.reservationOrderId, true);
        }
    }
}
