/*
 * Shows vacant rooms grouped by community, with a community list on one side and the selected
 * community's rooms on the other. onCreate binds views and reads bizType, then initViews sets up
 * both lists, and loadRoomTypes builds three lease-type entries and sends the first request.
 * loadRooms' success callback builds the filter option lists once, flattens each community's
 * floors into a room list, and selects the first community. The type popup, the filter popup and
 * the loading pager's retry all edit or resend one shared filterRequest, and the gray overlay is
 * visible while either popup is open. Tapping a room fetches its images and opens a preview when
 * there are any.
 */
package com.oblabex.partner.business.room.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ScreenUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.CategoryAdapter;
import com.oblabex.partner.adapter.room.ShowAllEmptyRoomsItemAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.listadapter.SelectTypeAdapter;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.KeyAndValue;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;
import com.oblabex.partner.model.spread.ReqRoomImageList;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;
import com.oblabex.partner.model.spread.RespFindRoomImageList;
import com.oblabex.partner.reserve.view.popup.SelectTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Reachable by the route path /room/empty. bizType may be filled from the "bizType" launch extra
 * by the bind method in ShowAllEmptyRoomsActivity_Router.
 */
@Route("/room/empty")
public class ShowAllEmptyRoomsActivity extends BaseActivity implements ShowAllEmptyRoomsItemAdapter.RoomClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_section_all)
    TextView tvSectionAll;
    @BindView(R.id.rv_section_all)
    RelativeLayout rvSectionAll;
    @BindView(R.id.tv_section_filter)
    TextView tvSectionFilter;
    @BindView(R.id.rv_section_filter)
    RelativeLayout rvSectionFilter;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.gray_layout)
    View mGrayLayout;

    @BindString(R.string.fcode_empty_room_register)
    String fCodeRegister;

    /**
     * Created on the first non-empty response, then cleared and refilled in place on later ones.
     * selectCategory's indexes therefore always refer to the latest result.
     */
    public ArrayList<CommunityInfo> communityList;

    private ShowAllEmptyRoomsItemAdapter roomsAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * -1 means no community is selected. loadRooms resets it before every request because the list
     * is about to be replaced.
     */
    private int selectedCategoryIndex = -1;
    /**
     * Only the most recent room request is kept, since each loadRooms call overwrites it.
     * onDestroy disposes it.
     */
    private Disposable roomRequest;

    /**
     * Holds the fixed entries All, dispersed and centralized, with flatTag -1, 1 and 2, in that
     * order, for the type popup.
     */
    private List<ReqFindVacantRoomList> roomTypeRequests;

    private SelectTypePopupWindow sectionPopup;
    private SelectTypeAdapter sectionPopupAdapter;
    private FindEmptyRoomsFilterPopupWindow filterPopup;
    /**
     * The single request object that is sent on every reload. Choices made in the type popup and
     * the filter popup build up on it until one of them is overwritten.
     */
    private ReqFindVacantRoomList filterRequest;

    // 全部选项
    private List<KeyAndValue> allCommunityOptions;
    // 分散式选项
    private List<KeyAndValue> fsCommunityOptions;
    // 集中式选项
    private List<KeyAndValue> jzCommunityOptions;
    // 全部的行政区选项
    private List<KeyAndValue> allDistrictOptions;
    // 分散式的行政区选项
    private List<KeyAndValue> fsDistrictOptions;
    // 集中式的行政区选项
    private List<KeyAndValue> jzDistrictOptions;

    /**
     * 路由传入的参数，与租赁方式的 flatTag 匹配时预选该方式
     */
    int bizType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_empty_rooms);
        // Views must be bound before initViews uses them. Router.inject must run before
        // loadRoomTypes, which reads bizType.
        ButterKnife.bind(this);
        Router.inject(this);

        initViews();
        loadRoomTypes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // The generic operate item is shown as a share icon. onOptionsItemSelected opens the share
        // route when it is tapped.
        menu.findItem(R.id.action_operate).setIcon(R.mipmap.icon_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending request stops a late response from reaching the callback, which
        // updates views of a destroyed screen.
        if (roomRequest != null && !roomRequest.isDisposed()) {
            roomRequest.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            Router.getInstance().build("mogopartner:///room/all/share").navigate(this);
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSectionAllText(String text) {
        tvSectionAll.setText(text);
        tvSectionAll.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @OnClick(R.id.rv_section_all)
    void onSectionAll() {
        showCategoryPopup(roomTypeRequests);
    }

    @OnClick(R.id.rv_section_filter)
    void onSectionFilter() {
        // These lists stay null until the first successful load, and the filter popup cannot be
        // filled without them. The toast asks the user to re-enter the screen.
        if (allCommunityOptions == null || allDistrictOptions == null) {
            ToastUtils.showToast("数据获取失败，请尝试重新进入");
            return;
        }
        showFilterPopup();
    }

    private void selectCategory(int position) {
        // Guards the -1 "nothing selected" state before the previous community is unmarked.
        if (selectedCategoryIndex > -1 && selectedCategoryIndex < communityList.size()) {
            communityList.get(selectedCategoryIndex).setSeleted(false);
        }
        // position must be a valid index. It is 0 after a non-empty load, or the index of a tapped
        // row.
        communityList.get(position).setSeleted(true);
        selectedCategoryIndex = position;
        categoryAdapter.notifyDataSetChanged();

        // The rooms list then shows only this community's flattened rooms.
        roomsAdapter.setCommunity(communityList.get(position));
    }

    /**
     * Each list is built only once, so later responses do not change it. Communities are
     * concatenated dispersed first, then centralized, with no de-duplication. Districts are
     * de-duplicated with contains, which relies on KeyAndValue's equals. Example: dispersed [A, B]
     * and centralized [B, C] give [All, A, B, C] when the two B entries are equal. Each list then
     * gets an "All" option with key "-1" inserted at index 0.
     */
    private void initAllOptions(RespFindLandlordRoomList respData) {
        if (allCommunityOptions == null) {
            allCommunityOptions = new ArrayList<>();
            if (respData.communityNameFsList != null && respData.communityNameFsList.size() > 0) {
                allCommunityOptions.addAll(respData.communityNameFsList);
            }
            if (respData.communityNameJzList != null && respData.communityNameJzList.size() > 0) {
                allCommunityOptions.addAll(respData.communityNameJzList);
            }
            allCommunityOptions.add(0, new KeyAndValue("-1", "全部"));
        }

        if (allDistrictOptions == null) {
            allDistrictOptions = new ArrayList<>();
            List<KeyAndValue> data = new ArrayList<>();
            if (respData.districtFsList != null && respData.districtFsList.size() > 0) {
                data.addAll(respData.districtFsList);
            }
            if (respData.districtJzList != null && respData.districtJzList.size() > 0) {
                data.addAll(respData.districtJzList);
            }
            for (KeyAndValue item : data) {
                if (!allDistrictOptions.contains(item)) {
                    allDistrictOptions.add(item);
                }
            }
            allDistrictOptions.add(0, new KeyAndValue("-1", "全部"));
        }
    }

    /**
     * Same once-only pattern, using only the dispersed lists. An empty or null source still yields
     * a list that holds just the "All" entry.
     */
    private void initFsOptions(RespFindLandlordRoomList respData) {
        if (fsCommunityOptions == null) {
            fsCommunityOptions = new ArrayList<>();
            if (respData.communityNameFsList != null && respData.communityNameFsList.size() > 0) {
                fsCommunityOptions.addAll(respData.communityNameFsList);
            }
            fsCommunityOptions.add(0, new KeyAndValue("-1", "全部"));
        }

        if (fsDistrictOptions == null) {
            fsDistrictOptions = new ArrayList<>();
            if (respData.districtFsList != null && respData.districtFsList.size() > 0) {
                fsDistrictOptions.addAll(respData.districtFsList);
            }
            fsDistrictOptions.add(0, new KeyAndValue("-1", "全部"));
        }
    }

    /**
     * Same once-only pattern, using only the centralized lists.
     */
    private void initJzOptions(RespFindLandlordRoomList respData) {
        if (jzCommunityOptions == null) {
            jzCommunityOptions = new ArrayList<>();
            if (respData.communityNameJzList != null && respData.communityNameJzList.size() > 0) {
                jzCommunityOptions.addAll(respData.communityNameJzList);
            }
            jzCommunityOptions.add(0, new KeyAndValue("-1", "全部"));
        }

        if (jzDistrictOptions == null) {
            jzDistrictOptions = new ArrayList<>();
            if (respData.districtJzList != null && respData.districtJzList.size() > 0) {
                jzDistrictOptions.addAll(respData.districtJzList);
            }
            jzDistrictOptions.add(0, new KeyAndValue("-1", "全部"));
        }
    }

    /**
     * For each community, collects the rooms of all floors in floor order, copies the floor name
     * onto each room, and counts the rooms marked isSeleted. Example: floors with 3 and 2 rooms,
     * one of them selected, give a roomList of 5 and a selectNum of 1. This assumes floor and
     * every roomList are non-null.
     */
    private void fillRoomList(List<CommunityInfo> communityList) {
        if (communityList != null) {
            for (CommunityInfo communityInfo : communityList) {
                int selectedRoomsCount = 0;
                List<RoomInfoVo> roomInfos = new ArrayList<>();
                for (FloorInfoVo floorInfoVo : communityInfo.floor) {
                    for (RoomInfoVo roomInfoVo : floorInfoVo.roomList) {
                        roomInfoVo.floorName = floorInfoVo.floorName;
                        roomInfos.add(roomInfoVo);

                        if (roomInfoVo.isSeleted) {
                            selectedRoomsCount++;
                        }
                    }
                }
                communityInfo.roomList = roomInfos;
                communityInfo.selectNum = selectedRoomsCount;
            }
        }
    }

    private void loadRoomTypes() {
        // Sets the toolbar title, "View all vacant rooms", which replaces the null title set in
        // initViews.
        setupToolbar("查看全部空房源", toolbar);
        roomTypeRequests = new ArrayList<>();
        ReqFindVacantRoomList all = new ReqFindVacantRoomList();
        all.bizTypeName = "全部";
        all.flatTag = -1;
        ReqFindVacantRoomList fs = new ReqFindVacantRoomList();
        fs.bizTypeName = "分散式";
        fs.flatTag = 1;
        ReqFindVacantRoomList jz = new ReqFindVacantRoomList();
        jz.bizTypeName = "集中式";
        jz.flatTag = 2;
        roomTypeRequests.add(all);
        roomTypeRequests.add(fs);
        roomTypeRequests.add(jz);

        // filterRequest is only created here if it does not already exist, and starts with flatTag
        // -1, meaning all types.
        if (filterRequest == null){
            filterRequest = new ReqFindVacantRoomList();
            filterRequest.flatTag = all.flatTag;
        }

        // The header shows the name of the type whose flatTag equals bizType. With the default
        // bizType of -1 it shows "All". A bizType of 1 shows the dispersed name, yet
        // filterRequest.flatTag stays -1, because bizType is stored in the bizType field below.
        for (int i = 0; i < roomTypeRequests.size(); i++) {
            if (roomTypeRequests.get(i).flatTag == bizType) {
                showSectionAllText((roomTypeRequests.get(i)).bizTypeName);
                break;
            }
        }

        filterRequest.bizType = bizType;
        loadRooms(filterRequest);
    }

    private void initViews() {
        // The title stays empty until loadRoomTypes sets it.
        setupToolbar(null, toolbar);

        LinearLayoutManager mgr = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(mgr);
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                selectCategory(position);
            }
        });
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider));

        LinearLayoutManager mgr1 = new LinearLayoutManager(this);
        rvItems.setLayoutManager(mgr1);
        roomsAdapter = new ShowAllEmptyRoomsItemAdapter();
        roomsAdapter.setRoomClickListener(this);
        // The register action is shown only when hasFunction grants fCodeRegister.
        roomsAdapter.setShowRegister(hasFunction(fCodeRegister));
        rvItems.setAdapter(roomsAdapter);
        rvItems.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider));

        // Retry reloads with the current filterRequest, so the chosen type and filters are kept.
        loadingPager.attachTo(findViewById(R.id.ll_container), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterRequest is created in loadRoomTypes, so it is only null if retry fires
                // before that call.
                if (filterRequest != null) {
                    loadRooms(filterRequest);
                }
            }
        });
    }

    /**
     * Sets the pager to LOADING and sends reqData. On success, the option lists are built on the
     * first response only. A non-empty community list replaces communityList, is flattened, and
     * the first community is selected before the pager shows SUCCESS. A null or empty list sets
     * EMPTY and leaves communityList and the adapters as they were. An error sets ERROR, and the
     * pager's retry resends filterRequest.
     */
    private void loadRooms(ReqFindVacantRoomList reqData) {
        selectedCategoryIndex = -1;

        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
        roomRequest = RoomHttpApi.getInstance().findVacantRoomsIfPresent(reqData, new DialogCallback<RespFindLandlordRoomList>(this) {

            @Override
            public void onSuccess(RespFindLandlordRoomList resp) {

                initFsOptions(resp);
                initJzOptions(resp);
                initAllOptions(resp);

                if (resp.communityList != null && resp.communityList.size() > 0) {
                    if (communityList == null) {
                        communityList = new ArrayList<>();
                    } else {
                        communityList.clear();
                    }
                    communityList.addAll(resp.communityList);
                    fillRoomList(communityList);
                    categoryAdapter.setCategories(communityList);
                    // Runs after setCategories so that index 0 exists in the adapter's data.
                    selectCategory(0);

                    loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
                } else {
                    loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
            }
        });
    }

    private void showFilterPopup() {
        // The popup is created once and reused. Dismissing it by any means hides the gray overlay.
        if (filterPopup == null) {

            filterPopup = new FindEmptyRoomsFilterPopupWindow(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }

        // The option set matches the current lease type. A flatTag other than -1, 1 or 2 leaves
        // whatever data the popup held before.
        if (filterRequest.flatTag == -1){
            // 全部
            filterPopup.setFilterData(filterRequest, allCommunityOptions, allDistrictOptions);
        } else if (filterRequest.flatTag == 1){
            // 分散式
            filterPopup.setFilterData(filterRequest, fsCommunityOptions, fsDistrictOptions);
        } else if (filterRequest.flatTag == 2){
            // 集中式
            filterPopup.setFilterData(filterRequest, jzCommunityOptions, jzDistrictOptions);
        }

        // The listener is replaced on every opening, so it always acts on the current
        // filterRequest.
        filterPopup.setFilterListener(new FindEmptyRoomsFilterPopupWindow.FilterListener() {
            @Override
            public void onFilter(ReqFindVacantRoomList reqData) {
                filterPopup.dismiss();
                mGrayLayout.setVisibility(View.GONE);

                // 分散式才需要筛选租目方式
                if (filterRequest.flatTag == 1){
                    if (reqData.bizType != null){
                        filterRequest.bizType = reqData.bizType;
                    }
                } else {
                    filterRequest.bizType = null;
                }

                // An empty id or "0" means no district filter and is sent as null. Example: "0"
                // becomes null, and "12" is kept.
                if (!TextUtils.isEmpty(reqData.districtId) && !TextUtils.equals(reqData.districtId, "0")) {
                    filterRequest.districtId = reqData.districtId;
                } else {
                    filterRequest.districtId = null;
                }

                if (!TextUtils.isEmpty(reqData.communityId) && !TextUtils.equals(reqData.communityId, "0")) {
                    filterRequest.communityId = reqData.communityId;
                } else {
                    filterRequest.communityId = null;
                }

                // An empty room count clears that filter.
                if (!TextUtils.isEmpty(reqData.flatRoomNum)) {
                    filterRequest.flatRoomNum = reqData.flatRoomNum;
                } else {
                    filterRequest.flatRoomNum = null;
                }
                loadRooms(filterRequest);

                // Highlights the filter header once a filter has been applied.
                tvSectionFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        filterPopup.showAsDropDown(rvSectionFilter);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the popup on the first call. Its height is fixed then: WRAP_CONTENT for up to 6
     * types, otherwise 40% of the screen height. Example: with 3 types it wraps its content, and
     * 10 types on a 2000 px screen give 800 px. The adapter and click listener are also created
     * once, so the listener keeps the list passed the first time. Every call passes
     * roomTypeRequests.
     */
    private void showCategoryPopup(final List<ReqFindVacantRoomList> roomTypes) {
        if (sectionPopup == null) {
            // 选项较多时限制弹窗高度为屏幕高度的 40%
            int popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            if (roomTypes.size() > 6) {
                popupHeight = (int) (ScreenUtil.getScreenHeight(this) * 0.4);
            }
            sectionPopup = new SelectTypePopupWindow(this, WindowManager.LayoutParams.MATCH_PARENT, popupHeight, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }
        if (sectionPopupAdapter != null) {
            sectionPopupAdapter.setData(roomTypes);
        } else {
            sectionPopupAdapter = new SelectTypeAdapter<ReqFindVacantRoomList>(this, roomTypes);
            sectionPopup.setAdapter(sectionPopupAdapter);
            sectionPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every check mark and then marks only the tapped type, so exactly one
                    // entry is checked.
                    for (ReqFindVacantRoomList item : roomTypes) {
                        item.isChecked = false;
                    }
                    ReqFindVacantRoomList roomType = roomTypes.get(position);
                    roomType.isChecked = true;
                    sectionPopupAdapter.notifyDataSetChanged();

                    sectionPopup.dismiss();
                    mGrayLayout.setVisibility(View.GONE);
                    showSectionAllText(roomType.bizTypeName);

                    if (filterRequest == null){
                        filterRequest = new ReqFindVacantRoomList();
                    }
                    // Switching type keeps the district, community and room-count filters. bizType
                    // is cleared unless the new type is dispersed (flatTag 1).
                    filterRequest.flatTag = roomType.flatTag;
                    if (filterRequest.flatTag != 1){
                        filterRequest.bizType = null;
                    }
                    loadRooms(filterRequest);
                }
            });
        }
        sectionPopup.showAsDropDown(rvSectionAll);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the room's images, mapping the response to its content and delivering it on the
     * main thread. The preview opens only when the list is non-empty.
     */
    @Override
    public void onRoomClick(int roomId) {
        ReqRoomImageList reqData = new ReqRoomImageList();
        reqData.roomId = roomId;
        ApiClient.getService(RoomApi.class)
                .findRoomImageList(reqData)
                .map(new ContentMapper<RespFindRoomImageList>())
                .compose(new IoMainTransformer<RespFindRoomImageList>())
                .subscribe(new RequestObserver<RespFindRoomImageList>(this) {
                    @Override
                    public void onData(RespFindRoomImageList data) {
                        if (data.imageList != null && data.imageList.size() > 0) {
                            ImagePreviewActivity_Router.intent(ShowAllEmptyRoomsActivity.this)
                                    .withParams(new ImagePreviewParams.Builder()
                                            .imageList(data.imageList).build())
                                    .navigate();
                        }
                    }

                    // These hooks are overridden with empty bodies, so this request shows no
                    // loading state and does nothing on failure or completion.
                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }
}
