/*
 * Shows a two-pane room picker: the left list holds communities and the right list holds the rooms
 * of the community picked on the left. The from value, injected by the router, decides which
 * request loads the data and what a room tap does. A tap either opens a sign, bill, lease detail
 * or dispatch screen, or returns the room to the caller as a result. Every successful load ends in
 * showRoomList, which flattens each community's floors into one room list, publishes it through
 * the static communityList and selects the first community. The static list is shared with other
 * instances, so onResume and onDestroy repoint and clear it around this screen's own copy.
 */
package com.oblabex.partner.business.room.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.CategoryAdapter;
import com.oblabex.partner.adapter.RoomClickAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.bill.view.AddBillActivity_Router;
import com.oblabex.partner.book.view.RenterBookActivity_Router;
import com.oblabex.partner.business.room.SearchRoomListActivity;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity_Router;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.FloorInfoVo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;
import com.fenrezo.acn.im.data.model.msg.RoomCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 通用的带搜索的列表 (查询-单选)
 */
@Route("/room/list")
public class CommonDoubleClickRecyclerViewActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Stays 1 unless the launching intent carries a from extra. loadByType and the room tap
     * listener both branch on it, and the value 0 is also handled and leads to bill creation.
     */
    public int from = 1;//1 我要签约租客 2 合同详情 //5:派单 //6 查询空驱房源 //7 发送房卡

    public int status;

    /**
     * Passed on unchanged to the sign screen when from is 1 and to the dispatch screen when from
     * is 5.
     */
    String rentClueId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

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

    //小区楼层房间
    public static ArrayList<CommunityInfo> communityList;


    private CategoryAdapter categoryAdapter;
    private RoomClickAdapter itemAdapter;

    /**
     * Index in communityList of the highlighted community. selectCategory reads it to unmark the
     * old entry, so it must stay inside the current list.
     */
    private int selectedIndex = 0;

    /**
     * The community list loaded by this screen. communityList points at it while this screen is
     * in front.
     */
    private ArrayList<CommunityInfo> loadedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_double_recycler_view);
        // Views are bound and extras injected before initViews and loadByType, because both use
        // the bound views and loadByType branches on the injected from.
        ButterKnife.bind(this);
        Router.inject(this);

        initViews();
        loadByType();
    }

    private void initViews() {
        setupToolbar(null, toolbar);

        layoutBottom.setVisibility(View.GONE);

        //左侧类目
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                selectCategory(position);
            }
        });
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider));


        //右侧房间列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rvItems.setLayoutManager(layoutManager1);
        itemAdapter = new RoomClickAdapter();
        rvItems.setAdapter(itemAdapter);
        rvItems.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.bg_item_divider));

        // A tap reads the room from the static list at selectedIndex, so it only works after
        // showRoomList has filled that list. For from values other than 0, 1, 2, 5, 6 and 7 the
        // tap does nothing.
        itemAdapter.setItemClickListener((position) -> {
            if (communityList.get(selectedIndex) != null && communityList.get(selectedIndex).roomList != null) {
                if (this.from == 1) { //租客签约
                    int roomId = communityList.get(selectedIndex).roomList.get(position).roomId;
                    SignOrder_BaseInfoActivity_Router.intent(this).withRoomId(roomId).withRentClueId(rentClueId).navigate();
                } else if (this.from == 0) { //创建账单
                    Integer signedOrderId = communityList.get(selectedIndex).roomList.get(position).signedOrderId;
                    String signedStartDate = communityList.get(selectedIndex).roomList.get(position).signedStartDate;
                    AddBillActivity_Router.intent(this).signOrderId(String.valueOf(signedOrderId)).signStartDate(signedStartDate).navigate();
                } else if (this.from == 2) { //合同详情
                    Integer signedOrderId = communityList.get(selectedIndex).roomList.get(position).signedOrderId;
                    LeaseDetailActivity_Router.intent(this).withId(String.valueOf(signedOrderId)).withInvokePosition("1").navigate();
                } else if (this.from == 5) { //派单
                    int roomId = communityList.get(selectedIndex).roomList.get(position).roomId;
                    RenterBookActivity_Router.intent(this).withId(roomId).withRentClueId(rentClueId).navigate();
                }else if(this.from == 6){ //查询空驱房源
                    RoomInfoVo room = communityList.get(selectedIndex).roomList.get(position);
                    Intent i = new Intent();
                    i.putExtra("roomId",room.roomId);
                    // The name joins community and floor with a dash and appends the room address
                    // directly, e.g. community A, floor 3F and address 301 give A-3F301.
                    i.putExtra("roomName", room.communityName+"-"+room.floorName+room.roomAddress);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }else if(this.from == 7){ //发送房卡
                    // The card goes back to the caller under the ChatMessageRoomCard extra and
                    // this screen closes.
                    RoomCard roomCard = buildRoomCard(communityList.get(selectedIndex).roomList.get(position));
                    setResult(Activity.RESULT_OK, new Intent().putExtra("ChatMessageRoomCard", roomCard));
                    finish();
                }
            }

        });

        // The retry click on the error view switches back to loading and repeats the same request
        // chosen by from.
        loadingPager.attachTo(findViewById(R.id.ll_container), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                loadByType();

            }
        });

        // The pager stays in loading until a request reaches showRoomList or an error handler.
        // When from matches no request branch, it never leaves this state.
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

    }

    /**
     * 将已组装成小区楼层房间的list修改为小区房间（打平空间结构：小区、房间）
     */
    private void groupRoomsByCommunity(List<CommunityInfo> infoList) {
        // Rebuilds each community's roomList from its floors in floor order, copying the floor
        // name onto every room. It stores in selectNum how many of those rooms have isSeleted set,
        // and a null input list is ignored.
        if (infoList != null) {
            for (CommunityInfo communityInfo : infoList) {
                int selectNum = 0;
                List<RoomInfoVo> list = new ArrayList<>();
                for (FloorInfoVo floorInfoVo : communityInfo.floor) {
                    for (RoomInfoVo roomInfoVo : floorInfoVo.roomList) {
                        //设置楼层信息
                        roomInfoVo.floorName = floorInfoVo.floorName;
                        list.add(roomInfoVo);
                        if (roomInfoVo.isSeleted) selectNum++;
                    }
                }
                // For two floors with rooms [a, b] and [c] where only c is marked, roomList
                // becomes [a, b, c] and selectNum becomes 1.
                communityInfo.roomList = list;
                communityInfo.selectNum = selectNum;
            }
        }
    }

    /**
     * 请求列表
     */
    private void loadByType() {
        // Maps from to an endpoint: 1 uses findVacantRoomsIfPresent, while 0, 2 and 6 share the
        // roomsForSendBillUrl GET. 5 and 7 use canBookRoomList, and any other value sends no
        // request.
        if (this.from == 1) { //我要签约租客
            loadRoomListByRx();
        } else if (this.from == 0) { //创建帐单
            loadRoomListByHttp();
        } else if (this.from == 2) { //合同详情
            loadRoomListByHttp();
        }else if(from == 7 || from == 5){//发送房卡、派单
            loadVacantRoomList();
        } else if(from == 6){//查询空驱房源
            loadRoomListByHttp();
        }
    }

    /**
     * 通过http请求房间列表
     */
    private void loadRoomListByHttp() {
        MGSimpleHttp.get(RoomApi.roomsForSendBillUrl).execute(new DialogCallback<RespFindLandlordRoomList>(this) {
            @Override
            public void onSuccess(RespFindLandlordRoomList data) {

                showRoomList(data);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                // Showing the error state lets the pager's retry click call loadByType again.
                loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
            }
        });
    }


    /**
     * 请求房源列表
     */
    private void loadRoomListByRx() {

        RoomHttpApi.getInstance().findVacantRoomsIfPresent(null, new DialogCallback<RespFindLandlordRoomList>(this) {
            @Override
            public void onSuccess(RespFindLandlordRoomList data) {
                showRoomList(data);

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);

                loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
            }
        });
    }

    /**
     * 获取空置房源列表
     */
    private void loadVacantRoomList() {

        ReqFindVacantRoomList req = new ReqFindVacantRoomList();
        // Chained assignment sets both bizType and flatTag to -1.
        req.bizType = req.flatTag = -1;
        ApiClient.getService(RoomApi.class)
                .canBookRoomList(req)
                .map(new ContentMapper<RespFindLandlordRoomList>())
                .compose(new IoMainTransformer<RespFindLandlordRoomList>())
                .subscribe(new DialogRequestObserver<RespFindLandlordRoomList>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);

                        // As in the other loaders, a failure shows the error state so the retry
                        // click can reload.
                        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
                    }

                    @Override
                    public void onSuccess(RespFindLandlordRoomList data) {


                        showRoomList(data);
                    }

                });
    }

    /**
     * 组装房间列表数据以及UI
     */
    private void showRoomList(RespFindLandlordRoomList data) {
        // A null or empty community list shows the empty state and leaves any earlier list, index
        // and adapter contents as they were.
        if (data.communityList != null && data.communityList.size() > 0) {
            // Replaces the shared static list with this screen's own list.
            loadedList = new ArrayList<>(data.communityList);
            communityList = loadedList;
            // The index is reset before selectCategory(0) so it never points past the end of a
            // shorter new list. With both at 0, the first community is unmarked and then marked
            // again.
            selectedIndex = 0;
            // Grouping must run before selectCategory, which hands the community with its filled
            // roomList to the room adapter.
            groupRoomsByCommunity(communityList);
            categoryAdapter.setCategories(communityList);
            selectCategory(0);

            loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);

        } else {

            loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
        }
    }

    private void selectCategory(int position) {
        // Clears the mark on the previously selected community before marking the new one, so the
        // highlight moves rather than adding up. The whole category list is then redrawn to show
        // both changes.
        communityList.get(selectedIndex).setSeleted(false);
        communityList.get(position).setSeleted(true);
        selectedIndex = position;
        categoryAdapter.notifyDataSetChanged();
        itemAdapter.setCommunity(communityList.get(position));
    }


    /**
     * 构建房卡
     */
    private RoomCard buildRoomCard(RoomInfoVo room) {
        // The title joins the non-empty community name and room address with a dash, e.g. A and
        // 301 give A-301. If only one of them is set, it appears alone.
        StringBuilder titleBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(room.communityName)) {
            if (titleBuilder.length() > 0) {
                titleBuilder.append("-");
            }
            titleBuilder.append(room.communityName);
        }
        if (!TextUtils.isEmpty(room.roomAddress)) {
            if (titleBuilder.length() > 0) {
                titleBuilder.append("-");
            }
            titleBuilder.append(room.roomAddress);
        }

        StringBuilder contentBuilder = new StringBuilder();
        // The content joins layout, size and price with a full-width comma, skipping empty parts.
        if (!TextUtils.isEmpty(room.layoutType)) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("，");
            }
            contentBuilder.append(room.layoutType);
        }
        if (!TextUtils.isEmpty(room.roomSize)) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("，");
            }
            // roomSize must parse as a float, otherwise Float.parseFloat throws
            // NumberFormatException. %1$.0f rounds to whole units, so 45.6 becomes 46平米.
            contentBuilder.append(String.format(Locale.CHINA, "%1$.0f平米", Float.parseFloat(room.roomSize)));
        }
        if (!TextUtils.isEmpty(room.roomPrice)) {
            if (contentBuilder.length() > 0) {
                contentBuilder.append("，");
            }
            // Price is formatted the same way, e.g. 2500.0 becomes 2500元.
            contentBuilder.append(String.format(Locale.CHINA, "%1$.0f元", Float.parseFloat(room.roomPrice)));
        }

        return new RoomCard(room.roomId, titleBuilder.toString(), contentBuilder.toString(), room.roomImageCover);
    }



    /**
     * 创建启动本页面的Intent
     *
     * @param context
     * @param from    来源类型
     * @param status  可为空
     * @return
     */
    public static Intent newIntent(Context context, int from, Integer status) {
        Intent intent = new Intent(context, CommonDoubleClickRecyclerViewActivity.class);
        intent.putExtra("from", from);
        // Status is added only when given, so the injector leaves the field at its default 0 when
        // it is null. The keys from and status match the ones the router injector reads.
        if (status != null) {
            intent.putExtra("status", status);
        }
        return intent;
    }


    @Override
    @OnClick({R.id.ll_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search://房源小区搜索

                // The search screen gets the same from value. Its result comes back with request
                // code 2 and is handled in onActivityResult.
                Intent stallDistrictIntent = SearchRoomListActivity.newIntent(this, from, null, null);
                startActivityForResult(stallDistrictIntent,2);

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // If another instance replaced the static list while this one was in the background, the
        // list this screen loaded is put back. This way, taps and category changes read this
        // screen's own data.
        if (loadedList != null) {
            communityList = loadedList;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // communityList is static and shared between instances. It is cleared here only while it
        // still holds this screen's list.
        if (communityList == loadedList) {
            communityList = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and this screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2://搜索页返回
                // The search result is passed up unchanged as this screen's result, and the screen
                // closes so the caller receives it directly.
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }
}
