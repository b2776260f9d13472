/*
 * Lets a user select rooms in a sectioned grid with three columns and apply one batch action to
 * them, with the status argument choosing the action. newInstance stores status and the
 * hidden-room flag in the arguments, onCreate reads them back, and initView reveals the matching
 * action. The adapter reports selection changes to onSelectionChanged, which switches all action
 * buttons on or off together. Publish and offline go to PartnerApi, while the four rent-status
 * actions all pass through updateRentStatus on RoomApi. Successful results are announced on the
 * default EventBus so other screens can refresh.
 */
package com.oblabex.partner.component.fragment.room;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.partner.R;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.api.room.RoomApi;
import com.oblabex.partner.adapter.room.RoomAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.room.req.ReqEditRoomsRentStatus;
import com.oblabex.partner.model.room.req.ReqIssueManageRoom;
import com.oblabex.partner.model.room.resp.PublishManageRoomList;
import com.oblabex.partner.model.room.resp.PublishManageRoomListDataEntity;
import com.oblabex.partner.model.room.resp.RespEditRoomRentStatus;
import com.oblabex.partner.model.room.resp.RespIssueManageRoom;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DecentralizedIssueFragment extends BaseFragment implements RoomAdapter.OnSelectionChangedListener {

    /**
     * Owns the selection, and every action reads the selected room ids from it at click time.
     */
    private RoomAdapter roomAdapter;
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_issue)
    Button btnIssue;
    @BindView(R.id.btn_off)
    Button btnOff;

    @BindView(R.id.llUnOccupancy)
    LinearLayout llUnOccupancy;
    @BindView(R.id.btn_open_decoration)
    Button btnOpenDecoration;
    @BindView(R.id.btn_occupancy)
    Button btnOccupancy;
    @BindView(R.id.btn_unOccupancy)
    Button btnUnOccupancy;
    @BindView(R.id.btn_cancel_decoration)
    Button btnCancelDecoration;
    /**
     * Picks the action made visible in initView; it keeps the value 2 when the fragment has no
     * arguments.
     */
    private int status = 2;
    /**
     * Sent to the adapter together with each data set in showRooms.
     */
    private boolean enabledHiddenRoom = false;

    /**
     * Same as the two-argument form, with the hidden-room flag switched off.
     */
    public static DecentralizedIssueFragment newInstance(int status) {
        return newInstance(status, false);
    }

    public static DecentralizedIssueFragment newInstance(int status, boolean enabledHiddenRoom) {
        DecentralizedIssueFragment fragment = new DecentralizedIssueFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putBoolean("enabled_hidden_room", enabledHiddenRoom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built without newInstance, the field
        // defaults stay in place.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
            enabledHiddenRoom = getArguments().getBoolean("enabled_hidden_room");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_issue_manage, null);
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();
        return fragmentView;
    }

    private void initView() {
        // The fragment registers as the listener so the enabled state of the action buttons
        // follows the selection.
        roomAdapter = new RoomAdapter(context);
        roomAdapter.setOnSelectionChangedListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(roomAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(roomAdapter, layoutManager));
        recyclerView.setLayoutManager(layoutManager);

        // Each status from 2 to 6 makes one view visible, and status 4 shows the llUnOccupancy
        // container rather than a single button. Any other value changes no visibility here, so
        // the layout's own settings apply.
        if (status == 2)
            btnIssue.setVisibility(View.VISIBLE);
        else if (status == 3)
            btnOff.setVisibility(View.VISIBLE);
        else if (status == 4)
            llUnOccupancy.setVisibility(View.VISIBLE);
        else if (status == 5)
            btnUnOccupancy.setVisibility(View.VISIBLE);
        else if (status == 6)
            btnCancelDecoration.setVisibility(View.VISIBLE);
    }

    /**
     * Requires the adapter created in initView, so call it only after the view exists.
     */
    public void showRooms(List<PublishManageRoomList> rooms) {
        roomAdapter.setData(rooms, enabledHiddenRoom);
    }

    @OnClick(R.id.btn_issue)
    void publishRoom() {
        final List<Integer> selectRoomIdList = roomAdapter.getSelectedRoomIds();
        // A null or empty selection stops here with a toast, before any request is built.
        if (selectRoomIdList == null || selectRoomIdList.size() <= 0) {
            ToastUtils.show("请选择房间");
            return;
        }
        // Captured as a final local so the callback can report it; for example, 3 selected ids
        // give a success toast naming 3.
        final int count = selectRoomIdList.size();
        ReqIssueManageRoom req = new ReqIssueManageRoom();
        req.roomIds = selectRoomIdList;
        ApiClient.create(PartnerApi.class)
                .publishRooms(req)
                .d(new RequestTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ActivitySubscriber(context) {
                    @Override
                    public void onNext(Object resp) {
                        // The subscriber is untyped, so the response is cast to
                        // RespIssueManageRoom here.
                        handleIssueResult((RespIssueManageRoom) resp);
                    }

                    public void handleIssueResult(RespIssueManageRoom resp) {
                        if (resp.success) {
                            ToastUtils.show("已为您官网新增" + count + "间房源展示");
                            // The event is a plain String, so only subscribers taking a String
                            // parameter receive it.
                            EventBus.getDefault().post("refresh_issue_manage");
                        } else {
                            // A failure shows a toast only and posts no refresh event.
                            ToastUtils.show("发布失败");
                        }
                    }
                });
    }


    @OnClick(R.id.btn_off)
    void offlineRoom() {
        // Same flow as publishRoom but calls offlineRooms. The count in the toast is the number of
        // ids sent, not a figure returned by the server.
        final List<Integer> selectRoomIdList = roomAdapter.getSelectedRoomIds();
        if (selectRoomIdList == null || selectRoomIdList.size() <= 0) {
            ToastUtils.show("请选择房间");
            return;
        }
        final int count = selectRoomIdList.size();
        ReqIssueManageRoom req = new ReqIssueManageRoom();
        req.roomIds = selectRoomIdList;
        ApiClient.create(PartnerApi.class)
                .offlineRooms(req)
                .d(new RequestTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ActivitySubscriber(context) {
                    @Override
                    public void onNext(Object resp) {
                        handleIssueResult((RespIssueManageRoom) resp);
                    }

                    public void handleIssueResult(RespIssueManageRoom resp) {
                        if (resp.success) {
                            ToastUtils.show(count + "间房源已下架隐藏");
                            EventBus.getDefault().post("refresh_issue_manage");
                        } else {
                            ToastUtils.show("下架失败");
                        }
                    }
                });
    }

    /**
     * 更改出租状态为待装修
     */
    @OnClick(R.id.btn_open_decoration)
    void openDecoration() {
        // The picker allows dates from now until 44 days after now, and the chosen date string is
        // sent as decoEndTime with rent status 3.
        ToastUtils.show("请选择预计装修结束时间");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Adding to Calendar.DATE rolls over months and years, so the end date stays 44 days ahead
        // even across a month end.
        endDate.add(Calendar.DATE, 44);
        new DatePickerDialog2(getActivity(), new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(String selectTimer) {
                // The selection is only checked inside updateRentStatus, so the dialog opens even
                // when no room is selected.
                updateRentStatus(3, selectTimer);
            }
        }, startDate, endDate).show();
    }


    /**
     * 更改出租状态为已出租
     */
    @OnClick(R.id.btn_occupancy)
    void occupancy() {
        // Rent status 2, sent without an end date.
        updateRentStatus(2, null);
    }


    /**
     * 更改出租状态为未出租
     */
    @OnClick(R.id.btn_unOccupancy)
    void unOccupancy() {
        // Rent status 1, sent without an end date.
        updateRentStatus(1, null);
    }


    /**
     * 结束装修，选择实际装修结束时间
     */
    @OnClick(R.id.btn_cancel_decoration)
    void cancelDecoration() {
        ToastUtils.show("请选择实际装修结束时间");
        // These rooms are used only to bound the picker, and updateRentStatus reads the selected
        // ids again when the date is chosen.
        List<PublishManageRoomListDataEntity> rentRooms = roomAdapter.getSelectedRooms();
        // 取所选房间中最早的装修开始时间作为可选起始日期
        Calendar startDate = null;
        for (PublishManageRoomListDataEntity rentRoom : rentRooms) {
            Calendar calendar = DateUtils.toCalendar(rentRoom.decoStartTime);
            // Keeps the earlier calendar. For example, rooms starting on day 10 and day 4 give day
            // 4. With no room selected, startDate stays null and is handed to the dialog as null.
            if (startDate == null || startDate.after(calendar)) {
                startDate = calendar;
            }
        }
        // The latest date the user can pick is the current moment.
        Calendar endDate = Calendar.getInstance();
        new DatePickerDialog2(getActivity(), new DatePickerDialog2.DateSelectListener() {
            @Override
            public void onDateSelected(String selectTimer) {
                // Rent status 4, with the picked date as the end date.
                updateRentStatus(4, selectTimer);
            }
        }, startDate, endDate).show();
    }

    /**
     * Shared by the four rent actions. It builds one request from the selected ids, the status
     * code and an end date, which is null for codes 1 and 2.
     */
    void updateRentStatus(int rentStatus, String decoEndTime) {
        final List<Integer> selectRoomIdList = roomAdapter.getSelectedRoomIds();
        if (selectRoomIdList == null || selectRoomIdList.size() <= 0) {
            ToastUtils.show("请选择房间");
            return;
        }
        ReqEditRoomsRentStatus req = new ReqEditRoomsRentStatus();
        req.roomIds = selectRoomIdList;
        req.rentStatus = rentStatus;
        req.decoEndTime = decoEndTime;
        ApiClient.create(RoomApi.class)
                .editRoomsRentStatus(req)
                .d(new ApiResultFilter())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ActivitySubscriber<RespBody<RespEditRoomRentStatus>>(context) {
                    @Override
                    public void onNext(RespBody<RespEditRoomRentStatus> value) {
                        // The server's message is shown whatever the outcome, so a zero or partial
                        // success still gives feedback.
                        ToastUtils.show(value.content.successMsg);
                        // Refresh happens only when at least one room changed. It posts both a
                        // String event and a RefreshEvent, so subscribers of either kind are
                        // notified.
                        if (value.content.successCount > 0) {
                            EventBus.getDefault().post("refresh_room_rent_status_manage");
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // Here super runs before unbinding. Clearing the field means a repeat call skips unbind,
        // which the binding class would reject by throwing.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onSelectionChanged() {
        // Assumes getSelectedRoomIds returns a non-null list here.
        int totalSelectCount = roomAdapter.getSelectedRoomIds().size();
        // All six buttons share one state, so any selection also enables buttons that initView
        // left hidden.
        boolean enabled = totalSelectCount > 0;
        btnIssue.setEnabled(enabled);
        btnOff.setEnabled(enabled);
        btnOpenDecoration.setEnabled(enabled);
        btnOccupancy.setEnabled(enabled);
        btnUnOccupancy.setEnabled(enabled);
        btnCancelDecoration.setEnabled(enabled);
    }
}
