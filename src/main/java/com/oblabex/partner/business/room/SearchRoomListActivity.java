/*
 * Searches a flat list of rooms and lets the user either act on one tapped room or tick several
 * and confirm them. The rooms come from a community list held statically by one of two room-picker
 * activities. onCreate binds the views, injects the extras into from, month and roomIds, and wires
 * the listeners. loadRooms then flattens the communities into allRooms, records the rooms already
 * flagged, and starts with an empty visible list. Each query runs searchRooms over a deep copy of
 * allRooms, so ticking results never touches allRooms. The from value picks the mode:
 * tick-and-confirm posts an EventBus event with room ids, while tap mode opens a bill, lease,
 * signing or booking screen, or returns a chat card.
 */
package com.oblabex.partner.business.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.partner.util.JsonUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.RoomAdapter;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.bill.view.AddBillActivity;
import com.oblabex.partner.book.view.RenterBookActivity_Router;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.business.room.view.CommonDoubleRecyclerViewActivity;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;
import com.oblabex.partner.lease.sign.view.SignChannelDialogFragment;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.sales.EditMonthDepositVo;
import com.oblabex.partner.utils.StatusRangeChecker;
import com.fenrezo.acn.im.data.model.msg.RoomCard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@Route("/search/room/list")
public class SearchRoomListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.search)
    SearchView searchView;

    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Source screen; Router.inject replaces this default only when the launching intent carries
     * the "from" extra. It chooses the data source, the bottom bar's visibility, the search
     * fields, the tap action and the confirm event.
     */
    public int from = 3;//来源：0：添加账单，1：合同签署，2：合同详情，3：支付宝推广，4：修改押付方式，5：预定租客，7：im聊天页

    /**
     * Copied unchanged into EditMonthDepositVo.monthStatus when from is 4.
     */
    public int month = 2;//押付方式

    /**
     * Comma-separated ids in the form newIntent builds, such as "5,8"; postRoomChanges compares
     * them against the confirmed selection.
     */
    public String roomIds;

    // Data Model
    private List<RoomInfoVo> allRooms;

    /**
     * Rooms currently shown. After a search they are deep copies of allRooms entries, so their
     * isChecked flags are separate from allRooms.
     */
    private List<RoomInfoVo> searchResults;

    /**
     * Rooms already flagged when the page loads; its size is the threshold in updateConfirmButton.
     */
    private List<RoomInfoVo> selectedRooms;

    private RoomAdapter adapter;


    /**
     * Tap handler for the non-multi-select modes. The position indexes searchResults, which is the
     * list the adapter was last given. A from value with no matching case, such as 3 or 4, does
     * nothing.
     */
    private void dispatchRoomAction(int position) {
        if (searchResults != null) {
            int roomId = searchResults.get(position).roomId;
            Integer signOrderId = searchResults.get(position).signedOrderId;
            switch (from) {
                case 2:
                    LeaseDetailActivity_Router.intent(this).withId(String.valueOf(signOrderId)).navigate();
                    break;
                case 0:
                    Intent intent = new Intent(SearchRoomListActivity.this, AddBillActivity.class);
                    intent.putExtra("signOrderId", String.valueOf(signOrderId));
                    String signStartDate = searchResults.get(position).signedStartDate;
                    // The bill screen is opened only when the room has a signed start date;
                    // otherwise the tap has no effect.
                    if (!TextUtils.isEmpty(signStartDate)) {
                        intent.putExtra("sign_start_date",signStartDate);
                        startActivity(intent);
                    }
                    break;
                case 1:
                    SignChannelDialogFragment.newInstance(roomId).startSign(this);
                    break;
                case 5:
                    RenterBookActivity_Router.intent(this).withId(roomId).navigate();
                    break;
                // Chat mode: the room is turned into a RoomCard and returned to the caller as the
                // activity result under "ChatMessageRoomCard", and this screen closes.
                case 7:
                    RoomCard roomCard = buildRoomCard(searchResults.get(position));
                    setResult(RESULT_OK, new Intent().putExtra("ChatMessageRoomCard", roomCard));
                    finish();
                    break;
            }
        }
    }

    private void submitSearch() {
        String keyword = searchView.getQuery().toString().trim();
        // Only an explicit submit shows this prompt; live typing in onQueryTextChange skips it.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入小区名称");
            return;
        }
        KeyboardUtil.hideKeyboardFromActivity(SearchRoomListActivity.this);
        searchRooms(keyword);
    }

    /**
     * Enables the button only when more rooms are ticked than were flagged at load. For example,
     * with 2 preselected rooms, 2 ticked leaves it disabled and 3 ticked enables it. The label
     * always shows the current count.
     */
    private void updateConfirmButton(int checkSize) {
        if (checkSize > selectedRooms.size()) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
        btnConfirm.setText("完成 (已选择" + checkSize + "间)");
    }

    /**
     * Select-all: copies the box's state onto every row in searchResults, then recounts from the
     * adapter data.
     */
    public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (RoomInfoVo roomInfoVo : searchResults) {
                roomInfoVo.isChecked = isChecked;
            }
            adapter.notifyDataSetChanged();
            updateConfirmButton(countChecked(adapter.getData()));
        }
    }

    /**
     * Builds the chat card's title as community and address joined by "-". The info line joins
     * layout, size and price with "，" and skips any empty field. Size and price must parse as
     * floats and are rounded half-up, so "12.6" becomes "13平米".
     */
    private RoomCard buildRoomCard(RoomInfoVo room) {
        StringBuilder roomTitle = new StringBuilder();
        if (!TextUtils.isEmpty(room.communityName)) {
            if (roomTitle.length() > 0) roomTitle.append("-");
            roomTitle.append(room.communityName);
        }
        if (!TextUtils.isEmpty(room.roomAddress)) {
            if (roomTitle.length() > 0) roomTitle.append("-");
            roomTitle.append(room.roomAddress);
        }

        StringBuilder roomInfo = new StringBuilder();
        if (!TextUtils.isEmpty(room.layoutType)) {
            if (roomInfo.length() > 0) roomInfo.append("，");
            roomInfo.append(room.layoutType);
        }
        if (!TextUtils.isEmpty(room.roomSize)) {
            if (roomInfo.length() > 0) roomInfo.append("，");
            roomInfo.append(String.format(Locale.CHINA, "%1$.0f平米", Float.parseFloat(room.roomSize)));
        }
        if (!TextUtils.isEmpty(room.roomPrice)) {
            if (roomInfo.length() > 0) roomInfo.append("，");
            roomInfo.append(String.format(Locale.CHINA, "%1$.0f元", Float.parseFloat(room.roomPrice)));
        }

        return new RoomCard(room.roomId, roomTitle.toString(), roomInfo.toString(), room.roomImageCover);
    }

    /**
     * A room counts if the user ticked it or it came in flagged via isSeleted; a null list counts
     * as 0.
     */
    private int countChecked(List<RoomInfoVo> rooms) {
        int count = 0;
        if (rooms != null) {
            for (RoomInfoVo room : rooms) {
                if (room.isChecked || room.isSeleted) count++;
            }
        }
        return count;
    }

    /**
     * Collects the ids of every ticked or preflagged row currently shown and hands them to
     * postRoomChanges. After that it calls finishActivitiesAbove with a fixed key, whatever the
     * source.
     */
    private void confirmSelection() {
        if (adapter.getData() != null) {
            ArrayList<Integer> addRoomIds = new ArrayList<>();
            for (RoomInfoVo roomInfoVo : adapter.getData()) {
                if (roomInfoVo.isChecked || roomInfoVo.isSeleted) {
                    addRoomIds.add(roomInfoVo.roomId);
                }
            }

            postRoomChanges(addRoomIds);

        }
        UserManager.getInstance().finishActivitiesAbove("spread/current.html");

    }

    /**
     * 将嵌套的楼房/房间列表展开为平铺的房间列表
     */
    private List<RoomInfoVo> flattenRooms(List<CommunityInfo> communities) {
        // A community's own roomList is used when present; only when it is null are its floors'
        // room lists concatenated. That case relies on floor being non-null.
        List<RoomInfoVo> result = new ArrayList<>();
        if (communities == null) return result;
        for (CommunityInfo communityInfo : communities) {
            if (communityInfo.roomList != null) {
                result.addAll(communityInfo.roomList);
            } else {
                for (FloorInfoVo floorInfoVo : communityInfo.floor) {
                    result.addAll(floorInfoVo.roomList);
                }
            }
        }
        return result;
    }

    /**
     * Keeps rooms with either flag set; a null input gives an empty list, so selectedRooms is
     * never null afterwards.
     */
    private List<RoomInfoVo> filterChecked(List<RoomInfoVo> rooms) {
        List<RoomInfoVo> result = new ArrayList<>();
        if (rooms == null) return result;
        for (RoomInfoVo room : rooms) {
            if (room.isSeleted || room.isChecked) result.add(room);
        }
        return result;
    }

    /**
     * Must run after initViews, because it uses the adapter and the views, and after
     * Router.inject, because it reads from.
     */
    private void loadRooms() {

        ArrayList<CommunityInfo> communityInfoList = null;
        // The multi-select branch shows the confirm bar and reads
        // CommonDoubleRecyclerViewActivity's static list; the other branch reads
        // CommonDoubleClickRecyclerViewActivity's. Either may be null, in which case allRooms
        // stays unset and searches do nothing.
        if (StatusRangeChecker.isStatusThreeOrFour(from)) {
            llBottomButton.setVisibility(View.VISIBLE);
            communityInfoList = CommonDoubleRecyclerViewActivity.communityInfos;
        } else {
            llBottomButton.setVisibility(View.GONE);
            communityInfoList = CommonDoubleClickRecyclerViewActivity.communityList;
        }
        adapter.setMode(from);
        if (communityInfoList != null) {
            allRooms = flattenRooms(communityInfoList);
        }

        // 从列表中过滤出已选择的房间的列表
        selectedRooms = filterChecked(allRooms);

        // Preflagged rooms go to the adapter through setRooms, and the button count starts from
        // them.
        if (selectedRooms != null && selectedRooms.size() > 0) {
            adapter.setRooms(selectedRooms);
            updateConfirmButton(countChecked(selectedRooms));
        } else {
            updateConfirmButton(0);
        }

        // The visible list starts empty, so nothing appears until the user types.
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        } else {
            searchResults.clear();
        }
        adapter.setData(searchResults);

    }

    private void initViews() {
        setupToolbar("", toolbar);

        // RecyclerView
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adapter = new RoomAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, R.drawable.bg_item_divider));

        // Runs whenever the adapter reports a change. It refreshes the button and syncs the
        // select-all box, which is ticked only when every shown row counts as checked. An empty
        // but non-null list also ticks it, since 0 equals 0.
        adapter.setOnDataChangedListener(new RoomAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                int checkSize = countChecked(adapter.getData());
                updateConfirmButton(checkSize);
                // The listener is detached during the programmatic setChecked. Otherwise
                // CheckedChangeListener would fire and overwrite every row's flag with the synced
                // value.
                cbSelect.setOnCheckedChangeListener(null);
                if (adapter.getData() != null && adapter.getData().size() == checkSize) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
                cbSelect.setOnCheckedChangeListener(new CheckedChangeListener());
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // In multi-select mode taps are ignored; rows are chosen through their checkboxes.
                if (StatusRangeChecker.isStatusThreeOrFour(from)) return;
                dispatchRoomAction(position);
            }
        });
        cbSelect.setOnCheckedChangeListener(new CheckedChangeListener());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submitSearch();
                // Returning true marks the submit as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query unticks select-all, which via CheckedChangeListener also
                // unticks the current searchResults, and resets the adapter's filter.
                if (TextUtils.isEmpty(newText)) {
                    cbSelect.setChecked(false);
                    adapter.resetFilter();
                } else {
                    // Searches on every keystroke with the untrimmed text. A query of only spaces
                    // is not empty here, trims to "", and matches every unflagged room.
                    searchRooms(newText);
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_room_list);
        // Binding must follow setContentView so the view ids can be found; initViews then needs
        // the bound views.
        ButterKnife.bind(this);
        Router.inject(this);

        initViews();
        // Load rooms
        loadRooms();
    }


    @OnClick({R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirmSelection();
                break;
        }
    }

    /**
     * Puts only the extras whose argument is non-null. The ids are joined with commas, so [3, 7,
     * 9] becomes "3,7,9", and an empty list stores "".
     */
    public static Intent newIntent(Context context, Integer from, Integer month, ArrayList<Integer> selectedRoomIds) {
        Intent intent = new Intent(context, SearchRoomListActivity.class);
        if (from != null) {
            intent.putExtra(SearchRoomListActivity_Router.EXTRA_FROM, from);
        }
        if (month != null) {
            intent.putExtra(SearchRoomListActivity_Router.EXTRA_MONTH, month);
        }
        if (selectedRoomIds != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer selectedRoomId : selectedRoomIds) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(selectedRoomId);
            }
            intent.putExtra(SearchRoomListActivity_Router.EXTRA_ROOMIDS, stringBuilder.toString());
        }

        return intent;
    }

    /**
     * Filters a fresh deep copy of allRooms. If copying throws, searchResults keeps its previous
     * list and that list is filtered instead. Matching is a case-sensitive substring test on the
     * trimmed keyword.
     */
    private void searchRooms(final String keyword) {
        if (TextUtils.isEmpty(keyword) || allRooms == null) return;
        try {
            searchResults = JsonUtil.deepCopyList(allRooms);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (searchResults == null) return;
        final String trimmedKeyword = keyword.trim();
        // With no subscribeOn the filter runs on the calling thread; observeOn then delivers the
        // result to the adapter in a later main-thread message.
        Observable.fromIterable(searchResults)
                .filter(new Predicate<RoomInfoVo>() {

                    @Override
                    public boolean test(RoomInfoVo room) throws Exception {
                        // 已选的不显示
                        if (room.isSeleted) return false;

                        // 其他的根据房间号和小区名称查询
                        if (StatusRangeChecker.isStatusThreeOrFour(from)) {
                            // Multi-select mode matches the community name or room number; every
                            // field tested must be non-null.
                            return room.communityName.contains(trimmedKeyword) || room.roomNum.contains(trimmedKeyword);
                        } else {
                            // The other modes match the community name, flatNum or flatRoomNum.
                            return room.communityName.contains(trimmedKeyword) || room.flatNum.contains(trimmedKeyword)
                                    || room.flatRoomNum.contains(trimmedKeyword);
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RoomInfoVo>>() {
                    @Override
                    public void accept(List<RoomInfoVo> rooms) throws Exception {
                        // Replacing searchResults keeps dispatchRoomAction and the select-all
                        // listener indexing the same list the adapter shows.
                        searchResults = rooms;
                        adapter.setData(searchResults);
                    }
                });
    }

    /**
     * 将选择结果传递给列表
     *
     * @param addRoomIds 新选择的房间id列表
     */
    private void postRoomChanges(ArrayList<Integer> addRoomIds) {
        // From 3 only posts the new ids and leaves this screen open.
        if (from == 3) {
            SpreadAlipayEvent spreadAlipayEvent = new SpreadAlipayEvent();
            spreadAlipayEvent.addRoomIds = addRoomIds;
            EventBus.getDefault().post(spreadAlipayEvent);
        } else if (from == 4) {
            //如果列表里就存在，不需要重复添加
            ArrayList<Integer> deleteRoomIds = null;
            // From 4 compares against the incoming roomIds. An id that is both incoming and
            // selected is dropped from the add list, and an incoming id no longer selected goes to
            // the delete list. With roomIds "5,8" and selection [8, 9], the result is add [9] and
            // delete [5].
            if (!TextUtils.isEmpty(roomIds)) {
                String[] ids = roomIds.split(",");
                for (String id : ids) {
                    // Each piece must be a plain integer, or Integer.valueOf throws
                    // NumberFormatException.
                    Integer roomId = Integer.valueOf(id);
                    if (addRoomIds != null && addRoomIds.contains(roomId)) {
                        // The item is removed by index; remove(roomId) would choose the
                        // remove(Object) overload.
                        addRoomIds.remove(addRoomIds.indexOf(roomId));
                    } else {
                        if (deleteRoomIds == null) deleteRoomIds = new ArrayList<>();
                        deleteRoomIds.add(roomId);
                    }
                }
            }
            // An empty add list is sent as null rather than as an empty list.
            ArrayList<Integer> newRoomIds = addRoomIds == null || addRoomIds.size() <= 0 ? null : addRoomIds;
            EditMonthDepositVo editMonthDepositVo = new EditMonthDepositVo();
            editMonthDepositVo.addRoomIds = newRoomIds;

            editMonthDepositVo.deleteRoomIds = deleteRoomIds;
            editMonthDepositVo.monthStatus = month;
            EventBus.getDefault().post(editMonthDepositVo);
            finish();
        }
    }

}
