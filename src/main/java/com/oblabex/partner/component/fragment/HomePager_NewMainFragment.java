/*
 * Builds a home dashboard from two chained network requests. refreshData starts the
 * pull-to-refresh spinner and calls loadHomeStatus; only a successful status response goes on to
 * loadAccountInfo. That second response either swaps in the no-function panel or fills the shared
 * adapter with summary groups and the backlog list built by showBacklogs. The retry panel, the
 * no-function panel and contentView are toggled by paired helpers that each set contentView's
 * visibility. The fragment stays registered on the default EventBus from onCreate to onDestroy, so
 * a "refresh_main" string event reloads data and an unread-message event toggles the new-message
 * dot.
 */
package com.oblabex.partner.component.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.api.home.ApiService;
import com.oblabex.partner.adapter.MainSectionRecyclerViewAdapter;
import com.oblabex.partner.base.component.H5BaseFragment;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.business.bill.view.TradeListActivity;
import com.oblabex.partner.component.activity.user.MessageActivity;
import com.oblabex.partner.model.home.MainBacklogContentInfo;
import com.oblabex.partner.model.home.MainBacklogInfo;
import com.oblabex.partner.model.home.RespFindAcctInfo;
import com.oblabex.partner.house.data.model.resp.RespFindRCByUserId;
import com.oblabex.partner.model.home.RespUnreadMessage;
import com.oblabex.partner.base.widget.DrawableLeftCenterTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class HomePager_NewMainFragment extends H5BaseFragment implements View.OnClickListener {

    /**
     * Spinner started by refreshData and stopped from several request callbacks; those callbacks
     * null-check it because they run asynchronously after binding.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    //content_view
    @BindView(R.id.content_view)
    LinearLayout contentView;
    /**
     * Hosts every dashboard section through mainSectionAdapter, which receives the header, house
     * status, summary data and backlogs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_list)
    DrawableLeftCenterTextView btnList;

    /**
     * New-message dot, made visible only when an unread event carries a count above zero.
     */
    @BindView(R.id.iv_message_new)
    ImageView ivMessageNew;

    /**
     * Shown in place of contentView when the account response reports no function.
     */
    @BindView(R.id.layout_no_function_view)
    RelativeLayout noFunctionView;

    /**
     * Shows the current organization's name, and on click opens organization selection;
     * updateTitle disables it when there is nothing to switch to.
     */
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    // layout_retry_view
    @BindView(R.id.layout_retry_view)
    RelativeLayout retryView;
    /**
     * Tip text inside the retry panel, which replaces contentView after a failed request.
     */
    @BindView(R.id.tv_retry_tips)
    TextView tvRetryTips;
    /**
     * Reruns refreshData through onClick, the same path as pull-to-refresh.
     */
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Created in initViews; it is null until onCreateView has run initViews, so every load path
     * depends on that order.
     */
    private MainSectionRecyclerViewAdapter mainSectionAdapter;

    /**
     * Use this factory so arguments always exist: onCreateView calls getArguments() without a null
     * check and reads "pagerIndex", defaulting to 0.
     */
    public static HomePager_NewMainFragment newInstance(int pager_index) {
        HomePager_NewMainFragment f = new HomePager_NewMainFragment();
        Bundle args = new Bundle();
        args.putInt("pagerIndex", pager_index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription spans the whole
        // fragment lifetime, not just the view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back the index stored by newInstance under the same "pagerIndex" key.
        pagerIndex = getArguments().getInt("pagerIndex", 0);
        View view = inflater.inflate(R.layout.fragment_home_pager_main_new, container, false);
        // Binding must come before initViews and loadData, since both dereference the bound view
        // fields at once.
        ButterKnife.bind(this, view);
        initViews();
        // Each new view starts a fresh load, so a recreated view fetches data again instead of
        // reusing earlier responses.
        loadData();
        return view;
    }

    private void initViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // Pull-to-refresh, the retry button and the "refresh_main" event all converge on
        // refreshData.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainSectionAdapter = new MainSectionRecyclerViewAdapter(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mainSectionAdapter);

        // 1 秒内只响应一次点击
        RxView.a(btnList)
                .a(1L, TimeUnit.SECONDS)
                .a(new Action1<Void>() {
                    // Runs on each click that passes the throttled stream set up above.
                    @Override
                    public void call(Void aVoid) {
                        openTradeList(aVoid);
                    }

                    // Starts TradeListActivity with no extras.
                    public void openTradeList(Void aVoid) {
                        Intent i = new Intent(getActivity(), TradeListActivity.class);
                        startActivity(i);
                    }
                });
    }

    private void refreshData() {
        // Setting the spinner is posted to the view's message queue, so it runs after this call
        // returns; the null check inside covers a field cleared by then.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }
        });
        // Starts the request chain right away without waiting for the posted spinner update.
        loadHomeStatus();
    }

    /**
     * 加载房源状态
     */
    public void loadHomeStatus() {
        // Request pipeline: an empty ReqBase is sent, mapped by RequestTransformer, unwrapped by
        // ResponseTransformer and delivered to a LifecycleSubscriber tied to the host activity.
        ApiClient.getService(ApiService.class)
                .findRCByUserId(new ReqBase())
                /* Request */
                .map(new RequestTransformer())
                /* Response */
                .compose(new ResponseTransformer())
                /* Subscriber */
                .subscribe(new LifecycleSubscriber<RespFindRCByUserId>(getActivity()) {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(RespFindRCByUserId result) {
                        // Clears any retry panel left by an earlier failure before the new data is
                        // shown.
                        switchRetryView("hide");
                        // A fresh header is inflated on every successful response and handed to
                        // the adapter, so repeated refreshes never reuse an old header view.
                        View headerView = hostActivity.getLayoutInflater().inflate(R.layout.layout_home_pager_main_new_header, null, false);

                        mainSectionAdapter.setHeaderView(headerView);

                        // If either count is missing, the status is marked "show" and the spinner
                        // stops here. When both counts are present, "hide" is chosen if either is
                        // not "0", and the spinner then keeps running until loadAccountInfo ends.
                        if (result.cenFlatsCount == null || result.disFlatsCount == null) {
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                            showHouseStatus(result, "show");
                        } else {
                            // Examples: cen "0" and dis "3" gives "hide"; "0" and "0" gives
                            // "show"; a null in either field was already routed to "show" above.
                            if (!TextUtils.equals(result.cenFlatsCount, "0") || !TextUtils.equals(result.disFlatsCount, "0")) {
                                showHouseStatus(result, "hide");
                            } else {
                                if (swipeRefresh != null) {
                                    swipeRefresh.setRefreshing(false);
                                }
                                showHouseStatus(result, "show");
                            }
                        }
                        // The account request is started only from this success callback, so a
                        // failed status request never reaches it.
                        loadAccountInfo();
                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    // Stops the spinner and shows the retry panel; the account request is not made
                    // on this path.
                    @Override
                    public void onFailure(Throwable e) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        switchRetryView("show");
                    }
                });
    }

    /**
     * Uses the same request pipeline as loadHomeStatus, and its callbacks decide between the
     * no-function panel and the full dashboard.
     */
    public void loadAccountInfo() {
        ApiClient.getService(ApiService.class)
                .findAcctInfo(new ReqBase())
                /* Request */
                .map(new RequestTransformer())
                /* Response */
                .compose(new ResponseTransformer())
                /* Subscriber */
                .subscribe(new LifecycleSubscriber<RespFindAcctInfo>(getActivity()) {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(RespFindAcctInfo result) {
                        // In the no-function branch the adapter is not updated, so any summary and
                        // backlog data from an earlier load stays in it behind the panel.
                        if (result.isNoFunction()) {
                            switchNoFunctionView("show");
                        } else {
                            // Both overlays are hidden, so contentView ends up visible whichever
                            // overlay was showing before.
                            switchRetryView("hide");
                            switchNoFunctionView("hide");
                            // Summary groups are set before the backlog list is built; spreadGroup
                            // also feeds the "推广" backlog group in showBacklogs.
                            mainSectionAdapter.setSummaryData(result.accountGroup, result.spreadGroup, result.mogoScoreGroup);
                            showBacklogs(result);
                        }
                    }

                    @Override
                    public void onRequestEnd() {
                        // The spinner is cleared here, in this end callback, which is the stop
                        // point for the "hide" branch of loadHomeStatus.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Same handling as a failed status request: spinner off, retry panel on.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        switchRetryView("show");
                    }
                });
    }

    /**
     * Builds one backlog group for each non-null response group, in fixed order: sale, account,
     * order, housing, finance, after-sale, spread. Inside a group, a count adds an entry only when
     * it is not exactly the string "0"; any other value, including null or "00", adds one. A group
     * whose counts are all "0" is still added, with an empty content list.
     */
    private void showBacklogs(RespFindAcctInfo resp) {
        List<MainBacklogInfo> backlogs = new ArrayList<>();
        // 销售
        if (resp.saleGroup != null) {
            MainBacklogInfo item = new MainBacklogInfo();
            item.title = "销售";

            List<MainBacklogContentInfo> contents = new ArrayList<>();
            // 未处理预约
            if (!TextUtils.equals(resp.saleGroup.reservationOrdorTodo, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.saleGroup.reservationOrdorTodo;
                content.type = "未处理预约";
                content.contentPrefixText = "未处理预约";
                // Text is the raw count string plus a unit, e.g. num "3" gives "3个".
                content.contentText = content.num + "个";
                contents.add(content);
            }
            // 未接租客来电
            if (resp.saleGroup.missedCalls != 0) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.saleGroup.missedCalls + "";
                content.type = "未接租客来电";
                content.contentPrefixText = "未接租客来电";
                content.contentText = content.num + "个";
                contents.add(content);
            }

            item.content = contents;
            backlogs.add(item);
        }
        // 账务
        if (resp.acctGroup != null) {
            MainBacklogInfo item = new MainBacklogInfo();
            item.title = "账务";

            List<MainBacklogContentInfo> contents = new ArrayList<>();
            // 房租欠款
            if (!TextUtils.equals(resp.acctGroup.todayRentNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.acctGroup.todayRentNum;
                content.amount = resp.acctGroup.todayRentArrearsAmount;
                content.type = "房租";
                content.contentPrefixText = "房租欠款";
                // Combines count and amount, e.g. num "2" and amount "150.00" give "2笔：150.00元".
                content.contentText = content.num + "笔：" + content.amount + "元";
                contents.add(content);
            }
            // 水电煤等欠款
            if (!TextUtils.equals(resp.acctGroup.todayWEGNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.acctGroup.todayWEGNum;
                content.amount = resp.acctGroup.todayWEGArrearsAmount;
                content.type = "水电煤";
                content.contentPrefixText = "水电煤等欠款";
                content.contentText = content.num + "笔：" + content.amount + "元";
                contents.add(content);
            }
            // 3天内到期账单
            if (!TextUtils.equals(resp.acctGroup.threedaysBillNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.acctGroup.threedaysBillNum;
                content.amount = resp.acctGroup.threedaysBillArrearsAmount;
                content.type = "账单";
                content.contentPrefixText = "待收款(未来3天内)";
                content.contentText = content.num + "笔：" + content.amount + "元";
                contents.add(content);
            }
            // 退房未结账
            if (!TextUtils.equals(resp.acctGroup.orderCheckOutAcctNotFinish, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.acctGroup.orderCheckOutAcctNotFinish;
                content.type = "退房未结账";
                content.contentPrefixText = "退房未结账";
                content.contentText = content.num + "个";
                contents.add(content);
            }

            // The list is attached even when no counts qualified, so the group still has a
            // non-null content list.
            item.content = contents;
            backlogs.add(item);
        }
        // 租约
        if (resp.orderGroup != null) {
            MainBacklogInfo item = new MainBacklogInfo();
            item.title = "租约";
            List<MainBacklogContentInfo> contents = new ArrayList<>();
            //待审核租约
            if (!TextUtils.equals(resp.orderGroup.orderTobeVerified, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.orderGroup.orderTobeVerified;
                content.contentPrefixText = "待审核租约";
                content.contentText = content.num + "个";
                // type labels each entry with a category string separate from its display prefix,
                // set per entry in every group.
                content.type = "待审核";
                contents.add(content);
            }
            //即将到期租约
            if (!TextUtils.equals(resp.orderGroup.orderTobeEnd, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.orderGroup.orderTobeEnd;
                content.contentPrefixText = "快到期租约(截止到月底)";
                content.contentText = content.num + "个";
                content.type = "快到期";
                contents.add(content);
            }
            //已到期租约
            if (!TextUtils.equals(resp.orderGroup.orderHadEnd, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.orderGroup.orderHadEnd;
                content.contentPrefixText = "已到期租约";
                content.contentText = content.num + "个";
                content.type = "已到期";
                contents.add(content);
            }
            //需退房租约
            if (!TextUtils.equals(resp.orderGroup.orderShouldCheckout, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.orderGroup.orderShouldCheckout;
                content.contentPrefixText = "需退房租约";
                content.contentText = content.num + "个";
                content.type = "需退房";
                contents.add(content);
            }
            //需要租客登记
            if (!TextUtils.equals(resp.orderGroup.unSignOrders, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.orderGroup.unSignOrders;
                content.type = "租客登记";
                content.contentPrefixText = "需要租客登记";
                content.contentText = content.num + "个";
                contents.add(content);
            }
            item.content = contents;
            backlogs.add(item);
        }

        // 房源
        if (resp.housingGroup != null) {
            MainBacklogInfo item = new MainBacklogInfo();
            item.title = "房源";

            List<MainBacklogContentInfo> contents = new ArrayList<>();
            // 分散式
            if (!TextUtils.equals(resp.housingGroup.unDisRentCount, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.housingGroup.unDisRentCount;
                // Here amount holds an occupancy rate, not money, e.g. num "4" and rate "80" give
                // "4间：入住率80%".
                content.amount = resp.housingGroup.disHasRentRate;
                content.type = "分散式";
                content.contentPrefixText = "空置房间(分散式)";
                content.contentText = content.num + "间：入住率" + content.amount + "%";
                contents.add(content);
            }
            // 集中式
            if (!TextUtils.equals(resp.housingGroup.unCenRentCount, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.housingGroup.unCenRentCount;
                content.amount = resp.housingGroup.cenHasRentRate;
                content.type = "集中式";
                content.contentPrefixText = "空置房间(集中式)";
                content.contentText = content.num + "间：入住率" + content.amount + "%";
                contents.add(content);
            }

            item.content = contents;
            backlogs.add(item);
        }
        // 金融
        if (resp.financeGroup != null) {
            MainBacklogInfo item = new MainBacklogInfo();
            item.title = "金融";
            List<MainBacklogContentInfo> contents = new ArrayList<>();
            //待回购(聚有财)
            if (!TextUtils.equals(resp.financeGroup.mgbJycWaitBuyBackNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.financeGroup.mgbJycWaitBuyBackNum;
                content.type = "聚有财需要买回";
                content.contentPrefixText = "青禾宝(聚有财)需要买回";
                content.contentText = content.num + "笔";
                // Each finance entry copies the group-level state, so all four entries share the
                // same value.
                content.state = resp.financeGroup.state;
                contents.add(content);
            }
            //待回购(拉卡拉)
            if (!TextUtils.equals(resp.financeGroup.mgbLakalaWaitBuyBackNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.financeGroup.mgbLakalaWaitBuyBackNum;
                content.type = "拉卡拉需要买回";
                content.contentPrefixText = "青禾宝(拉卡拉)需要买回";
                content.contentText = content.num + "笔";
                content.state = resp.financeGroup.state;
                contents.add(content);
            }
            //逾期(聚有财)
            if (!TextUtils.equals(resp.financeGroup.mgbJycOverDueRepayNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.financeGroup.mgbJycOverDueRepayNum;
                content.type = "聚有财还款逾期";
                content.contentPrefixText = "青禾宝(聚有财)租客还款逾期";
                content.contentText = content.num + "笔";
                content.state = resp.financeGroup.state;
                contents.add(content);
            }
            //逾期(拉卡拉)
            if (!TextUtils.equals(resp.financeGroup.mgbLakalaOverDueRepayNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.financeGroup.mgbLakalaOverDueRepayNum;
                content.type = "拉卡拉还款逾期";
                content.contentPrefixText = "青禾宝(拉卡拉)租客还款逾期";
                content.contentText = content.num + "笔";
                content.state = resp.financeGroup.state;
                contents.add(content);
            }
            item.content = contents;
            backlogs.add(item);
        }
        if (resp.afterSaleGroup != null) {
            // 售后
            MainBacklogInfo item = new MainBacklogInfo();
            item.title = "售后";

            List<MainBacklogContentInfo> contents = new ArrayList<>();
            // 报修申请
            if (!TextUtils.equals(resp.afterSaleGroup.repairToDoNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.afterSaleGroup.repairToDoNum;
                content.type = "报修申请";
                content.contentPrefixText = "报修申请";
                content.contentText = content.num + "个";
                contents.add(content);
            }
            // 报修处理中
            if (!TextUtils.equals(resp.afterSaleGroup.repairDoingNum, "0")) {
                MainBacklogContentInfo content = new MainBacklogContentInfo();
                content.num = resp.afterSaleGroup.repairDoingNum;
                content.type = "报修处理中";
                content.contentPrefixText = "报修处理中";
                content.contentText = content.num + "个";
                contents.add(content);
            }

            item.content = contents;
            backlogs.add(item);
        }
        if (resp.spreadGroup != null) {
            // 推广
            MainBacklogInfo item = new MainBacklogInfo();
            item.title = "推广";
            // The group's status is copied before its entries are built, so it is set even when
            // the entry list stays empty.
            item.status = resp.spreadGroup.mainStatus;

            List<MainBacklogContentInfo> contents = new ArrayList<>();
            // Entries are built only when mainStatus is exactly 1 and spreadStatus is present. The
            // null checks come before the Integer comparisons, so unboxing never meets a null. In
            // every other case the group is added with an empty list.
            if (resp.spreadGroup.mainStatus != null && resp.spreadGroup.mainStatus == 1 && resp.spreadGroup.spreadStatus != null) {
                // 支付宝推广
                if (resp.spreadGroup.spreadStatus.alipayStatus != null && resp.spreadGroup.spreadStatus.alipayStatus != 1) {
                    MainBacklogContentInfo content = new MainBacklogContentInfo();
                    content.type = "支付宝推广";
                    content.contentPrefixText = "支付宝推广";
                    if (resp.spreadGroup.spreadStatus.alipayStatus == 0) {
                        content.contentText = "立即申请";
                    } else if (resp.spreadGroup.spreadStatus.alipayStatus == 2) {
                        content.contentText = "暂停中";
                    }
                    contents.add(content);
                }
                // 支付宝免押金推广
                if (resp.spreadGroup.spreadStatus.freeDepositStatus != null && resp.spreadGroup.spreadStatus.freeDepositStatus != 1) {
                    MainBacklogContentInfo content = new MainBacklogContentInfo();
                    content.type = "支付宝免押金推广";
                    content.contentPrefixText = "支付宝免押金推广";
                    if (resp.spreadGroup.spreadStatus.freeDepositStatus == 0) {
                        content.contentText = "立即申请";
                    } else if (resp.spreadGroup.spreadStatus.freeDepositStatus == 2) {
                        content.contentText = "暂停中";
                    }
                    contents.add(content);
                }
                // 58等平台推广
                if (resp.spreadGroup.spreadStatus.otherStatus != null && resp.spreadGroup.spreadStatus.otherStatus != 1) {
                    MainBacklogContentInfo content = new MainBacklogContentInfo();
                    content.type = "58等平台推广";
                    content.contentPrefixText = "58等平台推广";
                    if (resp.spreadGroup.spreadStatus.otherStatus == 0) {
                        content.contentText = "立即申请";
                    } else if (resp.spreadGroup.spreadStatus.otherStatus == 2) {
                        content.contentText = "暂停中";
                    }
                    contents.add(content);
                }
                // 未发布的隐藏房间
                if (resp.spreadGroup.spreadStatus.mogoUnSpread != null) {
                    MainBacklogContentInfo content = new MainBacklogContentInfo();
                    content.type = "青禾推广";
                    content.contentPrefixText = "青禾推广";
                    content.contentText = resp.spreadGroup.spreadStatus.mogoUnSpread + "间隐藏，立即发布";
                    contents.add(content);
                }
            }

            item.content = contents;
            backlogs.add(item);
        }

        // The adapter receives the list only once all groups are built.
        mainSectionAdapter.setBacklogs(backlogs);
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        // Reports no bridge web view to the base class.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; after this no further events reach either
        // refresh subscriber.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title, R.id.rl_message, R.id.btn_retry})
    @Override
    @Instrumented
    public void onClick(View view) {
        // The instrumentation call runs before the switch, so every click is reported whichever
        // view was hit.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.title:
                // Opens organization selection through an implicit intent action rather than an
                // explicit class.
                startActivity(new Intent(RouteConstants.ACTION_SELECT_ORG));
                break;
            case R.id.rl_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.btn_retry:
                // Retrying is a full refresh: spinner on, status request, then account request.
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Writes "show" or "hide" into the response object's status field before handing it to the
     * adapter, which takes the choice from that field.
     */
    private void showHouseStatus(RespFindRCByUserId mHouseStatusInfo, String show) {
        mHouseStatusInfo.status = show;
        mainSectionAdapter.setRcInfo(mHouseStatusInfo);
    }

    /**
     * Only the exact string "show" shows the retry panel; any other value, null included, hides
     * it. Both this and switchNoFunctionView set contentView, so the last call decides its
     * visibility.
     */
    private void switchRetryView(String visibleType) {
        if (TextUtils.equals(visibleType, "show")) {
            contentView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as switchRetryView, applied to the no-function panel.
     */
    private void switchNoFunctionView(String visibleType) {
        if (TextUtils.equals(visibleType, "show")) {
            contentView.setVisibility(View.GONE);
            noFunctionView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            noFunctionView.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers every posted String to this method on the main thread; only "refresh_main"
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String eventName) {
        if (TextUtils.equals(eventName, "refresh_main")) {
            refreshData();
        }
    }

    /**
     * Its parameter type differs from the overload above, so EventBus sends only RespUnreadMessage
     * events here. totalUnread must be a decimal integer string, since it goes through
     * Integer.parseInt. For example "3" shows the dot, while "0", a null event or a null count
     * hides it. INVISIBLE keeps the dot's layout space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RespUnreadMessage respUnreadMessage) {
        if (respUnreadMessage != null && respUnreadMessage.totalUnread != null && Integer.parseInt(respUnreadMessage.totalUnread) > 0) {
            ivMessageNew.setVisibility(View.VISIBLE);
        } else {
            ivMessageNew.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the network refresh first and then sets the title from locally held user data, which
     * does not wait for the requests.
     */
    public void loadData() {
        refreshData();
        updateTitle();
    }

    /**
     * Nothing changes when no user is logged in. The title is disabled only when userType is
     * non-zero and the user has exactly one organization. Otherwise it is enabled and shows a down
     * arrow, e.g. userType 0 is always enabled even with one organization.
     */
    private void updateTitle() {
        User user = UserManager.getInstance().currentUser;
        if (user != null) {
            if (user.userType != 0 && user.orgList != null && user.orgList.size() == 1) {
                title.setEnabled(false);
            } else {
                title.setEnabled(true);

                Drawable drawable = ContextCompat.a(getContext(), R.mipmap.ic_arrow_down);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first
                // or the arrow has no size to draw at.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                title.setCompoundDrawables(null, null, drawable, null);
                // Converts 4 dp to pixels for the current screen density.
                title.setCompoundDrawablePadding(DensityUtil.dpToPx(getActivity(), 4.0F));
            }
            if (user.orgList != null) {
                // The title takes the name of the first organization whose id matches the user's
                // current orgId; if none matches, the title text is left as it was.
                for (UserOrg org : user.orgList) {
                    if (org.orgId.equals(user.orgId)) {
                        title.setText(org.orgName);
                        break;
                    }
                }
            }
        }
    }

    public void hideContent() {
        // Passes 4, the value of View.INVISIBLE, for the fragment's root view, which keeps its
        // layout space while hidden.
        setViewVisibility(getView(), 4);
    }
}
