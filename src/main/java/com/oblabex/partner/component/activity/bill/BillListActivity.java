/*
 * Shows a bill list rendered by a bundled HTML page inside a bridged web view, for lease-period
 * bills when params.billType is 0 and checked-out bills otherwise. onCreate picks the page and
 * filter type, registers the native handlers the page calls (date picking, opening a bill detail,
 * totals summary, tab changes) and pushes the initial tab and filter to the page. The filter field
 * is replaced only through setFilterData, which keeps the toolbar filter icon in step via
 * updateFilterIcon. The filter screen and the bill detail screen are started for request codes 1
 * and 2, and their OK results either push a new filter to the page or ask it to refresh.
 */
package com.oblabex.partner.component.activity.bill;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.hybrid.jsbridge.BridgeHandler;
import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.android.hybrid.jsbridge.ObservableScrollViewCallbacks;
import com.oblabex.android.hybrid.jsbridge.ObservableWebView;
import com.oblabex.android.hybrid.jsbridge.ScrollState;
import com.oblabex.android.hybrid.jsbridge.view.BridgeManagerView;
import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.constant.route.RouteConstants;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.component.dialog.DatePickerDialog2;
import com.oblabex.partner.model.bill.TotalBillVo;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.params.BillListParams;
import com.oblabex.partner.model.sales.BillCheckOutFilterDataVo;
import com.oblabex.partner.model.sales.BillLeaseFilterDataVo;
import com.oblabex.partner.model.sales.IBillFilterData;
import com.oblabex.partner.widget.ExpandCollapseLayoutExt;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillListActivity extends BaseActivity2 {
    /**
     * onCreate reads billType, leaseFilter, checkOutFilter and tab_position from this right after
     * binding, so it must be non-null by then.
     */
    BillListParams params;
    @BindView(R.id.full_status)
    LinearLayout llTitleFullStatus;
    @BindView(R.id.tv_bill_total_amount)
    TextView tvBillTotalAmount;
    @BindView(R.id.tv_receipt_billamount)
    TextView tvReceiptBillAmount;
    @BindView(R.id.tv_mogo_receipt_billamount)
    TextView tvMogoReceiptBillAmount;
    @BindView(R.id.tv_filter_one)
    TextView tvFilterOne;
    @BindView(R.id.tv_filter_two)
    TextView tvFilterTwo;
    @BindView(R.id.tv_filter_three)
    TextView tvFilterThree;
    @BindView(R.id.tv_filter_four)
    TextView tvFilterFour;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.eclayout)
    ExpandCollapseLayoutExt expandCollapseLayoutExt;
    @BindView(R.id.closeStatus)
    RelativeLayout rlCloseBottomLayout;
    @BindView(R.id.price_info)
    TextView tvTitlePriceInfo;
    @BindView(R.id.iv_close_open)
    ImageView ivCloseOpen;
    @BindView(R.id.tv_close_open)
    TextView tvCloseOpen;
    /**
     * Holds the web views; getWebView asks it for the current one, so it must be looked up before
     * any handler is registered.
     */
    private BridgeManagerView bridgeManagerView;
    /**
     * Kept from onCreateOptionsMenu so updateFilterIcon can change the filter icon later; null
     * until the menu is created.
     */
    Menu menu;
    /**
     * Room taken from the incoming lease filter; setFilterData writes it onto every lease filter
     * passed to it, so the room survives filter changes.
     */
    private Integer roomId;
    private IBillFilterData filter;
    /**
     * Baseline cloned from the filter the first time the filter screen is opened and sent along
     * unchanged on every later open.
     */
    private IBillFilterData originalFilter;
    /**
     * Last tab number reported by the page through the tabStatus handler; forwarded to the filter
     * screen.
     */
    private int tabStatus;
    private ArrayList<UserOrg> userOrgs; // 用户的组织结构


    /**
     * Maps params.tab_position to the tab name sent to the page's selectPosition handler, e.g. 2
     * gives waitPayment; any other position makes get return null.
     */
    private final SparseArray<String> statusNames = new SparseArray<String>() {{
        put(1, "arrearage");
        put(2, "waitPayment");
        put(3, "alreadyPayment");
    }};

    /**
     * Satisfies the base activity hook by handing back the manager's current web view.
     */
    @Override
    public BridgeWebView getBridgeWebView() {
        return getWebView();
    }

    /**
     * Serializes params to JSON under the "params" extra, the key BillListActivity$$RouteBinder
     * reads back into params.
     */
    public static Intent createIntent(Context context, BillListParams params) {
        Intent intent = new Intent(context, BillListActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
        // Views must be bound before the handlers below touch toolbar, subTitle and the summary
        // text views.
        ButterKnife.bind(this);
        RouteHelper.bind(BillListActivity.this);

        // Paired with the unregister in onDestroy; refresh receives RefreshEvent posts in between.
        EventBus.getDefault().register(this);

        // Remember the room of the incoming lease filter before setFilterData, which copies it
        // back onto the lease filter it stores.
        if (params.leaseFilter != null) {
            roomId = params.leaseFilter.roomId;
        }
        // billType 0 starts from the lease filter, anything else from the check-out filter, and a
        // null one becomes a fresh empty filter. The menu does not exist yet, so the icon update
        // inside has no effect until onCreateOptionsMenu.
        setFilterData(params.billType == 0 ? params.leaseFilter : params.checkOutFilter);

        bridgeManagerView = (BridgeManagerView) findViewById(R.id.webView);
        // billType 0 loads the lease-period page, any other value the checked-out page, each from
        // the app's assets.
        if (params.billType == 0) {
            initToolbar("应收实收列表", toolbar);
            subTitle.setText("租期中");
            initBridgeView(bridgeManagerView, "file:///android_asset/build/account/flist.html");
        } else {
            initToolbar("应收列表", toolbar);
            subTitle.setText("已退房");
            initBridgeView(bridgeManagerView, "file:///android_asset/build/account/checkout.html");
        }
        initSwipeRefresh(swipeRefresh, getWebView());

        getWebView().setDefaultHandler(getDefaultHandler());
        getWebView().setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // Lifting the finger after an upward scroll hides the toolbar and after a downward
                // scroll shows it, each only when the toolbar is currently in the opposite state.
                if (scrollState == ScrollState.UP) {
                    if (isToolbarShown(toolbar)) {
                        hideToolbar(toolbar, swipeRefresh);
                    }
                } else if (scrollState == ScrollState.DOWN) {
                    if (isToolbarHidden(toolbar)) {
                        showToolbar(toolbar, swipeRefresh);
                    }
                }
            }

            @Override
            public void onDownMotionEvent() {
            }
        });
