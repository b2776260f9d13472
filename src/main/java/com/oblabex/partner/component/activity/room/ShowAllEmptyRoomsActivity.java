/*
 * Shows vacant rooms grouped by community: a list of communities, and a list of the rooms in the
 * selected one. Each load posts the shared filterRequest to findVacantRoomList. The response
 * builds the filter option lists once, flattens each community's floors into one room list, and
 * selects the first community. The business-type popup and the filter popup both edit that same
 * filterRequest and then reload, so their choices add up across reloads. Tapping a room image
 * fetches that room's images and opens a preview of them.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.CategoryAdapter;
import com.oblabex.partner.adapter.common.BizTypeListAdapter;
import com.oblabex.partner.adapter.room.ShowAllEmptyRoomsItemAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.common.util.ScreenUtils;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.component.activity.reserve.BizTypePopupWindow;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.KeyAndValue;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;
import com.oblabex.partner.model.spread.ReqRoomImageList;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;
import com.oblabex.partner.model.spread.RespFindRoomImageList;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the item adapter's image-click listener, so showRoomImages is called with a room id
 * taken from the room list.
 */
public class ShowAllEmptyRoomsActivity extends BaseActivity implements ShowAllEmptyRoomsItemAdapter.OnRoomImageClickListener
{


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

    /**
     * Option lists for the filter popup come as three pairs of community and district lists,
     * picked by flatTag: the all pair for -1, the fs pair for 1 and the jz pair for 2. Each list
     * is null until the first successful load. It is then built once, with a key "-1" entry at
     * index 0.
     */
    private List<KeyAndValue> allCommunityOptions;
    private List<KeyAndValue> allDistrictOptions;
    private List<KeyAndValue> fsCommunityOptions;
    private List<KeyAndValue> fsDistrictOptions;
    private List<KeyAndValue> jzCommunityOptions;
    private List<KeyAndValue> jzDistrictOptions;
    /**
     * The three business-type choices shown in the popup; each one carries the flatTag it writes
     * into filterRequest.
     */
    private List<ReqFindVacantRoomList> bizTypeList;
    /**
     * The one request reused for every load; type and filter choices are written into it, so it
     * holds all current criteria at once.
     */
    private ReqFindVacantRoomList filterRequest;
    /**
     * Communities of the latest non-empty response, cleared and refilled in place on each such
     * load.
     */
    public ArrayList<CommunityInfo> communities;

    /**
     * Index into communities of the highlighted community, or -1 when there is none.
     */
    private int selectedIndex = -1;
    private CategoryAdapter categoryAdapter;
    private ShowAllEmptyRoomsItemAdapter itemAdapter;

    private BizTypePopupWindow bizTypePopup;
    private BizTypeListAdapter bizTypeAdapter;
    private FindEmptyRoomsFilterPopupWindow filterPopup;

