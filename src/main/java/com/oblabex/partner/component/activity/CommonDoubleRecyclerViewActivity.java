/*
 * Shows a landlord's communities in one list and the chosen community's rooms in a second list,
 * and lets the user pick rooms before confirming. Rooms the caller already chose, passed in the
 * intent, are marked before display. After the room list request returns, it is stored in the
 * static communityList, which both adapters, the select-all box and the confirm button read from.
 * Each pick, whether by row or by the select-all box, recounts the selection to update the button
 * text and the box. On confirm, the chosen room ids go into an event whose shape depends on
 * roomSource.
 */
package com.oblabex.partner.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.spread.ApiService;
import com.oblabex.partner.adapter.CategoryAdapter;
import com.oblabex.partner.adapter.ItemAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.manager.UserManager;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.RequestTransformer;
import com.oblabex.partner.base.net.handler.ResponseTransformer;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.params.SearchRoomListParams;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.sales.EditMonthDepositVo;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;

import org.greenrobot.eventbus.c;

import java.util.ArrayList;
import java.util.List;

public class CommonDoubleRecyclerViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private CategoryAdapter categoryAdapter;
    private ItemAdapter itemAdapter;
    /**
     * Static and public, so it outlives any one screen; set after each successful load and set
     * back to null in onDestroy.
     */
    public static ArrayList<CommunityInfo> communityList;
    /**
     * Index of the community whose rooms are shown; selectCategory reads it to clear the previous
     * highlight.
     */
    private int selectedCategoryIndex = 0;
    private int roomSource = 3;  // 租房来源
    /**
     * Read from the intent; markSelectedRooms uses 1 to decide which of the two room flags to set,
     * and the deposit event passes it on as monthStatus.
     */
    private int month = 2;

    /**
     * Ids of the rooms passed in the intent, or null when none were passed; in source 4 they are
     * compared with the final choice to work out added and removed rooms.
     */
    private ArrayList<Integer> originalSelectedIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarTransparent(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_double_recycler_view);
        // Must run before initRecyclerViews, which uses the bound views straight away.
        ButterKnife.bind(this);
        initRecyclerViews();
        initData();
    }

    private void initRecyclerViews() {
        setupToolbar(null, toolbar);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(layoutManager1);
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setCategoryClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                selectCategory(position);
            }
        });
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.a(new DividerItemDecoration(this, 1, R.drawable.bg_item_divider));

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rvItems.setLayoutManager(layoutManager2);
        itemAdapter = new ItemAdapter();
        rvItems.setAdapter(itemAdapter);
        rvItems.a(new DividerItemDecoration(this, 1, R.drawable.bg_item_divider));
        itemAdapter.setSelectionChangedListener(new ItemAdapter.SelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // A single room toggle can change the totals, so the count is taken again over
                // every community, not just the one shown.
                int selectedCount = countSelectedRooms(communityList);
                updateConfirmButton(selectedCount);
                categoryAdapter.notifyDataSetChanged();
                // The listener comes off before setChecked so that setting the box from code does
                // not run SelectAllListener and select or clear every room.
                cbSelect.setOnCheckedChangeListener(null);
                // The box is ticked only when all rooms are selected; the non-zero test keeps it
                // clear when there are no rooms.
                if (totalRoomCount != 0 && totalRoomCount == selectedCount) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
                cbSelect.setOnCheckedChangeListener(new SelectAllListener());
            }
        });
        cbSelect.setOnCheckedChangeListener(new SelectAllListener());
        // A retry repeats initData, which reads the intent again and sends a new request.
        loadingPager.setRetryListener(findViewById(R.id.ll_container), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                initData();
            }
        });
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
    }

    /**
     * Applies the box state to every community, not only the one shown, then refreshes both lists
     * and the button count.
     */
    public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            for (CommunityInfo info : communityList) {
                itemAdapter.setChecked(info, isChecked);
            }
            itemAdapter.notifyDataSetChanged();
            categoryAdapter.notifyDataSetChanged();
            updateConfirmButton(countSelectedRooms(communityList));
        }
    }

    private void initData() {
        List<CommunityInfo> roomList = null;
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults are 3 for the source and 2 for the month when the extras are missing.
            roomSource = intent.getIntExtra("spread_room_source", 3);
            month = intent.getIntExtra("month", 2);

            roomList = (List<CommunityInfo>) intent.getSerializableExtra("intent_data");
            // Collected before loading, while roomList still holds the caller's selection, so
            // these ids are what the search screen and the source 4 diff compare against.
            originalSelectedIds = collectRoomIds(roomList);
        }
        loadRoomList(roomList);
    }

    private void loadRoomList(final List<CommunityInfo> roomList) {
        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.findLandlordRoomList(new ReqBase())
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespFindLandlordRoomList>(this) {
                    @Override
                    public void onNext(RespFindLandlordRoomList respFindLandlordRoomList) {
                        // A null or empty community list shows the empty state and leaves
                        // communityList as it was.
                        if (respFindLandlordRoomList.communityList != null && respFindLandlordRoomList.communityList.size() > 0) {
                            communityList = new ArrayList<>(respFindLandlordRoomList.communityList);
                            // Marking must come before prepareRoomLists, which counts the flags
                            // set here to fill selectNum and each community's own flags.
                            markSelectedRooms(roomList, communityList);
                            prepareRoomLists(communityList);
                            categoryAdapter.setData(communityList);
                            // Requires the list to be non-empty, which the check above ensures.
                            selectCategory(0);
                            updateConfirmButton(countSelectedRooms(communityList));
                            loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
                        } else {
                            loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then the pager switches to the error state
                        // with its retry listener.
                        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
                    }
                });
    }

    /**
     * 选中小区
     *
     * @param position
     */
    private void selectCategory(int position) {
        // Clears the old highlight before setting the new one so that only one community is
        // marked; at first both indexes are 0.
        communityList.get(selectedCategoryIndex).setSeleted(false);
        communityList.get(position).setSeleted(true);
        selectedCategoryIndex = position;
        categoryAdapter.notifyDataSetChanged();
        itemAdapter.setCommunity(communityList.get(position));
    }

    @Override
    @OnClick({R.id.ll_search, R.id.btn_confirm})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_search:
                // The search screen gets the same source, month and original ids so it can work
                // with the same selection.
                SearchRoomListParams params = new SearchRoomListParams.Builder().from(roomSource).month(month).originalSelectedIds(originalSelectedIds).build();
                startActivity(SearchRoomListActivity.createIntent(this, params));
                break;
            case R.id.btn_confirm:
                confirmSelection();
                break;
            default:
                break;
        }
    }

    /**
     * Sum of room counts added by prepareRoomLists; onSelectionChanged compares it with the
     * selected count to tick the select-all box.
     */
    private int totalRoomCount;

    /**
     * Enabled only for a positive count; for example, 3 gives the text "完成 (已选择3间)" and 0 gives a
     * disabled button.
     */
    private void updateConfirmButton(int size) {
        if (size > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
        btnConfirm.setText("完成 (已选择" + size + "间)");
    }

    /**
     * 标记列表中已经选中的房间
     *
     * @param recievedList 传递进来已经选择房间
     * @param roomList     返回的可以选择的房源
     */
    private void markSelectedRooms(List<CommunityInfo> recievedList, List<CommunityInfo> roomList) {
        // With no rooms passed in, nothing is marked and every room keeps the flags from the
        // response.
        if (recievedList != null) {
            for (CommunityInfo communityInfo : roomList) {
                for (FloorInfoVo floorInfoVo : communityInfo.floor) {
                    for (RoomInfoVo roomInfoVo : floorInfoVo.roomList) {
                        for (CommunityInfo recieveCommunityInfo : recievedList) {
                            for(FloorInfoVo recieveFloorInfoVo : recieveCommunityInfo.floor){
                                for(RoomInfoVo recieveRoomInfoVo : recieveFloorInfoVo.roomList){
                                    // Matching relies on RoomInfoVo.equals, so the received and
                                    // returned room objects need not be the same instances.
                                    if(roomInfoVo.equals(recieveRoomInfoVo)){
                                        // Month 1 marks a match with isSeleted, any other month
                                        // with isChecked; the two flags are never both set here.
                                        if (month == 1) {
                                            roomInfoVo.isSeleted = true;
                                            roomInfoVo.isChecked = false;
                                        } else {
                                            roomInfoVo.isSeleted = false;
                                            roomInfoVo.isChecked = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Flattens each community's floors into one roomList, copying the floor name onto each room,
     * and counts rooms by flag.
     */
    private void prepareRoomLists(List<CommunityInfo> list) {
        if (list != null) {
            for (CommunityInfo communityInfo : list) {
                List<RoomInfoVo> tempList = new ArrayList<>();
                // Slot 0 counts isSeleted rooms and slot 1 counts isChecked rooms; since the
                // counts are exclusive, a room with both flags counts only in slot 0.
                final int m[] = {0, 0};
                for (FloorInfoVo floorInfoVo : communityInfo.floor) {
                    for (RoomInfoVo roomInfoVo : floorInfoVo.roomList) {
                        roomInfoVo.floorName = floorInfoVo.floorName;
                        tempList.add(roomInfoVo);
                        if (roomInfoVo.isSeleted) {
                            m[0]++;
                        } else if (roomInfoVo.isChecked) {
                            m[1]++;
                        }
                    }
                }
                // Adds to the running total instead of resetting it.
                totalRoomCount += tempList.size();
                communityInfo.roomList = tempList;
                communityInfo.selectNum = m[0] + m[1];
                // A community is flagged only when every room carries the same flag; for example,
                // 3 rooms with 1 isSeleted and 2 isChecked give selectNum 3 but set neither
                // community flag.
                if (m[0] == communityInfo.roomList.size()) {
                    communityInfo.isSeleted = true;
                } else if (m[1] == communityInfo.roomList.size()) {
                    communityInfo.isChecked = true;
                }
            }
        }
    }

    /**
     * A room counts if either flag is set; communities without a roomList are skipped, and a null
     * list gives 0.
     */
    private int countSelectedRooms(List<CommunityInfo> list) {
        int selectedRoomCount = 0;
        if (list != null) {
            for (CommunityInfo communityInfo : list) {
                if (communityInfo.roomList != null) {
                    for (RoomInfoVo roomInfoVo : communityInfo.roomList) {
                        if (roomInfoVo.isChecked || roomInfoVo.isSeleted) {
                            selectedRoomCount++;
                        }
                    }
                }
            }
        }
        return selectedRoomCount;
    }

    /**
     * Collects the ids of every room with either flag, in community and room order, before
     * building the event.
     */
    private void confirmSelection() {
        if (communityList != null) {
            ArrayList<Integer> result = new ArrayList<>();
            for (CommunityInfo communityInfo : communityList) {
                if (communityInfo.roomList != null) {
                    for (RoomInfoVo roomInfoVo : communityInfo.roomList) {
                        if (roomInfoVo.isChecked || roomInfoVo.isSeleted) {
                            result.add(roomInfoVo.roomId);
                        }
                    }
                }
            }
            postSelectionEvent(result);
        }
        // Navigation happens even when communityList is null and no event was built.
        UserManager.getInstance().navigate("spread/second.html");
    }

    /**
     * Returns null, not an empty list, for null input, which later code reads as "nothing chosen
     * before".
     */
    private ArrayList<Integer> collectRoomIds(List<CommunityInfo> list) {
        ArrayList<Integer> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (CommunityInfo communityInfo : list) {
                if(communityInfo.roomList != null){
                    for (RoomInfoVo roomInfoVo : communityInfo.roomList) {
                        result.add(roomInfoVo.roomId);
                    }
                }else{
                    for (FloorInfoVo floorInfoVo : communityInfo.floor) {
                        for (RoomInfoVo roomInfoVo : floorInfoVo.roomList) {
                            result.add(roomInfoVo.roomId);
                        }
                    }
                }
            }
        }
        return result;
    }

    private void postSelectionEvent(ArrayList<Integer> result) {
        // Source 3 sends every chosen id as added; source 4 sends the difference from the original
        // selection; any other source builds no event.
        if (roomSource == 3) { /*支付宝入口*/
            SpreadAlipayEvent alipayEvent = new SpreadAlipayEvent();
            alipayEvent.addRoomIds = result;
            c.a().c(alipayEvent);
        } else if (roomSource == 4) {
            ArrayList<Integer> deleteRoomIds = null;
            ArrayList<Integer> addRoomIds = null;
            //如果以前存在选中的
            if (originalSelectedIds != null) {
                // False when the final choice is empty, so every originally chosen room is then
                // put on the delete list.
                boolean addIdsLength = result != null && result.size() > 0;
                for (Integer value : originalSelectedIds) {
                    // Each original id missing from the final choice is deleted; an id present in
                    // both is removed from result by object, not index, since value is an Integer,
                    // so only new rooms remain. For example, original [1, 2, 3] and result [2, 4]
                    // give delete [1, 3] and add [4].
                    if (!addIdsLength || !result.contains(value.intValue())) {
                        // 删除列表
                        if (deleteRoomIds == null) {
                            deleteRoomIds = new ArrayList<>();
                        }
                        deleteRoomIds.add(value.intValue());
                    } else {
                        // 之前选中的房间和这次选中有重复的 把重复的去掉
                        result.remove(value);
                    }
                }
            }
            // An empty add list becomes null, just as the delete list stays null when nothing is
            // removed.
            if (result != null && result.size() > 0) {
                addRoomIds = result;
            }
            EditMonthDepositVo editMonthDepositVo = new EditMonthDepositVo();
            editMonthDepositVo.addRoomIds = addRoomIds;
            editMonthDepositVo.deleteRoomIds = deleteRoomIds;
            editMonthDepositVo.monthStatus = month;
            c.a().c(editMonthDepositVo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list so it does not keep this screen's data after the activity is
        // gone.
        communityList = null;
    }
}
