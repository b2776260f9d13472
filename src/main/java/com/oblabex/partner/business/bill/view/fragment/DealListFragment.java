/*
 * Shows a paged list of deal records that can be filtered by payment direction, deal type,
 * channel, community, and a month or a day. The filter choices come from Level lists passed in the
 * arguments. They are shown in four hidden LevelFragment panels inside an expanding layout, and a
 * pick in a panel updates the matching request field and item label, then reloads. Every request
 * goes through loadPage, which builds a ReqDealFlow from the current fields and hands it to the
 * presenter. showDealFlow takes the answer, updates the totals and passes it to PageLoader, which
 * fills DealListAdapter and picks the footer row. init must run after the views are bound, because
 * it wires the filters and the list before the first request.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.widget.mglinkedlist.LevelFragment;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.OnLevelSelectListener;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.bill.contract.DealFlowPresenter;
import com.oblabex.partner.bill.contract.DealFlowView;
import com.oblabex.partner.business.bill.data.model.DealFlowItemModel;
import com.oblabex.partner.business.bill.data.model.ReqDealFlow;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;
import com.oblabex.partner.business.bill.view.DealDetailActivity;
import com.oblabex.partner.business.bill.view.widget.DatePickerDialog2;
import com.oblabex.partner.ui.decoration.ListDividerDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收支明细
 */

public class DealListFragment extends BaseFragment implements MGFilterGroup.OnItemCheckedChangedListener, OnLevelSelectListener, DatePickerDialog2.OnDateSelectListener, DealFlowView, SwipeRefreshLayout.OnRefreshListener, LevelFragment.OnShadeClickListener {

    /**
     * Child fragment tags in filterIndex order: 0 payment, 1 deal type, 2 channel, 3 community.
     * initFilters registers the panels under these same tags, and showFilterFragment relies on
     * there being exactly four, so that three are hidden.
     */
    private final static String[] filterTags = new String[]{"payment", "dealtype", "dealchannel", "allcommunity"};
    private LevelFragment paymentFragment;
    private LevelFragment dealTypeFragment;
    private LevelFragment dealChannelFragment;
    private LevelFragment communityFragment;
    @BindView(R.id.incomFilterItem)
    MGFilterItem incomFilterItem;
    @BindView(R.id.typeFilterItem)
    MGFilterItem dealTypeFilterItem;
    @BindView(R.id.channelFilterItem)
    MGFilterItem dealChannelFilterItem;
    @BindView(R.id.communityFilterItem)
    MGFilterItem communityFilterItem;

    @BindView(R.id.filterGroup)
    MGFilterGroup filterGroup;
    @BindView(R.id.filterLayout)
    FrameLayout filterLayout;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    FragmentTransaction transaction;
    /**
     * Index of the panel opened last, set in onItemChecked. onLevelSelected uses it to choose the
     * field that a first-level pick changes, and bind uses it to choose whether the payment or the
     * deal-type choice controls the payAndIncome line.
     */
    private int filterIndex = 0;
    /**
     * classifyLevels splits the deal types into these lists by groupId. The first list is the top
     * level shown in the type panel, and the other two are searched by parent id when a type has
     * deeper levels.
     */
    private List<com.garmetor.widget.mglinkedlist.Level> typeLevels = new ArrayList<>();
    private List<com.garmetor.widget.mglinkedlist.Level> secondTypeLevels = new ArrayList<>();
    private List<com.garmetor.widget.mglinkedlist.Level> thirdTypeLevels = new ArrayList<>();


    @BindView(R.id.ll_account_amount)
    LinearLayout llAccountAmount;

    @BindView(R.id.statusView)
    MGStatusLayout statusView;

    @BindView(R.id.tv_incomeAmount)
    TextView tvIncomeAmount;

    @BindView(R.id.tv_payAmount)
    TextView tvPayAmount;

    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private DealListAdapter adapter;
    private PageLoader pageLoader;
    private DealFlowPresenter presenter;