    public static Intent createIntent(Context context){
        return new Intent(context, ShowAllEmptyRoomsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingPagerEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_empty_rooms);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews(){
        initToolbar(null,toolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(linearLayoutManager);
        categoryAdapter = new CategoryAdapter(this);
        // Tapping a community highlights it and shows its rooms.
        categoryAdapter.setCategoryClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                selectCommunity(position);
            }
        });
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.addItemDecoration(  new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bg_item_divider));

        LinearLayoutManager linearLayoutManagerItems = new LinearLayoutManager(this);
        rvItems.setLayoutManager(linearLayoutManagerItems);
        itemAdapter = new ShowAllEmptyRoomsItemAdapter();
        itemAdapter.setOnRoomImageClickListener(this);
        rvItems.setAdapter(itemAdapter);
        rvItems.addItemDecoration(  new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, R.drawable.bg_item_divider));
        // Retry reloads with the current filterRequest, so any chosen business type or filter is
        // reapplied.
        loadingPager.bindContent(findViewById(R.id.ll_container), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filterRequest != null){
                    loadEmptyRooms(filterRequest);
                }
            }
        });

    }


    private void initData(){
        initToolbar("查看全部空房源",toolbar);

        bizTypeList = new ArrayList<>();
        // The popup lists these in this order, and their flatTag values -1, 1 and 2 pick the
        // option lists in showFilterPopup.
        ReqFindVacantRoomList qb = new ReqFindVacantRoomList();
        qb.bizTypeName = "全部";
        qb.flatTag = -1;
        ReqFindVacantRoomList reqFs = new ReqFindVacantRoomList();
        reqFs.bizTypeName = "分散式";
        reqFs.flatTag = 1;
        ReqFindVacantRoomList reqJz = new ReqFindVacantRoomList();
        reqJz.bizTypeName = "集中式";
        reqJz.flatTag = 2;
        bizTypeList.add(qb);
        bizTypeList.add(reqFs);
        bizTypeList.add(reqJz);

        // The first load has no criteria beyond flatTag -1, the value that selects the combined
        // option lists.
        if(filterRequest == null){
            filterRequest = new ReqFindVacantRoomList();
            filterRequest.flatTag = -1;
        }
        loadEmptyRooms(filterRequest);
    }

    private void loadEmptyRooms(ReqFindVacantRoomList req){
        // Reset before every load so that selectCommunity never deselects a stale index that
        // pointed into the previous list.
        selectedIndex = -1;
        loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
        ApiClient.create(PartnerApi.class).findVacantRoomList(req).d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber(this) {
                    @Override
                    public void onResult(Object o) {
                        // The result arrives as Object and is cast, so anything other than
                        // RespFindLandlordRoomList here throws ClassCastException.
                        onLandlordRoomsLoaded((RespFindLandlordRoomList) o);
                    }

                    public void onLandlordRoomsLoaded(RespFindLandlordRoomList resp){
                        // The option lists are built before the community check, so they exist
                        // even when a response has no communities. Each builder fills only lists
                        // that are still null, so later, narrower loads do not change them.
                        buildFsOptions(resp);
                        buildJzOptions(resp);
                        buildCombinedOptions(resp);

                        // A null or empty communityList shows the EMPTY state and leaves
                        // communities and both adapters as they were.
                        if(resp.communityList != null && resp.communityList.size()>0){
                            if(communities == null){
                                communities = new ArrayList<>();
                            }else{
                                communities.clear();
                            }
                            communities.addAll(resp.communityList);
                            // fillRoomLists sets roomList and selectNum on each community before
                            // the communities reach the adapters.
                            fillRoomLists(communities);

                            categoryAdapter.setCommunities(communities);
                            // The first community is selected after every successful load;
                            // selectedIndex is already -1, so nothing is deselected.
                            selectCommunity(0);
                            ShowAllEmptyRoomsActivity.this.loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                        }else{
                            ShowAllEmptyRoomsActivity.this.loadingPager.setLoadStatus(LoadingPager.LoadStatus.EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Base failure handling runs first, then the page switches to the ERROR
                        // state, whose retry reloads filterRequest.
                        super.onFailure(e);
                        ShowAllEmptyRoomsActivity.this.loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
                    }
                });
    }

    /**
     * Builds the option lists for flatTag 1 from the response's fs lists. A null or empty list
     * still gives a list holding only the key "-1" entry.
     */
    private void buildFsOptions(RespFindLandlordRoomList resp){
        if(fsCommunityOptions == null){
            fsCommunityOptions = new ArrayList<>();
            if(resp.communityNameFsList != null && resp.communityNameFsList.size()>0){
                fsCommunityOptions.addAll(resp.communityNameFsList);
            }
            fsCommunityOptions.add(0,new KeyAndValue("-1","全部"));
        }
        if(fsDistrictOptions == null){
            fsDistrictOptions = new ArrayList<>();
            if(resp.districtFsList != null && resp.districtFsList.size()>0){
                fsDistrictOptions.addAll(resp.districtFsList);
            }
            fsDistrictOptions.add(0,new KeyAndValue("-1","全部"));
        }
    }

    /**
     * Same as buildFsOptions, but for flatTag 2, from the response's jz lists.
     */
    private void buildJzOptions(RespFindLandlordRoomList resp){
        if(jzCommunityOptions == null){
            jzCommunityOptions = new ArrayList<>();
            if(resp.communityNameJzList != null && resp.communityNameJzList.size()>0){
                jzCommunityOptions.addAll(resp.communityNameJzList);
            }
            jzCommunityOptions.add(0,new KeyAndValue("-1","全部"));
        }
        if(jzDistrictOptions == null){
            jzDistrictOptions = new ArrayList<>();
            if(resp.districtJzList != null && resp.districtJzList.size()>0){
                jzDistrictOptions.addAll(resp.districtJzList);
            }
            jzDistrictOptions.add(0,new KeyAndValue("-1","全部"));
        }
    }

    private void buildCombinedOptions(RespFindLandlordRoomList resp){
        if(allCommunityOptions == null){
            allCommunityOptions = new ArrayList<>();
            // Communities from both lists are joined as they are, with no duplicate check, unlike
            // the districts below.
            if(resp.communityNameFsList != null && resp.communityNameFsList.size()>0){
                allCommunityOptions.addAll(resp.communityNameFsList);
            }
            if(resp.communityNameJzList != null && resp.communityNameJzList.size()>0){
                allCommunityOptions.addAll(resp.communityNameJzList);
            }
            allCommunityOptions.add(0,new KeyAndValue("-1","全部"));
        }
        if(allDistrictOptions == null){
            allDistrictOptions = new ArrayList<>();
            List<KeyAndValue> fsDtList = new ArrayList<>();
            List<KeyAndValue> jzDtList = new ArrayList<>();
            if(resp.districtFsList != null && resp.districtFsList.size()>0){
                fsDtList.addAll(resp.districtFsList);
            }
            if(resp.districtJzList != null && resp.districtJzList.size()>0){
                jzDtList.addAll(resp.districtJzList);
            }
            // Districts in both lists are kept once, through List.contains and therefore
            // KeyAndValue.equals. For example, fs [A, B] and jz [B, C] give [A, B, C].
            for(KeyAndValue k : fsDtList){
                if(!allDistrictOptions.contains(k)){
                    allDistrictOptions.add(k);
                }
            }
            for(KeyAndValue k : jzDtList){
                if(!allDistrictOptions.contains(k)){
                    allDistrictOptions.add(k);
                }
            }
            // Inserted last, at index 0, so the key "-1" entry always comes first and takes no
            // part in the duplicate check; the example above becomes [-1, A, B, C].
            allDistrictOptions.add(0,new KeyAndValue("-1","全部"));
        }

    }

    /**
     * Flattens each community's floors into one roomList, copying each floor's name onto its
     * rooms, and counts the rooms whose isSeleted is true. For example, floors of 3 and 2 rooms
     * with one room flagged give a roomList of 5 and selectNum 1.
     */
    private void fillRoomLists(List<CommunityInfo> communities){
        if(communities != null){
            for(CommunityInfo communityInfo : communities){
                List<RoomInfoVo> roomInfoVos = new ArrayList<>();
                int selectNum = 0;
                for(FloorInfoVo floorInfoVo : communityInfo.floor){
                    for(RoomInfoVo roomInfoVo: floorInfoVo.roomList){
                        roomInfoVo.floorName = floorInfoVo.floorName;
                        roomInfoVos.add(roomInfoVo);
                        if(roomInfoVo.isSeleted){
                            selectNum++;
                        }
                    }
                }
                communityInfo.roomList = roomInfoVos;
                communityInfo.selectNum = selectNum;
            }
        }
    }

    /**
     * The parameter shadows the field, so this.selectedIndex is the old highlight, cleared only
     * when it is within the current list. The new index is not range-checked, so callers must pass
     * a valid position.
     */
    private void selectCommunity(int selectedIndex) {
        if(this.selectedIndex > -1 && this.selectedIndex<communities.size()){
            communities.get(this.selectedIndex).setSeleted(false);
        }
        communities.get(selectedIndex).setSeleted(true);
        this.selectedIndex = selectedIndex;
        // Redraws every community row, since two rows, the old and the new, may have changed.
        categoryAdapter.notifyDataSetChanged();
        itemAdapter.setCommunity(communities.get(selectedIndex));
    }

    @OnClick(R.id.rv_section_all)
    void onSectionAll(){

        showBizTypePopup(bizTypeList);

    }

    @OnClick(R.id.rv_section_filter)
    void onSectionFilter(){

        // The option lists stay null until a load succeeds, so the filter cannot open before then.
        if(allCommunityOptions == null || allDistrictOptions == null){
            ToastUtils.show("数据获取失败，请尝试重新进入");
        }else{
            showFilterPopup();
        }
    }

    private void showBizTypePopup(final List<ReqFindVacantRoomList> bizTypes){

        // The popup is created on the first call and reused, so its height is fixed then. The
        // height is capped at 40% of screen height when there are more than 6 types; the 3 types
        // here give WRAP_CONTENT.
        if(bizTypePopup == null){
            int h ;
            if(bizTypes.size()>6){
                h = (int) (ScreenUtils.getScreenHeight(this)*0.4);
            }else{
                h = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            bizTypePopup = new BizTypePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    h, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }

        if(bizTypeAdapter != null){
            bizTypeAdapter.setItems(bizTypes);
        }else{
            bizTypeAdapter = new BizTypeListAdapter<ReqFindVacantRoomList>(this,bizTypes);
            bizTypePopup.setListAdapter(bizTypeAdapter);
            // The listener captures the bizTypes from the first call; later calls only replace the
            // adapter's items.
            bizTypePopup.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clearing every flag first keeps exactly one type checked.
                    for(ReqFindVacantRoomList bt : bizTypes){
                        bt.isChecked = false;
                    }
                    ReqFindVacantRoomList selected = bizTypes.get(position);
                    selected.isChecked = true;
                    bizTypeAdapter.notifyDataSetChanged();
                    bizTypePopup.dismissPopup();
                    mGrayLayout.setVisibility(View.GONE);
                    setSectionAllText(selected.bizTypeName);
                    if(filterRequest == null){
                        filterRequest = new ReqFindVacantRoomList();
                    }

                    // Only the type changes here; any district, community and room-count criteria
                    // already in filterRequest stay and are sent again.
                    filterRequest.flatTag = selected.flatTag;
                    // bizType applies only under flatTag 1, so it is dropped for any other type.
                    if(filterRequest.flatTag != 1){
                        filterRequest.bizType = null;
                    }

                    loadEmptyRooms(filterRequest);

                }
            });
        }
        bizTypePopup.showBelow(rvSectionAll);
        // The gray layer is shown with the popup and hidden again on dismiss or on selection.
        mGrayLayout.setVisibility(View.VISIBLE);
    }
    private void setSectionAllText(String text){
        tvSectionAll.setText(text);
        tvSectionAll.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void showFilterPopup(){
        if(filterPopup == null){
            filterPopup = new FindEmptyRoomsFilterPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }
        // The option lists follow the current type. For a flatTag other than -1, 1 or 2, setFilter
        // is not called and the popup keeps its previous contents.
        if(filterRequest.flatTag == -1){
            filterPopup.setFilter(filterRequest,allCommunityOptions,allDistrictOptions);
        }else if(filterRequest.flatTag == 1){
            filterPopup.setFilter(filterRequest,fsCommunityOptions,fsDistrictOptions);
        }else if(filterRequest.flatTag == 2){
            filterPopup.setFilter(filterRequest,jzCommunityOptions,jzDistrictOptions);
        }

        // Set on each open, replacing the previous listener.
        filterPopup.setListener(new FindEmptyRoomsFilterPopupWindow.OnConfirmListener() {
            @Override
            public void onConfirm(ReqFindVacantRoomList req) {
                filterPopup.dismiss();
                mGrayLayout.setVisibility(View.GONE);
                // Under flatTag 1 a null bizType leaves the earlier one in place; under any other
                // type bizType is always cleared.
                if(filterRequest.flatTag == 1){
                    if(req.bizType != null){
                        filterRequest.bizType = req.bizType;
                    }
                }else{
                    filterRequest.bizType = null;
                }
                // An empty id or "0" clears the criterion. For example, districtId "0" becomes
                // null and the district filter is dropped.
                if(!TextUtils.isEmpty(req.districtId) && !TextUtils.equals(req.districtId,"0")){
                    filterRequest.districtId = req.districtId;
                }else{
                    filterRequest.districtId = null;
                }

                if(!TextUtils.isEmpty(req.communityId) && !TextUtils.equals(req.communityId,"0")){
                    filterRequest.communityId = req.communityId;
                }else{
                    filterRequest.communityId = null;
                }
                // The room count has no "0" case; only an empty value clears it.
                if(!TextUtils.isEmpty(req.flatRoomNum)){
                    filterRequest.flatRoomNum = req.flatRoomNum;
                }else{
                    filterRequest.flatRoomNum = null;
                }

                loadEmptyRooms(filterRequest);
                // Highlights the filter tab after any confirm, even when every field was cleared.
                tvSectionFilter.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });

        filterPopup.showAsDropDown(rvSectionFilter);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRoomImages(int roomId) {
        ReqRoomImageList req = new ReqRoomImageList();
        req.roomId = roomId;
        // The start, end and error hooks are empty, so a failed request shows nothing.
        ApiClient.create(PartnerApi.class).findRoomImageList(req).d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new LifecycleSubscriber<RespFindRoomImageList>(this) {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onRequestError(Throwable e) {

                    }

                    @Override
                    public void onResponse(RespFindRoomImageList respFindRoomImageList) {
                        // Opens the preview only when at least one image came back; a null or
                        // empty list does nothing.
                        if(respFindRoomImageList.imageList != null && respFindRoomImageList.imageList.size()>0){
                            startActivity(ImagePreviewActivity.newIntent(ShowAllEmptyRoomsActivity.this,
                                    new ImagePreviewParams.Builder().setImages(respFindRoomImageList.imageList).build()));
                        }

                    }
                });
    }
}
