/*
 * Shows the landlord's vacant rooms grouped by community, so the user can switch the rental type,
 * filter the list, preview a room's images, share a single room or, in select mode, pick one room
 * and return its id. onCreate builds the views and then the type list, which triggers the first
 * loadRooms call. Each successful response fills the filter lists (only the first time), flattens
 * every community's floors into one room list and selects the first community. Both popups edit
 * the one shared roomQuery in place and reload with it, so type and filter choices carry over
 * between loads.
 */
package com.oblabex.partner.business.room.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.oblabex.partner.adapter.room.ShareEmptyRoomsItemAdapter;
import com.oblabex.partner.adapter.room.ShowAllEmptyRoomsItemAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.model.event.ShareRoomIdEvent;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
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
import com.oblabex.partner.base.listadapter.SelectTypeAdapter;
import com.oblabex.partner.reserve.view.popup.SelectTypePopupWindow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 空置房源分享页面
 */
@Route("/room/empty/share")
public class RoomsShareActivity extends BaseActivity implements ShowAllEmptyRoomsItemAdapter.RoomClickListener {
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
    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindString(R.string.fcode_empty_room_register)
    String fCodeRegister;

    private SelectTypePopupWindow bizTypePopup; // 顶部弹窗
    private SelectTypeAdapter bizTypeAdapter;
    private List<ReqFindVacantRoomList> bizTypes; // 顶部弹窗的内容

    private FindEmptyRoomsFilterPopupWindow filterPopup; // 筛选弹窗

    /**
     * Holds only the most recent load request, because each loadRooms call overwrites it.
     */
    private Disposable subscription;

    /**
     * Refreshed from every successful load response.
     */
    public String wxOriginalId;
    /**
     * Null until the first non-empty response; after that the same list instance is cleared and
     * refilled on each load and handed to categoryAdapter.
     */
    public ArrayList<CommunityInfo> communityList;
    /**
     * -1 means no community is selected; loadRooms resets it because the list is about to be
     * refilled with new objects.
     */
    private int selectedIndex = -1;
    private ShareEmptyRoomsItemAdapter roomsAdapter;
    private CategoryAdapter categoryAdapter;

    /**
     * Each of these six lists is built only from the first successful response and starts with a
     * "全部" entry keyed "-1"; later, possibly filtered, responses leave them unchanged.
     */
    private List<KeyAndValue> fsCommunityFilters; // 分散式小区列表筛选
    private List<KeyAndValue> fsDistrictFilters; // 分散式商圈列表筛选
    private List<KeyAndValue> jzCommunityFilters; // 集中式小区列表筛选
    private List<KeyAndValue> jzDistrictFilters; // 集中式商圈列表筛选
    private List<KeyAndValue> allCommunityFilters; // 所有小区列表筛选
    private List<KeyAndValue> allDistrictFilters; // 所有商圈列表筛选

    /**
     * flatTag -1, 1 or 2 (全部, 分散式, 集中式) decides which pair of filter lists the filter popup shows.
     */
    private ReqFindVacantRoomList roomQuery; // 向服务器请求房源通用的Query。包含筛选条件的信息。

    // 外部带入的房源类型信息
    int bizType = -1;
    // 是否是选择房源的模式
    boolean selectMode = false;