    /**
     * These are static, so all instances share them and each readArguments call replaces them.
     * bind and onLevelSelected compare picks against the first entry of paymentList and
     * dealChannelList.
     */
    private static List<com.garmetor.widget.mglinkedlist.Level> paymentList;
    private static List<com.garmetor.widget.mglinkedlist.Level> dealTypeList;
    private static List<com.garmetor.widget.mglinkedlist.Level> dealChannelList;
    private static List<com.garmetor.widget.mglinkedlist.Level> communityList;
    private String selectedDate;//当前选中的日期

    private int communityId;//小区id
    private int fundChannel;//交易渠道
    private int dateMode = 0;//0-默认筛选方式 1-日期筛选
    private int dateType = 0;//0-月 1-日
    private int billType = 0;//交易类型
    private int paymentsType = 0;//收支类型
    private String payDate;//交易日期
    private String currentDate;

    /**
     * Current labels of the four filter items. They start as defaults and onLevelSelected
     * overwrites them with the name of the chosen entry.
     */
    private String defaultIncomeName = "全部";
    private String defaultTypeName = "交易类型";
    private String defaultChannelName = "交易渠道";
    private String defaultCommunityName = "全部小区";

    /**
     * This is only read and never changed here, so reloadData and onRefresh always request page 1.
     * Later pages are tracked by PageLoader's own currentPage, and pageSize is sent as showCount
     * in every request.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    /**
     * Rebuilds the three deal-type lists from data by groupId. Clearing first keeps repeated calls
     * from duplicating entries. Entries with any groupId other than 1, 2 or 3 are dropped, and
     * data must not be null.
     */
    private void classifyLevels(List<Level> data) {
        typeLevels.clear();
        secondTypeLevels.clear();
        thirdTypeLevels.clear();
        for (int i = 0; i < data.size(); i++) {
            Level level = data.get(i);
            switch (level.groupId) {
                case 1:
                    typeLevels.add(level);
                    break;
                case 2:
                    secondTypeLevels.add(level);
                    break;
                case 3:
                    thirdTypeLevels.add(level);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns a new list, never null, holding the entries whose parentid equals parentId, in their
     * original order. TextUtils.equals treats two nulls as equal, so a null parentId matches
     * entries that have no parent.
     */
    private List<Level> filterLevelsByParent(List<Level> data, String parentId) {
        List<Level> filterData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Level level = data.get(i);
            if (TextUtils.equals(level.parentid, parentId)) {
                filterData.add(level);
            }
        }
        return filterData;
    }

    /**
     * Adds the four panels to filterLayout under the filterTags names and hides them, all in one
     * transaction, so showFilterFragment can later find each panel by its tag. commit runs
     * asynchronously. The fragment listens on every panel for picks and shade taps, and the panel
     * area starts collapsed with all items unchecked.
     */
    private void initFilters() {
        paymentFragment = new LevelFragment();
        dealTypeFragment = new LevelFragment();
        dealChannelFragment = new LevelFragment();
        communityFragment = new LevelFragment();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.filterLayout, paymentFragment, "payment");
        transaction.add(R.id.filterLayout, dealTypeFragment, "dealtype");
        transaction.add(R.id.filterLayout, dealChannelFragment, "dealchannel");
        transaction.add(R.id.filterLayout, communityFragment, "allcommunity");
        transaction.hide(paymentFragment);
        transaction.hide(dealTypeFragment);
        transaction.hide(dealChannelFragment);
        transaction.hide(communityFragment);
        transaction.commit();

        paymentFragment.setOnLevelSelectListener(this);
        dealTypeFragment.setOnLevelSelectListener(this);
        dealChannelFragment.setOnLevelSelectListener(this);
        communityFragment.setOnLevelSelectListener(this);

        paymentFragment.setOnShadeClickListener(this);
        dealTypeFragment.setOnShadeClickListener(this);
        dealChannelFragment.setOnShadeClickListener(this);
        communityFragment.setOnShadeClickListener(this);

        incomFilterItem.setDefaultItemName(defaultIncomeName);
        dealTypeFilterItem.setDefaultItemName(defaultTypeName);
        dealChannelFilterItem.setDefaultItemName(defaultChannelName);
        communityFilterItem.setDefaultItemName(defaultCommunityName);

        expandLayout.setExpanded(false);
        expandLayout.setAnimationDuration(600L);
        filterGroup.setOnItemCheckedChangedListener(this);
        resetFilterItems();
    }

    private void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * Sets up a vertical list. The anonymous PageLoader forwards page requests to the fragment's
     * loadPage, and it is registered as the adapter's load-more listener.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new DealListAdapter();
        pageLoader = new PageLoader(adapter) {
            @Override
            public void loadPage(int page) {
                DealListFragment.this.loadPage(page);
            }
        };
        adapter.setRecyclerView(recyclerView);
        adapter.enableLoadMore();
        adapter.setOnLoadMoreListener(pageLoader);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.SimpleItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, int position) {
                // A row click passes that row's DealFlowItemModel, and its recId and orgId open
                // the detail screen.
                DealFlowItemModel item = (DealFlowItemModel) data;
                startActivity(DealDetailActivity.createIntent(getActivity(), item.recId, item.orgId));
            }
        });
        recyclerView.setAdapter(adapter);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getActivity(), true, null);
        // Dividers start after a left inset of margin_normal_6x.
        listDividerDecoration.setLeftPadding(this.getResources().getDimensionPixelSize(R.dimen.margin_normal_6x));
        recyclerView.addItemDecoration(listDividerDecoration);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupFilters() {
        initFilters();
    }

    public static DealListFragment newInstance() {
        DealListFragment fragment = new DealListFragment();
        return fragment;
    }

    /**
     * Switches the status view to loading and requests the fragment's currentPage, which stays 1,
     * so every filter or date change restarts from the first page.
     */
    private void reloadData() {
        statusView.showLoading();
        loadPage(currentPage);
    }

    /**
     * Builds the request from the current filter and date fields and hands it to the presenter;
     * the answer is handled in showDealFlow. For page 1 it also scrolls to the top and resets
     * PageLoader, so its counter restarts and load-more is blocked until handleResponse sets
     * loaded again.
     */
    private void loadPage(int page) {
        // Every request, including one started by a panel pick, closes the open panel and unchecks
        // all four items.
        resetFilterItems();
        if (page == 1) {
            recyclerView.scrollToPosition(0);
            pageLoader.currentPage = 1;
            pageLoader.loaded = false;
        }

        ReqDealFlow reqDealFlow = new ReqDealFlow();
        reqDealFlow.billType = billType;
        // communityId stays 0 until a community entry is picked.
        reqDealFlow.communityId = Long.valueOf(communityId);
        reqDealFlow.currentPage = page;
        reqDealFlow.fundChannel = fundChannel;
        reqDealFlow.paymentsType = paymentsType;
        reqDealFlow.showCount = pageSize;
        reqDealFlow.payDate = payDate;
        presenter.loadDealFlow(reqDealFlow);
    }

    /**
     * Uses the item's own checked state. A checked item expands the panel area if it is collapsed,
     * shows the matching panel and records its index in filterIndex. An unchecked item collapses
     * the area and leaves filterIndex unchanged.
     */
    @Override
    public void onItemChecked(MGFilterItem item, boolean isChecked) {
        if (item.isChecked()) {
            if (!expandLayout.isExpanded()) {
                expandLayout.expand();
            }
            switch (item.getId()) {
                case R.id.incomFilterItem:
                    filterIndex = 0;
                    showFilterFragment("payment");
                    break;
                case R.id.typeFilterItem:
                    filterIndex = 1;
                    showFilterFragment("dealtype");
                    break;
                case R.id.channelFilterItem:
                    filterIndex = 2;
                    showFilterFragment("dealchannel");
                    break;
                case R.id.communityFilterItem:
                    filterIndex = 3;
                    showFilterFragment("allcommunity");
                    break;
            }

        } else {
            if (expandLayout.isExpanded()) {
                expandLayout.collapse();
            }
        }
    }

    /**
     * Shows the panel with filterTag and hides the other three in one transaction. Precondition:
     * initFilters has added all four panels under the filterTags names, and filterTag is one of
     * those names.
     */
    private void showFilterFragment(String filterTag) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        LevelFragment show = null;
        List<LevelFragment> hides = new ArrayList<>();
        for (String tag : filterTags) {
            if (TextUtils.equals(filterTag, tag)) {
                show = (LevelFragment) getChildFragmentManager().findFragmentByTag(filterTag);
            } else {
                hides.add((LevelFragment) getChildFragmentManager().findFragmentByTag(tag));
            }
        }
        ft.show(show);
        ft.hide(hides.get(0));
        ft.hide(hides.get(1));
        ft.hide(hides.get(2));
        ft.commit();
    }

    /**
     * Chooses the mode from the number of dash-separated parts. Two parts select month mode and
     * keep the first two parts as payDate; three parts select day mode and keep the whole value.
     * The header shows the year followed by 年, plus a month or day string from resources rendered
     * as HTML. Any other part count leaves the fields unchanged, but the reload still runs.
     */
    private void applyDate(String date) {
        String[] datas = date.split("-");
        if (datas.length == 2) {
            dateType = 0;
            tv_year.setText(datas[0] + "年");
            payDate = datas[0] + "-" + datas[1];
            String dateStr = String.format(getString(R.string.deal_time_month), datas[1]);
            // The fromHtml overload that takes a mode flag exists only from API 24 (N), so older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_day.setText(Html.fromHtml(dateStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_day.setText(Html.fromHtml(dateStr));
            }
        } else if (datas.length == 3) {
            dateType = 1;
            tv_year.setText(datas[0] + "年");
            payDate = date;
            String dateStr = String.format(getString(R.string.deal_time_day), datas[1], datas[2]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_day.setText(Html.fromHtml(dateStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_day.setText(Html.fromHtml(dateStr));
            }
        }
        reloadData();
    }

    /**
     * Like applyDate, but it needs exactly three parts and takes the mode from dateType. A
     * dateType of 0 cuts payDate to the first two parts, and any other value keeps the full value.
     * Input without three parts changes nothing and does not reload.
     */
    private void applyDateWithMode(String date, int dateType) {
        String[] datas = date.split("-");
        if (datas.length == 3) {
            tv_year.setText(datas[0] + "年");
            if (dateType == 0) {
                payDate = datas[0] + "-" + datas[1];
                String dateStr = String.format(getString(R.string.deal_time_month), datas[1]);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_day.setText(Html.fromHtml(dateStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_day.setText(Html.fromHtml(dateStr));
                }
            } else {
                payDate = date;
                String dateStr = String.format(getString(R.string.deal_time_day), datas[1], datas[2]);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_day.setText(Html.fromHtml(dateStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_day.setText(Html.fromHtml(dateStr));
                }
            }
            reloadData();
        }
    }

    /**
     * Requires the arguments to be set. Fills the shared lists and the initial date, then splits
     * the deal types so that typeLevels is ready before the panels show it.
     */
    public void readArguments() {
        Bundle bundle = getArguments();
        paymentList = bundle.getParcelableArrayList("payment_list");
        dealTypeList = bundle.getParcelableArrayList("dealtype_list");
        dealChannelList = bundle.getParcelableArrayList("dealchannel_list");
        communityList = bundle.getParcelableArrayList("allcommunity_list");
        selectedDate = bundle.getString("date");
        classifyLevels(dealTypeList);
    }

    /**
     * Called by DatePickerDialog2. dateMode 1 makes bind show the payAndIncome line by dateType
     * instead of by filter choice, and currentDate seeds the next dialog.
     */
    @Override
    public void onDateSelected(String date, int dateType) {
        dateMode = 1;//时间
        this.dateType = dateType;
        this.currentDate = date;
        applyDateWithMode(date, dateType);
    }

    /**
     * Reloads page 1 without switching the status view to loading; showDealFlow turns the refresh
     * indicator off.
     */
    @Override
    public void onRefresh() {
        loadPage(currentPage);
    }

    /**
     * Fills all four panels whichever panel reports ready. The payment, channel and community
     * panels show one flat list at level 0. The type panel starts with the top-level types at
     * index 1, so its picks arrive with levelIndex 1.
     */
    @Override
    public void onViewCreated(LevelFragment levelFragment, boolean ready) {
        paymentFragment.showLevels(paymentList, 0, true);
        dealTypeFragment.showLevels(typeLevels, 1, false);
        dealChannelFragment.showLevels(dealChannelList, 0, true);
        communityFragment.showLevels(communityList, 0, true);
    }

    /**
     * Routes a pick by levelIndex. Level 0 comes from the flat panels and sets paymentsType,
     * fundChannel or communityId according to filterIndex. At levels 1 and 2, a type that has
     * children in the next group has them shown one level deeper; otherwise it becomes billType
     * and the list reloads. Level 3 is always final. Every pick sets dateMode back to 0, and each
     * picked id must parse as an integer.
     */
    @Override
    public void onLevelSelected(View view, Level level, int levelIndex) {
        dateMode = 0;
        if (levelIndex == 0) {
            // 收支、渠道、小区筛选只有一级
            int selectedId = Integer.parseInt(level.getId());
            if (filterIndex == 0) {
                paymentsType = selectedId;
                defaultIncomeName = level.name;
                incomFilterItem.setName(defaultIncomeName, true);
            }
            if (filterIndex == 2) {
                fundChannel = selectedId;
                String name;
                // Picking the first channel entry restores the default label instead of showing
                // that entry's name.
                if (TextUtils.equals(level.name, dealChannelList.get(0).name)) {
                    name = "交易渠道";
                } else {
                    name = level.name;
                }
                defaultChannelName = name;
                dealChannelFilterItem.setName(name, true);
            }
            if (filterIndex == 3) {
                communityId = selectedId;
                defaultCommunityName = level.name;
                communityFilterItem.setName(defaultCommunityName, true);
            }
            reloadData();
        } else if (levelIndex == 1) {
            List<Level> children = filterLevelsByParent(secondTypeLevels, level.id);
            if (children != null && children.size() != 0) {
                dealTypeFragment.showLevels(children, levelIndex + 1, false);
            } else {
                billType = Integer.parseInt(level.getId());
                String name;
                // The same rule applies to the first top-level type.
                if (TextUtils.equals(level.name, typeLevels.get(0).name)) {
                    name = "交易类型";
                } else {
                    name = level.name;
                }
                defaultTypeName = name;
                dealTypeFilterItem.setName(name, true);
                dealTypeFragment.removePendingPage();
                reloadData();
            }
        } else if (levelIndex == 2) {
            List<Level> children = filterLevelsByParent(thirdTypeLevels, level.id);
            if (children != null && children.size() != 0) {
                dealTypeFragment.showLevels(children, levelIndex + 1, true);
            } else {
                billType = Integer.parseInt(level.getId());
                defaultTypeName = level.name;
                dealTypeFilterItem.setName(defaultTypeName, true);
                dealTypeFragment.removePendingPage();
                reloadData();
            }
        } else if (levelIndex == 3) {
            billType = Integer.parseInt(level.getId());
            defaultTypeName = level.name;
            dealTypeFilterItem.setName(defaultTypeName, true);
            reloadData();
        }
    }

    /**
     * Holds the paging state. loaded is false while a request is in flight, so onLoadMore does
     * nothing until handleResponse runs. currentPage and totalPage come from the latest response,
     * and hasNextPage comes from its page flag. Subclasses supply loadPage to send the request.
     */
    private abstract class PageLoader implements BaseRecyclerAdapter.OnLoadMoreListener {
        String TAG = "DealPageAdapter";
        boolean loaded;
        boolean hasNextPage;
        int currentPage = 1;
        int totalPage = 1; // 总页数
        DealListAdapter adapter;

        PageLoader(DealListAdapter adapter) {
            this.adapter = adapter;
        }

        private void requestPage(int page) {
            Logger.logDebug(TAG, "load page " + page + ",total page is " + totalPage);
            loaded = false;
            loadPage(page);
        }

        @Override
        public void onLoadMore() {
            if (!loaded) return;
            // Example: currentPage 2 with totalPage 5 takes the else branch and requests page 3.
            // currentPage 5 with totalPage 5 and hasNextPage false swaps in the end footer, which
            // only happens past page 1.
            if (currentPage >= totalPage && !hasNextPage) {//没有更多数据
                if (adapter.isLoadingMore()) {
                    adapter.setLoadingMore(false);
                }
                if (!adapter.isLoadingMore2() && currentPage > 1) {
                    adapter.setLoadingMore2(true);
                }
            } else {//还有更多数据
                if (!adapter.isLoadingMore()) {
                    adapter.setLoadingMore(true);
                }
                if (adapter.isLoadingMore2()) {
                    adapter.setLoadingMore2(false);
                }
                if (loaded) {
                    currentPage++;
                    requestPage(currentPage);
                }
            }
        }

        /**
         * Page 1 replaces the adapter data, with null turned into an empty list, and later pages
         * append to it.
         */
        void showItems(List<DealFlowItemModel> data) {

            if (currentPage == 1) {
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (adapter != null) {
                    adapter.setData(data);
                }
            } else {
                if (adapter != null) {
                    adapter.addData(data);
                }
            }
        }

        /**
         * Marks the request as finished and copies the page numbers from the response, where a
         * zero keeps the previous value. On page 1 it clears both footers before showing the
         * items. With no more pages the loading footer gives way to the end footer, past page 1
         * only. Otherwise the loading footer appears only when hasNextPage is true, and a null
         * page leaves the data and footers untouched.
         */
        void handleResponse(RespDealFlow data) {
            this.loaded = true;
            if (data != null && data.page != null) {
                if (data.page.currentPage != 0) {
                    currentPage = data.page.currentPage;
                }
                if (data.page.totalPage != 0) {
                    totalPage = data.page.totalPage;
                }
                if (currentPage == 1) {
                    adapter.resetPaging();
                }
                showItems(data.lists);
                hasNextPage = data.page.hasNextPage;
                if (currentPage >= totalPage && !data.page.hasNextPage) {// 没有更多了
                    if (adapter.isLoadingMore()) {
                        adapter.setLoadingMore(false);
                    }
                    if (!adapter.isLoadingMore() && currentPage > 1) {
                        adapter.setLoadingMore2(true);
                    }
                } else {// 加载更多
                    if (hasNextPage) {
                        if (!adapter.isLoadingMore()) {
                            adapter.setLoadingMore(true);
                        }
                        if (adapter.isLoadingMore2()) {
                            adapter.setLoadingMore2(false);
                        }
                    }
                }
            }
        }

        /**
         * 加载页面数据时，应该调用res#handleResponse()方法
         *
         * @param page 要加载的页码
         */
        public abstract void loadPage(int page);
    }

    /**
     * Can add a footer row after the data. loadingMore, from the base adapter, gives the base
     * footer with view type 2, and loadingMore2 gives the item_down_simplelist footer with view
     * type 1. The paging code clears one flag whenever it sets the other.
     */
    private class DealListAdapter extends BaseRecyclerAdapter<DealFlowItemModel> {

        private boolean loadingMore2;

        /**
         * Clears both footer flags so that a fresh first page starts with neither footer.
         */
        private void resetPaging() {
            loadingMore2 = false;
            loadingMore = false;
        }

        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return null;
        }

        /**
         * Binds only deal rows and skips footer holders. The row's model is read from the
         * adapter's list at that position.
         */
        @Override
        public void bindItem(RecyclerView.ViewHolder holder, DealFlowItemModel data, int position) {
            if (holder instanceof DealListViewHolder) {
                ((DealListViewHolder) holder).bind(adapter.getData().get(position), position);
            }
        }

        boolean isLoadingMore2() {
            return loadingMore2;
        }

        /**
         * Notifies the list so the end footer appears or disappears. Example: with 40 items and
         * loadingMore off, setting the flag makes the count 41 and inserts position 40. Clearing
         * it makes the count 40 again and removes position 40.
         */
        void setLoadingMore2(boolean loadingMore2) {
            this.loadingMore2 = loadingMore2;
            if (!this.loadingMore2 && adapter.getData() != null && getItemCount() == adapter.getData().size()) {
                notifyItemRemoved(getItemCount());
            }
            if (this.loadingMore2 && adapter.getData() != null) {
                notifyItemInserted(getItemCount() - 1);
            }
        }

        /**
         * The count is the data rows plus one for each footer flag that is set. Example: 20 items
         * with loadingMore set gives 21, and the footer sits at position 20.
         */
        @Override
        public int getItemCount() {
            int size = 0;
            if (adapter.getData() != null) {
                size = size + adapter.getData().size();
            }
            if (loadingMore) {
                ++size;
            }

            if (loadingMore2) {
                ++size;
            }
            return size;
        }

        /**
         * Only the position right after the data can be a footer, and loadingMore is checked
         * first.
         */
        @Override
        public int getItemViewType(int position) {
            if (loadingMore && position == adapter.getData().size()) {
                return 2;
            }

            if (loadingMore2 && position == adapter.getData().size()) {
                return 1;
            }

            return 0;
        }

        /**
         * Type 0 inflates a deal row, type 2 uses the base footer, and type 1 inflates the end
         * footer. Any other type yields null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_item_deallist, parent, false);
                    viewHolder = new DealListViewHolder(view);
                    break;
                case 2:
                    viewHolder = createFooterHolder(parent, viewType);
                    break;
                case 1://加载更多footer
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_simplelist, parent, false);
                    FooterViewHolder holder = new FooterViewHolder(view1);
                    viewHolder = holder;
                    break;
            }
            return viewHolder;
        }
    }


    class DealListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title)
        RelativeLayout itemTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_payincome)
        TextView tvPayIncome;
        @BindView(R.id.iv_billIcon)
        ImageView ivBillIcon;
        @BindView(R.id.tv_billType)
        TextView tvBillType;
        @BindView(R.id.tv_roomAddress)
        TextView tvRoomAddress;
        @BindView(R.id.tv_feeAmount)
        TextView tvFeeAmount;
        /**
         * The text colors as inflated, captured before any bind changes them, so that a reused row
         * can return to them.
         */
        private final ColorStateList defaultFeeColors;

        DealListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultFeeColors = tvFeeAmount.getTextColors();
        }

        /**
         * The date header, itemTitle, shows on the first row and wherever payDate differs from the
         * row above, which groups rows by date. On a header row in filter mode, tvPayIncome shows
         * when the chosen value equals the first entry's id. That value is the payment choice if
         * filterIndex is 0, and otherwise the deal type. In date mode it shows only for month
         * selection.
         */
        void bind(DealFlowItemModel item, int position) {
            if (position > 0) {
                DealFlowItemModel lastItem = adapter.getData().get(position - 1);
                if (TextUtils.equals(item.payDate, lastItem.payDate)) {
                    itemTitle.setVisibility(View.GONE);
                } else {
                    itemTitle.setVisibility(View.VISIBLE);
                }
            } else {
                itemTitle.setVisibility(View.VISIBLE);
            }

            tvTime.setText(item.payDate);

            if (itemTitle.getVisibility() == View.VISIBLE) {
                if (dateMode == 0) {
                    if (filterIndex == 0) {
                        if (paymentsType == Integer.parseInt(paymentList.get(0).getId())) {
                            tvPayIncome.setVisibility(View.VISIBLE);
                        } else {
                            tvPayIncome.setVisibility(View.GONE);
                        }
                    } else {
                        if (billType == Integer.parseInt(typeLevels.get(0).getId())) {
                            tvPayIncome.setVisibility(View.VISIBLE);
                        } else {
                            tvPayIncome.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (dateType == 0) {
                        tvPayIncome.setVisibility(View.VISIBLE);
                    } else {
                        tvPayIncome.setVisibility(View.GONE);
                    }
                }

                if (tvPayIncome.getVisibility() == View.VISIBLE) {
                    tvPayIncome.setText(item.payAndIncome);
                }
            }

            // Glide loads billIcon as a center-cropped bitmap and shows img_empty while loading
            // and on error.
            com.bumptech.glide.BitmapRequestBuilder<String, android.graphics.Bitmap> requestBuilder = com.bumptech.glide.Glide.with(getActivity())
                    .load(item.billIcon)
                    .asBitmap();
            requestBuilder.centerCrop();
            requestBuilder.error(R.drawable.img_empty);
            requestBuilder.placeholder(R.drawable.img_empty);
            requestBuilder.into(ivBillIcon);

            tvBillType.setText(item.billType);
            tvRoomAddress.setText(item.roomAddress);
            // Color follows the sign in feeAmount. displayBlue == 1 overrides the "-" color. A
            // value with neither sign gets the layout's original color. feeAmount must not be null.
            if (item.feeAmount.contains("+")) {
                tvFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_f55625));
            } else if (item.feeAmount.contains("-")) {
                tvFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_00a675));
                if (item.displayBlue == 1) {
                    tvFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_909090));
                }
            } else {
                tvFeeAmount.setTextColor(defaultFeeColors);
            }
            tvFeeAmount.setText(item.feeAmount);
        }
    }

    /**
     * Holder for the end footer, which has no bound fields.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The order matters. Arguments are read before the filters use the lists, and the adapter,
     * pageLoader and presenter exist before the first loadPage. With no date argument, the current
     * date formatted with dashDateFormat is used in month mode, and the list loads only if that
     * value has three parts. Otherwise the argument goes through applyDate.
     */
    @Override
    public void init() {
        readArguments();
        setupFilters();
        initRecyclerView();
        // This presenter is created here, and setPresenter can replace it.
        presenter = new com.oblabex.partner.bill.presenter2.DealFlowPresenter(this);
        if (TextUtils.isEmpty(selectedDate)) {
            payDate = DateUtil.formatDate(new Date(), DateUtil.dashDateFormat);
            currentDate = payDate;
            applyDateWithMode(currentDate, dateType);
        } else {
            payDate = selectedDate;
            currentDate = payDate;
            applyDate(payDate);
        }
    }

    @Override
    public void setPresenter(DealFlowPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens the picker seeded with the current date and mode; the choice comes back through
     * onDateSelected.
     */
    @OnClick({R.id.tv_day})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                new DatePickerDialog2(getActivity(), this, currentDate, dateType).show();
                break;
        }

    }

    /**
     * Inflates the layout without a parent and binds the views before init, because init needs
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_list, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * When the page becomes invisible, the open panel closes and all four items are unchecked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            resetFilterItems();
        }
    }

    /**
     * The null checks allow calls before the views are bound, such as a visibility change that
     * arrives before onCreateView.
     */
    private void resetFilterItems() {
        if (expandLayout != null && expandLayout.isExpanded()) {
            expandLayout.collapse();
        }
        if (incomFilterItem != null) {
            incomFilterItem.setChecked(false);
        }
        if (dealTypeFilterItem != null) {
            dealTypeFilterItem.setChecked(false);
        }
        if (dealChannelFilterItem != null) {
            dealChannelFilterItem.setChecked(false);
        }
        if (communityFilterItem != null) {
            communityFilterItem.setChecked(false);
        }
    }

    private void showEmptyAmounts() {
        tvIncomeAmount.setText("0.00");
        tvPayAmount.setText("0.00");
    }

    /**
     * data must be non-null. When it has a list, the status view shows content, each total is
     * overwritten only by a non-empty value, and paging is passed to pageLoader. A null list sets
     * both totals to 0.00 and shows the empty state, leaving the adapter's rows as they were.
     */
    @Override
    public void showDealFlow(RespDealFlow data) {
        setRefreshing(false);
        if (data.lists != null) {
            statusView.showContent();
            String payment = data.payAmount;
            if (!TextUtils.isEmpty(payment)) {
                tvPayAmount.setText(payment);
            }
            String income = data.incomeAmount;
            if (!TextUtils.isEmpty(income)) {
                tvIncomeAmount.setText(income);
            }
            pageLoader.handleResponse(data);

        }else {//这个时候当天金额应该清零
            showEmptyAmounts();
            statusView.showEmpty();
        }
    }

    /**
     * A tap on a panel's shade closes it the same way unchecking its item does.
     */
    @Override
    public void onShadeClick() {
        resetFilterItems();
    }
}
