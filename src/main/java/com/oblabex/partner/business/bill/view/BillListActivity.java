/*
 * Shows a lease or checkout bill list drawn by a local HTML page inside a bridged web view, and
 * keeps a native filter in step with that page. onCreate reads the launch extras into status,
 * roomId, billType and an optional filter, then loads the page chosen by billType. It registers
 * the handlers the page calls (date picking, opening a bill detail, totals, tab changes) and
 * pushes the starting tab and filter into the page. The menu action opens a filter screen with the
 * current filter and a first-seen snapshot. The returned filter replaces filterData, is sent to
 * the page as JSON and updates the filter icon, which can change only once the menu exists.
 */
package com.oblabex.partner.business.bill.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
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
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.ScrollCallback;
import com.garmetor.partner.jsbridge.ScrollState;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.bill.view.BillDetailActivity_Router;
import com.oblabex.partner.model.params.BillListParams;
import android.content.Context;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.model.bill.TotalBillVo;
import com.oblabex.partner.model.sales.BillCheckOutFilterDataVo;
import com.oblabex.partner.model.sales.BillLeaseFilterDataVo;
import com.oblabex.partner.model.sales.IBillFilterData;
import com.oblabex.partner.widget.ExpandCollapseLayoutExt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*******
 * 账单列表
 */
