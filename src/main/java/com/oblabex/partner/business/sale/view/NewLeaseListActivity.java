/*
 * Shows a paged, filterable list of leases, with a summary header, and lets the user search, open
 * a lease and act on move-out requests from each row. The activity acts as the view for a contract
 * presenter: every filter, search, refresh or result change edits the shared ReqLeaseList and
 * bizType, then goes through refreshList or loadPage to ask the presenter for data. The presenter
 * answers through showLeaseList, showLeasePage, showError or reload. The inner adapter builds each
 * row and its action buttons, and a tapped button records selectedAction before handleActions runs
 * the matching flow. Detail and search screens return here through onActivityResult, which either
 * applies the search or reloads the list.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.garmetor.widget.mgrecyclerview.BaseRecyclerAdapter;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.garmetor.widget.mgrecyclerview.RecyclerViewHolder;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.business.view.CommonSearchActivity;
import com.oblabex.partner.base.business.view.CommonSearchActivity_Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.business.sale.contract.LeaseListContract;
import com.oblabex.partner.business.sale.presenter.LeaseListPresenter;
import com.oblabex.partner.lease.info.data.model.LeaseList;
import com.oblabex.partner.lease.info.data.model.LeaseListBean;
import com.oblabex.partner.lease.info.data.model.LeaseTotalBean;
import com.oblabex.partner.lease.info.data.model.ReqLeaseList;
import com.oblabex.partner.lease.info.data.model.RespLeaseList;
import com.oblabex.partner.lease.info.widget.IconViews;
import com.oblabex.partner.lease.info.widget.LeaseListFilterView;
import com.oblabex.partner.business.webkit.WebKitNavigator;
import com.oblabex.partner.lease.info.data.model.LeaseDetail;
import com.oblabex.partner.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/lease/list")
public class NewLeaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, FilterDownView.OnTabPositionListener,
        LinkedView.ItemClickListener, MGRecyclerView.LoadingListener,
        BaseRecyclerAdapter.OnItemClickListener<LeaseListBean>, LeaseListContract.View2,
        LeaseListFilterView.OnFilterListener {

    /**
     * Page number used for the first page; refreshList always requests it, and showLeasePage
     * compares against it to decide between replacing and appending rows.
     */
    private int firstPageNum = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView tvTitle;
    MGStatusLayout statusLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    MGRecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.filterDownView)
    FilterDownView filterDownView;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(R.id.et_keyword)
    EditText etKeyWord;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindString(R.string.title_activity_leaselist)
    String strTitle;

    String listType;

    /**
     * Order must match the panel views added in initFilterView, because the tab indices 0, 1 and 2
     * used by setTabText, onItemClick and resetFilterTabs refer to these same positions.
     */
    private String[] tabTitles = {"租约状态", "合同类型", "更多筛选"};
    private LeaseListFilterView filterView;
    private NewLeaseListActivity.LeaseListAdapter adapter;

    /**
     * Single request object reused for every load, so filters, search and contract type persist
     * across refreshes until explicitly cleared.
     */
    private ReqLeaseList request;
    /**
     * Set from the page number in each successful response and incremented by onLoadMore, so the
     * next page requested is always one past the last page shown.
     */
    private int currentPage;
    /**
     * Last tab opened in the drop-down, read by onItemClick to tell whether a picked level belongs
     * to the status list or the contract type list.
     */
    private int filterTab;
    private boolean hasLeasePermission;
    private boolean hasCheckOutPermission;

    /**
     * Header text views are created lazily in showTotals and stay null until the first list
     * response arrives.
     */
    TextView totalAllText;
    TextView totalDueText;
    TextView totalEleText;
    TextView totalPageText;
    /**
     * Despite its name, this header shows the lease count of the current result ("N" plus a
     * suffix), created once on the first non-empty page.
     */
    TextView emptyView;
    View headerView;
    String bizType;
    /**
     * Only assigned through setPresenter; refreshList dereferences it at the end of initData, so
     * the presenter must have registered itself while being constructed just before.
     */
    LeaseListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_list);
        ButterKnife.bind(this);
        Router.inject(this);
        // Registration here is paired with unregister in onDestroy so the refresh subscriber never
        // outlives the activity.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Order matters: the filter view must exist before the list type relabels tab 0, and request
     * and bizType must be set before refreshList sends the first query.
     */
    public void initData() {
        setupToolbar(strTitle, toolbar);
        bindClickListeners();
        initFilterView();
        hasLeasePermission = hasPermission("8110000");
        hasCheckOutPermission = hasPermission("8120000");
        // The created presenter is not kept locally; it reaches this activity through
        // setPresenter.
        new LeaseListPresenter(this);
        request = new ReqLeaseList();
        // the list type passed by the router preselects the lease status tab
        if (TextUtils.isEmpty(listType)) {
            bizType = "7";
        } else if (TextUtils.equals(listType, "runout")) {
            bizType = "10";
            filterDownView.setTabText("快到期", 0, true);
        } else if (TextUtils.equals(listType, "alreadyDue")) {
            bizType = "11";
            filterDownView.setTabText("已到期", 0, true);
        } else if (TextUtils.equals(listType, "checkout")) {
            bizType = "12";
            filterDownView.setTabText("需退房", 0, true);
        }
        refreshList();
    }

    private void bindClickListeners() {
        etKeyWord.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
    }

    /**
     * Builds the three drop-down panels: two single-level pickers sharing this activity as click
     * listener, and the extra filter view reporting through onFilter. The inflated content view
     * holds the status layout, refresh layout and list, which initContentView wires up.
     */
    private void initFilterView() {
        LinkedView leaseLinkedView = new LinkedView(this);
        leaseLinkedView.setOnLinkedViewClickListener(this);
        leaseLinkedView.showLevels(OptionLists.getBillStatuses(), 0, true);

        LinkedView contractLinkedView = new LinkedView(this);
        contractLinkedView.setOnLinkedViewClickListener(this);
        contractLinkedView.showLevels(OptionLists.getContractTypes(), 0, true);
        filterView = new LeaseListFilterView(this);
        filterView.setOnFilterListener(this);
        List<View> tabPanelViews = new ArrayList<>();
        tabPanelViews.add(leaseLinkedView);
        tabPanelViews.add(contractLinkedView);
        tabPanelViews.add(filterView);
        View contentView = LayoutInflater.from(this).inflate(R
                .layout.layout_lease_list_content, null);
        filterDownView.setDropDownMenu(Arrays.asList(tabTitles), tabPanelViews,
                contentView);
        filterDownView.setOnTabPositionListener(this);
        initContentView(contentView);
    }

    private void initContentView(View contentView) {
        statusLayout = (MGStatusLayout) contentView.findViewById(R.id.statusLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(true);
        recyclerView = (MGRecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setmOpenAnimationEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(this);
        // Pull-to-refresh on the list is off because the surrounding SwipeRefreshLayout handles
        // it; the list only reports load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootViewText("加载中...", "没有更多数据啦");

        // Starts empty; rows arrive through showLeasePage via setData or addData.
        adapter = new LeaseListAdapter(new ArrayList<>(), R.layout.item_lease_list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both the search button and the keyword field open the same search screen with request
        // code 1, which onActivityResult maps to applySearchResult.
        switch (view.getId()) {
            case R.id.ib_search:
                CommonSearchActivity_Router.intent(this).searchType(Integer.valueOf(1)).startForResult(1);
                break;
            case R.id.et_keyword:
                CommonSearchActivity_Router.intent(this).searchType(Integer.valueOf(1)).startForResult(1);
                break;
            // Leaves search mode: restores the title bar, drops the search key and values from the
            // request and reloads, while other filters keep their current values.
            case R.id.tv_cancel:
                llSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                ibSearch.setVisibility(View.VISIBLE);
                setupToolBar(strTitle, toolbar, true);
                request.searchKey = null;
                request.searchValues = null;
                refreshList();
                break;
        }
    }

    /**
     * Always restarts from the first page: shows the spinner, scrolls to top and clears the
     * no-more state so load-more works again after the new data arrives.
     */
    private void refreshList() {
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.moveToPosition(0);
        recyclerView.setNoMore(false);
        request.pageNum = String.valueOf(firstPageNum);
        request.bizType = bizType;
        presenter.loadLeaseList(request);
    }

    /**
     * Only a request for the first page resets the spinner, scroll and no-more state; later pages
     * keep the current list in place and just ask for more rows.
     */
    private void loadPage(int pageNum) {
        if (pageNum == firstPageNum) {
            swipeRefreshLayout.setRefreshing(true);
            recyclerView.moveToPosition(0);
            recyclerView.setNoMore(false);
        }
        request.pageNum = String.valueOf(pageNum);
        request.bizType = bizType;
        presenter.loadMoreLeaseList(request);
    }

    @Override
    public void setPresenter(LeaseListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onTabPosition(int position) {
        filterTab = position;
    }

    @Override
    public void onItemClick(View v, Level item, int position, boolean isLeaf) {
        if (filterTab == 0) {
            bizType = item.getId();
            if (TextUtils.equals(item.getId(), OptionLists.getBillStatuses().get(0).getId())) {
                filterDownView.setTabText("租约状态", 0, false);
            } else {
                filterDownView.setTabText(item.name, 0, true);
            }
        } else if (filterTab == 1) {
            request.contractType = item.getId();
            if (TextUtils.equals(item.getId(), OptionLists.getContractTypes().get(0).getId())) {
                filterDownView.setTabText("合同类型", 1, false);
            } else {
                filterDownView.setTabText(item.name, 1, true);
            }
        }
        filterDownView.closeMenu();
        refreshList();
    }

    @Override
    public void onFilter(ReqLeaseList request) {
        boolean actived = false;
        if (!TextUtils.isEmpty(request.signedStartTimeStart)) {
            actived = true;
            this.request.signedStartTimeStart = request.signedStartTimeStart;
        } else {
            this.request.signedStartTimeStart = null;
        }
        if (!TextUtils.isEmpty(request.signedStartTimeEnd)) {
            actived = true;
            this.request.signedStartTimeEnd = request.signedStartTimeEnd;
        } else {
            this.request.signedStartTimeEnd = null;
        }
        if (!TextUtils.isEmpty(request.signedEndTimeStart)) {
            actived = true;
            this.request.signedEndTimeStart = request.signedEndTimeStart;
        } else {
            this.request.signedEndTimeStart = null;
        }
        if (!TextUtils.isEmpty(request.signedEndTimeEnd)) {
            actived = true;
            this.request.signedEndTimeEnd = request.signedEndTimeEnd;
        } else {
            this.request.signedEndTimeEnd = null;
        }
        if (!TextUtils.isEmpty(request.signedOrderType)) {
            if (!request.signedOrderType.equals("0")) {
                actived = true;
            }
            this.request.signedOrderType = request.signedOrderType;
        } else {
            this.request.signedOrderType = null;
        }
        if (!TextUtils.isEmpty(request.renewStatus)) {
            if (!request.renewStatus.equals("0")) {
                actived = true;
            }
            this.request.renewStatus = request.renewStatus;
        } else {
            this.request.renewStatus = null;
        }
        filterDownView.closeMenu();
        filterDownView.setTabText("更多筛选", 2, actived);
        refreshList();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onLoadMore() {
        // Example: after showLeasePage stored page 2, load-more requests page 3; a failed load
        // still leaves currentPage incremented until the next response resets it.
        ++ currentPage;
        loadPage(currentPage);
    }

    @Override
    public void onRecyclerItemClick(LeaseListBean data, int position) {
        // Request code 2 makes onActivityResult reload the list when the detail screen returns OK.
        LeaseDetailActivity_Router.intent(this).signedOrderId(String.valueOf(data.signedOrderId)).startForResult(2);
    }

    @Override
    public void showLeaseList(LeaseList leaseList) {
        showTotals(leaseList.totalList.dataList);
        showLeasePage(leaseList.respLeaseList);
    }

    /**
     * Inflates the totals header once and then only updates its texts. When the list is present,
     * entries 0 to 3 are read in order for all, due, electronic and paper totals; a null list or
     * empty value shows "-" and a fallback name, and each line is rendered as HTML.
     */
    private void showTotals(List<LeaseTotalBean> leaseTotals) {
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_lease_list_header, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            totalAllText = (TextView) headerView.findViewById(R.id.tv_totalAll);
            totalDueText = (TextView) headerView.findViewById(R.id.tv_totalDue);
            totalEleText = (TextView) headerView.findViewById(R.id.tv_totalEle);
            totalPageText = (TextView) headerView.findViewById(R.id.tv_totalPage);
            recyclerView.addHeaderView(headerView);
        }
        String total = String.format(getResources().getString(R.string.lease_total_all),
                leaseTotals == null ? "-" : TextUtils.isEmpty(leaseTotals.get(0).itemValue) ? "-" : leaseTotals.get(0).itemValue);
        String name = leaseTotals == null ? "全部" : TextUtils.isEmpty(leaseTotals.get(0).itemName) ? "全部" : leaseTotals.get(0).itemName;
        // Html.fromHtml with a mode flag exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            totalAllText.setText(Html.fromHtml(name + ":" + total, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalAllText.setText(Html.fromHtml(name + ":" + total));
        }

        String totalDue = String.format(getResources().getString(R.string.lease_total_due),
                leaseTotals == null ? "-" : TextUtils.isEmpty(leaseTotals.get(1).itemValue) ? "-" : leaseTotals.get(1).itemValue);
        String nameDue = leaseTotals == null ? "快到期" : TextUtils.isEmpty(leaseTotals.get(1).itemName) ? "快到期" : leaseTotals.get(1).itemName;
        if (Build.VERSION.SDK_INT >= 24) {
            totalDueText.setText(Html.fromHtml(nameDue + ":" + totalDue, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalDueText.setText(Html.fromHtml(nameDue + ":" + totalDue));
        }

        String totalEle = String.format(getResources().getString(R.string.lease_total_ele),
                leaseTotals == null ? "-" : TextUtils.isEmpty(leaseTotals.get(2).itemValue) ? "-" : leaseTotals.get(2).itemValue);
        String nameEle = leaseTotals == null ? "电子合同" : TextUtils.isEmpty(leaseTotals.get(2).itemName) ? "电子合同" : leaseTotals.get(2).itemName;
        if (Build.VERSION.SDK_INT >= 24) {
            totalEleText.setText(Html.fromHtml(nameEle + ":" + totalEle, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalEleText.setText(Html.fromHtml(nameEle + ":" + totalEle));
        }

        String totalPage = String.format(getResources().getString(R.string.lease_total_page),
                leaseTotals == null ? "-" : TextUtils.isEmpty(leaseTotals.get(3).itemValue) ? "-" : leaseTotals.get(3).itemValue);
        String namePage = leaseTotals == null ? "纸质合同" : TextUtils.isEmpty(leaseTotals.get(3).itemName) ? "纸质合同" : leaseTotals.get(3).itemName;
        if (Build.VERSION.SDK_INT >= 24) {
            totalPageText.setText(Html.fromHtml(namePage + ":" + totalPage, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalPageText.setText(Html.fromHtml(namePage + ":" + totalPage));
        }
    }

    @Override
    public void showLeasePage(RespLeaseList respLeaseList) {
        // An empty or missing page switches to the empty state and skips paging updates, so
        // currentPage keeps its previous value.
        if (respLeaseList.dataList == null || respLeaseList.dataList.size() <= 0) {
            showEmpty();
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
        statusLayout.showContent();
        if (emptyView == null) {
            emptyView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_normal);
            emptyView.setLayoutParams(params);
            emptyView.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            emptyView.setGravity(Gravity.CENTER);
            recyclerView.addHeaderView(emptyView);
        }
        emptyView.setText(respLeaseList.page.total + "个租约");
        // Example: a response with pageNum 2 and totalPage 3 keeps load-more enabled; pageNum 3 of
        // 3 marks the list as having no more data.
        currentPage = respLeaseList.page.pageNum;

        if (currentPage < respLeaseList.page.totalPage) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.setNoMore(true);
        }

        // The first page replaces the adapter data, clearing results from an earlier filter; any
        // later page is appended.
        if (currentPage == firstPageNum) {
            adapter.setData(respLeaseList.dataList);
        } else {
            adapter.addData(respLeaseList.dataList);
        }
    }

    @Override
    public void showError(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // The retry action restarts from the first page rather than repeating the failed page.
        statusLayout.showException(new ExceptionView.ExceptionViewConfig()
                .setMessage(msg)
                .setOnRetryListener(new ExceptionView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        refreshList();
                    }
                }));
    }

    public void showEmpty() {
        swipeRefreshLayout.setRefreshing(false);
        statusLayout.showEmpty();
    }

    @Override
    public void reload() {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        if (refreshEvent != null && refreshEvent.isRefresh()) {
            reload();
        }
    }

    /**
     * Enters search mode in the toolbar and clears every filter tab and filter field before
     * applying the search. If the result has no key or no values, the UI still switches but
     * nothing is reloaded.
     */
    public void applySearchResult(RoomVo result) {
        if (result != null) {
            llSearch.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ibSearch.setVisibility(View.GONE);
            setupToolBar(strTitle, toolbar, false);

            etKeyWord.setText(result.itemName);
            resetFilterTabs();
            resetFilterRequest();
            if (!TextUtils.isEmpty(result.searchKey) && result.searchValues != null) {
                request.searchKey = result.searchKey;
                // search values are sent as a comma separated list
                StringBuilder sb = new StringBuilder();
                // Example: values a, b and c produce "a,b,c", with no trailing comma after the
                // last value.
                for (int i = 0; i < result.searchValues.size(); i++) {
                    if (i < result.searchValues.size() - 1) {
                        sb.append(result.searchValues.get(i) + ",");
                    } else {
                        sb.append(result.searchValues.get(i));
                    }
                }

                bizType = "7";
                request.searchValues = sb.toString();
                refreshList();
            }
        }
    }

    /**
     * Restores the defaults that applySearchResult relies on; the search key and values are left
     * untouched here.
     */
    private void resetFilterRequest() {
        bizType = "7";
        request.contractType = null;
        request.signedStartTimeStart = null;
        request.signedStartTimeEnd = null;
        request.signedEndTimeStart = null;
        request.signedEndTimeEnd = null;
        request.signedOrderType = null;
        request.renewStatus = null;
    }

    /**
     * Clears the tab highlights and the extra filter panel's own inputs so they match the request
     * reset in resetFilterRequest.
     */
    private void resetFilterTabs() {
        filterDownView.setTabText("租约状态", 0, false);
        filterDownView.setTabText("合同类型", 1, false);
        filterDownView.setTabText("更多筛选", 2, false);
        filterView.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 1 comes from the search screen and code 2 from the lease detail screen; a
            // cancelled result does nothing.
            switch (requestCode) {
                case 1:
                    RoomVo result = CommonSearchActivity.getSearchResult(data);
                    applySearchResult(result);
                    break;
                case 2:
                    reload();
                    break;
            }
        }
    }

    /**
     * Inner class so rows can reach the activity's resources, selectedAction and handleActions.
     */
    class LeaseListAdapter extends BaseRecyclerAdapter<LeaseListBean> {

        public LeaseListAdapter(List<LeaseListBean> dataList, int layoutResId) {
            super(dataList, layoutResId);
        }

        @Override
        public void convert(RecyclerViewHolder holder, LeaseListBean l, int position) {
            holder.setText(R.id.tv_roomAddress, !TextUtils.isEmpty(l.roomAddress) ? l.roomAddress : "");

            TextView statusDesc = (TextView) holder.getView(R.id.tv_statusDesc);
            if (!TextUtils.isEmpty(l.signedOrderStatusDesc)) {
                statusDesc.setText(l.signedOrderStatusDesc);
                // Statuses 5, 99 and 22 get the grey colour; any other status with a description
                // is shown in the accent colour.
                if (l.signedOrderStatus != 5 && l.signedOrderStatus != 99 && l.signedOrderStatus != 22) {
                    statusDesc.setTextColor(ContextCompat.getColor(NewLeaseListActivity.this, R.color.sdm_color_2e8af1));
                } else {
                    statusDesc.setTextColor(ContextCompat.getColor(NewLeaseListActivity.this, R.color.color_909090));
                }
            } else {
                statusDesc.setText("");
            }
            holder.setText(R.id.tv_leasePeriod, !TextUtils.isEmpty(l.signedOrderRentDateRange) ? "租期：" + l.signedOrderRentDateRange : "");
            holder.setText(R.id.tv_renterName, !TextUtils.isEmpty(l.renterName) ? "签约人：" + l.renterName : "");

            LinearLayout dueDateContainer = (LinearLayout) holder.getView(R.id.ll_dueDate);
            TextView dueDateTextView = (TextView) dueDateContainer.findViewById(R.id.tv_dueDate);
            LinearLayout actionContainer = (LinearLayout) dueDateContainer.findViewById(R.id.btn_action);
            // A due date description takes precedence: when present the action buttons are hidden
            // even if the lease has actions.
            if (!TextUtils.isEmpty(l.dueDateDesc)) {
                dueDateContainer.setVisibility(View.VISIBLE);
                dueDateTextView.setVisibility(View.VISIBLE);
                actionContainer.setVisibility(View.GONE);
                dueDateTextView.setText(l.dueDateDesc);
            } else {
                dueDateTextView.setVisibility(View.GONE);
                // Buttons are built only when actions exist and surrenderInfo is present, which is
                // what lets handleActions read surrenderInfo without a null check.
                if (l.actionList != null && l.actionList.size() > 0 && l.surrenderInfo != null) {
                    dueDateContainer.setVisibility(View.VISIBLE);
                    actionContainer.setVisibility(View.VISIBLE);
                    // Removes buttons left from a recycled row before adding this lease's,
                    // otherwise they would accumulate.
                    actionContainer.removeAllViews();
                    for (LeaseListBean.ActionInfo actionInfo : l.actionList) {
                        if (actionInfo != null) {
                            Button btnAction = new Button(NewLeaseListActivity.this.getContext());
                            btnAction.setBackgroundResource(R.drawable.bg_lease_btn);
                            LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(
                                    getResources().getDimensionPixelSize(R.dimen.action_button_height),
                                    getResources().getDimensionPixelSize(R.dimen.margin_normal_3x));
                            btnLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_normal);
                            btnAction.setLayoutParams(btnLp);
                            btnAction.setPadding(0, 0, 0, 0);
                            btnAction.setText(TextUtils.isEmpty(actionInfo.actionTitle) ? "" : actionInfo.actionTitle);
                            btnAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            btnAction.setGravity(Gravity.CENTER);
                            btnAction.setTextColor(ContextCompat.getColor(NewLeaseListActivity.this.getContext(), R.color.sdm_color_2e8af1));
                            btnAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    // Records which button was tapped so handleActions can pick
                                    // that action out of the lease's list.
                                    selectedAction = actionInfo;
                                    handleActions(l);
                                }
                            });
                            actionContainer.addView(btnAction);
                        }
                    }
                } else {
                    dueDateContainer.setVisibility(View.GONE);
                    actionContainer.setVisibility(View.GONE);
                    actionContainer.removeAllViews();
                }
            }

            IconViews iconViews = (IconViews) holder.getView(R.id.iconViews);
            if (l.iconList != null && l.iconList.size() > 0) {
                iconViews.setVisibility(View.VISIBLE);
                iconViews.setOrientation(LinearLayout.HORIZONTAL);
                iconViews.setIconList(l.iconList);
            } else {
                iconViews.setVisibility(View.GONE);
                iconViews.removeAllViews();
            }
        }
    }

    /**
     * Shared between the row click listeners and handleActions; it holds the action instance
     * itself, and handleActions matches by identity, not by id.
     */
    private LeaseListBean.ActionInfo selectedAction;

    private void handleActions(LeaseListBean leaseListBean) {
        LeaseListBean.SurrenderInfo surrenderInfo = leaseListBean.surrenderInfo;
        for (LeaseListBean.ActionInfo actionInfo : leaseListBean.actionList) {
            // actionId is boxed, and switching on a null Integer would throw, so actions without
            // an id are skipped. Ids other than 0, 1 and 2 are ignored. Only the tapped action is
            // handled.
            if (actionInfo.actionId == null || actionInfo != selectedAction) {
                continue;
            }
            switch (actionInfo.actionId) {
                case 0:
                    handleSurrender(leaseListBean);
                    break;
                case 1:
                    // The message includes the apply date when known; agreeing continues into the
                    // surrender flow, while revoking asks the presenter to cancel the move-out
                    // application for this lease.
                    AlertDialogs.showConfirmOrCancelDialog(this, "提示",
                            TextUtils.isEmpty(surrenderInfo.applyDate) ? getResources().getString(R.string.lease_apply_for_check_out_info_no_date)
                                    : String.format(getResources().getString(R.string.lease_apply_for_check_out_info),
                                    surrenderInfo.applyDate),
                            true,
                            "同意申请",
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    handleSurrender(leaseListBean);
                                }
                            },
                            "撤销申请",
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    presenter.cancelCheckOutApply(leaseListBean.signedOrderId);
                                }
                            });
                    break;
                case 2:
                    // Opens the move-out web page directly only with the move-out permission;
                    // otherwise a toast reports the missing permission.
                    if (hasCheckOutPermission) {
                        WebKitNavigator.openCheckOut(this, toLeaseDetail(leaseListBean));
                    } else {
                        ToastUtils.showToast("暂无退房权限！");
                    }
                    break;
            }
        }
    }

    /**
     * With both permissions the user chooses between the lease detail page and the move-out page;
     * with one, that page opens directly; with neither, a toast is shown.
     */
    private void handleSurrender(LeaseListBean leaseListBean) {
        if (hasLeasePermission && hasCheckOutPermission) {
            DialogUtils.showCheckOutDialog(this,
                    v -> openLeaseDetail(toLeaseDetail(leaseListBean)),
                    v -> openLeaseDetailPage(toLeaseDetail(leaseListBean)));
        } else if (hasLeasePermission) {
            openLeaseDetail(toLeaseDetail(leaseListBean));
        } else if (hasCheckOutPermission) {
            openLeaseDetailPage(toLeaseDetail(leaseListBean));
        } else {
            ToastUtils.showToast("暂无退房权限！");
        }
    }

    /**
     * Copies the row fields the web pages need; surrenderInfo is an inner class of LeaseDetail, so
     * it is created through the new instance and only when the row has one.
     */
    private LeaseDetail toLeaseDetail(LeaseListBean leaseListBean) {
        LeaseDetail leaseDetail = new LeaseDetail();
        leaseDetail.signedOrderId = String.valueOf(leaseListBean.signedOrderId);
        leaseDetail.roomAddress = leaseListBean.roomAddress;
        leaseDetail.renterName = leaseListBean.renterName;
        leaseDetail.renterPhone = leaseListBean.renterPhone;
        leaseDetail.signedStartDate = leaseListBean.signedStartDate;
        leaseDetail.signedEndDate = leaseListBean.signedEndDate;
        leaseDetail.mogoBao = leaseListBean.mogoBao;
        if (leaseListBean.surrenderInfo != null) {
            leaseDetail.surrenderInfo = leaseDetail.new SurrenderInfo(leaseListBean.surrenderInfo.applyDate);
        }
        return leaseDetail;
    }

    private void openLeaseDetail(LeaseDetail leaseDetail) {
        WebKitNavigator.openLeaseDetail((Context) this, leaseDetail);
    }

    private void openLeaseDetailPage(LeaseDetail leaseDetail) {
        WebKitNavigator.openCheckOut(this, leaseDetail);
    }
}