//注册js方法供h5调用
        getWebView().registerHandler("calendar", new BridgeHandler() {
            @Override
            public void handle(String name, final String data, CallBackFunction function) {
                new DatePickerDialog2(BillListActivity.this, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String dateStr) {

                        // data names the page field that asked; the chosen date goes back to the
                        // handler named data plus "Result", e.g. data "start" calls "startResult".
                        getWebView().callHandler(data + "Result", dateStr, null);
                    }
                }).showPicker();
            }
        });

        getWebView().registerHandler("intentAccountDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, CallBackFunction function) {
                // Opens the detail with the page-supplied data under request code 2, so an OK
                // return makes onActivityResult ask the page to refresh.
                startActivityForResult(BillDetailActivity.createIntent(BillListActivity.this, data), 2);
            }
        });

        getWebView().registerHandler("summary", new BridgeHandler() {
            @Override
            public void handle(String name, String data, CallBackFunction function) {
                LogUtils.d(tag, "summary" + data);
                // The page reports totals as JSON; each amount is run through
                // DateUtils.formatAmount and written both to the collapsed header line and to the
                // bottom bar texts built from string resource formats, the last of which takes
                // three amounts.
                TotalBillVo totalBillVo = new Gson().fromJson(data, TotalBillVo.class);
                String str_amount = String.valueOf(DateUtils.formatAmount((Object) totalBillVo.totalAmount));
                String str_nosettedamount = String.valueOf(DateUtils.formatAmount((Object) totalBillVo.totalPayedAmount));
                tvTitlePriceInfo.setText("账单总额：" + str_amount + "元 实收金额：" + str_nosettedamount + "元");
                tvTitlePriceInfo.requestFocus();
                tvBillTotalAmount.setText(String.format(getResources().getString(R.string.bill_list_bottom_totalamount), String.valueOf(DateUtils.formatAmount((Object) totalBillVo.totalAmount))));
                tvReceiptBillAmount.setText(String.format(getResources().getString(R.string.bill_list_bottom_receipt_totalamount), String.valueOf(DateUtils.formatAmount((Object) totalBillVo.totalPayedAmount))));
                tvMogoReceiptBillAmount.setText(String.format(getResources().getString(R.string.bill_list_bottom_bar_str), String.valueOf(DateUtils.formatAmount((Object) totalBillVo.totalMogoAmount)), String.valueOf(DateUtils.formatAmount((Object) totalBillVo.totalCashAmount)), String.valueOf(DateUtils.formatAmount((Object) totalBillVo.totalOtherAmount))));
            }
        });

        getWebView().registerHandler("tabStatus", new BridgeHandler() {
            @Override
            public void handle(String name, String data, CallBackFunction function) {
                // Tab numbers arrive as strings, and a non-numeric value makes parseInt throw
                // NumberFormatException. Changing tab replaces the filter with a new empty one of
                // the current bill type and updates the icon.
                tabStatus = Integer.parseInt(data);
                setFilterData((IBillFilterData) null);
            }
        });

        getWebView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only while the page sits at scroll position 0, so a
                // downward drag inside scrolled content scrolls instead of refreshing.
                if (getWebView().getScrollY() == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });


        layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Sends "close" to the page's showPopupWindow handler only when userOrgs holds
                // more than one entry; null or a single entry does nothing.
                if (userOrgs != null && userOrgs.size() > 1) {
                    getWebView().callHandler("showPopupWindow", "close", null);//调用js方法
                }
            }
        });

        // Selects the initial tab by name; without tab_position an empty name is sent.
        if (params.tab_position != null) {
            getWebView().callHandler("selectPosition", statusNames.get(params.tab_position), null);//调用js方法
        } else {
            getWebView().callHandler("selectPosition", "", null);//调用js方法
        }

        // setFilterData never leaves filter null, so the starting filter is always pushed to the
        // page as JSON here.
        if (filter != null) {
            String filterJson = getGson().toJson(filter);
            getWebView().callHandler("filterData", filterJson, null);//调用js方法
        }

        bindBottomBarToggle();
    }

    /**
     * Target state of the bottom panel, flipped on each tap before toggle is called; the animation
     * listener reads it to know which end value means the animation finished.
     */
    boolean expanded = false;
    private void bindBottomBarToggle(){
        rlCloseBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                expanded = !expanded;
                expandCollapseLayoutExt.toggle(expanded);
            }
        });

        expandCollapseLayoutExt.setToggleAnimUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Assumes the animator yields Float values. Only end frames act: expanding and p
                // reaching 0 fades the header price text to alpha 0 and turns the arrow to 180 *
                // (1 - 0) = 180 degrees; collapsing and p reaching 1 restores alpha 1 and 0
                // degrees. Intermediate frames change nothing.
                float p = (float)animation.getAnimatedValue();
                if(expanded && p == 0){
                    tvTitlePriceInfo.animate().alpha(p).setDuration(300).start();
                    ivCloseOpen.animate().rotation(180 * (1 - p)).setDuration(300).start();
                    tvCloseOpen.setText("收起");
                }else if(!expanded && p == 1){
                    tvTitlePriceInfo.animate().alpha(p).setDuration(300).start();
                    ivCloseOpen.animate().rotation(180 * (1 - p)).setDuration(300).start();
                    tvCloseOpen.setText("展开");
                }
            }
        });
    }

    // Currently a no-op.
    private void applyFilterData(IBillFilterData data) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stores the menu before updateFilterIcon, which needs it to find action_operate; this is
        // the first point the icon can reflect the filter set in onCreate.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        updateFilterIcon();
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Opens the filter screen for the current bill type with the current tab, the current
        // filter and the baseline, under request code 1. The casts require the filter's class to
        // match params.billType, which setFilterData keeps for the empty filters it creates.
        if (item.getItemId() == R.id.action_operate) {
            Intent intent;
            Bundle bundle = new Bundle();
            if (params.billType == 0) {
                intent = new Intent(RouteConstants.BILL_LEASE_LIST);
                intent.putExtra("tab_status", tabStatus);
                bundle.putSerializable("filter_data", (BillLeaseFilterDataVo) filter);
                // The baseline is cloned only once, from the filter current at the first open, so
                // later edits leave it untouched; if cloning throws, the stack trace is printed
                // and the baseline stays null.
                if (originalFilter == null) {
                    try {
                        originalFilter = (BillLeaseFilterDataVo) ((BillLeaseFilterDataVo) filter).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                bundle.putSerializable("original_filter_data", (BillLeaseFilterDataVo) originalFilter);
            } else {
                intent = new Intent(RouteConstants.BILL_CHECKOUT_LIST);
                intent.putExtra("tab_status", tabStatus);
                bundle.putSerializable("filter_data", (BillCheckOutFilterDataVo) filter);

                if (originalFilter == null) {
                    try {
                        originalFilter = (BillCheckOutFilterDataVo) ((BillCheckOutFilterDataVo) filter).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                bundle.putSerializable("original_filter_data", (BillCheckOutFilterDataVo) originalFilter);
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
        // The superclass still receives every item, action_operate included, and its result is
        // both reported to VdsAgent and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Each call asks bridgeManagerView afresh, so this must not run before onCreate assigns that
     * field.
     */
    public ObservableWebView getWebView() {
        return bridgeManagerView.getCurrentWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; cancelled screens leave the filter and the page as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A missing filter_data extra resets to an empty filter through setFilterData;
                    // the stored filter, with roomId reapplied for lease filters, is then sent to
                    // the page as JSON.
                    setFilterData((IBillFilterData) data.getExtras().getSerializable("filter_data"));
                    String filterJson = getGson().toJson(filter);
                    LogUtils.d(tag, filterJson);
                    getWebView().callHandler("filterData", filterJson, null);
                    applyFilterData(filter);
                    break;
                case 2:
                    // Bill detail closed with RESULT_OK, so the page is asked to reload its list.
                    getWebView().callHandler("refreshPage", null, null);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Tells the page to close its popup; the empty callback ignores any reply, and
        // super.onBackPressed runs at once without waiting for it.
        getWebView().callHandler("showPopupWindow", "close", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread because it touches the web view; only a non-null event whose
     * isRefresh is true reloads the content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        LogUtils.d(tag, "EventBus.refresh:" + refreshEvent);
        if (refreshEvent != null && refreshEvent.isRefresh()) {
            getWebView().refreshContent();
        }
    }

    /**
     * A null argument yields a new empty filter matching params.billType; a non-null one is stored
     * as given, and a lease filter gets the remembered roomId written onto it, changing the
     * caller's object. Every call ends by updating the toolbar icon.
     */
    private void setFilterData(IBillFilterData filter) {
        if (filter == null) {
            if (params.billType == 0) {
                this.filter = new BillLeaseFilterDataVo();
            } else {
                this.filter = new BillCheckOutFilterDataVo();
            }
        } else {
            this.filter = filter;
            if (this.filter instanceof BillLeaseFilterDataVo && roomId != null) {
                ((BillLeaseFilterDataVo) this.filter).roomId = roomId;
            }
        }
        updateFilterIcon();
    }

    /**
     * Shows the selected icon when the current filter has any non-default criterion (non-zero
     * numbers, strings TextUtils.isEmpty treats as non-empty), otherwise the plain icon; does
     * nothing before the menu exists or when it lacks action_operate.
     */
    private void updateFilterIcon() {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_operate);
            if (item != null) {
                if (filter != null) {
                    if (filter instanceof BillLeaseFilterDataVo) {
                        BillLeaseFilterDataVo filterData = (BillLeaseFilterDataVo) filter;
                        // For lease filters the date and channel fields count only for their query
                        // region: region 0 checks the deadline fields, region 1 the fund channel
                        // and payment time fields, and community or room number count in any
                        // region. For example, region 1 with only deadlineRangeId 5 set matches no
                        // branch and keeps the plain icon.
                        if (filterData.queryRegionChoose == 0 && (
                                filterData.deadlineRangeId != 0
                                        || filterData.billType != 0
                                        || !TextUtils.isEmpty(filterData.deadlineStart)
                                        || !TextUtils.isEmpty(filterData.deadlineEnd)
                        )) {
                            item.setIcon(R.mipmap.icon_filter_selected);
                            return;
                        } else if (filterData.queryRegionChoose == 1 && (
                                filterData.fundChannel != 0
                                        || !TextUtils.isEmpty(filterData.payOverTimeStart)
                                        || !TextUtils.isEmpty(filterData.payOverTimeEnd)
                        )) {
                            item.setIcon(R.mipmap.icon_filter_selected);
                            return;
                        } else if (filterData.communityId != 0
                                || !TextUtils.isEmpty(filterData.roomNum)) {
                            item.setIcon(R.mipmap.icon_filter_selected);
                            return;
                        }
                    } else if (filter instanceof BillCheckOutFilterDataVo) {
                        BillCheckOutFilterDataVo filterData = (BillCheckOutFilterDataVo) filter;
                        // Check-out filters count as active when any of these six fields is set,
                        // with no region switch.
                        if (filterData.communityId != 0
                                || filterData.billType != 0
                                || filterData.status != 0
                                || !TextUtils.isEmpty(filterData.roomNum)
                                || !TextUtils.isEmpty(filterData.checkoutDateStart)
                                || !TextUtils.isEmpty(filterData.checkoutDateEnd)) {
                            item.setIcon(R.mipmap.icon_filter_selected);
                            return;
                        }
                    }
                }
                // Reached when no active criterion was found, including a null filter or one of
                // neither known type.
                item.setIcon(R.mipmap.icon_filter);
            }
        }
    }

}
