/*
 * Shows a paged, filterable list of leases with a totals header, a search mode and per-row action
 * buttons. onCreate registers for EventBus and calls init, which builds the views, the three
 * filter tabs and the list, and requests page one. Every load reuses one ReqLeaseList. Tabs, the
 * filter form, search results and paging all write into it, and bizType is copied into it on each
 * load. Page one goes through requestFilteredList and returns to onFilteredListLoaded with totals
 * plus rows; later pages go through requestLeaseList and return to onLeaseListLoaded only. Row
 * buttons lead to handleAction and openLease, which pick a checkout or terminate flow based on two
 * permission flags read in init.
 */
package com.oblabex.partner.lease.info.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mgrecyclerview.BaseRecyclerAdapter;
import com.garmetor.widget.mgrecyclerview.BaseViewHolder;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.business.view.CommonSearchActivity;
import com.oblabex.partner.base.business.view.CommonSearchActivity_Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.data.model.LeaseDetail;
import com.oblabex.partner.lease.info.data.model.LeaseList;
import com.oblabex.partner.lease.info.data.model.LeaseListBean;
import com.oblabex.partner.lease.info.data.model.LeaseTotalBean;
import com.oblabex.partner.lease.info.data.model.ReqLeaseList;
import com.oblabex.partner.lease.info.data.model.RespLeaseList;
import com.oblabex.partner.lease.info.navigation.LeaseNavigator;
import com.oblabex.partner.lease.info.view2.LeaseListPresenter;
import com.oblabex.partner.lease.info.view2.LeaseListView;
import com.oblabex.partner.lease.info.widget.IconViews;
import com.oblabex.partner.lease.info.widget.LeaseListFilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租约
 */
@Route("/lease/list")
public class LeaseListActivity extends BaseActivity implements LeaseListView, LinkedView.ItemClickListener, LeaseListFilterView.OnFilterListener, MGRecyclerView.RecyclerLoadingListener, SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<LeaseListBean>, FilterDownView.OnTabPositionListener, View.OnClickListener {

    /**
     * Toolbar widgets found in initViews from the activity layout.
     */
    Toolbar toolbar;
    ImageButton searchButton;
    TextView titleView;
    LinearLayout searchLayout;
    TextView cancelView;
    EditText keywordEdit;
    FilterDownView filterDownView;
    /**
     * statusLayout, refreshLayout and recyclerView live inside the content view inflated in
     * initTabs, so they stay null until initTabs has run.
     */
    MGStatusLayout statusLayout;
    SwipeRefreshLayout refreshLayout;
    MGRecyclerView recyclerView;

    /**
     * headerView and the four total TextViews are created once, on the first bindTotals call; they
     * are null before the first filtered response.
     */
    View headerView;
    /**
     * Row-count header created lazily on the first non-empty list response.
     */
    TextView countView;
    TextView totalAllView;
    TextView totalDueView;
    TextView totalEleView;
    TextView totalPageView;

    /**
     * Popup for tab 2; resetFilterTabs clears its form.
     */
    private LeaseListFilterView filterView;
    private LeaseListAdapter adapter;
    /**
     * This order must match popupViews in initTabs. Tab indices 0, 1 and 2 are used by updateTab
     * and by onItemClick through filterIndex.
     */
    private String[] tabNames = {"租约状态", "合同类型", "更多筛选"};

    /**
     * Assigned only through setPresenter; loadFirstPage dereferences it, so it must be set before
     * init's first load.
     */
    LeaseListPresenter presenter;

