/*
 * Hosts the home page's room listing, which is a local HTML page in a bridge web view, and lets
 * the user switch between the two apartment kinds in tabTitles. On start, loadHouseStatus uses the
 * server's apartment counts to pick the first tab. showTab then loads that tab's page, pushes init
 * data, status and filter to it, and binds the page-to-native handlers. Native screens (filter,
 * room detail, community management) report back through onActivityResult, which forwards results
 * to the page by handler name. flatsType, flatsStatus and filterData are shared by the tab logic,
 * the filter screen and the filter icon state. EventBus events, registered in onCreate and dropped
 * in onDestroy, can switch the tab or force a page refresh.
 */
package com.oblabex.partner.component.fragment;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.partner.jsbridge.ScrollState;
import com.oblabex.android.hybrid.jsbridge.ScrollViewCallbacks;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;
import com.oblabex.partner.component.dialog.HelpDialog;
import com.oblabex.partner.adapter.StringListAdapter;
import com.oblabex.partner.api.home.ApiService;
import com.oblabex.partner.base.component.H5BaseFragment;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.common.util.NetworkUtil;
import com.oblabex.partner.component.activity.room.RoomDetailActivity;
import com.oblabex.partner.component.dialog.ReasonPickerDialog;
import com.oblabex.partner.business.sale.view.fragment.AddRoomDialogFragment;
import com.oblabex.partner.helper.DialogUtils;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.house.data.model.HouseEvent;
import com.oblabex.partner.house.data.model.resp.RespFindRCByUserId;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.ShareRoomUnitVo;
import com.oblabex.partner.house.data.model.RoomFilterDataVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 首页 房源
 */
public class HomePager_HouseFragment extends H5BaseFragment implements View.OnClickListener {

    TextView titleView;

    ImageButton helpButton;

    ImageButton filterButton;

    private BridgeManagerView bridgeManagerView;

    /**
     * Titles of the two tabs, filled in onCreateView; index 0 maps to flatsType 1 and index 1 to
     * flatsType 2 in showTab.
     */
    private final List<String> tabTitles = new ArrayList<>();

    /**
     * Created on the first title tap and reused after that; popupWidth is read in the same step
     * and used to centre it.
     */
    private PopupWindow titlePopup;

    private int popupWidth;

    private Toolbar toolbar;

    SwipeRefreshLayout swipeRefresh;

    private ImageView returnTopView;

    private ReasonPickerDialog roomManagerDialog;

    /**
     * Kept so bindBridgeHandlers can remove the previous listener before adding a new one, since
     * every showTab call rebinds.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    CommunityInfo communityInfo;

    /**
     * Taken from the swipeRefresh height on the first scroll-state change; zero means it has not
     * been read yet.
     */
    private int toolbarHeight;
    // 1=分散式；2=集中式
    private int flatsType = 1;
    /**
     * Status value reported by the page through tabStatus or taken from a HouseEvent; reset to 0
     * on every tab switch. Only values 1 and 3 let displayStatus count toward the filter icon.
     */
    private int flatsStatus;

    /**
     * Last filter criteria, sent both to the filter screen and to the page; replaced as a whole by
     * updateFilterIcon, which also stamps flatsType into it.
     */
    private RoomFilterDataVo filterData;

    /**
     * Index of the tab last shown by showTab.
     */
    private int currentTab;

    /**
     * Asset URL of the current tab's page; it stays empty if showTab gets an index other than 0 or
     * 1.
     */
    String currentUrl;

    @Override
    public BridgeWebView getBridgeWebView() {
        return getWebView();
    }