    /**
     * 用于切换顶部弹窗的标题和颜色。
     *
     * @param title 需要更新的标题
     */
    private void setAllSectionTitle(String title) {
        tvSectionAll.setText(title);
        // The primary color marks that a type has been chosen; a plain setText elsewhere would not
        // change it.
        tvSectionAll.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 根据类别索引，切换页面显示的房源
     *
     * @param index 类别索引，第几个是被选中的
     */
    private void selectCategory(int index) {
        // Clears the flag on the previously selected community; after loadRooms the index is -1,
        // so the step is skipped. The new index is not range-checked, so callers must pass a valid
        // position.
        if (selectedIndex > -1 && selectedIndex < communityList.size()) {
            communityList.get(selectedIndex).setSeleted(false);
        }

        communityList.get(index).setSeleted(true);

        selectedIndex = index;
        categoryAdapter.notifyDataSetChanged();

        // The rooms shown are the community's roomList, which fillRoomsIntoCommunities has
        // flattened from its floors.
        roomsAdapter.setCommunity(communityList.get(index));
    }

    /**
     * 初始化筛选条件
     *
     * @param data 服务器返回的数据
     */
    private void initAllFilterData(RespFindLandlordRoomList data) {
        // Communities from both types are appended without removing duplicates, then "全部" goes in
        // front: 分散式 [A, B] and 集中式 [C] give [全部, A, B, C].
        if (allCommunityFilters == null) {
            allCommunityFilters = new ArrayList<KeyAndValue>();
            if (data.communityNameFsList != null && data.communityNameFsList.size() > 0) {
                allCommunityFilters.addAll(data.communityNameFsList);
            }
            if (data.communityNameJzList != null && data.communityNameJzList.size() > 0) {
                allCommunityFilters.addAll(data.communityNameJzList);
            }

            allCommunityFilters.add(0, new KeyAndValue("-1", "全部"));
        }

        if (allDistrictFilters == null) {
            allDistrictFilters = new ArrayList<>();
            List<KeyAndValue> tempDistrictFilters = new ArrayList<>();
            if (data.districtFsList != null && data.districtFsList.size() > 0) {
                tempDistrictFilters.addAll(data.districtFsList);
            }
            if (data.districtJzList != null && data.districtJzList.size() > 0) {
                tempDistrictFilters.addAll(data.districtJzList);
            }
            // Unlike communities, districts are deduplicated with contains, which uses
            // KeyAndValue's equals: 分散式 [X, Y] and 集中式 [Y, Z] give [X, Y, Z], then [全部, X, Y, Z].
            for (KeyAndValue filter : tempDistrictFilters) {
                if (!allDistrictFilters.contains(filter)) {
                    allDistrictFilters.add(filter);
                }
            }
            allDistrictFilters.add(0, new KeyAndValue("-1", "全部"));
        }
    }

    /**
     * 初始化筛选条件
     *
     * @param data 服务器返回的数据
     */
    private void initFsFilterData(RespFindLandlordRoomList data) {
        // Uses only the 分散式 lists; the null checks mean only the first successful response fills
        // them.
        if (fsCommunityFilters == null) {
            fsCommunityFilters = new ArrayList<KeyAndValue>();
            if (data.communityNameFsList != null && data.communityNameFsList.size() > 0) {
                fsCommunityFilters.addAll(data.communityNameFsList);
            }

            fsCommunityFilters.add(0, new KeyAndValue("-1", "全部"));
        }

        if (fsDistrictFilters == null) {
            fsDistrictFilters = new ArrayList<>();
            if (data.districtFsList != null && data.districtFsList.size() > 0) {
                fsDistrictFilters.addAll(data.districtFsList);
            }
            fsDistrictFilters.add(0, new KeyAndValue("-1", "全部"));
        }
    }

    /**
     * 初始化筛选条件
     *
     * @param data 服务器返回的数据
     */
    private void initJzFilterData(RespFindLandlordRoomList data) {
        // Same as the 分散式 case, but from the 集中式 lists.
        if (jzCommunityFilters == null) {
            jzCommunityFilters = new ArrayList<KeyAndValue>();
            if (data.communityNameJzList != null && data.communityNameJzList.size() > 0) {
                jzCommunityFilters.addAll(data.communityNameJzList);
            }

            jzCommunityFilters.add(0, new KeyAndValue("-1", "全部"));
        }

        if (jzDistrictFilters == null) {
            jzDistrictFilters = new ArrayList<>();
            if (data.districtJzList != null && data.districtJzList.size() > 0) {
                jzDistrictFilters.addAll(data.districtJzList);
            }
            jzDistrictFilters.add(0, new KeyAndValue("-1", "全部"));
        }
    }

    /**
     * 对于服务器返回的数据。将所有的房源都填到每个小区内部。
     *
     * @param communities 服务器返回的信息
     */
    private void fillRoomsIntoCommunities(List<CommunityInfo> communities) {
        // A null list is skipped, but each community's floor list and each floor's roomList must
        // be non-null.
        if (communities != null) {
            for (CommunityInfo community : communities) {
                List<RoomInfoVo> allRooms = new ArrayList<>();
                int selectedNum = 0;
                for (FloorInfoVo floor : community.floor) {
                    for (RoomInfoVo room : floor.roomList) {
                        // The floor name is copied onto each room so that the flat list can still
                        // show which floor a room is on.
                        room.floorName = floor.floorName;
                        allRooms.add(room);
                        // selectNum counts rooms the response already marks as selected: floors of
                        // 3 and 2 rooms with one marked give roomList size 5 and selectNum 1.
                        if (room.isSeleted) {
                            selectedNum++;
                        }
                    }
                }
                community.roomList = allRooms;
                community.selectNum = selectedNum;
            }
        }
    }


    /**
     * 初始化房源类型，并加载房源列表
     */
    private void initBizTypes() {
        // Runs after initViews, so this title replaces the null one set there.
        setupToolbar("招租广告", toolbar);

        // These flatTag values (-1, 1, 2) are the ones that showFilterPopup and the type popup's
        // click handler compare against.
        bizTypes = new ArrayList<>();
        ReqFindVacantRoomList all = new ReqFindVacantRoomList();
        all.bizTypeName = "全部";
        all.flatTag = -1;
        ReqFindVacantRoomList disperse = new ReqFindVacantRoomList();
        disperse.bizTypeName = "分散式";
        disperse.flatTag = 1;
        ReqFindVacantRoomList apartment = new ReqFindVacantRoomList();
        apartment.bizTypeName = "集中式";
        apartment.flatTag = 2;
        bizTypes.add(all);
        bizTypes.add(disperse);
        bizTypes.add(apartment);

        // 准备好查询默认信息
        if (roomQuery == null) {
            // The default query asks for all types (flatTag -1).
            roomQuery = new ReqFindVacantRoomList();
            roomQuery.flatTag = -1;
        }

        //默认选中的
        for (int i = 0; i < bizTypes.size(); i++) {
            // Matches the bizType extra against each flatTag; the default -1 matches "全部", and if
            // nothing matches the title keeps its layout text.
            if (bizTypes.get(i).flatTag.intValue() == bizType) {
                setAllSectionTitle(bizTypes.get(i).bizTypeName);
                break;
            }
        }
        // The extra is also sent as the query's bizType, even when it is the default -1.
        roomQuery.bizType = bizType;
        loadRooms(roomQuery);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        setupToolbar(null, toolbar);

        // The confirm bar appears only in select mode.
        if (selectMode) {
            rlBottom.setVisibility(View.VISIBLE);
        }

        btnConfirm.setOnClickListener(view -> {
            // A room must be selected first; its id is posted as a ShareRoomIdEvent and the page
            // closes, so the caller receives the id through EventBus.
            if (roomsAdapter.getSelectedRoomId() == null) {
                ToastUtils.showToast("请选择房源");
                return;
            }
            EventBus.getDefault().post(new ShareRoomIdEvent(roomsAdapter.getSelectedRoomId()));
            finish();
        });

        LinearLayoutManager categoryManager = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(categoryManager);
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setOnCategoryClickListener(index -> selectCategory(index));
        rvCategory.setAdapter(categoryAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider);
        rvCategory.addItemDecoration(decoration);

        LinearLayoutManager itemsManager = new LinearLayoutManager(this);
        rvItems.setLayoutManager(itemsManager);
        roomsAdapter = new ShareEmptyRoomsItemAdapter();
        roomsAdapter.setRoomClickListener(this);
        // Rooms can be checked only in select mode.
        roomsAdapter.setSelectable(selectMode);
        rvItems.setAdapter(roomsAdapter);
        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider);
        rvItems.addItemDecoration(itemDecor);

        roomsAdapter.setShareListener(new ShareEmptyRoomsItemAdapter.ShareListener() {
            @Override
            public void onShare(RoomInfoVo item) {
                // Opens the single-room share page for the tapped room's id.
                RoomShareSingleActivity_Router.intent(RoomsShareActivity.this).roomId(item.roomId).navigate();
            }
        });

        loadingPager.setEmptyView(R.layout.loadpage_empty_with_btn);
        loadingPager.setEmptyText("您还没有在蘑菇官网推广房源");
        // The empty view's button opens the room publishing page through the app router.
        loadingPager.setEmptyButton("上架房源", view -> {
            Router.getInstance().build("mogopartner:///zgg/housePublish/main?channel=1").navigate(RoomsShareActivity.this);
        });

        // Retry reloads with roomQuery, the current query with its filters. It does nothing
        // until initBizTypes has built roomQuery.
        loadingPager.attachTo(findViewById(R.id.ll_container), v -> {
            if (roomQuery != null) {
                loadRooms(roomQuery);
            }
        });
    }

