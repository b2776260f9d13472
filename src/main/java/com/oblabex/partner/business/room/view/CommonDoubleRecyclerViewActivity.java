/*
 * Runs a two-pane room picker. The left list shows communities and the right list shows the rooms
 * of the chosen community. loadData reads the launch extras and calls loadRoomList. Its success
 * callback copies the response into the static communityInfos, marks rooms that came in with the
 * intent, flattens each community's floors into one roomList and fills both adapters. Selection
 * changes and the select-all box recount flagged rooms to update the confirm button. Confirming
 * posts either the picked ids or an add/delete diff against the ids passed in, chosen by
 * spreadSource.
 */
package com.oblabex.partner.business.room.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.CategoryAdapter;
import com.oblabex.partner.adapter.ItemAdapter;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.business.room.SearchRoomListActivity;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.sales.EditMonthDepositVo;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;
import com.oblabex.partner.spread.api.SpreadAlipayApi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the route path so Router can open it by path.
 */
@Route("/room/list/select/multi")
public class CommonDoubleRecyclerViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this instance and is shared with any other instance until onDestroy
     * clears it. Each response replaces it.
     */
    public static ArrayList<CommunityInfo> communityInfos;
    /**
     * Ids of every room in the intent data, whether flagged or not; null when no intent or no
     * intent data. It is the baseline for the confirm button and the add/delete diff.
     */
    private ArrayList<Integer> selectedRoomIds;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    private CategoryAdapter categoryAdapter;
    private ItemAdapter itemAdapter;

    /**
     * Index into communityInfos; selectCategory clears the flag at this index before moving it.
     */
    private int selectedCategoryIndex = 0; // 当前选中的分类
    /**
     * Sum of flattened room counts added by buildRoomLists; the select-all box is ticked only when
     * it is non-zero and equals the flagged count.
     */
    private int totalRoomCount; //总的房间数

    private int spreadSource = 3;//3-支付宝，4-编辑包月
    /**
     * Controls which flag syncRoomSelection sets on matched rooms (1 sets isSeleted, anything else
     * isChecked), and is sent as monthStatus when spreadSource is 4.
     */
    private int month = 2;

    // 点击左侧分类
    private void selectCategory(int index) {

        // Requires communityInfos to be loaded and both indices in range. On the first call both
        // indices are 0, so the same entry is cleared and then set again.
        CommunityInfo curOld = communityInfos.get(selectedCategoryIndex);
        curOld.setSeleted(false);

        communityInfos.get(index).setSeleted(true);

        selectedCategoryIndex = index;
        categoryAdapter.notifyDataSetChanged();

        CommunityInfo cur = communityInfos.get(index);
        // The right pane is rebound to the newly chosen community.
        itemAdapter.bindCommunity(cur);
    }


    /**
     * 更新按钮文字
     */
    private void updateConfirmButton(int selectedCount) {
        // The button is enabled only when more rooms are flagged than were passed in. With 3
        // original ids, 3 flagged leaves it disabled and 4 enables it.
        int originalCount = selectedRoomIds == null ? 0 : selectedRoomIds.size();
        if (selectedCount > originalCount)
            btnConfirm.setEnabled(true);
        else
            btnConfirm.setEnabled(false);
        btnConfirm.setText("完成 (已选择" + selectedCount + "间)");
    }


    private void loadRoomList(List<CommunityInfo> intentData) {
        ApiClient.getService(SpreadAlipayApi.class)
                .findLandlordRoomList(AppInfo.getInstance().getVersionName(), new ReqBase())
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<RespFindLandlordRoomList>())
                .subscribe(new DialogRequestObserver<RespFindLandlordRoomList>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
                    }

                    @Override
                    public void onSuccess(RespFindLandlordRoomList data) {
                        // A null or empty community list shows the empty state and leaves
                        // communityInfos as it was.
                        List<CommunityInfo> newRoomList = data.communityList;
                        if (newRoomList != null && newRoomList.size() > 0) {
                            communityInfos = new ArrayList<CommunityInfo>(data.communityList);

                            // Order matters here. The incoming flags must be set before
                            // buildRoomLists counts them, and roomList must be built before the
                            // adapters and countSelectedRooms read it.
                            syncRoomSelection(intentData, communityInfos);
                            buildRoomLists(communityInfos);
                            categoryAdapter.setCategories(communityInfos);
                            selectCategory(0);

                            int count = countSelectedRooms(communityInfos);
                            updateConfirmButton(count);
                            loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);

                        } else {
                            loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                        }
                    }
                });
    }

    /**
     * Reads only the flattened roomList, so it counts 0 for communities that buildRoomLists has
     * not processed. A room with either flag is counted once.
     */
    private int countSelectedRooms(List<CommunityInfo> communities) {
        int count = 0;

        if (communities != null) {
            for (CommunityInfo community : communities) {
                List<RoomInfoVo> roomList = community.roomList;
                if (roomList != null) {
                    for (RoomInfoVo room : roomList) {
                        if (room.isChecked || room.isSeleted) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Returns null for null input. Otherwise it returns an empty or filled list of every room id,
     * flags ignored, taken from roomList when present and otherwise from each floor's rooms.
     */
    private ArrayList<Integer> collectRoomIds(List<CommunityInfo> communities) {
        ArrayList<Integer> ids = null;

        if (communities != null) {
            ids = new ArrayList<Integer>();
            for (CommunityInfo community : communities) {
                List<RoomInfoVo> roomList = community.roomList;
                if (roomList != null) {
                    for (RoomInfoVo room : roomList) {
                        ids.add(room.roomId);
                    }
                } else {
                    List<FloorInfoVo> floorInfos = community.floor;
                    for (FloorInfoVo floor : floorInfos) {
                        List<RoomInfoVo> list = floor.roomList;
                        for (RoomInfoVo room : list) {
                            ids.add(room.roomId);
                        }
                    }
                }
            }
        }

        return ids;
    }


    private void showPriceRules() {
        // Only the positive button submits. Its handler gathers the ids of rooms carrying either
        // flag from each flattened roomList, and does nothing if the data has been released.
        AlertDialogs.showTwoButtonDialogCancelable(this, "《价格透明守则》", getString(R.string.free_price_rules), true, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (communityInfos != null) {
                    ArrayList<Integer> roomIds = new ArrayList<>();
                    for (CommunityInfo community : communityInfos) {
                        List<RoomInfoVo> roomList = community.roomList;
                        if (roomList != null) {
                            for (RoomInfoVo room : roomList) {
                                if (room.isChecked || room.isSeleted) {
                                    roomIds.add(room.roomId);
                                }
                            }
                        }
                    }
                    submitSelection(roomIds);
                }
            }
        }, "取消", null);
    }

    private void buildRoomLists(List<CommunityInfo> communityInfos) {
        if (communityInfos != null) {
            for (CommunityInfo community : communityInfos) {
                List<RoomInfoVo> roomList = new ArrayList<RoomInfoVo>();
                // A room flagged isSeleted counts only there, so a room with both flags is not
                // counted twice.
                int seletedAll = 0;
                int checkedAll = 0;

                for (FloorInfoVo floor : community.floor) {
                    List<RoomInfoVo> list = floor.roomList;
                    for (RoomInfoVo vo : list) {
                        // Each room records its floor's name, because the flattened list loses the
                        // floor grouping.
                        vo.floorName = floor.floorName;
                        roomList.add(vo);
                        if (vo.isSeleted)
                            seletedAll++;
                        else {
                            if (vo.isChecked)
                                checkedAll++;
                        }
                    }
                }
                totalRoomCount += roomList.size();
                community.roomList = roomList;
                // For example, with 4 rooms where 2 are isSeleted and 2 are isChecked, selectNum
                // is 4 and neither community flag is set. A community with no rooms gets
                // isSeleted, since 0 equals its size.
                community.selectNum = seletedAll + checkedAll;

                if (seletedAll == community.roomList.size())
                    community.isSeleted = true;
                else if (checkedAll == community.roomList.size())
                    community.isChecked = true;
            }
        }
    }


    private void loadData() {

        Intent intent = getIntent();
        List<CommunityInfo> intentData = null;
        if (intent != null) {
            // The defaults (source 3, month 2) apply when the extras are absent.
            spreadSource = intent.getIntExtra("spread_room_source", 3);
            month = intent.getIntExtra("month", 2);
            // The extra is unchecked-cast to a list of CommunityInfo and may be null.
            intentData = (List<CommunityInfo>) intent.getSerializableExtra("intent_data");
            selectedRoomIds = collectRoomIds(intentData);
        }
        loadRoomList(intentData);
    }

    private void initViews() {
        setupToolbar(null, toolbar);

        // 左侧分类列表
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new CategoryAdapter(this);
        // Clicking a category moves the highlight and rebinds the right pane.
        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int index) {
                selectCategory(index);
            }
        });
        rvCategory.setAdapter(categoryAdapter);
        DividerItemDecoration categoryDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider);
        rvCategory.addItemDecoration(categoryDivider);

        // 右侧条目列表
        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(this);
        rvItems.setLayoutManager(itemLayoutManager);
        itemAdapter = new ItemAdapter();
        rvItems.setAdapter(itemAdapter);
        DividerItemDecoration itemDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider);
        rvItems.addItemDecoration(itemDivider);

        // Runs after any per-room change in the right pane. It recounts across all communities,
        // refreshes the left list's counts and syncs the select-all box.
        itemAdapter.setSelectListener(new ItemAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                int count = countSelectedRooms(communityInfos);
                updateConfirmButton(count);

                categoryAdapter.notifyDataSetChanged();

                // The listener is detached first because setChecked fires OnCheckedChangeListener.
                // Leaving it attached would run CheckAllListener and overwrite every room's
                // selection.
                cbSelect.setOnCheckedChangeListener(null);
                if (totalRoomCount != 0 && totalRoomCount == count)
                    cbSelect.setChecked(true);
                else
                    cbSelect.setChecked(false);

                cbSelect.setOnCheckedChangeListener(new CheckAllListener());
            }
        });

        cbSelect.setOnCheckedChangeListener(new CheckAllListener());

        // The retry action of the error state reloads everything through loadData.
        loadingPager.attachTo(findViewById(R.id.ll_container), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                loadData();
            }

        });
        // The loading state stays until loadRoomList sets success, empty or error.
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

    }

    /**
     * Applies the box's new state to every community through the item adapter, refreshes both
     * lists and recounts for the confirm button.
     */
    public class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (CommunityInfo communityInfo : communityInfos) {
                itemAdapter.setCommunityChecked(communityInfo, isChecked);
            }
            itemAdapter.notifyDataSetChanged();
            categoryAdapter.notifyDataSetChanged();

            int count = countSelectedRooms(communityInfos);
            updateConfirmButton(count);
        }
    }

    /**
     * For each room in the response, the code scans every intent room and matches them by
     * RoomInfoVo.equals. Only matched rooms are changed, and unmatched rooms keep the flags from
     * the response. The cost grows with response rooms times intent rooms.
     */
    private void syncRoomSelection(List<CommunityInfo> intentData, List<CommunityInfo> communityInfos) {
        if (intentData != null) {
            for (CommunityInfo community : communityInfos) {
                for (FloorInfoVo floor : community.floor) {
                    List<RoomInfoVo> roomList = floor.roomList;
                    for (RoomInfoVo roomInfoVo : roomList) {
                        for (CommunityInfo item : intentData) {
                            for (FloorInfoVo intentFloor : item.floor) {
                                List<RoomInfoVo> intentRoomList = intentFloor.roomList;
                                for (RoomInfoVo intentInfo : intentRoomList) {
                                    if (roomInfoVo.equals(intentInfo)) {
                                        // With month 1 a match becomes isSeleted, otherwise it
                                        // becomes isChecked; the other flag is cleared.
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

    private void submitSelection(ArrayList<Integer> roomIds) {
        // Source 3 posts every picked id as added and keeps the screen open. Source 4 posts a diff
        // and closes. Any other value does nothing.
        if (spreadSource == 3) {
            SpreadAlipayEvent spreadAlipayEvent = new SpreadAlipayEvent();
            spreadAlipayEvent.addRoomIds = roomIds;
            EventBus.getDefault().post(spreadAlipayEvent);
        } else if (spreadSource == 4) {
            ArrayList<Integer> addRoomIds = null;
            ArrayList<Integer> deleteRoomIds = null;
            if (selectedRoomIds != null) {
                // For example, originals [1,2,3] and picked [2,3,5] give deleteRoomIds [1] and
                // leave roomIds as [5], which become addRoomIds.
                for (Integer id : selectedRoomIds) {
                    if (roomIds != null && roomIds.contains(id)) {
                        // id is an Integer, so remove(Object) runs and removes by value, not by
                        // index. This empties roomIds of unchanged rooms.
                        roomIds.remove(id);
                        continue;
                    } else {
                        if (deleteRoomIds == null)
                            deleteRoomIds = new ArrayList<>();
                        deleteRoomIds.add(id);

                    }
                }
            }

            // Empty add and delete lists are sent as null rather than empty.
            if (roomIds != null && roomIds.size() > 0)
                addRoomIds = roomIds;
            EditMonthDepositVo editMonthDepositVo = new EditMonthDepositVo();
            editMonthDepositVo.addRoomIds = addRoomIds;
            editMonthDepositVo.deleteRoomIds = deleteRoomIds;
            editMonthDepositVo.monthStatus = month;
            EventBus.getDefault().post(editMonthDepositVo);
            finish();
        }
    }


    @OnClick({R.id.ll_search, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search: {
                // The search screen gets the source, month and original ids, not the current
                // selection.
                startActivity(SearchRoomListActivity.newIntent(this, spreadSource, month, selectedRoomIds));
            }
            break;
            case R.id.btn_confirm: {
                showPriceRules();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call comes before super.onCreate.
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_double_recycler_view);
        // Binding must run before initViews, which uses the bound views.
        ButterKnife.bind(this);
        Router.inject(this);
        // initViews creates the adapters before loadData starts the request, whose callback uses
        // them.
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static, so it is released here.
        communityInfos = null;
    }

}