    /**
     * Stores the pager position in the arguments so onCreateView can read it back, including after
     * the fragment is recreated.
     */
    public static HomePager_HouseFragment newInstance(int pagerIndex) {
        HomePager_HouseFragment fragment = new HomePager_HouseFragment();
        Bundle args = new Bundle();
        args.putInt("pagerIndex", pagerIndex);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Gson target for the JSON sent by the page's addRoom call; fields are matched by name, so the
     * keys must be flatsType and communityName.
     */
    private class AddRoomParams {
        String flatsType;
        String communityName;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the select and refresh subscribers get
        // events from creation until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The titles are cleared first because onCreateView can run again on the same instance,
        // and adding them twice would duplicate the menu entries.
        pagerIndex = getArguments().getInt("pagerIndex", 0);
        tabTitles.clear();
        tabTitles.add("分散式公寓");
        tabTitles.add("集中式公寓");

        View v = inflater.inflate(R.layout.activity_room_list, container, false);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        // The toolbar starts with the first tab's title; loadHouseData may switch it once the
        // counts arrive.
        setupToolbar(tabTitles.get(0), toolbar);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh);

        titleView = (TextView) v.findViewById(R.id.title);
        titleView.setOnClickListener(this);
        returnTopView = (ImageView) v.findViewById(R.id.return_top);
        returnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                getWebView().scrollToPosition(0, 0);
            }
        });

        helpButton = (ImageButton) v.findViewById(R.id.btn_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                new HelpDialog(context).show();
            }
        });

        filterButton = (ImageButton) v.findViewById(R.id.btn_filter);
        com.jakewharton.rxbinding.view.b.a(filterButton).a(1L, TimeUnit.SECONDS).a(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the filter screen with request code 1, passing the current criteria,
                // apartment type and page status; its result comes back in onActivityResult case
                // 1.
                Intent intent = new Intent(RouteConstants.ACTION_ROOM_FILTER);
                Bundle bundle = new Bundle();
                bundle.putSerializable("filter_data", filterData);
                bundle.putInt("flats_type", flatsType);
                bundle.putInt("flats_type_status", flatsStatus);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });

        bridgeManagerView = (BridgeManagerView) v.findViewById(R.id.webView);
        bridgeManagerView.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Retry reloads only when a network is available; otherwise the tap does nothing.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    loadHouseData();
                    bridgeManagerView.onRetry();
                }

            }
        });


        getWebView().setScrollViewCallbacks(new ScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

            }

            @Override
            public void onDownMotion() {

            }

            @Override
            public void onScrollStateChanged(ScrollState scrollState) {
                // View heights are zero before layout, so the height is read on the first
                // scroll-state change rather than in onCreateView.
                if (toolbarHeight == 0)
                    toolbarHeight = swipeRefresh.getHeight();

                // Scrolling up hides the toolbar and scrolling down shows it; the shown/hidden
                // checks make it act only when the state actually changes.
                if (scrollState == ScrollState.UP) {
                    if (isToolbarShown(toolbar)) {
                        hideToolbar(toolbar, swipeRefresh, toolbarHeight);
                    }
                } else if (scrollState == ScrollState.DOWN) {
                    if (isToolbarHidden(toolbar)) {
                        showToolbar(toolbar, swipeRefresh, toolbarHeight);
                    }
                }
            }
        });


        setupRefresh(swipeRefresh);

        // Starts the count request that decides which tab is shown first.
        loadHouseData();

        return v;
    }

    /**
     * Registers the handlers through which the page calls native code, plus a scroll listener. It
     * runs at the end of every showTab, so they bind to the web view getWebView returns at that
     * moment.
     */
    private void bindBridgeHandlers() {
        // Removing the earlier listener first stops repeated showTab calls from stacking several
        // scroll listeners.
        if (scrollChangedListener != null) {
            getWebView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        getWebView().registerHandler("roomdetail", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // Room detail for apartment type 1; request code 2 sends the edited room info back
                // through onActivityResult and on to the page.
                Intent intent = new Intent(getActivity(), RoomDetailActivity.class);
                intent.putExtra("flats_type", 1);
                intent.putExtra("roomInfo", data);
                startActivityForResult(intent, 2);
            }
        }).registerHandler("addRoom", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                //此时调用原生的弹框
                AddRoomParams params = getGson().fromJson(data, AddRoomParams.class);
                // The native dialog's result is turned into JSON and handed back to the page as
                // addRoomResult so the page can update.
                AddRoomDialogFragment dialog = AddRoomDialogFragment.newInstance(params.flatsType, params.communityName);
                dialog.setAddRoomCallback(new AddRoomDialogFragment.AddRoomCallback() {
                    @Override
                    public void onRoomAdded(ShareRoomUnitVo shareRoomUnitVo) {
                        //刷新页面数据
                        getWebView().callHandler("addRoomResult", getGson().toJson(shareRoomUnitVo), null);
                    }
                });
                dialog.showDialog(getActivity());
            }
        }).registerHandler("roomdetailgz", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                Intent intent = new Intent(getActivity(), RoomDetailActivity.class);
                // Same as roomdetail, but with flats_type 2 for the second apartment kind.
                intent.putExtra("flats_type", 2);
                intent.putExtra("roomInfo", data);
                startActivityForResult(intent, 2);
            }
        }).registerHandler("room", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The community is kept in a field because the menu dialog's listener reads it
                // later, when the user picks an item.
                communityInfo = getGson().fromJson(data, CommunityInfo.class);
                showRoomManagerMenu();
            }

        }).registerHandler("tabStatus", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                // The page sends its status as a decimal string, e.g. "3". The icon is recomputed
                // because displayStatus counts only when the status is 1 or 3.
                flatsStatus = Integer.parseInt(data);
                updateFilterIcon(filterData);
            }
        }).getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // At the very top, pull-to-refresh is allowed and the back-to-top button is
                // hidden. Anywhere else refresh is disabled, so a downward drag scrolls the page
                // instead of refreshing.
                if (getWebView().getScrollY() == 0) {
                    swipeRefresh.setEnabled(true);
                    returnTopView.setVisibility(View.GONE);
                } else {
                    swipeRefresh.setEnabled(false);
                    returnTopView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public ObservableWebView getWebView() {
        // Each call asks the manager for its current web view; nothing is cached here.
        return bridgeManagerView.getCurrentWebView();
    }


    protected void setupRefresh(final SwipeRefreshLayout refreshLayout) {
        // Set up swipe to refresh
        refreshLayout.setColorSchemeResources(
                R.color.colorAccent, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page does the actual reload. The spinner is stopped after 500 ms whether or
                // not the reload has finished, and the page can show it again through the
                // showProgress handler.
                getWebView().callHandler("pullDownRefresh", null, null);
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
        // Only successful results are handled; a cancelled screen leaves the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // updateFilterIcon stores the new criteria in filterData and stamps flatsType,
                    // so the JSON below is built from the updated field.
                    RoomFilterDataVo filterDataVo = (RoomFilterDataVo) data.getExtras().getSerializable("filter_data");
                    updateFilterIcon(filterDataVo);

                    String filterString = getGson().toJson(filterData);
                    Logger.logDebug(logTag, filterString);
                    getWebView().callHandler("filterData", filterString, null);
                    break;
                }
                case 2: {//房间详情返回刷新此房间信息
                    // An empty or missing string means the room did not change, so nothing is
                    // sent.
                    String roomInfo = data.getExtras().getString("changeRoomInfo");
                    Logger.logDebug("changeRoomInfo", roomInfo);
                    if (!TextUtils.isEmpty(roomInfo)) {
                        getWebView().callHandler("changeRoomInfo", roomInfo, null);
                    }
                    break;
                }
                // Code 100 comes from the community management screen opened in
                // showRoomManagerMenu; it and any other unlisted code just reload the page.
                case 100: {
                    getWebView().callHandler("pullDownRefresh", null, null);
                    break;
                }
                default: {
                    getWebView().callHandler("pullDownRefresh", null, null);
                    break;
                }
            }
        }
    }


    // 刷新
    public void refreshPage() {
        // Resends the init data first, then asks the page to reload its list.
        getWebView().send(getInitData());
        getWebView().callHandler("pullDownRefresh",null,null);
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title: {
                showTitleMenu(v);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 展示标题弹出框
     *
     * @param anchorView
     */
    private void showTitleMenu(View anchorView) {
        // Built only once; later taps reuse the same popup and item listener.
        if (titlePopup == null) {
            View menu = View.inflate(context, R.layout.popup_title_menu, null);
            ListView listView = (ListView) menu.findViewById(R.id.list);
            listView.setAdapter(new StringListAdapter(context, tabTitles));
            popupWidth = getResources().getDimensionPixelSize(R.dimen.popup_menu_room_width);
            titlePopup = new PopupWindow(menu, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // List positions match tabTitles indexes, so position 0 or 1 goes straight to
                    // showTab without an event.
                    showTab(position, null);
                    if (titlePopup != null) {
                        titlePopup.dismiss();
                    }
                }
            });

        }
        titlePopup.setFocusable(true);
        titlePopup.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets taps outside the
        // popup dismiss it.
        titlePopup.setBackgroundDrawable(new BitmapDrawable());
        // Centres the popup under the anchor: a 300 px title and a 200 px popup give an offset of
        // 150 - 100 = 50 px.
        int offsetX = anchorView.getWidth() / 2 - popupWidth / 2;
        VdsAgent.showAsDropDown(titlePopup, anchorView, offsetX, 0);
    }

    public void showRoomManagerMenu() {
        // Created once. Its listener reads communityInfo when an item is chosen, so it uses the
        // community most recently sent by the page's room handler.
        if (roomManagerDialog == null) {
            roomManagerDialog = new ReasonPickerDialog(getContext(), new ReasonPickerDialog.ReasonSelectListener() {
                @Override
                public void onSelect(String content) {
                    if (TextUtils.equals("管理公寓及房间模板", content)) {
                        Intent intent = new Intent(RouteConstants.ACTION_COMMUNITY_MANAGE);
                        intent.putExtra("CommunityInfo", communityInfo);
                        // Request code 100 makes onActivityResult reload the page when management
                        // returns OK; the add-room branch below starts without a result, so it
                        // triggers no reload.
                        startActivityForResult(intent, 100);
                    } else if (TextUtils.equals("添加房间", content)) {
                        Intent intent = new Intent(RouteConstants.ACTION_ADD_ROOM);
                        intent.putExtra("CommunityInfo", communityInfo);
                        getContext().startActivity(intent);
                    }
                }
            }, R.array.room_manager_items);
        }
        roomManagerDialog.show();
    }

    public void loadHouseData() {
        loadHouseStatus(null);
    }

    /**
     * 加载房间状态并展示
     */
    public void loadHouseStatus(final HouseEvent houseEvent) {
        ApiClient.getService(ApiService.class)
                .findRCByUserId(new ReqBase())
                .map(new RequestTransformer())
                .compose(new ResponseTransformer())
                .subscribe(new LifecycleSubscriber<RespFindRCByUserId>(getActivity()) {
                    @Override
                    public void onRequestStart() {
                        // do nothing
                    }

                    @Override
                    public void onSuccess(RespFindRCByUserId respBody) {
                        // Tab 0 is chosen unless the first count is missing or zero and the second
                        // is positive. For example, disFlatsCount "4" gives tab 0; disFlatsCount
                        // "0" with cenFlatsCount "2" gives tab 1; a null cenFlatsCount gives tab
                        // 0.
                        if ((respBody.disFlatsCount != null && Integer.parseInt(respBody.disFlatsCount) != 0) ||
                                respBody.cenFlatsCount == null || Integer.parseInt(respBody.cenFlatsCount) <= 0) {
                            showTab(0, houseEvent);
                        } else {
                            showTab(1, houseEvent);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure no tab is shown; only the spinner is stopped.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 展示不同的tab
     *
     * @param tabIndex
     */
    private void showTab(int tabIndex, final HouseEvent event) {

        currentTab = tabIndex;
        // The status resets on every switch, so the filter icon computed below ignores
        // displayStatus until the page or the event supplies a new status.
        flatsStatus = 0;
        titleView.setText(tabTitles.get(tabIndex));
        currentUrl = "";
        // Tab 0 is flatsType 1 with index.html; tab 1 is flatsType 2 with room.html.
        if (tabIndex == 0) {
            flatsType = 1;
            currentUrl = "file:///android_asset/build/roomview/index.html";
        } else if (tabIndex == 1) {
            flatsType = 2;
            currentUrl = "file:///android_asset/build/roomview/room.html";
        }


        // An event carrying filter criteria seeds filterData; otherwise the filter is cleared for
        // the new tab.
        if (event != null && event.filterDataVo!=null) {
            updateFilterIcon(event.filterDataVo);
        } else {
            updateFilterIcon((RoomFilterDataVo) null);
        }

        loadUrl(bridgeManagerView, currentUrl);

        // Lets the page drive the pull-to-refresh spinner with "open" and "close"; any other value
        // is ignored.
        getWebView().registerHandler("showProgress", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, ResponseCallback function) {
                if (TextUtils.equals(data, "open")) {
                    swipeRefresh.setRefreshing(true);
                } else if (TextUtils.equals(data, "close")) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        // Status and filter are pushed only after the page acknowledges the init data, so they
        // never arrive before it.
        getWebView().send(getInitData(), new ResponseCallback() {
            @Override
            public void onResponse(String data) {
                // Posting with no delay runs the block on a later pass of the main thread's queue
                // rather than inside the callback.
                getWebView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 带有跳转事件时，把状态和筛选条件传给页面
                        if (event != null) {
                            flatsStatus = event.status;
                            getWebView().callHandler("status", event.status + "", null);

                            if (event.filterDataVo != null) {
                                // The filter goes out another 100 ms after the status. It
                                // serializes the filterData field, which updateFilterIcon set from
                                // event.filterDataVo above.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String filterString = getGson().toJson(filterData);
                                        getWebView().callHandler("filterData", filterString, null);
                                    }
                                }, 100);
                            }

                        } else {
                            // Without an event the page is told status 0, which matches the reset
                            // of flatsStatus above.
                            getWebView().callHandler("status", 0 + "", null);
                        }

                    }
                }, 0);
            }
        });

        // Handlers are bound after loadUrl so they attach to the web view used for the new page.
        bindBridgeHandlers();

    }

    /**
     * 接收跳转参数
     *
     * @param houseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(HouseEvent houseEvent) {
        if (houseEvent != null) {

            // With verifyHouseFlag set, the server counts decide the tab as they do on start-up;
            // otherwise the event's flatsType picks it directly.
            if (houseEvent.verifyHouseFlag) {
                loadHouseStatus(houseEvent);
            } else {

                // flatsType 1 maps to tab 0 and any other value to tab 1; this local hides the
                // field, which showTab sets itself.
                int flatsType = houseEvent.flatsType == 1 ? 0 : 1;


                showTab(flatsType, houseEvent);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent houseEvent) {
        Logger.logDebug(logTag, "EventBus.refresh:" + houseEvent);
        if (houseEvent != null) {
            // Only events whose isRefresh is true make the page reload.
            if (houseEvent.isRefresh()) {
                getWebView().callHandler("pullDownRefresh", null, null);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the subscribers get no events after destruction.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Replaces filterData (null clears it) and highlights the icon when any criterion is set. For
     * example, all flags 0, no communities, an empty keyword and displayStatus 2 with flatsStatus
     * 2 still show the plain icon, because displayStatus counts only for status 1 or 3.
     */
    private void updateFilterIcon(RoomFilterDataVo filterDataVo) {
        this.filterData = filterDataVo;
        if (filterData != null) {
            // A non-null filter always carries the current apartment type, so the page and the
            // filter screen see which tab it belongs to.
            filterData.flatsType = flatsType;
        }

        if (filterData != null &&
                (filterData.roomNoPictureFlag != 0
                        || (filterData.communityIdList != null && filterData.communityIdList.size() > 0)
                        || filterData.flatsRentType != 0
                        || filterData.publishFlag != 0
                        || ((flatsStatus == 1 || flatsStatus == 3) && filterData.displayStatus != 0)
                        || !TextUtils.isEmpty(filterData.keyword))
                ) {
            filterButton.setImageResource(R.mipmap.icon_filter_selected);
        } else {
            filterButton.setImageResource(R.mipmap.icon_filter);
        }
    }


}