    /**
     * 向服务器发送查询房源请求
     *
     * @param query 查询条件
     */
    private void loadRooms(ReqFindVacantRoomList query) {
        // Reset before the request because communityList is about to be replaced, so
        // selectCategory must not touch a stale index.
        selectedIndex = -1;
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
        subscription = RoomHttpApi.getInstance().findVacantRooms(query,new DialogCallback<RespFindLandlordRoomList>() {
                    @Override
                    public void onSuccess(RespFindLandlordRoomList respFindLandlordRoomList) {
                        wxOriginalId = respFindLandlordRoomList.wxOriginalId;

                        // The null checks inside these methods mean only the first successful
                        // response sets the filter options.
                        initFsFilterData(respFindLandlordRoomList);
                        initJzFilterData(respFindLandlordRoomList);
                        initAllFilterData(respFindLandlordRoomList);

                        // On a null or empty list the pager shows the empty view, while
                        // communityList and both adapters keep the previous data.
                        if (respFindLandlordRoomList.communityList != null && respFindLandlordRoomList.communityList.size() > 0) {
                            if (communityList == null) {
                                communityList = new ArrayList<CommunityInfo>();
                            } else {
                                communityList.clear();
                            }
                            communityList.addAll(respFindLandlordRoomList.communityList);

                            // Must run before setCategories and selectCategory, which read
                            // roomList and selectNum.
                            fillRoomsIntoCommunities(communityList);

                            categoryAdapter.setCategories(communityList);

                            // size > 0 was checked above, so index 0 exists.
                            selectCategory(0);

                            loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
                        } else {
                            loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // From the error view, retry reloads with roomQuery.
                        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
                    }
                });

    }

    /**
     * 显示筛选弹窗
     */
    private void showFilterPopup() {
        // The popup is created once and reused; dismissing it also hides the gray overlay.
        if (filterPopup == null) {
            filterPopup = new FindEmptyRoomsFilterPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }
        // onSectionFilter only gets here after a successful load, so roomQuery and the lists are
        // set. A flatTag other than -1, 1 or 2 leaves the popup with its previous data.
        if (roomQuery.flatTag == -1) {
            filterPopup.setFilterData(roomQuery, allCommunityFilters, allDistrictFilters);
        } else if (roomQuery.flatTag == 1) {
            filterPopup.setFilterData(roomQuery, fsCommunityFilters, fsDistrictFilters);
        } else if (roomQuery.flatTag == 2) {
            filterPopup.setFilterData(roomQuery, jzCommunityFilters, jzDistrictFilters);
        }
        // The listener is set again on every show; it merges the popup's choices into roomQuery
        // instead of replacing it, so flatTag is kept.
        filterPopup.setFilterListener(new FindEmptyRoomsFilterPopupWindow.FilterListener() {
            @Override
            public void onFilter(ReqFindVacantRoomList query) {
                filterPopup.dismiss();
                mGrayLayout.setVisibility(View.GONE);
                // A bizType from the popup is kept only for 分散式 (flatTag 1), and only if it is not
                // null; any other type clears it.
                if (roomQuery.flatTag == 1) {
                    if (query.bizType != null) {
                        roomQuery.bizType = query.bizType;
                    }
                } else {
                    roomQuery.bizType = null;
                }

                // 无论是0值还是空值一律不作为筛选条件
                if (TextUtils.isEmpty(query.districtId) || TextUtils.equals(query.districtId, "0")) {
                    roomQuery.districtId = null;
                } else {
                    roomQuery.districtId = query.districtId;
                }
                if (TextUtils.isEmpty(query.communityId) || TextUtils.equals(query.communityId, "0")) {
                    roomQuery.communityId = null;
                } else {
                    roomQuery.communityId = query.communityId;
                }
                // An empty room count removes that condition instead of keeping the old value.
                if (!TextUtils.isEmpty(query.flatRoomNum)) {
                    roomQuery.flatRoomNum = query.flatRoomNum;
                } else {
                    roomQuery.flatRoomNum = null;
                }
                loadRooms(roomQuery);

                // The filter label turns primary to show that a filter is active.
                tvSectionFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        filterPopup.showAsDropDown(rvSectionFilter);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展示顶部的选择房源类型弹窗
     *
     * @param items 实际的数据
     */
    private void showBizTypePopup(final List<ReqFindVacantRoomList> items) {
        // The popup height is fixed by the first call: more than 6 entries use 40% of the screen
        // (2000 px gives 800 px); the three types here use WRAP_CONTENT.
        if (bizTypePopup == null) {
            int popupHeight;
            if (items.size() > 6) {
                popupHeight = (int) (ScreenUtil.getScreenHeight(this) * 0.4);
            } else {
                popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            bizTypePopup = new SelectTypePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }
        // The adapter and click handler are made only once; later calls only swap the data, and
        // the handler keeps the items list from the first call, which onSectionAll always passes
        // as bizTypes.
        if (bizTypeAdapter != null) {
            bizTypeAdapter.setData(items);
        } else {
            bizTypeAdapter = new SelectTypeAdapter<>(this, items);
            bizTypePopup.setAdapter(bizTypeAdapter);
            bizTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice: every entry is unchecked, then only the tapped one is
                    // checked.
                    for (ReqFindVacantRoomList item : items) {
                        item.isChecked = false;
                    }
                    ReqFindVacantRoomList item = items.get(position);
                    item.isChecked = true;

                    bizTypeAdapter.notifyDataSetChanged();
                    bizTypePopup.dismiss();

                    mGrayLayout.setVisibility(View.GONE);

                    setAllSectionTitle(item.bizTypeName);

                    if (roomQuery == null) {
                        roomQuery = new ReqFindVacantRoomList();
                    }
                    // 保存好之前的筛选条件，仅仅修改和房源类型相关的字段
                    roomQuery.flatTag = item.flatTag;

                    // bizType is kept only for 分散式; every other type clears it.
                    if (roomQuery.flatTag != 1) {
                        roomQuery.bizType = null;
                    }

                    loadRooms(roomQuery);
                }
            });
        }

        bizTypePopup.showAsDropDown(rvSectionAll);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRoomClick(int roomId) {
        // Fetches the room's images and opens the preview only when the list is non-empty; the
        // failure, finish and loading callbacks are left empty, so nothing is shown for them.
        ReqRoomImageList req = new ReqRoomImageList();
        req.roomId = roomId;
        ApiClient.getService(RoomApi.class).findRoomImageList(req)
                .map(new ContentMapper<RespFindRoomImageList>())
                .compose(new IoMainTransformer<RespFindRoomImageList>())
                .subscribe(new RequestObserver<RespFindRoomImageList>(RoomsShareActivity.this) {
                    @Override
                    public void onData(RespFindRoomImageList respFindRoomImageList) {
                        List<String> imageList = respFindRoomImageList.imageList;
                        if (imageList != null && imageList.size() > 0) {
                            ImagePreviewActivity_Router.intent(RoomsShareActivity.this)
                                    .withParams(new ImagePreviewParams.Builder()
                                            .imageList(respFindRoomImageList.imageList)
                                            .build())
                                    .navigate();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void showLoading() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs.
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_empty_rooms);
        ButterKnife.bind(this);
        // Injection must come before initViews and initBizTypes, which read selectMode and
        // bizType.
        Router.inject(this);
        initViews();
        initBizTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the latest load request, the one kept in subscription.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @OnClick(R.id.rv_section_all)
    void onSectionAll() {
        showBizTypePopup(bizTypes);
    }

    @OnClick(R.id.rv_section_filter)
    void onSectionFilter() {
        // The filter lists stay null until a load succeeds, so the popup cannot open before then.
        if (allCommunityFilters == null || allDistrictFilters == null) {
            ToastUtils.showToast("数据获取失败，请尝试重新进入");
            return;
        }
        showFilterPopup();
    }
}