public class BillListActivity extends BaseWebActivity {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_filter_one)
    TextView tvFilterOne;
    @BindView(R.id.tv_filter_two)
    TextView tvFilterTwo;
    @BindView(R.id.tv_filter_three)
    TextView tvFilterThree;
    @BindView(R.id.tv_filter_four)
    TextView tvFilterFour;
    /**
     * Tab index used to choose the page's starting tab through statusNames. Only 0 to 3 have
     * entries there.
     */
    public Integer status;
    Menu menu;
    public BillLeaseFilterDataVo leaseFilter;//租期账单筛选数据
    public BillCheckOutFilterDataVo checkOutFilter;//退房账单筛选数据
    /**
     * The current filter. After onCreate, setFilterData has always set it. onOptionsItemSelected
     * casts it by billType, so its type has to match billType.
     */
    private IBillFilterData filterData;
    /**
     * Last tab index reported by the page's tabStatus handler, passed to the filter screen as
     * tab_status. It stays 0 until the page reports a tab.
     */
    private int tabStatus;
    /**
     * 0 selects the lease page and the lease filter type. Any other value selects the checkout
     * page and the checkout filter type.
     */
    public int billType;

    /**
     * Adds only roomId, billType and whichever filters are non-null. There is no status extra, so
     * when the activity is started this way status comes from a filter or defaults to 0.
     */
    public static Intent createIntent(Context context, BillListParams params) {
        Intent intent = new Intent(context, BillListActivity.class);
        intent.putExtra("roomId", params.roomId);
        intent.putExtra("billType", params.billType);
        if (params.leaseFilter != null) {
            intent.putExtra("leaseFilter", params.leaseFilter);
        }
        if (params.checkOutFilter != null) {
            intent.putExtra("checkOutFilter", params.checkOutFilter);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);

        ButterKnife.bind(this);
        Router.inject(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Order matters in the lines below. The intent's status is overridden first by
        // leaseFilter.status and then by checkOutFilter.status, so if both filters are present the
        // checkout filter's value wins.
        status = intent.getIntExtra("status", 0);
        roomId = intent.getIntExtra("roomId", 0);
        billType = intent.getIntExtra("billType", 0);
        if (intent.hasExtra("leaseFilter")) {
            leaseFilter = (BillLeaseFilterDataVo) intent.getSerializableExtra("leaseFilter");
            status = leaseFilter.status;
        }
        if (intent.hasExtra("checkOutFilter")) {
            checkOutFilter = (BillCheckOutFilterDataVo) intent.getSerializableExtra("checkOutFilter");
            status = checkOutFilter.status;
        }
        // A lease filter's roomId replaces the one from the extras. setFilterData then writes
        // roomId back into that same filter.
        if (leaseFilter != null) {
            roomId = leaseFilter.roomId;
        }
        // Picks the filter that matches billType. If that one was not passed, setFilterData builds
        // an empty one, so filterData is set before the page calls below. menu is still null at
        // this point, so the icon update here does nothing until onCreateOptionsMenu runs.
        setFilterData(billType == 0 ? leaseFilter : checkOutFilter);
        webView = (BridgeManagerView) findViewById(R.id.webView);
        if (billType == 0) {
            setupToolbar("租期账单", toolbar);
            bindBridgeView(webView, "file:///android_asset/build/account/flist.html");
        } else {
            setupToolbar("退房账单", toolbar);
            bindBridgeView(webView, "file:///android_asset/build/account/checkout.html");
        }
        bindSwipeRefresh(swipeRefresh, getCurrentWebView());

        getCurrentWebView().setScrollViewCallbacks(new ScrollCallback() {
            @Override
            public void onScrolled(int scrollY, boolean firstScroll, boolean dragging) {

            }

            @Override
            public void onScrollStop() {

            }

            // Hides the toolbar when the page reports scrolling up and shows it when scrolling
            // down. The current state is checked first, so hide and show run only when the state
            // actually changes.
            @Override
            public void onScrollStateChanged(ScrollState scrollState) {
                if (scrollState == ScrollState.UP) {
                    if (BillListActivity.this.isToolbarShown(toolbar)) {
                        BillListActivity.this.hideToolbar(toolbar, swipeRefresh);
                    }
                } else if (scrollState == ScrollState.DOWN) {
                    if (BillListActivity.this.isToolbarHidden(toolbar)) {
                        BillListActivity.this.showToolbar(toolbar, swipeRefresh);
                    }
                }
            }
        });
        // The page passes an id as the data, and the picked date is sent back to a page handler
        // named after the id plus "Result". For example, an id of start is answered on
        // startResult.
        getCurrentWebView().registerHandler("calendar", new BridgeHandler() {
            @Override
            public void handle(String action, final String id, ResponseCallback callback) {
                new DatePickerDialog2(BillListActivity.this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        getCurrentWebView().callHandler(id + "Result", date, null);
                    }
                }).show();
            }
        });
        getCurrentWebView().registerHandler("intentAccountDetail", new BridgeHandler() {
            @Override
            public void handle(String action, String data, ResponseCallback callback) {
                // Uses request code 2. When the detail screen returns successfully,
                // onActivityResult answers that code by asking the page to refresh.
                BillDetailActivity_Router.intent(BillListActivity.this).setBillId(data).startForResult(2);
            }
        });
        getCurrentWebView().registerHandler("summary", new BridgeHandler() {
            @Override
            public void handle(String action, String data, ResponseCallback callback) {
                Logger.logDebug(tag, "summary" + data);
                // Parses the page's totals JSON. totalAmount and totalPayedAmount feed both the
                // collapsed title line and the first two bottom labels. The third bottom label
                // takes the remaining three amounts.
                TotalBillVo vo = new Gson().fromJson(data, TotalBillVo.class);
                String totalamount = String.valueOf(DateUtils.formatAmount(vo.totalAmount));
                String dealAmount = String
                        .valueOf(DateUtils.formatAmount(vo.totalPayedAmount));
                String txt = "账单总额：" + totalamount + "元"
                        + " 实收金额：" + dealAmount + "元";

                tvTitlePriceInfo.setText(txt);
                tvTitlePriceInfo.requestFocus();
                // 更新底部信息
                tvBillTotalAmount.setText(String.format(
                        getResources().getString(
                                R.string.bill_list_bottom_totalamount),
                        String.valueOf(DateUtils.formatAmount(vo.totalAmount))));
                tvReceiptBillAmount.setText(String.format(
                        getResources().getString(
                                R.string.bill_list_bottom_receipt_totalamount),
                        String.valueOf(DateUtils.formatAmount(vo.totalPayedAmount))));
                tvMogoReceiptBillAmount.setText(String.format(
                        getResources().getString(
                                R.string.bill_list_bottom_bar_str),
                        String.valueOf(DateUtils.formatAmount(vo.totalMogoAmount)),
                        String.valueOf(DateUtils.formatAmount(vo.totalCashAmount)),
                        String.valueOf(DateUtils.formatAmount(vo.totalOtherAmount))));
            }
        });
        // A tab change on the page resets filterData to a fresh empty filter of the current type,
        // so an applied filter does not carry over to the new tab. Because the argument is null,
        // roomId is not copied into the new filter. The page must send the tab index as a decimal
        // string for parseInt.
        getCurrentWebView().registerHandler("tabStatus", new BridgeHandler() {
            @Override
            public void handle(String action, String data, ResponseCallback callback) {
                tabStatus = Integer.parseInt(data);
                setFilterData((IBillFilterData) null);
            }
        });
        // Pull-to-refresh is enabled only while the page is scrolled exactly to the top.
        // Elsewhere, a downward drag scrolls the page instead of triggering a refresh.
        getCurrentWebView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (getCurrentWebView().getScrollY() == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });
        //设置默认状态
        if (status != null) {
            // statusNames turns the numeric status into the page's tab key; for example, status 2
            // selects waitPayment. A status with no entry makes get return null.
            getCurrentWebView().callHandler("selectPosition", statusNames.get(status), null);
        } else {
            getCurrentWebView().callHandler("selectPosition", "", null);
        }
        // Sends the starting filter as JSON so the page's first query uses the same filter the
        // filter screen will later show.
        if (filterData != null) {
            String json = getGson().toJson(filterData);
            getCurrentWebView().callHandler("filterData", json, null);
        }
        setupCloseToggle();
    }

    private void applyFilter(IBillFilterData data) {
    }

    /**
     * Tapping the bottom bar flips expanded and passes it to the expand/collapse layout. The
     * animation listener below acts only when the animation reaches its end values.
     */
    private void setupCloseToggle() {
        rlCloseBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                expanded = !expanded;
                expandCollapseLayoutExt.setExpanded(expanded);
            }
        });

        expandCollapseLayoutExt.setToggleAnimUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // When expanded is true and factor reaches 0, the title fades to alpha 0, the
                // arrow turns to 180*(1-0) = 180 degrees and the label reads 收起. When expanded is
                // false and factor reaches 1, alpha returns to 1, rotation to 0 and the label to
                // 展开. Values in between change nothing.
                float factor = (float) valueAnimator.getAnimatedValue();
                if (expanded && factor == 0f) {
                    tvTitlePriceInfo.animate().alpha(factor).setDuration(300).start();
                    ivCloseOpen.animate().rotation(180 * (1 - factor)).setDuration(300).start();
                    tvCloseOpen.setText("收起");
                } else if (!expanded && factor == 1f) {
                    tvTitlePriceInfo.animate().alpha(factor).setDuration(300).start();
                    ivCloseOpen.animate().rotation(180 * (1 - factor)).setDuration(300).start();
                    tvCloseOpen.setText("展开");
                }
            }
        });
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return getCurrentWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps menu so later filter changes can update the icon. The updateFilterIcon call
        // catches up with a filter that onCreate set before the menu existed.
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        updateFilterIcon();
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        // Opens the lease or checkout filter screen by action, depending on billType. It passes
        // the current filter, the last tab and a baseline filter, using request code 1.
        if (id == R.id.action_operate) {
            Intent intent;
            Bundle bundle = new Bundle();
            if (billType == 0) {
                intent = new Intent(ActivityActions.RouteConstants.ACTION_LEASE_BILL_FILTER);
                intent.putExtra("tab_status", tabStatus);
                bundle.putSerializable("filter_data", (BillLeaseFilterDataVo) filterData);
                // originalFilter is cloned from filterData only on the first open, so later opens
                // receive that first snapshot rather than the latest filter. If the clone throws,
                // originalFilter stays null and the clone is tried again on the next open.
                if (originalFilter == null) {
                    try {
                        originalFilter = (BillLeaseFilterDataVo) ((BillLeaseFilterDataVo) filterData).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                bundle.putSerializable("original_filter_data", (BillLeaseFilterDataVo) originalFilter);
            } else {
                intent = new Intent(ActivityActions.RouteConstants.ACTION_CHECKOUT_BILL_FILTER);
                intent.putExtra("tab_status", tabStatus);
                bundle.putSerializable("filter_data", (BillCheckOutFilterDataVo) filterData);
                if (originalFilter == null) {
                    try {
                        originalFilter = (BillCheckOutFilterDataVo) ((BillCheckOutFilterDataVo) filterData).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                bundle.putSerializable("original_filter_data", (BillCheckOutFilterDataVo) originalFilter);
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
        // The filter item also falls through to the superclass. The result is reported through
        // VdsAgent before being returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Every bridge call and handler registration in this class goes through this method, so it
     * always targets the web view the manager view reports as current.
     */
    public ObservableWebView getCurrentWebView() {
        return webView.getCurrentWebView();
    }

    /**
     * Position 0 maps to the empty key, the same value sent as the fallback when status is null.
     */
    private final SparseArray<String> statusNames = new SparseArray<String>() {{
        put(0, "");
        put(1, "arrearage");
        put(2, "waitPayment");
        put(3, "alreadyPayment");
    }};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act; a cancelled filter or detail screen leaves filterData and
        // the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The filter screen returns the chosen filter under filter_data. It goes through
                // setFilterData, which reapplies the lease roomId and updates the icon before the
                // JSON is pushed to the page.
                case 1:
                    //筛选之后获取过滤条件
                    setFilterData((IBillFilterData) data.getExtras().getSerializable("filter_data"));
                    //WebView刷新指定数据
                    String json = getGson().toJson(filterData);
                    Logger.logDebug(tag, json);
                    getCurrentWebView().callHandler("filterData", json, null);
                    applyFilter(filterData);
                    break;
                // A return from the bill detail screen under request code 2 reloads the page's
                // data through its refreshPage handler.
                case 2:
                    getCurrentWebView().callHandler("refreshPage", null, null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering RefreshEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Asks the page to close any open popup, then finishes right away without waiting; the
        // empty callback ignores the page's reply.
        getCurrentWebView().callHandler("showPopupWindow", "close", new ResponseCallback() {
            @Override
            public void onResponse(String s) {
            }
        });
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread because it touches the web view. A null event, or one whose
     * isRefresh is false, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        Logger.logDebug(tag, "EventBus.refresh:" + event);
        //刷新Web
        if (event != null && event.isRefresh()) {
            getCurrentWebView().reloadPage();
        }
    }


    /**
     * A null argument builds an empty filter of the type that billType selects. A supplied lease
     * filter gets the current roomId written into it when roomId is non-null. In every case the
     * menu icon is updated afterwards.
     */
    private void setFilterData(IBillFilterData filter) {
        if (filter == null) {
            if (billType == 0) {
                filterData = new BillLeaseFilterDataVo();
            } else {
                filterData = new BillCheckOutFilterDataVo();
            }
        } else {
            filterData = filter;
            if (filterData instanceof BillLeaseFilterDataVo && roomId != null) {
                ((BillLeaseFilterDataVo) filterData).roomId = roomId;
            }
        }
        updateFilterIcon();
    }

    /**
     * Shows the selected icon when the filter narrows the list. For a lease filter,
     * queryRegionChoose 0 checks the deadline range, bill type and deadline dates, and 1 checks
     * fund channel and pay-overtime dates. If that check fails, communityId or roomNum still
     * count; for example, choose 0 with no deadline fields but communityId 5 gives the selected
     * icon. A checkout filter counts any of its six fields. The method does nothing until the menu
     * and its action_operate item exist.
     */
    private void updateFilterIcon() {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_operate);
            if (item != null) {
                boolean hasFilter = false;
                if (filterData != null) {
                    if (filterData instanceof BillLeaseFilterDataVo) {
                        final BillLeaseFilterDataVo leaseFilter = (BillLeaseFilterDataVo) filterData;
                        if (leaseFilter.queryRegionChoose == 0 && (leaseFilter.deadlineRangeId != 0
                                || leaseFilter.billType != 0
                                || !TextUtils.isEmpty(leaseFilter.deadlineStart)
                                || !TextUtils.isEmpty(leaseFilter.deadlineEnd))) {
                            hasFilter = true;
                        } else if (leaseFilter.queryRegionChoose == 1 && (leaseFilter.fundChannel != 0
                                || !TextUtils.isEmpty(leaseFilter.payOverTimeStart)
                                || !TextUtils.isEmpty(leaseFilter.payOverTimeEnd))) {
                            hasFilter = true;
                        } else if (leaseFilter.communityId != 0 || !TextUtils.isEmpty(leaseFilter.roomNum)) {
                            //公共筛选，租期和退房都共有
                            hasFilter = true;
                        }
                    } else if (filterData instanceof BillCheckOutFilterDataVo) {
                        final BillCheckOutFilterDataVo checkOutFilter = (BillCheckOutFilterDataVo) filterData;
                        if (checkOutFilter.communityId != 0
                                || checkOutFilter.billType != 0
                                || checkOutFilter.status != 0
                                || !TextUtils.isEmpty(checkOutFilter.roomNum)
                                || !TextUtils.isEmpty(checkOutFilter.checkoutDateStart)
                                || !TextUtils.isEmpty(checkOutFilter.checkoutDateEnd)) {
                            hasFilter = true;
                        }
                    }
                }
                if (hasFilter) {
                    item.setIcon(R.mipmap.icon_filter_selected);
                } else {
                    item.setIcon(R.mipmap.icon_filter);
                }
            }
        }
    }

    /**
     * setFilterData copies this into lease filters only when it is non-null.
     */
    private Integer roomId;

    @BindView(R.id.price_info)
    TextView tvTitlePriceInfo; // 账单总额，到账总额 的信息
    @BindView(R.id.tv_close_open)
    TextView tvCloseOpen;
    @BindView(R.id.iv_close_open)
    ImageView ivCloseOpen;
    @BindView(R.id.closeStatus)
    RelativeLayout rlCloseBottomLayout;
    @BindView(R.id.eclayout)
    ExpandCollapseLayoutExt expandCollapseLayoutExt;

    @BindView(R.id.full_status)
    LinearLayout llTitleFullStatus;// 展开的信息框

    @BindView(R.id.tv_bill_total_amount)
    TextView tvBillTotalAmount;// 底部标题，账单总额
    @BindView(R.id.tv_receipt_billamount)
    TextView tvReceiptBillAmount;// 底部标题，实收金额
    @BindView(R.id.tv_mogo_receipt_billamount)
    TextView tvMogoReceiptBillAmount;// 底部标题，同行管家，现金，其他

    /**
     * Set in onCreate before any handler is registered, since getCurrentWebView reads the active
     * web view from it on every call.
     */
    private BridgeManagerView webView;

    /**
     * True while the bottom info area is expanded. It starts collapsed and is flipped before
     * setExpanded is called.
     */
    boolean expanded = false;

    /**
     * Baseline snapshot handed to the filter screen. It is null until the menu action first opens
     * the screen and the clone succeeds.
     */
    private IBillFilterData originalFilter;


}
