/*
 * Lists rooms in a three-column sectioned grid where the user checks rooms and applies one bulk
 * action to them. The status argument, read in onCreate, decides in init which action button is
 * shown. onSelectionChanged enables the buttons only while at least one room is checked. Publish
 * and take-down send the checked ids to RoomApi and post "refresh_issue_manage" on EventBus. The
 * rent-status buttons go through updateRentStatus, two of them after a date picker. onCreateView
 * must run before setRoomList, since init creates the adapter.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.PublishManageRoomAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqEditRoomsRentStatus;
import com.oblabex.partner.model.room.req.ReqIssueManageRoom;
import com.oblabex.partner.model.room.resp.PublishManageRoomList;
import com.oblabex.partner.model.room.resp.PublishManageRoomListDataEntity;
import com.oblabex.partner.model.room.resp.RespEditRoomRentStatus;
import com.oblabex.partner.model.room.resp.RespIssueManageRoom;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DecentralizedIssueFragment extends BaseFragment implements PublishManageRoomAdapter.OnSelectionChangedListener {

    @BindView(R.id.btn_issue)
    Button btnIssue;
    @BindView(R.id.btn_cancel_decoration)
    Button btnCancelDecoration;
    @BindView(R.id.btn_unOccupancy)
    Button btnUnOccupancy;
    @BindView(R.id.btn_occupancy)
    Button btnOccupancy;
    @BindView(R.id.btn_off)
    Button btnOff;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_open_decoration)
    Button btnOpenDecoration;
    @BindView(R.id.llUnOccupancy)
    LinearLayout llUnOccupancy;
    private PublishManageRoomAdapter adapter;
    private Unbinder unbinder;
    private int status = 2;//默认待发布状态
    private boolean enabledHiddenRoom = false;   // 是否展示下架房源

    /**
     * The keys written here are the same ones onCreate reads back.
     */
    public static DecentralizedIssueFragment newInstance(int status, boolean enabledHiddenRoom) {
        DecentralizedIssueFragment fragment = new DecentralizedIssueFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putBoolean("enabled_hidden_room", enabledHiddenRoom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, with hidden rooms turned off.
     */
    public static DecentralizedIssueFragment newInstanceWithStatus(int status) {
        return DecentralizedIssueFragment.newInstance(status, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay in place: status 2, with hidden rooms off.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
            enabledHiddenRoom = getArguments().getBoolean("enabled_hidden_room");
        }
    }

    public void init() {
        adapter = new PublishManageRoomAdapter(mActivity);
        adapter.setListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManage = new GridLayoutManager(mActivity, 3);
        // SectionedSpanSizeLookup sizes each cell from the adapter, so section headers and footers
        // span the full width while each room takes one of the three columns.
        layoutManage.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManage));
        recyclerView.setLayoutManager(layoutManage);

        // 按房间状态显示对应的操作按钮
        if (status == 2) {
            // Status 2 reveals the publish button. A status outside 2 to 6 leaves every button as
            // the layout sets it.
            btnIssue.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            btnOff.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            // Status 4 reveals the llUnOccupancy container rather than a single button.
            llUnOccupancy.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            btnUnOccupancy.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            btnCancelDecoration.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_issue)
    void publishRoom() {
        // The selection is read at tap time. A null or empty list only shows a toast asking the
        // user to choose rooms.
        List<Integer> roomIds = adapter.getCheckedRoomIds();
        if (roomIds != null && roomIds.size() > 0) {
            // Captured before the call so the success toast reports how many rooms were sent; for
            // example, 3 checked rooms give a message about 3 rooms.
            final int count = roomIds.size();
            ReqIssueManageRoom request = new ReqIssueManageRoom();
            request.roomIds = roomIds;
            // Work is subscribed and disposed on the io scheduler and observed on the main thread,
            // where onSuccess shows its toasts. ContentMapper hands onSuccess the response content
            // directly.
            ApiClient.getService(RoomApi.class)
                    .publishRoom(request)
                    .map(new ContentMapper<RespIssueManageRoom>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogRequestObserver<RespIssueManageRoom>(mActivity) {
                        @Override
                        public void onSuccess(RespIssueManageRoom content) {
                            // When content.success is false, no refresh event is posted and a
                            // failure toast appears instead.
                            if (content.success) {
                                ToastUtils.showToast("已为您官网新增" + count + "间房源展示");
                                EventBus.getDefault().post("refresh_issue_manage");
                            } else {
                                ToastUtils.showToast("发布失败");
                            }
                        }
                    });
        } else {
            ToastUtils.showToast("请选择房间");
        }
    }

    @OnClick(R.id.btn_off)
    void offlineRoom() {
        // Same flow as publishRoom, but against the offlineRoom endpoint and with take-down
        // messages.
        List<Integer> roomIds = adapter.getCheckedRoomIds();
        if (roomIds != null && roomIds.size() > 0) {
            final int count = roomIds.size();
            ReqIssueManageRoom request = new ReqIssueManageRoom();
            request.roomIds = roomIds;
            ApiClient.getService(RoomApi.class)
                    .offlineRoom(request)
                    .map(new ContentMapper<RespIssueManageRoom>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogRequestObserver<RespIssueManageRoom>(mActivity) {
                        @Override
                        public void onSuccess(RespIssueManageRoom content) {
                            if (content.success) {
                                ToastUtils.showToast(count + "间房源已下架隐藏");
                                EventBus.getDefault().post("refresh_issue_manage");
                            } else {
                                ToastUtils.showToast("下架失败");
                            }
                        }
                    });
        } else {
            ToastUtils.showToast("请选择房间");
        }
    }

    /**
     * Shared by the four rent-status buttons, which pass 1, 2, 3 or 4. decoEndTime is the picked
     * date for 3 and 4, and null otherwise.
     */
    void updateRentStatus(int rentStatus, String decoEndTime) {
        List<Integer> roomIds = adapter.getCheckedRoomIds();
        if (roomIds != null && roomIds.size() > 0) {
            ReqEditRoomsRentStatus request = new ReqEditRoomsRentStatus();
            request.roomIds = roomIds;
            request.rentStatus = rentStatus;
            request.decoEndTime = decoEndTime;

            // RespBodyMapper keeps the whole RespBody, so onSuccess reads content from it.
            ApiClient.getService(RoomApi.class)
                    .editRoomsRentStatus(request)
                    .map(new RespBodyMapper<RespEditRoomRentStatus>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogRequestObserver<RespBody<RespEditRoomRentStatus>>(mActivity) {
                        @Override
                        public void onSuccess(RespBody<RespEditRoomRentStatus> respBody) {
                            ToastUtils.showToast(respBody.content.successMsg);

                            // The server's message is always shown, but refresh events go out only
                            // if at least one room changed; 0 of 3 updated shows the message
                            // without refreshing.
                            if (respBody.content.successCount > 0) {
                                EventBus.getDefault().post("refresh_room_rent_status_manage");
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        }
                    });
        } else {
            ToastUtils.showToast("请选择房间");
        }
    }

    @OnClick(R.id.btn_occupancy)
    void occupancy() {
        updateRentStatus(2, null);
    }

    @OnClick(R.id.btn_open_decoration)
    void openDecoration() {
        // The picker opens even when nothing is checked. An empty selection is caught in
        // updateRentStatus only after a date is chosen.
        ToastUtils.showToast("请选择预计装修结束时间");

        // 可选范围：今天至44天后
        Calendar startCalendar = Calendar.getInstance();

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DATE, 44);

        new DateTimePickerHelper(getActivity(),
                new DateTimePickerHelper.DateCallback() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picked date string becomes decoEndTime, sent with rent status 3.
                        updateRentStatus(3, date);
                    }
                },
                startCalendar,
                endCalendar
        ).show();
    }

    @OnClick(R.id.btn_unOccupancy)
    void unOccupancy() {
        updateRentStatus(1, null);
    }

    @OnClick(R.id.btn_cancel_decoration)
    void cancelDecoration() {
        ToastUtils.showToast("请选择实际装修结束时间");

        // Unlike the other actions, this reads full room entries because it needs each room's
        // decoStartTime.
        List<PublishManageRoomListDataEntity> selRoomInfo = adapter.getCheckedRooms();

        // 取所选房间中最早的装修开始时间
        Calendar decoStartTime = null;
        for (PublishManageRoomListDataEntity room : selRoomInfo) {
            Calendar entryDate = ConvertUtil.parseCalendar(room.decoStartTime);
            // Keeps the earlier calendar: of rooms started on day 5 and day 2, day 2 becomes the
            // picker's lower bound. With no rooms checked, the bound stays null.
            if (decoStartTime == null || decoStartTime.after(entryDate)) {
                decoStartTime = entryDate;
            }
        }

        Calendar startCalendar = decoStartTime;

        Calendar endCalendar = Calendar.getInstance();

        // 选择时间不能超过当前时间
        new DateTimePickerHelper(getActivity(),
                new DateTimePickerHelper.DateCallback() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picked date becomes decoEndTime, sent with rent status 4.
                        updateRentStatus(4, date);
                    }
                },
                startCalendar,
                endCalendar
        ).show();
    }

    public void setRoomList(List<PublishManageRoomList> roomList) {
        // Needs init to have created the adapter first. The hidden-room flag from the arguments is
        // passed along with the list.
        adapter.setData(roomList, enabledHiddenRoom);
    }

    @Override
    public void onSelectionChanged() {
        int count = adapter.getCheckedRoomIds().size();
        // Every action button is toggled, visible or not, so whichever one init revealed follows
        // the selection.
        boolean enabled = (count > 0) ? true : false;
        btnIssue.setEnabled(enabled);
        btnOff.setEnabled(enabled);
        btnOpenDecoration.setEnabled(enabled);
        btnOccupancy.setEnabled(enabled);
        btnUnOccupancy.setEnabled(enabled);
        btnCancelDecoration.setEnabled(enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue_manage, null);
        // Binding comes before init because init reads the bound views. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling unbinder makes a repeated onDestroyView skip unbind, which would otherwise throw
        // because the bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
