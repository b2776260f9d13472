/*
 * Lets the user search rooms taken from community lists held in static fields of two other
 * activities, then open a follow-up screen for one room or pick several and confirm them.
 * params.from, parsed from the JSON "params" extra, sets the mode: it decides which static list is
 * flattened, whether the bottom select bar shows, how the filter matches, what a row click does
 * and what confirming sends. rooms holds every flattened room, and filterRooms rebuilds
 * filteredRooms from a copy of it; row clicks, the select-all box and the adapter's filtered items
 * use that list. The confirm count and submitted ids come from the adapter's items instead.
 * Confirmed ids go out on the EventBus, as a plain list for mode 3 or as an add/delete diff
 * against the original selection for mode 4.
 */
package com.oblabex.partner.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.RoomListAdapter;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.common.util.JsonUtils;
import com.oblabex.partner.common.util.KeyboardUtils;
import com.oblabex.partner.component.activity.bill.AddBillActivity;
import com.oblabex.partner.component.dialog.sales.SelectSignChannelDialogFragment;
import com.oblabex.partner.helper.SearchModeHelper;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.params.SearchRoomListParams;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.sales.EditMonthDepositVo;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 搜索房源列表
 */
public class SearchRoomListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.search) SearchView searchView;// 搜索控件
    @BindView(R.id.tv_search) TextView tvSearch;// 搜索控件
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.ll_bottom_button) LinearLayout llBottomButton;
    @BindView(R.id.cb_select) CheckBox cbSelect;
    @BindView(R.id.btn_confirm) Button btnConfirm;

    private RoomListAdapter adapter;

    /**
     * The from value is read by loadRooms, the row click handler, the filter predicate and
     * submitSelectedRooms, so params must be set before setupViews and loadRooms run.
     */
    SearchRoomListParams params;
    /**
     * Every room of every community, flattened once in loadRooms; it stays null when the static
     * community list is null, and filterRooms then does nothing.
     */
    private List<RoomInfoVo> rooms;
    /**
     * Rebuilt by filterRooms from a copy of rooms that keeps only the matches, and handed to the
     * adapter as its filtered items; handleRoomClick indexes it by position and CheckAllListener
     * loops over it.
     */
    private List<RoomInfoVo> filteredRooms;

    /**
     * Stores params as JSON under "params", the key that SearchRoomListActivity$$RouteBinder
     * parses back.
     */
    public static Intent createIntent(Context context, SearchRoomListParams params) {
        Intent intent = new Intent(context, SearchRoomListActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_room_list);
        ButterKnife.bind(this);
        // Placed after ButterKnife.bind and before setupViews and loadRooms, which use the bound
        // views and params.from.
        RouteHelper.bind(this);
        setupViews();
        loadRooms();
    }

    private void setupViews() {
        setupToolbar("", toolbar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new RoomListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bg_item_divider));
        adapter.setOnSelectionChangedListener(new RoomListAdapter.OnSelectionChangedListener() {// 房源选中状态变化会有回调
            @Override
            public void onSelectionChanged() {
                int checkedCount = countChecked(adapter.getItems());
                updateConfirmButton(checkedCount);
                // The listener is detached while the select-all box is synced, so setChecked does
                // not run CheckAllListener and overwrite isChecked on every filtered room; it is
                // reattached afterwards.
                cbSelect.setOnCheckedChangeListener(null);
                // The box shows checked only when every adapter item counts as checked or
                // isSeleted; for example 3 items with 3 counted gives checked, 3 with 2 gives
                // unchecked, and an empty item list also counts as all checked.
                if (adapter.getItems() != null && adapter.getItems().size() == checkedCount) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
                cbSelect.setOnCheckedChangeListener(new CheckAllListener());
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // In community search a row click opens nothing; selection changes reach this
                // screen through the adapter's selection listener instead.
                if(SearchModeHelper.isCommunitySearch(params.from)) {
                    return;
                }
                handleRoomClick(position);
            }
        });
        cbSelect.setOnCheckedChangeListener(new CheckAllListener());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                onSearchSubmitted();
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query first clears the select-all box, which through CheckAllListener
                // unchecks the current filtered rooms if the box was checked, and then resets the
                // adapter's filter.
                if(TextUtils.isEmpty(s)) {
                    cbSelect.setChecked(false);
                    adapter.resetFilter();
                } else {
                    filterRooms(s);
                }
                // Returning false leaves SearchView free to apply its default handling of the
                // change.
                return false;
            }
        });
    }

    /**
     * Acts on the room at position in filteredRooms. from 1 shows the sign channel dialog and then
     * still falls through to the new-bill screen, from 2 opens the sign order screen by action and
     * returns, and any value other than 0, 1 or 2 does nothing.
     */
    private void handleRoomClick(int position) {
        if(filteredRooms == null) {
            return;
        }

        int roomID = filteredRooms.get(position).roomId;
        int signedOrderId = filteredRooms.get(position).signedOrderId;
        switch (params.from) {
            case 0:
                break;
            case 1:
                SelectSignChannelDialogFragment dialogFragment = SelectSignChannelDialogFragment.newInstance(roomID);
                dialogFragment.showIn(this);
                break;
            case 2:
                Intent intent = new Intent(RouteConstants.ACTION_SIGN_ORDER);
                intent.putExtra("signOrderId", String.valueOf(signedOrderId));
                startActivity(intent);
                return;
            default:
                return;
        }
        // 0、1 两种来源之后都进入新建账单页面
        Intent addBillIntent = new Intent(this, AddBillActivity.class);
        // The order id is passed as a string, and sign_start_date is added only when the room has
        // a non-empty start date.
        addBillIntent.putExtra("signOrderId", String.valueOf(signedOrderId));
        String signedStartDate = filteredRooms.get(position).signedStartDate;
        if (!TextUtils.isEmpty(signedStartDate)) {
            addBillIntent.putExtra("sign_start_date", signedStartDate);
        }
        startActivity(addBillIntent);
    }

    /**
     * Community search reads CommonDoubleRecyclerViewActivity's static list and other modes read
     * CommonDoubleClickRecyclerViewActivity's, so that screen must have filled the field before
     * this one starts.
     */
    private void loadRooms() {
        List<CommunityInfo> communities = null;
        if(SearchModeHelper.isCommunitySearch(params.from)) {
            llBottomButton.setVisibility(View.VISIBLE);
            communities = CommonDoubleRecyclerViewActivity.communityList;
        } else {
            llBottomButton.setVisibility(View.GONE);
            communities = CommonDoubleClickRecyclerViewActivity.communities;
        }
        adapter.setSourceType(params.from);

        if(communities != null) {
            rooms = flattenRooms(communities);// 把房源放到一个list中
        }

        // Only rooms already checked or isSeleted become the adapter's items; if there are none,
        // setItems is not called and the button shows 0 and stays disabled.
        List<RoomInfoVo> chosenRooms = getCheckedRooms(rooms);
        if(chosenRooms != null && chosenRooms.size() > 0) {
            adapter.setItems(chosenRooms);
            updateConfirmButton(countChecked(chosenRooms));// 初始化时需要计算已选数量
        } else {
            updateConfirmButton(0);
        }

        // filteredRooms starts as an empty list, so the filtered view is blank and
        // CheckAllListener has a non-null list to loop over before any search.
        if(filteredRooms == null) {
            filteredRooms = new ArrayList<>();
        } else {
            filteredRooms.clear();
        }
        adapter.setFilteredItems(filteredRooms);
    }

    /**
     * Trims the query; a blank one only shows a toast asking for a community name, otherwise the
     * keyboard is hidden before filtering.
     */
    private void onSearchSubmitted() {
        String keyword = searchView.getQuery().toString().trim();
        if(TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入小区名称");
        } else {
            KeyboardUtils.hideKeyboard(this);
            filterRooms(keyword);
        }
    }

    /**
     * 过滤房源列表，满足关键词条件的显示出来
     */
    private void filterRooms(final String keyword) {
        // An empty keyword, or no community list found by loadRooms, leaves the adapter's filtered
        // items as they were.
        if(TextUtils.isEmpty(keyword) || rooms == null) {
            return;
        }

        try {
            filteredRooms = JsonUtils.deepCopy(rooms);// 深拷贝一份，过滤时不改动rooms
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if(filteredRooms == null) {
            return;
        }

        // The keyword is trimmed here because onQueryTextChange passes raw text; a whitespace-only
        // query trims to an empty criterion, which every string contains, so every room that is
        // not isSeleted matches.
        final String criterion = keyword.trim();
        Collection<RoomInfoVo> col = Collections2.filter(filteredRooms, new Predicate<RoomInfoVo>() {
            @Override
            public boolean apply(RoomInfoVo roomInfoVo) {
                boolean result = false;
                if(roomInfoVo.isSeleted) {// 排除已选的房源
                    return result;
                }
                // Matching is a case-sensitive substring test on the community name plus the room
                // number in community search, or plus the flat number otherwise; for example
                // criterion "3" matches flat number "B-301".
                if(SearchModeHelper.isCommunitySearch(params.from)) {
                    result = roomInfoVo.communityName.contains(criterion) || roomInfoVo.roomNum.contains(criterion);
                } else {
                    result = roomInfoVo.communityName.contains(criterion) || roomInfoVo.flatNum.contains(criterion);
                }

                return result;
            }
        });

        // Collections2.filter returns a live filtered view rather than a List, so it is normally
        // copied into an ArrayList, giving the adapter and handleRoomClick access by position.
        if(col instanceof List) {
            filteredRooms = (List<RoomInfoVo>)col;
        } else {
            filteredRooms = new ArrayList<>(col);
        }
        adapter.setFilteredItems(filteredRooms);
    }

    @Override
    @OnClick(R.id.btn_confirm)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirmSelection();
                break;
        }
    }

    /**
     * 把房源放到一个一维list中
     */
    private List<RoomInfoVo> flattenRooms(List<CommunityInfo> communities) {
        // A community's roomList, when non-null, is used as is and its floors are skipped;
        // otherwise rooms are gathered floor by floor. For example, A with rooms [r1, r2] and B
        // with no roomList but floors [r3] and [r4] give [r1, r2, r3, r4].
        List<RoomInfoVo> rooms = new ArrayList<>();
        if(communities != null) {
            for (CommunityInfo community : communities) {
                if (community.roomList != null) {
                    rooms.addAll(community.roomList);
                    continue;
                }
                for (FloorInfoVo floor : community.floor) {
                    rooms.addAll(floor.roomList);
                }
            }
        }

        return rooms;
    }

    /**
     * Keeps rooms checked on this screen or already isSeleted, in their original order; a null
     * list gives an empty list.
     */
    private List<RoomInfoVo> getCheckedRooms(List<RoomInfoVo> list) {
        List<RoomInfoVo> chosenRooms = new ArrayList<>();
        if(list != null) {
            for (RoomInfoVo room : list) {
                if(!room.isSeleted && !room.isChecked) {
                    continue;
                }
                chosenRooms.add(room);
            }
        }

        return chosenRooms;
    }

    /**
     * CheckAllListener会调用
     */
    private int countChecked(List<RoomInfoVo> list) {
        // Uses the same test as getCheckedRooms and confirmSelection, checked or isSeleted; a null
        // list gives 0.
        int count = 0;
        if(list != null) {
            for (RoomInfoVo room : list) {
                if(room.isChecked || room.isSeleted) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * The button is enabled only for a positive count, and the count is built into its label, so 2
     * puts 2 in the text.
     */
    private void updateConfirmButton(int count) {
        if(count > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
        String text = "完成 (已选择" + count + "间)";
        btnConfirm.setText(text);
    }

    /**
     * Collects the ids of adapter items that are checked or isSeleted and hands them to
     * submitSelectedRooms, then calls openH5 with spread/second.html even when the adapter has no
     * items.
     */
    private void confirmSelection() {
        if(adapter.getItems() != null) {
            ArrayList<Integer> selectedRoomIds = new ArrayList<>();
            for (RoomInfoVo room : adapter.getItems()) {
                if(!room.isChecked && !room.isSeleted) {
                    continue;
                }
                selectedRoomIds.add(room.roomId);
            }

            submitSelectedRooms(selectedRoomIds);
        }
        UserManager.getInstance().openH5("spread/second.html");
    }

    private void submitSelectedRooms(ArrayList<Integer> selectedRoomIds) {
        // Only from 3 and 4 post anything; any other value sends nothing.
        switch (params.from) {
            case 3:
                SpreadAlipayEvent event = new SpreadAlipayEvent();
                event.addRoomIds = selectedRoomIds;
                EventBus.getDefault().post(event);
                break;
            case 4: //月定金设置
                ArrayList<Integer> addRoomIds = null;
                ArrayList<Integer> deleteRoomIds = null;
                // Mode 4 sends a diff against params.originalSelectedIds. Because id is an
                // Integer, remove(id) removes by value, not by index. For example, original [1, 2,
                // 3] and selected [2, 3, 5]: 1 is missing and goes to deleteRoomIds, 2 and 3 are
                // taken out of the selection, and [5] is left to add.
                ArrayList<Integer> originRoomIds = params.originalSelectedIds;
                if(originRoomIds != null) {
                    for (Integer id : originRoomIds) {
                        if(selectedRoomIds != null && selectedRoomIds.contains(id)) {
                            selectedRoomIds.remove(id);
                        } else {
                            if(deleteRoomIds == null) {
                                deleteRoomIds = new ArrayList<>();
                            }
                            deleteRoomIds.add(id);// 收集需要去除的房源
                        }
                    }
                }

                // selectedRoomIds里留下来的元素是需要添加的房源
                if(selectedRoomIds != null && selectedRoomIds.size() > 0) {
                    addRoomIds = selectedRoomIds;
                }

                // Either list stays null, not empty, when there is nothing to add or delete.
                EditMonthDepositVo monthDepositVo = new EditMonthDepositVo();
                monthDepositVo.addRoomIds = addRoomIds;
                monthDepositVo.deleteRoomIds = deleteRoomIds;
                monthDepositVo.monthStatus = params.month;

                EventBus.getDefault().post(monthDepositVo);
                break;
        }
    }

    /**
     * Applies the select-all state to the rooms in filteredRooms only, then refreshes the adapter
     * and recounts over its items, so rooms outside the current filter keep their state.
     */
    public class CheckAllListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            for (RoomInfoVo filteredRoom : filteredRooms) {
                filteredRoom.isChecked = isChecked;
            }
            adapter.refresh();
            updateConfirmButton(countChecked(adapter.getItems()));
        }
    }
}
