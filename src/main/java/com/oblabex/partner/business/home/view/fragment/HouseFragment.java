/*
 * Shows a local HTML room list in a bridge web view and passes state both ways between the native
 * screen and the page. In onCreateView the fragment builds its views and calls reload.
 * fetchRoomData asks the server for flat counts, picks flatsType, and then loadPage loads one of
 * two asset pages and registers the bridge handlers. Calls from the page arrive in handle, and
 * native results go back through callHandler. flatsType, rentStatus and filterData are shared
 * state: applyFilter writes flatsType into the filter and updates the filter icon. Scrolling
 * drives the toolbar animation, whether swipe refresh is enabled, and the return-top button.
 */
package com.oblabex.partner.business.home.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.JsonUtils;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.NetworkUtil;
import com.garmetor.partner.jsbridge.BridgeCallback;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.partner.jsbridge.ScrollState;
import com.garmetor.partner.jsbridge.ScrollViewCallbacks;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;
import com.oblabex.partner.component.dialog.HelpDialog;
import com.oblabex.partner.adapter.PopupMenuAdapter;
import com.oblabex.partner.api.home.ApiService;
import com.oblabex.partner.base.component.H5BaseFragment;
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ResponseCallback;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.business.sale.view.fragment.AddRoomDialogFragment;
import com.oblabex.partner.component.dialog.OptionPickerDialog;
import com.oblabex.partner.house.data.model.HouseEvent;
import com.oblabex.partner.house.data.model.RoomFilterDataVo;
import com.oblabex.partner.house.data.model.resp.RespFindRCByUserId;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.ShareRoomUnitVo;
import com.oblabex.partner.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class HouseFragment extends H5BaseFragment implements View.OnClickListener, BridgeHandler, BridgeCallback {
    private BridgeManagerView webViewManager;
    private ImageButton helpButton;

    private ImageButton filterButton;

    /**
     * Title texts for the two flat types: index 0 matches flatsType 1 and index 1 matches
     * flatsType 2, both in the title popup and in loadPage.
     */
    private final List<String> titles = new ArrayList<String>() {{
        add("分散式公寓");
        add("集中式公寓");
    }};

    private Toolbar toolbar;
    private TextView titleView;
    private PopupWindow titlePopup;
    private int popupWidth;

    private ImageView returnTopButton;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Distance for the toolbar animation, measured lazily from the refresh layout's height; 0
     * means it has not been measured yet.
     */
    private int refreshOffset;

    // 1 分散式公寓, 2 集中式公寓
    private int flatsType = 1;
    // 房间状态
    private int rentStatus = 0;

    private CommunityInfo communityInfo;

    /**
     * Current filter, shared by the filter screen, the page and the filter icon; it is set through
     * applyFilter or the event branch of fetchRoomData.
     */
    private RoomFilterDataVo filterData;

    private OptionPickerDialog roomManagerDialog;

    /**
     * Kept so that loadPage can remove the previous listener before it adds a new one.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Reads the "pagerIndex", "bizType" and "status" keys and keeps the current value when a key
     * is absent; a null bundle changes nothing.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pagerIndex = savedInstanceState.getInt("pagerIndex", pagerIndex);
            flatsType = savedInstanceState.getInt("bizType", flatsType);
            rentStatus = savedInstanceState.getInt("status", rentStatus);
        }
    }

    @Override
    public BridgeWebView getWebView() {
        // Depends on webViewManager, which onCreateView assigns, so it must not be called before
        // that.
        return getWebView3();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber methods receive events only
        // during the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The initial pagerIndex, flat type and rent status come from the fragment arguments.
        restoreState(getArguments());

        View view = inflater.inflate(R.layout.activity_room_list, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Starts with the first title; loadPage later replaces it to match flatsType.
        setupToolbar(titles.get(0), toolbar);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setOnClickListener(this);

        returnTopButton = (ImageView) view.findViewById(R.id.return_top);
        returnTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebView3().scrollToPosition(0, 0);
            }
        });

        helpButton = (ImageButton) view.findViewById(R.id.btn_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HelpDialog(context).show();
            }
        });

        filterButton = (ImageButton) view.findViewById(R.id.btn_filter);
        // Opens the filter screen with the current filter, flat type and rent status; request code
        // 1 sends the result to the first case of onActivityResult.
        RxView.a(filterButton).b(1L, TimeUnit.SECONDS).a(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 点击过滤
                Intent intent = new Intent(ActivityActions.RouteConstants.ROOM_FILTER);
                Bundle bundle = new Bundle();
                bundle.putSerializable("filter_data", filterData);
                bundle.putInt("flats_type", flatsType);
                bundle.putInt("flats_type_status", rentStatus);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });

        webViewManager = (BridgeManagerView) view.findViewById(R.id.webView);
        webViewManager.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when the network is available; otherwise the error view stays
                // on screen.
                if (NetworkUtil.isAvailable(getActivity())) {
                    reload();
                    webViewManager.hideErrorView();
                }
            }
        });

        getWebView3().setScrollViewCallbacks(new ScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // The height is read on the first up or cancel event, after layout, and is read
                // again on later events while it is still 0.
                if (refreshOffset == 0) {
                    refreshOffset = refreshLayout.getHeight();
                }

                // Scrolling up hides a visible toolbar and scrolling down shows a hidden one, so
                // each animation runs only from the opposite state.
                if (scrollState == ScrollState.UP) {
                    if (isToolbarShown(toolbar)) {
                        animateToolbarOut(toolbar, refreshLayout, refreshOffset);
                    }
                } else if (scrollState == ScrollState.DOWN) {
                    if (isToolbarHidden(toolbar)) {
                        animateToolbarIn(toolbar, refreshLayout, refreshOffset);
                    }
                }
            }
        });

        setupSwipeRefresh(refreshLayout);

        // 加载H5
        reload();

        return view;
    }

    /**
     * Returns whichever web view the manager is currently showing; every page call in this class
     * goes through it.
     */
    public ObservableWebView getWebView3() {
        return webViewManager.getCurrentWebView();
    }

    protected void setupSwipeRefresh(final SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page does the actual reload; the spinner is stopped after 500 ms no matter
                // when the page finishes.
                getWebView3().callHandler("pullDownRefresh", null, null);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled screen leaves the page as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // applyFilter writes the current flatsType into the returned filter before the
                    // filter is serialized and sent to the page.
                    RoomFilterDataVo filterDataVo = (RoomFilterDataVo) data.getExtras().getSerializable("filter_data");
                    applyFilter(filterDataVo);

                    String json = getGson().toJson(filterData);
                    Logger.logDebug(TAG, json);

                    getWebView3().callHandler("filterData", json, null);
                    break;
                case 2:
                    String roomInfo = data.getExtras().getString("changeRoomInfo");
                    Logger.logDebug("changeRoomInfo", roomInfo);

                    // An empty room info string is not passed to the page.
                    if (!TextUtils.isEmpty(roomInfo)) {
                        getWebView3().callHandler("changeRoomInfo", roomInfo, null);
                    }
                    break;
                // 100 is the request code of the flats management screen started from
                // showRoomManagerDialog; this code and any other unmatched code just ask the page
                // to refresh.
                case 100:
                    getWebView3().callHandler("pullDownRefresh", null, null);
                    break;
                default:
                    getWebView3().callHandler("pullDownRefresh", null, null);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                showTitleMenu(v);
                break;
        }
    }

    private void showTitleMenu(View view) {
        // The popup and its list are built once and reused; later calls only show it again.
        if (titlePopup == null) {
            View contentView = View.inflate(context, R.layout.popup_title_menu, null);
            ListView listView = (ListView) contentView.findViewById(R.id.list);
            listView.setAdapter(new PopupMenuAdapter(context, titles));

            popupWidth = getResources().getDimensionPixelSize(R.dimen.popup_menu_room_width);
            titlePopup = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        // 分散式公寓
                        flatsType = 1;
                    } else if (position == 1) {
                        // 集中式公寓
                        flatsType = 2;
                    }

                    // Discards the current filter and resets the icon before loadPage reloads the
                    // page for the chosen type; positions other than 0 and 1 leave flatsType
                    // unchanged.
                    applyFilter(null);

                    // 切换布局
                    loadPage();

                    if (titlePopup != null) {
                        titlePopup.dismiss();
                    }
                }
            });
        }

        // Making the popup focusable and outside-touchable, with a background drawable set, lets a
        // touch outside the popup dismiss it.
        titlePopup.setFocusable(true);
        titlePopup.setOutsideTouchable(true);
        titlePopup.setBackgroundDrawable(new BitmapDrawable());

        // 设置window显示位置
        int xOffset = view.getWidth() / 2 - popupWidth / 2;
        // Centres the popup under the title: a 300 px title and a 200 px popup give xOffset 150 -
        // 100 = 50.
        titlePopup.showAsDropDown(view, xOffset, 0);
    }

    public void showRoomManagerDialog() {
        // The dialog is created once; its listener reads communityInfo when an item is picked, so
        // it sees the value set by the latest "room" call.
        if (roomManagerDialog == null) {
            roomManagerDialog = new OptionPickerDialog(getContext(), new OptionPickerDialog.OptionListener() {
                @Override
                public void onSelected(String str) {
                    // Items are matched by their exact text from R.array.room_manager_items. The
                    // management item uses request code 100, so returning from it refreshes the
                    // page, while adding a room starts an activity without waiting for a result.
                    if (TextUtils.equals("管理公寓及房间模板", str)) { // 管理公寓及房间模板
                        Intent intent = new Intent(ActivityActions.RouteConstants.FLATS_MANAGE);
                        intent.putExtra("CommunityInfo", communityInfo);
                        startActivityForResult(intent, 100);
                    } else if (TextUtils.equals("添加房间", str)) { // 添加房间
                        Intent intent = new Intent(ActivityActions.RouteConstants.ADD_ROOM);
                        intent.putExtra("CommunityInfo", communityInfo);
                        getContext().startActivity(intent);
                    }
                }
            }, R.array.room_manager_items);
        }

        roomManagerDialog.show();
    }

    /**
     * Reloads with no event: the flat type is derived from the server counts and the stored filter
     * is kept.
     */
    public void reload() {
        fetchRoomData(null);
    }


    public void fetchRoomData(final HouseEvent event) {
        ApiClient.getService(ApiService.class)
                .findRCByUserId(new ReqBase())
                .map(new ResultTransformer())
                .compose(new SchedulerTransformer())
                .subscribe(new ResponseCallback<RespFindRCByUserId>(getActivity()) {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(RespFindRCByUserId respFindRCByUserId) {
                        // Type 2 is chosen only when there are no distributed flats and at least
                        // one centralized flat. For example, counts "0" and "3" give 2, "2" and
                        // "3" give 1, and two nulls give 1. The counts are strings parsed with
                        // Integer.parseInt, which throws on non-numeric text.
                        if ((respFindRCByUserId.disFlatsCount == null || Integer.parseInt(respFindRCByUserId.disFlatsCount) == 0)
                                && respFindRCByUserId.cenFlatsCount != null && Integer.parseInt(respFindRCByUserId.cenFlatsCount) > 0) {
                            flatsType = 2;
                        } else {
                            flatsType = 1;
                        }

                        // A non-null event overrides the derived type, the rent status and the
                        // filter.
                        if (event != null) {
                            flatsType = event.flatsTag;
                            rentStatus = event.rentStatus;
                            filterData = event.filterDataVo;
                        }

                        loadPage();
                    }

                    @Override
                    public void onRequestFinish() {

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // On failure only the spinner is reset; the page is not reloaded.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void loadPage() {
        String url;
        // Each known flat type sets its title and asset page; any other value is logged, and the
        // method returns without reloading the page.
        if (flatsType == 1) {
            titleView.setText(titles.get(0));
            url = "file:///android_asset/build/roomview/index.html";
        } else if (flatsType == 2) {
            titleView.setText(titles.get(1));
            url = "file:///android_asset/build/roomview/room.html";
        } else {
            Logger.logDebug(TAG, "unknown flat type：" + flatsType);
            return;
        }

        // Both branches run applyFilter again on the stored filter, which writes the current
        // flatsType into it and refreshes the filter icon.
        if (filterData != null) {
            applyFilter(filterData);
        } else {
            applyFilter(null);
        }

        setupBridgeView(webViewManager, url);

        // Each of these six names is dispatched to handle below, which switches on the same names.
        getWebView3().registerHandler("showProgress", (BridgeHandler) this)
                .registerHandler("roomdetail", (BridgeHandler) this)
                .registerHandler("addRoom", (BridgeHandler) this)
                .registerHandler("roomdetailgz", (BridgeHandler) this)
                .registerHandler("room", (BridgeHandler) this)
                .registerHandler("tabStatus", (BridgeHandler) this);


        // Sends the initial data and passes this fragment as the BridgeCallback, which onCallBack
        // implements.
        getWebView3().send(getInitData(), this);
        // Removes the listener added by an earlier loadPage, so repeated loads do not pile up
        // listeners on the web view.
        if (scrollChangedListener != null) {
            getWebView3().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Swipe refresh is enabled only at the very top, so pulling down inside a scrolled
                // page does not trigger a refresh; the return-top button shows whenever the page
                // is scrolled.
                if (getWebView3().getScrollY() == 0) {
                    refreshLayout.setEnabled(true);
                    returnTopButton.setVisibility(View.GONE);
                } else {
                    refreshLayout.setEnabled(false);
                    returnTopButton.setVisibility(View.VISIBLE);
                }
            }
        };
        getWebView3().getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    public void handle(String handlerName, String data, BridgeCallback callback) {
        switch (handlerName) {
            case "showProgress":
                // Only "open" and "close" change the spinner; any other value is ignored.
                if (TextUtils.equals(data, "open")) {
                    refreshLayout.setRefreshing(true);
                } else if (TextUtils.equals(data, "close")) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case "roomdetail":
                // Empty data is ignored; otherwise the roomId field of the JSON opens the details
                // of a non-centralized room. The roomdetailgz case below does the same with
                // isCentralized set to true.
                if (!TextUtils.isEmpty(data)) {
                    int roomId = DateUtils.toInt((Object) JsonUtils.toMap(data).get("roomId"));

                    // 点击房间打开房间详情
                    RoomDetailsActivity_Router.intent(getContext())
                            .roomId(roomId)
                            .isCentralized(false)
                            .start();
                }
                break;
            case "addRoom":
                // Parses the page's JSON into a community id and a room name; a room added through
                // the dialog is sent back to the page as JSON through addRoomResult.
                PendingRoomArgs pendingRoomArgs = getGson().fromJson(data, PendingRoomArgs.class);
                AddRoomDialogFragment addRoomDialogFragment = AddRoomDialogFragment.newInstance(pendingRoomArgs.communityId, pendingRoomArgs.roomName);
                addRoomDialogFragment.setRoomAddedListener(new AddRoomDialogFragment.RoomAddedListener() {
                    @Override
                    public void onRoomAdded(ShareRoomUnitVo shareRoomUnitVo) {
                        getWebView3().callHandler("addRoomResult", getGson().toJson(shareRoomUnitVo), null);
                    }
                });
                addRoomDialogFragment.show(getActivity());

                break;
            case "roomdetailgz":
                if (!TextUtils.isEmpty(data)) {
                    int roomId = DateUtils.toInt((Object) JsonUtils.toMap(data).get("roomId"));

                    // 点击房间打开房间详情
                    RoomDetailsActivity_Router.intent(getContext())
                            .roomId(roomId)
                            .isCentralized(true)
                            .start();
                }
                break;
            case "room":
                // Stores the community so the manager dialog can use it when an item is later
                // selected.
                communityInfo = getGson().fromJson(data, CommunityInfo.class);
                showRoomManagerDialog();
                break;
            case "tabStatus":
                // Integer.parseInt throws on a non-numeric tab value. The icon is checked again
                // because displayStatus only counts when the rent status is 1 or 3.
                rentStatus = Integer.parseInt(data);

                applyFilter(filterData);
                break;
        }
    }

    @Override
    public void onCallBack(String url) {
        // Posting with a delay of 0 runs the update after the current message; the status is sent
        // first, then the filter JSON 100 ms later if a filter is set.
        getWebView3().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWebView3().callHandler("status", rentStatus + "", null);
                if (filterData != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String json = getGson().toJson(filterData);
                            getWebView3().callHandler("filterData", json, null);
                        }
                    }, 100);
                }
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(HouseEvent houseEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        Logger.logDebug(TAG, "EventBus.refresh:" + refreshEvent);

        // Only events whose isRefresh is true trigger a page refresh; null events are ignored.
        if (refreshEvent != null && refreshEvent.isRefresh()) {
            getWebView3().callHandler("pullDownRefresh", null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the filter, writes the current flatsType into it and picks the filter icon. The plain
     * icon shows when the filter is null or every criterion has its default value: no-picture flag
     * 0, no community ids, rent type 0, publish flag 0, empty keyword, and displayStatus 0, which
     * is checked only when rentStatus is 1 or 3. For example, displayStatus 2 with rentStatus 2
     * keeps the plain icon, but with rentStatus 1 it shows the selected icon.
     */
    private void applyFilter(RoomFilterDataVo filterData) {
        this.filterData = filterData;

        // 更新保存flatsType.
        if (this.filterData != null)
            this.filterData.flatsType = flatsType;

        if (this.filterData == null
                || (this.filterData != null
                && this.filterData.roomNoPictureFlag == 0
                && (this.filterData.communityIdList == null || this.filterData.communityIdList.size() <= 0)
                && this.filterData.flatsRentType == 0
                && this.filterData.publishFlag == 0
                && !((rentStatus == 1 || rentStatus == 3) && this.filterData.displayStatus != 0)
                && TextUtils.isEmpty(filterData.keyword))) {
            filterButton.setImageResource(R.mipmap.icon_filter);
        } else {
            filterButton.setImageResource(R.mipmap.icon_filter_selected);
        }
    }

    // JSON keys of the addRoom bridge call
    private class PendingRoomArgs {
        @SerializedName("a")
        String communityId;

        @SerializedName("b")
        String roomName;
    }
}
