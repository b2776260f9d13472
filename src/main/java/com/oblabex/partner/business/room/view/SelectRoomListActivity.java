/*
 * Lets the user pick rooms for an activity, with a filter bar on top, a community list on the left
 * and the rooms of the selected community on the right. Every filter choice is written into one
 * shared request. Changing a filter clears the selected community and reloads. onCommunitiesLoaded
 * then selects the first community, and that selection loads its rooms, which arrive in
 * onRoomsLoaded. Picked rooms collect in selectedRooms across communities and feed both the popup
 * and the count label. The next button sends their ids as JSON to a web page.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.GsonUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.CategoryAdapter;
import com.oblabex.partner.adapter.room.RoomListAdapter;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.business.room.contract.RoomSearchPresenter;
import com.oblabex.partner.business.room.contract.RoomSearchView;
import com.oblabex.partner.business.room.presenter.RoomQueryPresenter;
import com.oblabex.partner.business.room.view.fragment.SelectRoomFilterMoreView;
import com.oblabex.partner.business.room.view.picker.SelectedRoomPopup;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.RespFindAllCommunity;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.room.req.ReqFindAllRooms;
import com.oblabex.partner.model.room.resp.RespFindAllRooms;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity_Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc：选择房间 房间列表
 */
@Route("/select/room")
public class SelectRoomListActivity extends BaseActivity implements RoomSearchView, FilterDownView
        .OnTabPositionListener, LinkedView.ItemClickListener {

    /**
     * Filled from the launching extras before init runs; title becomes the toolbar text and
     * activityId goes into both the room query and the confirmation URL.
     */
    String title;
    String activityId;

    /**
     * Kept as one list object across reloads: it is cleared and refilled rather than replaced, and
     * selectedIndex indexes into it.
     */
    public ArrayList<CommunityInfo> communities;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filterDownView)
    FilterDownView filterDownView;
    private SelectRoomFilterMoreView filterMoreView;
    /**
     * Status view from the content layout, switched between the content, empty and error states.
     */
    MGStatusLayout statusLayout;

    /**
     * Last tab reported by the filter bar; onItemClick reads rent-mode ids only when it is 0.
     */
    private int tabPosition;

    /**
     * Index in communities of the highlighted community, or -1 before any is chosen.
     */
    private int selectedIndex = -1;

    RecyclerView categoryList;
    RecyclerView roomList;

    TextView countText;
    Button nextButton;

    private CategoryAdapter categoryAdapter;
    private RoomListAdapter roomAdapter;
    /**
     * Community whose rooms are shown; null means the next community load selects the first one.
     */
    private CommunityInfo selectedCommunity;

    /**
     * Single mutable request holding every active filter; each load sends it with communityId
     * either set or cleared.
     */
    private ReqFindAllRooms queryRequest = new ReqFindAllRooms();
    private RoomSearchPresenter presenter;

    private SelectedRoomPopup roomPopup;

    /**
     * Rooms picked across all communities; the same list object is passed to each popup and its
     * size drives the label.
     */
    private List<RoomInfoVo> selectedRooms = new ArrayList<>();

    @Override
    public void setPresenter(RoomSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar(title, toolbar);
        initFilterView();
        // Starting query is flats tag "1" with rent type "2" plus the activity id; onItemClick
        // compares new choices against these values to skip repeats.
        queryRequest.flatsTag = "1";
        queryRequest.rentType = "2";
        queryRequest.activityId = activityId;
        // The presenter is created only here; loadAllRooms and loadRoomsOfCommunity do nothing
        // while it is null.
        presenter = new RoomQueryPresenter(this);
        loadAllRooms();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_room_list);
        // Views must be bound and the extras injected before init, which reads toolbar,
        // filterDownView, title and activityId.
        ButterKnife.bind(this);
        Router.inject(this);
        init();
    }

    /**
     * Tab index 0 is the rent-mode LinkedView and index 1 is the "筛选" panel. contentList and tabs
     * must stay in the same order, because updateTab and onItemClick address tabs by these
     * indices.
     */
    private void initFilterView() {
        LinkedView linkedView = new LinkedView(this);
        linkedView.setOnLinkedViewClickListener(this);
        linkedView.showLevels(OptionLists.getRentModes(), 0, true);
        filterMoreView = new SelectRoomFilterMoreView(this);
        filterMoreView.setOnConfirmListener(new SelectRoomFilterMoreView.OnFilterConfirmListener() {
            @Override
            public void onConfirm(Integer minPrice, Integer maxPrice, String doorplateNum) {
                // Each null argument clears its filter, and any non-null one marks the 筛选 tab as
                // active. The community is cleared so the reload selects the first one again.
                selectedCommunity = null;
                boolean hasFilter = false;
                if (minPrice != null) {
                    queryRequest.roomMinSalePrice = String.valueOf(minPrice);
                    hasFilter = true;
                } else {
                    queryRequest.roomMinSalePrice = null;
                }
                if (maxPrice != null) {
                    queryRequest.roomMaxSalePrice = String.valueOf(maxPrice);
                    hasFilter = true;
                } else {
                    queryRequest.roomMaxSalePrice = null;
                }
                if (doorplateNum != null) {
                    queryRequest.doorplateNum = doorplateNum;
                    hasFilter = true;
                } else {
                    queryRequest.doorplateNum = null;
                }
                filterDownView.closePopup();
                filterDownView.updateTab("筛选", 1, hasFilter);
                loadAllRooms();
            }

            @Override
            public void onReset() {
                // Reset clears the three filter fields and the community but leaves the rent-mode
                // choice as it is.
                selectedCommunity = null;
                queryRequest.communityId = null;
                queryRequest.roomMinSalePrice = null;
                queryRequest.roomMaxSalePrice = null;
                queryRequest.doorplateNum = null;
                filterDownView.closePopup();
                filterDownView.updateTab("筛选", 1, false);
                loadAllRooms();
            }
        });

        List<View> contentList = new ArrayList<>();
        contentList.add(linkedView);
        contentList.add(filterMoreView);
        String[] tabs = {"分散式合租", "筛选"};
        // Content shown under the tabs; initViews wires up its status view, lists, count label and
        // button.
        View content = LayoutInflater.from(this).inflate(R.layout.layout_select_room_list_content, null);
        filterDownView.setup(Arrays.asList(tabs), contentList, content);
        filterDownView.setOnTabPositionListener(this);
        initViews(content);
    }

    private void initViews(View footer) {
        statusLayout = (MGStatusLayout) footer.findViewById(R.id.statusView);
        View bottom = footer.findViewById(R.id.layout_bottom);
        countText = (TextView) footer.findViewById(R.id.tv_count);
        nextButton = (Button) footer.findViewById(R.id.btn_next);

        // The up arrow beside the count means the popup is closed; it flips to the down arrow
        // while the popup is open and back again on dismiss.
        countText.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 4.0F));
        countText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_spinner_up_gray), null);
        showSelectedCount(0);
        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the count toggles the popup. Each open builds a new popup, gives it
                // selectedRooms and routes its removal clicks to deselectRoom.
                if (roomPopup != null && roomPopup.isShowing()) {
                    roomPopup.dismiss();
                } else {
                    roomPopup = new SelectedRoomPopup(SelectRoomListActivity.this);
                    roomPopup.setData(selectedRooms);
                    roomPopup.setListener(new SelectedRoomPopup.OnRoomSelectedListener() {
                        @Override
                        public void onRoomSelected(RoomInfoVo info) {
                            deselectRoom(info);
                        }
                    });
                    roomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            countText.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 4.0F));
                            countText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    ContextCompat.getDrawable(getContext(),
                                            R.mipmap.ic_arrow_spinner_up_gray), null);
                        }
                    });
                    roomPopup.showBelow(bottom);
                    countText.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 4.0F));
                    countText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(),
                                    R.mipmap.ic_arrow_spinner_down), null);
                }
            }
        });
        categoryList = (RecyclerView) footer.findViewById(R.id.rv_category);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        categoryList.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(this);
        // Tapping a community highlights it and loads its rooms.
        categoryAdapter.setOnCategoryClickListener(position -> selectCommunity(position));
        categoryList.setAdapter(categoryAdapter);
        categoryList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL,
                R.drawable.bg_divider_line));
        roomList = (RecyclerView) footer.findViewById(R.id.rv_items);
        LinearLayoutManager roomManager = new LinearLayoutManager(this);
        roomList.setLayoutManager(roomManager);
        roomAdapter = new RoomListAdapter();
        roomList.setAdapter(roomAdapter);
        roomList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL,
                R.drawable.bg_divider_line));

        //添加房间回调
        roomAdapter.setSelectListener(new RoomListAdapter.RoomSelectListener() {

            @Override
            public void onRoomsSelected(List<RoomInfoVo> rooms) {
                // The category list is refreshed so per-community counts redraw, then the label
                // shows the size of the updated shared list.
                categoryAdapter.notifyDataSetChanged();
                showSelectedCount(updateSelectedRooms(rooms, true).size());
            }

            @Override
            public void onRoomsDeselected(List<RoomInfoVo> rooms) {
                categoryAdapter.notifyDataSetChanged();
                showSelectedCount(updateSelectedRooms(rooms, false).size());
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked only a toast is shown. Otherwise a web page opens with
                // activityId and the ids as a JSON array in the bean parameter; for example, rooms
                // 12 and 40 give bean=[12,40].
                if (selectedRooms == null || selectedRooms.size() == 0) {
                    ToastUtils.showToast("请选择房间");
                } else {
                    MGWebViewActivity_Router.IntentBuilder builder = MGWebViewActivity_Router.intent(SelectRoomListActivity.this);
                    builder.putExtra("url", ServerConfig.h5Host + "/minisite/partnerApp/houseConfirm?activityId=" +
                            activityId + "&bean=" + selectedRoomIdsJson());
                    builder.navigate();
                }
            }
        });
    }

    /**
     * Moves the highlight from the old index to position and loads that community's rooms. The
     * bounds check covers an old index that no longer fits after communities is refilled with
     * fewer items. position must be a valid index.
     */
    private void selectCommunity(int position) {
        if (selectedIndex > -1 && selectedIndex < communities.size()) {
            communities.get(selectedIndex).setSeleted(false);
        }
        CommunityInfo communityInfo = communities.get(position);
        communityInfo.setSeleted(true);
        selectedIndex = position;
        categoryAdapter.notifyDataSetChanged();
        selectedCommunity = communityInfo;
        loadRoomsOfCommunity();
    }

    /**
     * 标记选中的房间列表.
     */
    private void markSelectedRooms(List<RoomInfoVo> rooms) {
        // Checks each loaded room whose id matches a selected room and counts the matches. For
        // example, 3 loaded rooms with 2 selected give selectNum 2, and if all 3 are selected the
        // community is checked as well. With no selection nothing changes, and this method only
        // ever sets isChecked to true.
        if (selectedRooms.size() > 0) {
            int selected = 0;
            for (RoomInfoVo roomInfoVo : selectedRooms) {
                for (RoomInfoVo room : rooms) {
                    if (roomInfoVo.id == room.id) {
                        room.isChecked = true;
                        selected += 1;
                    }
                }
            }
            selectedCommunity.selectNum = selected;
            if (rooms.size() > 0 && selectedCommunity.selectNum == rooms.size()) {
                selectedCommunity.isChecked = true;
            }
        }
    }

    /**
     * 更新选中的房间列表.
     *
     * @param selected 选框状态
     */
    private List<RoomInfoVo> updateSelectedRooms(List<RoomInfoVo> rooms, boolean selected) {
        // Adds or removes each room without duplicates, relying on contains and therefore on
        // RoomInfoVo equality; a null list leaves the selection unchanged. The list returned is
        // selectedRooms itself, so callers use its size for the label.
        if (rooms != null) {
            for (RoomInfoVo room : rooms) {
                if (selected) {
                    if (!selectedRooms.contains(room)) {
                        selectedRooms.add(room);
                    }
                } else {
                    if (selectedRooms.contains(room)) {
                        selectedRooms.remove(room);
                    }
                }
            }
        }
        return selectedRooms;
    }

    private String selectedRoomIdsJson() {
        // Ids keep selection order; rooms 12 then 40 give "[12,40]".
        List<Integer> ids = new ArrayList<>();
        for (RoomInfoVo room : selectedRooms) {
            ids.add(Integer.valueOf(room.id));
        }
        return GsonUtil.getGson().toJson(ids);
    }

    private void loadAllRooms() {
        if (presenter != null) {
            // communityId is cleared so the query spans all communities.
            queryRequest.communityId = null;
            presenter.loadAllRooms(queryRequest);
        }
    }

    private void loadRoomsOfCommunity() {
        if (presenter != null) {
            // Needs selectedCommunity to be set; its id narrows the shared request, and
            // searchRooms is called instead of loadAllRooms.
            queryRequest.communityId = selectedCommunity.communityId;
            presenter.searchRooms(queryRequest);
        }
    }


    @Override
    public void onTabSelected(int position) {
        // Only recorded here; onItemClick uses it to tell the rent-mode tab from the filter tab.
        tabPosition = position;
    }

    @Override
    public void onItemClick(View view, Level model, int position, boolean isMain) {
        // Any click clears the community so the reload selects the first one again.
        selectedCommunity = null;
        if (tabPosition == 0) {
            // Ids are split at the first "-": "1-2" gives flats tag "1" and rent type "2", and "0"
            // gives null for both. Any other id is used as the flats tag with no rent type.
            String flagTag = model.getId();
            String rentType = null;
            if (flagTag.contains("-")) {
                rentType = flagTag.substring(flagTag.indexOf("-") + 1);
                flagTag = flagTag.substring(0, flagTag.indexOf("-"));
            } else if (flagTag.equals("0")) {
                flagTag = null;
            }
            // An unchanged choice returns at once, so the popup is not closed and no reload
            // happens.
            if (TextUtils.equals(queryRequest.flatsTag, flagTag) && TextUtils.equals(queryRequest.rentType, rentType)) {
                return;
            }
            queryRequest.flatsTag = flagTag;
            queryRequest.rentType = rentType;
            // Choosing the first rent mode restores the default tab title without highlight; any
            // other mode shows its own name, highlighted.
            if (TextUtils.equals(model.getId(), OptionLists.getRentModes().get(0).getId())) {
                filterDownView.updateTab("分散式合租", 0, false);
            } else {
                filterDownView.updateTab(model.name, 0, true);//有筛选条件
            }
        }
        filterDownView.closePopup();
        loadAllRooms();
    }

    @Override
    public void onRoomsLoaded(RespFindAllRooms response) {
        // Expects selectedCommunity to be set. The loaded rooms are stored on it, checked against
        // the current selection, then handed to the room adapter.
        selectedCommunity.roomList = response.dataList;
        markSelectedRooms(selectedCommunity.roomList);
        roomAdapter.setCommunity(selectedCommunity);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError(String message) {
        // Retry clears the community and reloads the full list, which selects the first community
        // again.
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(message);
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                selectedCommunity = null;
                loadAllRooms();
            }
        });
        statusLayout.showExceptionWith(config);
    }

    @Override
    public void showEmpty() {
        statusLayout.showEmpty();
    }

    @Override
    public void onCommunitiesLoaded(RespFindAllCommunity response) {
        statusLayout.showContent();
        if (communities == null) {
            communities = new ArrayList<>();
        } else {
            communities.clear();
        }
        communities.addAll(response.dataList);
        categoryAdapter.setCategories(communities);
        // With no community chosen, the first is selected, which requires a non-empty list and
        // loads its rooms; otherwise the chosen community's rooms are reloaded.
        if (selectedCommunity == null) {
            selectCommunity(0);
        } else {
            loadRoomsOfCommunity();
        }
    }

    private void deselectRoom(RoomInfoVo info) {
        // Called from the popup. Community ids are compared as strings. A room in the shown
        // community with a loaded room list is unchecked in place; otherwise only its community's
        // count drops.
        if (selectedCommunity != null && selectedCommunity.roomList != null
                && TextUtils.equals(String.valueOf(info.communityId), selectedCommunity.communityId)) {
            for (RoomInfoVo room : selectedCommunity.roomList) {
                if (room.id == info.id) {
                    room.isChecked = false;
                    break;
                }
            }
            roomAdapter.notifyDataSetChanged();
            // The count drops only while it is positive, and the community loses its all-checked
            // state because one of its rooms is no longer picked.
            if (selectedCommunity.selectNum != null && selectedCommunity.selectNum > 0) {
                selectedCommunity.selectNum = selectedCommunity.selectNum - 1;
                selectedCommunity.isChecked = false;
            }
            categoryAdapter.notifyDataSetChanged();
        } else if (communities != null) {
            for (CommunityInfo community : communities) {
                if (TextUtils.equals(String.valueOf(info.communityId), community.communityId)) {
                    if (community.selectNum != null && community.selectNum > 0) {
                        community.selectNum = community.selectNum - 1;
                        community.isChecked = false;
                    }
                    break;
                }
            }
            categoryAdapter.notifyDataSetChanged();
        }
        // The removed room is wrapped in a list to reuse updateSelectedRooms, which also yields
        // the new count.
        List<RoomInfoVo> deselectedRooms = new ArrayList<>();
        deselectedRooms.add(info);
        showSelectedCount(updateSelectedRooms(deselectedRooms, false).size());
    }

    private void showSelectedCount(int count) {
        String countNum = String.valueOf(count);
        // Label reads "已选", then the number, then "套".
        SpannableStringBuilder countBuilder = new SpannableStringBuilder("已选");
        countBuilder.append(countNum);
        // only the number is highlighted
        countBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary))
                , 2, countBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appended after the span end; with SPAN_INCLUSIVE_EXCLUSIVE, text added at the end stays
        // outside the span, so for count 3 only index 2 of "已选3套" is colored.
        countBuilder.append("套");
        countText.setText(countBuilder);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy, and the presenter is released after it.
        if (roomPopup != null && roomPopup.isShowing()) {
            roomPopup.dismiss();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
