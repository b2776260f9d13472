/*
 * Two-pane room picker: the left list shows communities and the right list shows the rooms of the
 * selected community. Once searchParams is injected, loadData asks for rooms for signing when from
 * is 1 and for the landlord's room list otherwise. Both results go through showRoomList, which
 * flattens floors into one room list per community and selects the first community. A room click
 * then opens a different screen depending on from, and the search bar opens room search with the
 * same from value.
 */
package com.oblabex.partner.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.CategoryAdapter;
import com.oblabex.partner.adapter.RoomAdapter;
import com.oblabex.partner.api.room.ApiService;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.route.constants.RouteConstants;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.component.activity.bill.AddBillActivity;
import com.oblabex.partner.component.dialog.sales.SelectSignChannelDialogFragment;
import com.oblabex.partner.model.params.SearchRoomListParams;
import com.oblabex.partner.model.params.SearchRoomParams;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.spread.ReqRoomsForSign;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;

import java.util.ArrayList;
import java.util.List;

public class CommonDoubleClickRecyclerViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Static, so the list is not tied to one instance. It points at the list of the instance last
     * loaded or resumed, and onDestroy resets it to null only while it holds this instance's list.
     */
    public static ArrayList<CommunityInfo> communities;
    /**
     * The list this instance filled; it is compared with the static list to tell whether that list
     * still belongs to this instance.
     */
    private ArrayList<CommunityInfo> ownCommunities;
    private CategoryAdapter categoryAdapter;
    private RoomAdapter roomAdapter;
    /**
     * Index in communities of the highlighted community. selectCommunity unmarks the entry at this
     * index before marking the new one, so it must stay within the list.
     */
    private int selectedIndex = 0;
    /**
     * Set from the route bundle by RouteHelper.inject, or defaulted in onCreate; its from field
     * decides both which request is made and what a room click does.
     */
    SearchRoomParams searchParams;


    /**
     * Puts params as a JSON string under "params", the key the route binder reads back.
     */
    public static Intent newIntent(Context context, SearchRoomParams params) {
        Intent result = new Intent(context, CommonDoubleClickRecyclerViewActivity.class);
        result.putExtra("params", params.toJson());
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_double_recycler_view);
        ButterKnife.bind(this);
        // Injection must run before the null check below, or searchParams would always be replaced
        // with defaults.
        RouteHelper.inject(this);
        if (searchParams == null) {
            // Defaults are built with from(1) and isMain(false), so loadData asks for rooms for
            // signing with roomRented 0.
            searchParams = new SearchRoomParams.Builder().from(1).isMain(false).build();
        }
        initViews();
        loadData();
    }

    private void initViews() {
        setupToolbar(null, this.toolbar);
        layoutBottom.setVisibility(View.GONE);

        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(llm1);
        categoryAdapter = new CategoryAdapter(this);
        // Clicking a community highlights it and shows its rooms on the right.
        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                selectCommunity(position);
            }
        });
        rvCategory.setAdapter(categoryAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL, R.drawable.bg_item_divider);
        rvCategory.addItemDecoration(itemDecoration);

        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        rvItems.setLayoutManager(llm2);
        roomAdapter = new RoomAdapter();
        rvItems.setAdapter(roomAdapter);
        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(this, RecyclerView.VERTICAL, R.drawable.bg_item_divider);
        rvItems.addItemDecoration(itemDecoration2);
        roomAdapter.setOnRoomClickListener(new RoomAdapter.RoomClickListener() {
            @Override
            public void onRoomClick(int position) {
                // Rooms are read from the flattened roomList of the community at selectedIndex, so
                // position counts across all floors of that community.
                if (communities.get(selectedIndex) != null && communities.get(selectedIndex).roomList != null) {
                    // from 1 opens the signing channel dialog for the room, from 0 adds a bill for
                    // its signed order, and from 2 routes to the sign bill screen; any other value
                    // does nothing.
                    if (searchParams.from == 1) {
                        SelectSignChannelDialogFragment.newInstance(communities.get(selectedIndex).roomList.get(position).roomId).showIn(
                                CommonDoubleClickRecyclerViewActivity.this);
                    } else if (searchParams.from == 0) {
                        Integer signOrderId = communities.get(selectedIndex).roomList.get(position).signedOrderId;
                        Intent it2 = new Intent(CommonDoubleClickRecyclerViewActivity.this, AddBillActivity.class);
                        // A null order id is sent as an empty string, and the start date extra is
                        // added only when it is not empty.
                        it2.putExtra("signOrderId", signOrderId == null ? "" : signOrderId + "");
                        String sign_start_date = communities.get(selectedIndex).roomList.get(position).signedStartDate;
                        if (!TextUtils.isEmpty(sign_start_date)) {
                            it2.putExtra("sign_start_date", sign_start_date);
                        }
                        startActivity(it2);
                    } else if (searchParams.from == 2) {
                        Integer signOrderId = communities.get(selectedIndex).roomList.get(position).signedOrderId;
                        Intent it3 = new Intent(RouteConstants.SIGN_BILL);
                        it3.putExtra("invokePosition", "1");
                        it3.putExtra("signOrderId", String.valueOf(signOrderId));
                        startActivity(it3);
                    }
                }
            }
        });
        // Retry shows the loading state again and repeats whichever request loadData picks.
        loadingPager.setRetryListener(findViewById(R.id.ll_container), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                loadData();
            }
        });
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
    }

    /**
     * from 1 asks for rooms for signing, filtered by isMain; every other value, including 0 and 2,
     * asks for the landlord's full room list.
     */
    private void loadData() {
        if (searchParams.from == 1) {
            loadSignRooms(searchParams.isMain);
        } else {
            loadRooms();
        }
    }

    private void loadSignRooms(boolean roomRented) {
        ReqRoomsForSign req = new ReqRoomsForSign();
        // The request takes an integer flag, so true becomes 1 and false becomes 0.
        req.roomRented = roomRented ? 1 : 0;
        ApiClient.create(ApiService.class).findRoomsForSign(req)
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespFindLandlordRoomList>(this) {
                    @Override
                    public void onSuccess(RespFindLandlordRoomList result) {
                        showRoomList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first; the page then shows the error state, whose
                        // retry calls loadData again.
                        super.onError(e);
                        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
                    }
                });
    }

    private void loadRooms() {
        ApiClient.create(ApiService.class).findLandlordRoomList(new ReqBase())
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespFindLandlordRoomList>(this) {
                    @Override
                    public void onSuccess(RespFindLandlordRoomList result) {
                        showRoomList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
                    }
                });
    }

    /**
     * A null or empty community list shows the empty state and leaves both lists as they were.
     * Otherwise a fresh static list is made unless the static list is still this instance's own,
     * in which case the new communities are appended to it. For example, if another instance has
     * taken over the static list, this load starts a new list instead of adding to that one.
     * Recording ownership lets onResume and onDestroy find this list again.
     */
    private void showRoomList(RespFindLandlordRoomList result) {
        if (result.communityList != null && result.communityList.size() > 0) {
            if (communities == null || communities != ownCommunities) {
                communities = new ArrayList<>();
            }
            ownCommunities = communities;
            communities.addAll(result.communityList);
            flattenRooms(communities);
            categoryAdapter.setData(communities);
            // Moves the highlight to the first community; the old selectedIndex still names the
            // entry to unmark.
            selectCommunity(0);
            loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
        } else {
            loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
        }
    }

    /**
     * Unmarks the previous entry, marks the new one, redraws the category list and shows the new
     * community's rooms. Both position and the old selectedIndex must be valid indexes in
     * communities.
     */
    private void selectCommunity(int position) {
        communities.get(selectedIndex).setSeleted(false);
        communities.get(position).setSeleted(true);
        selectedIndex = position;
        categoryAdapter.refresh();
        roomAdapter.setData(communities.get(position));
    }

    /**
     * Only the search bar is wired to this handler, and it passes the current from value on to the
     * search screen.
     */
    @OnClick({R.id.ll_search})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_search:
                SearchRoomListParams params = new SearchRoomListParams.Builder().from(searchParams.from).build();
                startActivity(SearchRoomListActivity.createIntent(this, params));
                break;
        }
    }

    /**
     * Rebuilds each community's roomList by walking its floors in order and appending every room,
     * copying the floor name onto each room. It also counts rooms already marked selected into
     * selectNum. For example, floors with 2 and 3 rooms, one of them marked, give 5 rooms and
     * selectNum 1. Every floor list and room list must be non-null.
     */
    private void flattenRooms(List<CommunityInfo> communities) {
        if (communities != null) {
            for (CommunityInfo community : communities) {
                List<RoomInfoVo> roomList = new ArrayList<>();
                int selectNum = 0;
                for (FloorInfoVo floor : community.floor) {
                    for (RoomInfoVo room : floor.roomList) {
                        room.floorName = floor.floorName;
                        roomList.add(room);
                        if (room.isSeleted) {
                            selectNum++;
                        }
                    }
                }
                community.roomList = roomList;
                community.selectNum = selectNum;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the front points the static list at this instance's list again; that list
        // is still null before the first successful load.
        communities = ownCommunities;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list only while no other instance has taken it over.
        if (communities == ownCommunities) {
            communities = null;
        }
    }
}