    /**
     * Shared by every load. Filter fields, contract type, search key and values, and page number
     * persist here between loads, so each path must clear what it replaces.
     */
    private ReqLeaseList request;
    /**
     * Used as the toolbar title in initViews and when switching into or out of search mode.
     */
    private String title = "租约列表";
    /**
     * Read once in init to choose the starting bizType and the label of tab 0.
     */
    String listType;
    /**
     * Kept outside the request and copied into request.bizType on every load. "7" is the value set
     * when no status filter applies: in init, resetFilters and applySearchResult.
     */
    String bizType;
    /**
     * The index of the last opened tab. It tells onItemClick which LinkedView fired, since
     * tabs 0 and 1 share that listener. Tab 2 reports through onFilter instead.
     */
    private int filterIndex;
    /**
     * Last page number reported by the server in onLeaseListLoaded; onLoadMore pre-increments it,
     * so after a response with pageNum 2 the next load-more asks for page 3.
     */
    private int pageNum;
    /**
     * Page number sent by loadFirstPage and used to tell a replacing load from an appending one.
     */
    private int initialPage = 1;
    /**
     * Both flags are set once in init from hasFunction and steer openLease and action 2 in
     * handleAction.
     */
    private boolean hasContractPermission;
    private boolean hasCheckoutPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Router.inject runs before init so injected fields are in place when init reads them.
        // Registration here is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_list);
        Router.inject(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The null check covers teardown when setPresenter was never called.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event != null && event.isRefresh()) {
            onRefresh();
        }
    }

    @Override
    public void onFilteredListLoaded(LeaseList leaseList) {
        bindTotals(leaseList.totalList.dataList);
        onLeaseListLoaded(leaseList.respLeaseList);
    }

    /**
     * Fills four header lines from fixed indices 0 to 3: all, due soon, electronic and paper. A
     * null list shows "-" for every value and the built-in labels, so a non-null list needs at
     * least four entries. Each value is formatted into a string resource and rendered as HTML.
     * Example: entry 0 with empty itemName and itemValue "12" gives "全部:" followed by the
     * lease_total_all text formatted with "12".
     */
    private void bindTotals(List<LeaseTotalBean> totalList) {
        // Inflated and added only once; later calls just update text, so headers are not
        // duplicated on refresh.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_lease_list_header, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            totalAllView = (TextView) headerView.findViewById(R.id.tv_totalAll);
            totalDueView = (TextView) headerView.findViewById(R.id.tv_totalDue);
            totalEleView = (TextView) headerView.findViewById(R.id.tv_totalEle);
            totalPageView = (TextView) headerView.findViewById(R.id.tv_totalPage);

            recyclerView.addHeaderView(headerView);
        }
        // An empty value falls back to "-", and an empty name falls back to the default label,
        // independently of each other.
        String allValue = totalList == null || TextUtils.isEmpty(totalList.get(0).itemValue) ? "-" : totalList.get(0).itemValue;
        String allItem = String.format(getResources().getString(R.string.lease_total_all), allValue);
        String allName = "全部";
        if (totalList != null && !TextUtils.isEmpty(totalList.get(0).itemName)) {
            allName = totalList.get(0).itemName;
        }
        // The two-argument fromHtml exists from API 24 (N); older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalAllView.setText(Html.fromHtml(allName + ":" + allItem, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalAllView.setText(Html.fromHtml(allName + ":" + allItem));
        }

        String dueValue = totalList == null || TextUtils.isEmpty(totalList.get(1).itemValue) ? "-" : totalList.get(1).itemValue;
        String dueItem = String.format(getResources().getString(R.string.lease_total_due), dueValue);
        String dueName = "快到期";
        if (totalList != null && !TextUtils.isEmpty(totalList.get(1).itemName)) {
            dueName = totalList.get(1).itemName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalDueView.setText(Html.fromHtml(dueName + ":" + dueItem, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalDueView.setText(Html.fromHtml(dueName + ":" + dueItem));
        }

        String eleValue = totalList == null || TextUtils.isEmpty(totalList.get(2).itemValue) ? "-" : totalList.get(2).itemValue;
        String eleItem = String.format(getResources().getString(R.string.lease_total_ele), eleValue);
        String eleName = "电子合同";
        if (totalList != null && !TextUtils.isEmpty(totalList.get(2).itemName)) {
            eleName = totalList.get(2).itemName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalEleView.setText(Html.fromHtml(eleName + ":" + eleItem, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalEleView.setText(Html.fromHtml(eleName + ":" + eleItem));
        }

        String pageValue = totalList == null || TextUtils.isEmpty(totalList.get(3).itemValue) ? "-" : totalList.get(3).itemValue;
        String pageItem = String.format(getResources().getString(R.string.lease_total_page), pageValue);
        String pageName = "纸质合同";
        if (totalList != null && !TextUtils.isEmpty(totalList.get(3).itemName)) {
            pageName = totalList.get(3).itemName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalPageView.setText(Html.fromHtml(pageName + ":" + pageItem, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalPageView.setText(Html.fromHtml(pageName + ":" + pageItem));
        }
    }

    @Override
    public void setPresenter(LeaseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshList() {
        loadFirstPage();
    }

    @Override
    public void onFilter(ReqLeaseList filter) {
        boolean hasFilter = false;
        if (!TextUtils.isEmpty(filter.signedStartTimeStart)) {
            hasFilter = true;
            request.signedStartTimeStart = filter.signedStartTimeStart;
        } else {
            request.signedStartTimeStart = null;
        }
        if (!TextUtils.isEmpty(filter.signedStartTimeEnd)) {
            hasFilter = true;
            request.signedStartTimeEnd = filter.signedStartTimeEnd;
        } else {
            request.signedStartTimeEnd = null;
        }
        if (!TextUtils.isEmpty(filter.signedEndTimeStart)) {
            hasFilter = true;
            request.signedEndTimeStart = filter.signedEndTimeStart;
        } else {
            request.signedEndTimeStart = null;
        }
        if (!TextUtils.isEmpty(filter.signedEndTimeEnd)) {
            hasFilter = true;
            request.signedEndTimeEnd = filter.signedEndTimeEnd;
        } else {
            request.signedEndTimeEnd = null;
        }
        if (!TextUtils.isEmpty(filter.signedOrderType)) {
            if (!filter.signedOrderType.equals("0")) {
                hasFilter = true;
            }
            request.signedOrderType = filter.signedOrderType;
        } else {
            request.signedOrderType = null;
        }
        if (!TextUtils.isEmpty(filter.renewStatus)) {
            if (!filter.renewStatus.equals("0")) {
                hasFilter = true;
            }
            request.renewStatus = filter.renewStatus;
        } else {
            request.renewStatus = null;
        }
        // The popup closes before the label changes and page one reloads.
        filterDownView.closePopup();
        filterDownView.updateTab("更多筛选", 2, hasFilter);
        loadFirstPage();
    }

    @Override
    public void init() {
        initViews();
        bindClickListeners();
        initTabs();
        hasContractPermission = hasFunction("8110000");
        hasCheckoutPermission = hasFunction("8120000");
        // The constructed object is not kept here; the presenter field is filled only by
        // setPresenter.
        new com.oblabex.partner.lease.info.presenter.LeaseListPresenter(this);
        request = new ReqLeaseList();

        // Empty listType gives bizType "7" and leaves tab 0 at its default label. The three known
        // values each set their own bizType and highlight tab 0 with a matching label.
        if (TextUtils.isEmpty(listType)) {
            bizType = "7";
        } else if (TextUtils.equals(listType, "runout")) {
            bizType = "10";
            filterDownView.updateTab("快到期", 0, true);
        } else if (TextUtils.equals(listType, "alreadyDue")) {
            bizType = "11";
            filterDownView.updateTab("已到期", 0, true);
        } else if (TextUtils.equals(listType, "checkout")) {
            bizType = "12";
            filterDownView.updateTab("需退房", 0, true);
        }
        loadFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                RoomVo vo = CommonSearchActivity.getResultVo(data);
                applySearchResult(vo);
                break;
            case 2:
                onRefresh();
                break;
        }
    }

    private void initViews() {
        // setupToolbar runs before the other lookups so the title is applied as soon as the
        // toolbar is found.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(title, toolbar);
        searchButton = (ImageButton) findViewById(R.id.ib_search);
        titleView = (TextView) findViewById(R.id.title);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        keywordEdit = (EditText) findViewById(R.id.et_keyword);
        filterDownView = (FilterDownView) findViewById(R.id.filterDownView);
    }

    private void bindClickListeners() {
        // The keyword field and the search button both open the same search screen; cancel leaves
        // search mode.
        keywordEdit.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    private void initTabs() {
        // Both LinkedViews share this activity as listener, so onItemClick tells them apart
        // through filterIndex. popupViews must be added in the order of tabNames.
        LinkedView leaseStatusView = new LinkedView(LeaseListActivity.this);
        leaseStatusView.setOnLinkedViewClickListener(this);
        leaseStatusView.showLevels(OptionLists.getBillStatuses(), 0, true);

        LinkedView contractTypeView = new LinkedView(LeaseListActivity.this);
        contractTypeView.setOnLinkedViewClickListener(this);
        contractTypeView.showLevels(OptionLists.getContractTypes(), 0, true);

        filterView = new LeaseListFilterView(LeaseListActivity.this);
        filterView.setOnFilterListener(this);
        List<View> popupViews = new ArrayList<>();
        popupViews.add(leaseStatusView);
        popupViews.add(contractTypeView);
        popupViews.add(filterView);

        // The list lives in this content view, which FilterDownView places below its tabs.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_lease_list_content, null);
        filterDownView.setup(Arrays.asList(tabNames), popupViews, contentView);
        filterDownView.setOnTabPositionListener(this);

        // Must follow setup, since the list views are looked up inside contentView.
        initRecyclerView(contentView);
    }

    private void initRecyclerView(View contentView) {
        statusLayout = (MGStatusLayout) contentView.findViewById(R.id.statusLayout);

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh comes only from the SwipeRefreshLayout; the recycler's own pull refresh
        // is turned off, and it handles only load-more.
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnabled(true);

        recyclerView = (MGRecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setmOpenAnimationEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootViewText("加载中...", "没有更多数据啦");
        // Starts empty; the first non-empty response replaces the data via setData.
        adapter = new LeaseListAdapter(new ArrayList<>(), R.layout.item_lease_list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.et_keyword) {
            CommonSearchActivity_Router.intent(this).withFlatsType(1).startForResult(1);
        } else if (id == R.id.tv_cancel) {
            searchLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            setupToolbarWithBack(title, toolbar, true);
            request.searchKey = null;
            request.searchValues = null;
            loadFirstPage();
        } else if (id == R.id.ib_search) {
            CommonSearchActivity_Router.intent(this).withFlatsType(1).startForResult(1);
        }
    }

    @Override
    public void onTabSelected(int index) {
        filterIndex = index;
    }

    @Override
    public void onItemClick(View contentView, Level level, int group, boolean checkable) {
        if (filterIndex == 0) {
            bizType = level.getId();
            if (TextUtils.equals(level.getId(), OptionLists.getBillStatuses().get(0).getId())) {
                filterDownView.updateTab("租约状态", 0, false);
            } else {
                filterDownView.updateTab(level.name, 0, true);
            }
        } else if (filterIndex == 1) {
            request.contractType = level.getId();
            if (TextUtils.equals(level.getId(), OptionLists.getContractTypes().get(0).getId())) {
                filterDownView.updateTab("合同类型", 1, false);
            } else {
                filterDownView.updateTab(level.name, 1, true);
            }
        }
        filterDownView.closePopup();
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadPage(++pageNum);
    }

    private void loadFirstPage() {
        // Shows the spinner, returns to the top and re-enables load-more before asking for page
        // one. It does not set pageNum; that comes from the response.
        refreshLayout.setRefreshing(true);
        recyclerView.scrollToPosition(0);
        recyclerView.setNoMore(false);
        request.pageNum = String.valueOf(initialPage);
        request.bizType = bizType;
        presenter.requestFilteredList(request);
    }

    /**
     * Requests rows without totals. pageNum starts at 0, so a load-more before any response asks
     * for page 1 and resets the list UI like loadFirstPage.
     */
    private void loadPage(int pageNum) {
        if (pageNum == initialPage) {
            refreshLayout.setRefreshing(true);
            recyclerView.scrollToPosition(0);
            recyclerView.setNoMore(false);
        }
        request.pageNum = String.valueOf(pageNum);
        request.bizType = bizType;
        presenter.requestLeaseList(request);
    }

    private void resetFilters() {
        // Clears every filter and returns bizType to "7". The search key, values and page number
        // are left untouched.
        bizType = "7";
        request.contractType = null;
        request.signedStartTimeStart = null;
        request.signedStartTimeEnd = null;
        request.signedEndTimeStart = null;
        request.signedEndTimeEnd = null;
        request.signedOrderType = null;
        request.renewStatus = null;
    }

    private void resetFilterTabs() {
        // Restores the default labels and unhighlights all three tabs, then clears the filter
        // form.
        filterDownView.updateTab("租约状态", 0, false);
        filterDownView.updateTab("合同类型", 1, false);
        filterDownView.updateTab("更多筛选", 2, false);
        filterView.resetForm();
    }

    public void applySearchResult(RoomVo vo) {
        // A null result is ignored. Otherwise the toolbar switches to search mode, all filters and
        // tabs reset, and the values are joined with commas, so [101, 205] becomes "101,205". The
        // list reloads only when searchKey is non-empty and searchValues is non-null.
        if (vo == null) {
            return;
        }
        searchLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        setupToolbarWithBack(title, toolbar, false);

        keywordEdit.setText(vo.itemName);
        resetFilterTabs();
        resetFilters();
        if (!TextUtils.isEmpty(vo.searchKey) && vo.searchValues != null) {
            request.searchKey = vo.searchKey;
            StringBuilder values = new StringBuilder();
            for (int i = 0; i < vo.searchValues.size(); i++) {
                if (i < vo.searchValues.size() - 1) {
                    values.append(String.valueOf(vo.searchValues.get(i)) + ",");
                } else {
                    values.append(vo.searchValues.get(i));
                }
            }
            bizType = "7";
            request.searchValues = values.toString();
            loadFirstPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSEventReceiver(JSEvent event) {
        if (event != null && !TextUtils.isEmpty(event.eventName) &&
                TextUtils.equals(event.eventName, "reload_lease_event")) {
            onRefresh();
        }
    }

    @Override
    public void onLeaseListLoaded(RespLeaseList data) {
        if (data.dataList != null && data.dataList.size() > 0) {
            refreshLayout.setRefreshing(false);
            statusLayout.showContent();

            if (countView == null) {
                countView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_normal);
                countView.setLayoutParams(params);
                countView.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                countView.setGravity(Gravity.CENTER);

                recyclerView.addHeaderView(countView);
            }
            countView.setText(data.page.total + "个租约");

            pageNum = data.page.pageNum;
            if (pageNum < data.page.totalPage) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.setNoMore(true);
            }

            if (pageNum == initialPage) {
                adapter.setData(data.dataList);
            } else {
                adapter.addData(data.dataList);
            }
        } else {
            showEmpty();
        }
    }

    public void showEmpty() {
        // Stops the spinner before swapping in the empty state.
        refreshLayout.setRefreshing(false);
        statusLayout.showEmpty();
    }

    @Override
    public void showListError(String msg) {
        refreshLayout.setRefreshing(false);
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(msg);
        config.setListener(() -> loadFirstPage());
        statusLayout.showExceptionWith(config);
    }

    @Override
    public void onItemClick(LeaseListBean item, int position) {
        LeaseDetailActivity_Router.intent(this).withId(String.valueOf(item.signedOrderId)).startForResult(2);
    }

    /**
     * 租约列表适配器
     */
    class LeaseListAdapter extends BaseRecyclerAdapter<LeaseListBean> {

        /**
         * Rows bind to item_lease_list.
         */
        public LeaseListAdapter(List<LeaseListBean> items, int layoutId) {
            super(items, layoutId);
        }

        @Override
        public void convert(BaseViewHolder holder, final LeaseListBean item, int position) {
            // 房源地址
            holder.setText(R.id.tv_roomAddress, !TextUtils.isEmpty(item.roomAddress) ? item.roomAddress : "");

            // 租约状态
            TextView statusDescView = (TextView) holder.getView(R.id.tv_statusDesc);
            if (!TextUtils.isEmpty(item.signedOrderStatusDesc)) {
                statusDescView.setText(item.signedOrderStatusDesc);

                // Statuses 5, 99 and 22 get the grey colour and all others the blue one.
                if (item.signedOrderStatus == 5 || item.signedOrderStatus == 99 || item.signedOrderStatus == 22) {
                    statusDescView.setTextColor(ContextCompat.getColor(LeaseListActivity.this, R.color.color_909090));
                } else {
                    statusDescView.setTextColor(ContextCompat.getColor(LeaseListActivity.this, R.color.color_2e8af1));
                }
            } else {
                statusDescView.setText("");
            }

            // 租期
            holder.setText(R.id.tv_leasePeriod, !TextUtils.isEmpty(item.signedOrderRentDateRange) ? "租期：" + item.signedOrderRentDateRange : "");
            // 签约人
            holder.setText(R.id.tv_renterName, !TextUtils.isEmpty(item.renterName) ? "签约人：" + item.renterName : "");
            // 来源
            holder.setText(R.id.tv_renterSourceDesc, !TextUtils.isEmpty(item.renterSourceDesc) ? "来源：" + item.renterSourceDesc : "");

            LinearLayout dueLayout = (LinearLayout) holder.getView(R.id.ll_dueDate);
            TextView dueDateView = (TextView) dueLayout.findViewById(R.id.tv_dueDate);
            LinearLayout actionLayout = (LinearLayout) dueLayout.findViewById(R.id.btn_action);
            // 到期信息
            if (!TextUtils.isEmpty(item.dueDateDesc)) {
                dueLayout.setVisibility(View.VISIBLE);
                dueDateView.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
                dueDateView.setText(item.dueDateDesc);
            } else {
                dueDateView.setVisibility(View.GONE);
                if (item.actionList != null && item.actionList.size() > 0 && item.surrenderInfo != null) {
                    dueLayout.setVisibility(View.VISIBLE);
                    // 按钮操作
                    actionLayout.setVisibility(View.VISIBLE);
                    // Clears buttons left by a recycled row before adding this row's.
                    actionLayout.removeAllViews();
                    for (final LeaseListBean.ActionInfo actionInfo : item.actionList) {
                        if (actionInfo != null) {
                            Button button = new Button(getContext());
                            button.setBackgroundResource(R.drawable.bg_lease_btn);
                            // Each button gets a fixed size from dimension resources and a right
                            // margin to separate it from the next.
                            int width = getResources().getDimensionPixelSize(R.dimen.action_button_height);
                            int height = getResources().getDimensionPixelSize(R.dimen.margin_normal_3x);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                            params.rightMargin = getResources().getDimensionPixelSize(com.oblabex.partner.base.R.dimen.margin_normal);
                            button.setLayoutParams(params);
                            button.setPadding(0, 0, 0, 0);
                            button.setText(TextUtils.isEmpty(actionInfo.actionTitle) ? "" : actionInfo.actionTitle);
                            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            button.setGravity(Gravity.CENTER);
                            button.setTextColor(ContextCompat.getColor(LeaseListActivity.this, R.color.color_2e8af1));
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes the exact ActionInfo instance; handleAction matches
                                    // it by reference.
                                    handleAction(item, actionInfo);
                                }
                            });

                            actionLayout.addView(button);
                        }
                    }
                } else {
                    dueLayout.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.GONE);
                    actionLayout.removeAllViews();
                }
            }

            // 图标列表
            final IconViews iconViews = (IconViews) holder.getView(R.id.iconViews);
            // Icons lie in a row when present; otherwise stale icons are removed and the view
            // hidden.
            if (item.iconList != null && item.iconList.size() > 0) {
                iconViews.setVisibility(View.VISIBLE);
                iconViews.setOrientation(LinearLayout.HORIZONTAL);
                iconViews.setIconList(item.iconList);
            } else {
                iconViews.setVisibility(View.GONE);
                iconViews.removeAllViews();
            }
        }
    }

    private void handleAction(LeaseListBean item, LeaseListBean.ActionInfo tapped) {
        // surrenderInfo is non-null here when the tap came from a row button, since convert builds
        // buttons only when it is set.
        LeaseListBean.SurrenderInfo surrenderInfo = item.surrenderInfo;
        // Only the tapped action is handled. One with a null actionId is skipped, and ids other
        // than 0, 1 and 2 do nothing.
        for (final LeaseListBean.ActionInfo action : item.actionList) {
            if (action == tapped && action.actionId != null) {
                switch (action.actionId) {
                    case 0:
                        openLease(item);
                        break;
                    case 1:
                        // 撤销预退房
                        AlertDialogs.showCloseConfirmDialog(this, "提示", surrenderInfo.applyDate == null || TextUtils.isEmpty(surrenderInfo.applyDate) ? getResources().getString(R.string.lease_apply_for_check_out_info_no_date) : String.format(getResources().getString(R.string.lease_apply_for_check_out_info), surrenderInfo.applyDate), true, "同意申请", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLease(item);
                            }
                        }, "撤销申请", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.cancelCheckout(item.signedOrderId);
                            }
                        });
                        break;
                    case 2:
                        // 退房管理
                        if (hasCheckoutPermission) {
                            LeaseNavigator.getInstance().openCheckout(this, toLeaseDetail(item), 0);
                        } else {
                            ToastUtils.showToast("暂无退房权限！");
                        }
                        break;
                }
            }
        }
    }

    /**
     * 按权限选择退房方式
     */
    private void openLease(LeaseListBean item) {
        // With both permissions, a configured redirect URL is opened with signedOrderId and
        // from=leaseList appended, e.g. "?signedOrderId=42&from=leaseList". Without a URL, a
        // dialog offers terminate or checkout. With only one permission, its flow opens directly;
        // with neither, a toast is shown.
        if (hasContractPermission && hasCheckoutPermission) {
            String checkoutRoomURL = MetadataCache.getRedirect().checkoutRoomH5Redirect;
            if (TextUtils.isEmpty(checkoutRoomURL)) {
                //退房 选择
                AlertDialogs.showRoomOutMethodDialog(this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLeaseDetail(toLeaseDetail(item));
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openCheckoutDetail(toLeaseDetail(item));
                            }
                        });
            } else {
                StringBuilder url = new StringBuilder(checkoutRoomURL);
                url.append("?signedOrderId=").append(item.signedOrderId).append("&from=leaseList");
                Router.getInstance().build(url.toString()).navigate(this);
            }
        } else if (hasContractPermission) {
            openLeaseDetail(toLeaseDetail(item));
        } else if ((hasCheckoutPermission)) {
            openCheckoutDetail(toLeaseDetail(item));
        } else {
            ToastUtils.showToast("暂无退房权限！");
        }
    }

    private void openLeaseDetail(LeaseDetail item) {
        // Opens the terminate flow through LeaseNavigator, passing 0 as the last argument.
        LeaseNavigator.getInstance().openTerminate(this, item, 0);
    }

    /**
     * 退房管理
     */
    private void openCheckoutDetail(LeaseDetail item) {
        // Also used as the checkout choice in openLease's dialog.
        LeaseNavigator.getInstance().openCheckout(this, item, 0);
    }

    private LeaseDetail toLeaseDetail(LeaseListBean listBean) {
        // Copies only the fields the terminate and checkout flows receive here. signedOrderId
        // becomes a String, and a SurrenderInfo holding only applyDate is created only when the
        // source has one.
        LeaseDetail leaseDetail = new LeaseDetail();
        leaseDetail.signedOrderId = String.valueOf(listBean.signedOrderId);
        leaseDetail.roomAddress = listBean.roomAddress;
        leaseDetail.renterName = listBean.renterName;
        leaseDetail.renterPhone = listBean.renterPhone;
        leaseDetail.signedStartDate = listBean.signedStartDate;
        leaseDetail.signedEndDate = listBean.signedEndDate;
        leaseDetail.mogoBao = listBean.mogoBao;
        if (listBean.surrenderInfo != null) {
            leaseDetail.surrenderInfo = leaseDetail.new SurrenderInfo(listBean.surrenderInfo.applyDate);
        }
        return leaseDetail;
    }
}
