/*
 * Shows a paged account list with three filter menus (payment, deal type, community), a
 * month-or-day date picker, and pay, income and balance totals. init reads the level lists from
 * the arguments, builds the filter fragments, the adapter and the presenter, then sets today's
 * date, which starts the first load. Every filter pick, date pick or pull-to-refresh ends in
 * loadPage. loadPage closes the filter bar and sends a request built from the shared fields
 * billType, paymentsType, communityId and payDate. The presenter answers through
 * showAccountManagement, which updates the totals and passes the page to AccountPageLoader. The
 * row holder reads pageMode, filterType and the level lists to decide what each date header shows.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.LevelFragment;
import com.garmetor.widget.mglinkedlist.OnLevelSelectListener;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.bill.contract.AccountManagementPresenter;
import com.oblabex.partner.bill.contract.AccountManagementView;
import com.oblabex.partner.business.bill.data.model.AccountManagementItemModel;
import com.oblabex.partner.business.bill.data.model.ReqAccountManagement;
import com.oblabex.partner.business.bill.data.model.resp.RespAccountManagement;
import com.oblabex.partner.business.bill.view.DealDetailActivity;
import com.oblabex.partner.business.bill.view.widget.DatePickerDialog2;
import com.oblabex.partner.ui.decoration.ListDividerDecoration;
import com.oblabex.partner.utils.DrawableTintHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单管理
 */
public class AccountListFragment extends BaseFragment implements MGFilterGroup
        .OnItemCheckedChangedListener, OnLevelSelectListener, DatePickerDialog2.OnDateSelectListener, AccountManagementView, SwipeRefreshLayout.OnRefreshListener, LevelFragment
        .OnShadeClickListener {
    @BindView(R.id.filterGroup)
    MGFilterGroup filterGroup;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.statusView)
    MGStatusLayout statusView;
    @BindView(R.id.accountfilterLayout)
    FrameLayout accountfilterLayout;
    @BindView(R.id.incomFilterItem)
    MGFilterItem incomFilterItem;
    @BindView(R.id.typeFilterItem)
    MGFilterItem dealTypeFilterItem;
    @BindView(R.id.communityFilterItem)
    MGFilterItem communityFilterItem;
    @BindView(R.id.tv_account_payAmount)
    TextView tvAccountPayAmount;
    @BindView(R.id.tv_account_incomeAmount)
    TextView tvAccountIncomeAmount;
    @BindView(R.id.ll_account_amount)
    LinearLayout llAccountAmount;
    @BindView(R.id.ll_deal_amount)
    LinearLayout llDealAmount;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.cb_amount)
    CheckBox cbAmount;
    @BindView(R.id.tv_remain_amount)
    TextView tvRemainAmount;

    /**
     * Set by initFilterFragments to the transaction that adds the three menus; showFilterFragment
     * opens its own local transaction instead.
     */
    FragmentTransaction transaction;
    private LevelFragment paymentFragment;
    private LevelFragment dealTypeFragment;
    private LevelFragment communityFragment;
    /**
     * Static, so the lists read by the most recent instance are shared by every instance of this
     * fragment. The row holder reads the first payment level from here.
     */
    private static List<Level> paymentLevels;/*账目名称*/
    private static List<Level> dealTypeLevels;/*交易类型*/
    private static List<Level> communityLevels;/*全部小区*/
    /**
     * Child fragment tags. The payment and deal-type menus use filterType as the index; the
     * community menu stores filterType 3 but uses index 2.
     */
    private final static String[] filterTags = new String[]{"payment", "dealtype", "allcommunity"};
    /**
     * 0 after the payment item, 1 after deal type, 3 after community. onLevelSelected uses 0 and 3
     * to pick the field a depth-0 choice writes, and the row holder treats any value but 0 as the
     * deal-type case.
     */
    private int filterType = 0;/*账目列表过滤器类型*/
    /**
     * Deal-type levels sorted by groupId. level1Items is the first menu page; level2Items and
     * level3Items are searched by parentid for the children of a picked item.
     */
    private List<Level> level1Items = new ArrayList<>();
    private List<Level> level2Items = new ArrayList<>();
    private List<Level> level3Items = new ArrayList<>();
    /**
     * Set to 0 by onLevelSelected and to 1 by onDateSelected; only the row holder reads it, to
     * choose its header rule.
     */
    private int pageMode = 0;/*0:列表模式筛选 1:时间模式筛选*/
    private int dateType = 0;/*时间类型 0:包月 1：包日*/
    /**
     * billType, paymentsType and communityId go into every request unchanged and stay 0 until a
     * level is picked.
     */
    private int billType = 0;/*账单类型参数*/
    private int paymentsType;/*账目类型参数*/
    private int communityId = 0;/*小区类型参数*/
    /**
     * Each default name is replaced by the picked level's name, so its filter item keeps showing
     * the current choice.
     */
    private String incomeDefaultName = "全部";
    private String dealTypeDefaultName = "交易类型";
    private String communityDefaultName = "全部小区";
    /**
     * Date sent in requests, derived by setDate: year-month in month mode, the full date in day
     * mode. selectedDate keeps the full date so the picker can be preset.
     */
    private String payDate;/*时间标签*/
    private String selectedDate;/*时间标签*/
    /**
     * Nothing here assigns this field after creation, so reloadData and onRefresh request page 1.
     * Later pages are counted by AccountPageLoader's own currentPage.
     */
    private int currentPage = 1;/*当前Page*/
    private int pageSize = 20;/*每页条数*/
    private AccountListAdapter adapter;
    private AccountPageLoader pageLoader;
    private AccountManagementPresenter presenter;
    /**
     * Last non-empty balance from a response. It is shown only while cbAmount is checked and is
     * masked otherwise.
     */
    private String remainAmount = "0.00";/*账户余额*/


    /**
     * Separates the level list by group id.
     */
    private void classifyLevels(List<Level> list) {
        // All three buckets are cleared first, so a repeated call keeps nothing from an earlier
        // list. A null list leaves them empty.
        level1Items.clear();
        level2Items.clear();
        level3Items.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Level level = list.get(i);
                // Levels whose groupId is not 1, 2 or 3 are dropped.
                switch (level.groupId) {
                    case 1:
                        level1Items.add(level);
                        break;
                    case 2:
                        level2Items.add(level);
                        break;
                    case 3:
                        level3Items.add(level);
                        break;
                }
            }
        }
    }


    /**
     * Returns, in list order, the levels whose parentid equals parentId, and an empty list when
     * none match; never null. TextUtils.equals counts two nulls as equal. list must not be null.
     */
    private List<Level> filterChildLevels(List<Level> list, String parentId) {
        List<Level> childLevels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Level level = list.get(i);
            if (TextUtils.equals(level.parentid, parentId)) {
                childLevels.add(level);
            }
        }
        return childLevels;
    }


    /**
     * Adds the filter fragments, hidden until a filter item is checked.
     */
    private void initFilterFragments() {
        paymentFragment = new LevelFragment();
        dealTypeFragment = new LevelFragment();
        communityFragment = new LevelFragment();
        // All three menus are added to one container and hidden in a single transaction, so
        // showFilterFragment can later find them by tag and toggle which one is visible.
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.accountfilterLayout, paymentFragment, filterTags[0]);
        transaction.add(R.id.accountfilterLayout, dealTypeFragment, filterTags[1]);
        transaction.add(R.id.accountfilterLayout, communityFragment, filterTags[2]);
        transaction.hide(paymentFragment);
        transaction.hide(dealTypeFragment);
        transaction.hide(communityFragment);
        // commit only schedules the transaction, so the listeners below are set on the fragment
        // objects held here rather than looked up by tag.
        transaction.commit();
        // Picks from all three menus arrive in this fragment's onLevelSelected, and shade taps
        // arrive in onShadeClick.
        paymentFragment.setOnLevelSelectListener(this);
        dealTypeFragment.setOnLevelSelectListener(this);
        communityFragment.setOnLevelSelectListener(this);
        paymentFragment.setOnShadeClickListener(this);
        dealTypeFragment.setOnShadeClickListener(this);
        communityFragment.setOnShadeClickListener(this);
        incomFilterItem.setDefaultItemName(incomeDefaultName);
        dealTypeFilterItem.setDefaultItemName(dealTypeDefaultName);
        communityFilterItem.setDefaultItemName(communityDefaultName);
        // The filter bar starts collapsed; resetFilters then unchecks all three items to match.
        expandLayout.setExpanded(false);
        expandLayout.setAnimationDuration(600);
        filterGroup.setOnItemCheckedChangedListener(this);
        resetFilters();
    }


    private void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new AccountListAdapter();
        // The anonymous subclass routes load-more requests to the fragment's loadPage, so first
        // loads and later pages share one request builder.
        pageLoader = new AccountPageLoader(adapter) {
            @Override
            public void loadPage(int nextPage) {
                AccountListFragment.this.loadPage(nextPage);
            }
        };
        adapter.setRecyclerView(recyclerView);

        // Scrolling near the end calls pageLoader.onLoadMore, which decides whether another page
        // is requested.
        adapter.enableLoadMore();
        adapter.setOnLoadMoreListener(pageLoader);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.SimpleItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, int position) {
                // Rows hold AccountManagementItemModel. A tap opens the deal detail for that
                // record's recId and orgId.
                AccountManagementItemModel item = (AccountManagementItemModel) data;
                startActivity(DealDetailActivity.createIntent(getActivity(), item.recId, item.orgId));
            }
        });
        recyclerView.setAdapter(adapter);

        ListDividerDecoration itemDecoration = new ListDividerDecoration(getActivity(), true, null);
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initAmountView() {
        // This screen shows the account totals block and hides the deal totals block.
        llDealAmount.setVisibility(View.GONE);
        llAccountAmount.setVisibility(View.VISIBLE);
        cbAmount.setBackground(DrawableTintHelper.tintDrawable(getActivity(), R.drawable.ic_pwd, ColorStateList.valueOf(Color.GRAY)));
        // Checking the box shows the stored balance and unchecking masks it with asterisks. Both
        // paths format the same string resource and parse the result as HTML.
        cbAmount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                String amount = String.format(getString(R.string.account_remain_amount), remainAmount);
                // The overload with flags exists from API 24; older versions use the one-argument
                // Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    tvRemainAmount.setText(Html.fromHtml(amount, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvRemainAmount.setText(Html.fromHtml(amount));
                }
            } else {
                String amount = String.format(getString(R.string.account_remain_amount), "******");
                if (Build.VERSION.SDK_INT >= 24) {
                    tvRemainAmount.setText(Html.fromHtml(amount, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvRemainAmount.setText(Html.fromHtml(amount));
                }
            }
        });

        // The filter menus are built here, before initRecyclerView and before the first request.
        initFilterFragments();
    }

    /**
     * Attaches no arguments. readArguments reads the three level lists from getArguments, so the
     * caller must set a Bundle holding them before the view is created.
     */
    public static AccountListFragment newInstance() {
        AccountListFragment fragment = new AccountListFragment();
        return fragment;
    }

    private void reloadData() {
        // Shows the loading state, then requests the fragment's currentPage with the current
        // filters.
        statusView.showLoading();
        loadPage(currentPage);
    }

    private void loadPage(int pageNum) {
        // Each request first collapses and unchecks the filter bar, so a pick inside an open menu
        // also closes it.
        resetFilters();
        // Page 1 replaces the list, so the view returns to the top.
        if (pageNum == 1) {
            recyclerView.scrollToPosition(0);
        }

        // The request is rebuilt from the shared fields each time, so earlier filter and date
        // choices carry into load-more pages.
        ReqAccountManagement reqData = new ReqAccountManagement();
        reqData.billType = billType;
        reqData.communityId = communityId;
        reqData.currentPage = pageNum;
        reqData.paymentsType = paymentsType;
        reqData.showCount = pageSize;
        reqData.payDate = payDate;
        presenter.loadAccountManagement(reqData);
    }

    private void resetFilters() {
        // The null checks let this run before ButterKnife has bound the views, since
        // setUserVisibleHint may call it first.
        if (expandLayout != null && expandLayout.isExpanded()) {
            expandLayout.collapse();
        }
        if (incomFilterItem != null) {
            incomFilterItem.setChecked(false);
        }

        if (dealTypeFilterItem != null) {
            dealTypeFilterItem.setChecked(false);
        }

        if (communityFilterItem != null) {
            communityFilterItem.setChecked(false);
        }
    }

    private void setDate(String dateContent, int dateType) {
        // Expects a year-month-day string split by dashes. Without exactly three parts, nothing
        // changes and no load starts.
        String[] arrayDate = dateContent.split("-");

        if (arrayDate.length == 3) {
            tv_year.setText(arrayDate[0] + "年");

            if (dateType == 0) {    //包月模式
                // Month mode keeps the first two parts: parts A, B, C give payDate "A-B", and the
                // label shows B.
                payDate = arrayDate[0] + "-" + arrayDate[1];
                String monthDate = String.format(getString(R.string.deal_time_month), arrayDate[1]);

                if (Build.VERSION.SDK_INT >= 24) {
                    tv_day.setText(Html.fromHtml(monthDate, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_day.setText(Html.fromHtml(monthDate));
                }
            } else {          //包日模式
                // Day mode sends the full string and shows the month and day parts in the label.
                payDate = dateContent;
                String dayDate = String.format(getString(R.string.deal_time_day), arrayDate[1],
                        arrayDate[2]);

                if (Build.VERSION.SDK_INT >= 24) {
                    tv_day.setText(Html.fromHtml(dayDate, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_day.setText(Html.fromHtml(dayDate));
                }
            }

            // Any date that was accepted triggers a reload with the new payDate.
            reloadData();
        }
    }

    private void showDefaultAmounts() {
        // Used when a response has no list. Pay and income reset to 0.00, while the balance keeps
        // the last known value, masked unless cbAmount is checked.
        String amount = String.format(getString(R.string.account_payment_amount), "0.00");

        if (Build.VERSION.SDK_INT >= 24) {
            tvAccountPayAmount.setText(Html.fromHtml(amount, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvAccountPayAmount.setText(Html.fromHtml(amount));
        }

        String inComeAmount = String.format(getString(R.string.account_income_amount), "0.00");
        if (Build.VERSION.SDK_INT >= 24) {
            tvAccountIncomeAmount.setText(Html.fromHtml(inComeAmount, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvAccountIncomeAmount.setText(Html.fromHtml(inComeAmount));
        }

        String remainAmountStr = String.format(getString(R.string.account_remain_amount),
                cbAmount.isChecked() ? remainAmount : "******");
        if (Build.VERSION.SDK_INT >= 24) {
            tvRemainAmount.setText(Html.fromHtml(remainAmountStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvRemainAmount.setText(Html.fromHtml(remainAmountStr));
        }
    }

    /**
     * Shows the menu tagged currentTag and hides the other two. For a tag taken from filterTags,
     * otherFragments holds exactly two entries, which the two hide calls rely on.
     * findFragmentByTag needs the commit from initFilterFragments to have run.
     */
    private void showFilterFragment(String currentTag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        LevelFragment displayFragment = null;
        List<LevelFragment> otherFragments = new ArrayList<>();

        for (int i = 0; i < filterTags.length; i++) {
            if (TextUtils.equals(currentTag, filterTags[i])) {
                displayFragment = (LevelFragment) getChildFragmentManager().findFragmentByTag(currentTag);
            } else {
                otherFragments.add((LevelFragment) getChildFragmentManager().findFragmentByTag(filterTags[i]));
            }
        }

        transaction.show(displayFragment);
        transaction.hide(otherFragments.get(0));
        transaction.hide(otherFragments.get(1));
        transaction.commit();
    }

    @Override
    public void onItemChecked(MGFilterItem item, boolean isChecked) {
        // Checking an item expands the bar and switches the visible menu; unchecking collapses the
        // bar.
        if (item.isChecked()) {
            if (!expandLayout.isExpanded()) {
                expandLayout.expand();
            }

            switch (item.getId()) {
                case R.id.incomFilterItem: //账目筛选
                    filterType = 0;
                    showFilterFragment(filterTags[filterType]);
                    break;
                case R.id.typeFilterItem: //类型筛选
                    filterType = 1;
                    showFilterFragment(filterTags[filterType]);
                    break;
                case R.id.communityFilterItem: //小区筛选
                    // Community stores filterType 3, the value onLevelSelected checks, but its tag
                    // sits at index 2.
                    filterType = 3;
                    showFilterFragment(filterTags[2]);
                    break;
                default:
                    break;
            }
        } else {
            if (expandLayout.isExpanded()) {
                expandLayout.collapse();
            }
        }
    }

    @Override
    public void showAccountManagement(RespAccountManagement response) {
        // The spinner stops whatever the response holds.
        setRefreshing(false);

        // A null list means no data: totals fall back to defaults and the empty view shows. A
        // non-null list, even an empty one, shows content and goes to the page loader.
        if (response.lists != null) {
            statusView.showContent();

            // Each total is updated only when the response carries it, so a missing field leaves
            // the previous text in place.
            if (!TextUtils.isEmpty(response.payAmount)) {
                String amount = String.format(getString(R.string.account_payment_amount), response.payAmount);
                if (Build.VERSION.SDK_INT >= 24) {
                    tvAccountPayAmount.setText(Html.fromHtml(amount, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvAccountPayAmount.setText(Html.fromHtml(amount));
                }
            }

            if (!TextUtils.isEmpty(response.incomeAmount)) {
                String amount = String.format(getString(R.string.account_income_amount), response.incomeAmount);
                if (Build.VERSION.SDK_INT >= 24) {
                    tvAccountIncomeAmount.setText(Html.fromHtml(amount, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvAccountIncomeAmount.setText(Html.fromHtml(amount));
                }
            }

            if (!TextUtils.isEmpty(response.remainAmount)) {
                // Stored so that checking cbAmount later can reveal this balance.
                remainAmount = response.remainAmount;
                String amount = String.format(getString(R.string.account_remain_amount),
                        cbAmount.isChecked() ? response.remainAmount : "******");
                if (Build.VERSION.SDK_INT >= 24) {
                    tvRemainAmount.setText(Html.fromHtml(amount, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvRemainAmount.setText(Html.fromHtml(amount));
                }
            }

            pageLoader.bindResponse(response);
        } else {
            // A balance sent without a list is still kept, so showDefaultAmounts shows it.
            if (!TextUtils.isEmpty(response.remainAmount)) {
                remainAmount = response.remainAmount;
            }

            showDefaultAmounts();
            statusView.showEmpty();
        }
    }

    public void readArguments() {
        // getArguments must not be null here. Only the deal-type list is split into depths; the
        // payment and community lists are used as flat lists.
        Bundle args = getArguments();
        paymentLevels = args.getParcelableArrayList("payment_list");
        dealTypeLevels = args.getParcelableArrayList("dealtype_list");
        communityLevels = args.getParcelableArrayList("allcommunity_list");
        classifyLevels(dealTypeLevels);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the request for the fragment's currentPage with the current
        // filters.
        loadPage(currentPage);
    }

    @Override
    public void onViewCreated(LevelFragment levelFragment, boolean empty) {
        // Refills all three menus whenever a level fragment reports its view is ready. Payment and
        // community show their full lists at depth 0; deal type starts from level1Items at depth
        // 1.
        paymentFragment.showLevels(paymentLevels, 0, true);
        dealTypeFragment.showLevels(level1Items, 1, false);
        communityFragment.showLevels(communityLevels, 0, true);
    }

    @Override
    public void onLevelSelected(View itemView, Level level, int level0) {
        // level0 is the menu depth: 0 for the flat payment and community lists, 1 to 3 for the
        // deal-type tree. A deal-type item with children opens the next depth; a leaf sets
        // billType and reloads.
        pageMode = 0;//列表模式筛选
        switch (level0) {
            case 0:
                // Level ids must be numeric strings, since parseInt throws NumberFormatException
                // on anything else.
                int id_level0 = Integer.parseInt(level.getId());
                // Depth 0 is shared by two menus, so filterType from the last checked item decides
                // which field is written.
                if (filterType == 0) {
                    paymentsType = id_level0;
                    incomeDefaultName = level.name;
                    incomFilterItem.setName(incomeDefaultName, true);
                }
                if (filterType == 3) {
                    communityId = id_level0;
                    communityDefaultName = level.name;
                    communityFilterItem.setName(communityDefaultName, true);
                }
                reloadData();
                break;
            case 1:
                // For example, a depth-1 item with two children in level2Items opens those two at
                // depth 2 without loading anything.
                List<Level> childLevels = filterChildLevels(level2Items, level.id);
                if (childLevels == null || childLevels.size() == 0) {
                    /**
                     * 说明它是孤立父节点
                     */
                    int id_level1 = Integer.parseInt(level.getId());
                    billType = id_level1;
                    // Picking the first depth-1 entry restores the default deal-type label instead
                    // of showing that entry's name. level1Items must not be empty.
                    dealTypeDefaultName = TextUtils.equals(level.name, level1Items.get(0).name) ? "交易类型" :
                            level.name;
                    dealTypeFilterItem.setName(dealTypeDefaultName, true);
                    dealTypeFragment.removePendingPage();
                    reloadData();

                } else {
                    dealTypeFragment.showLevels(childLevels, level0 + 1, false);
                }

                break;
            case 2:
                // Same leaf-or-open rule one level deeper, using level3Items.
                List<Level> subLevels = filterChildLevels(level3Items, level.id);
                if (subLevels == null || subLevels.size() == 0) {
                    /**
                     * 说明它是孤立父节点
                     */
                    int id_level2 = Integer.parseInt(level.getId());
                    billType = id_level2;
                    dealTypeDefaultName = level.name;
                    dealTypeFilterItem.setName(dealTypeDefaultName, true);
                    dealTypeFragment.removePendingPage();
                    reloadData();
                } else {
                    dealTypeFragment.showLevels(subLevels, level0 + 1, true);
                }
                break;

            case 3:
                // Depth 3 has no further children to look for, so each pick there is treated as a
                // leaf.
                int id_level3 = Integer.parseInt(level.getId());
                billType = id_level3;
                dealTypeDefaultName = level.name;
                dealTypeFilterItem.setName(dealTypeDefaultName, true);
                reloadData();
                break;
        }
    }

    @Override
    public void onDateSelected(String date, int type) {
        // Stores the mode, the date type and the full date; setDate then derives payDate and
        // reloads.
        pageMode = 1;//时间模式筛选
        dateType = type;
        selectedDate = date;
        setDate(date, type);
    }

    @Override
    public void init() {
        // Order matters: the level lists before the filter menus, the adapter before any load, and
        // the presenter before setDate, which sends the first request.
        readArguments();
        initAmountView();
        initRecyclerView();
        // Created directly here; setPresenter can replace it later.
        presenter = new com.oblabex.partner.bill.presenter2.AccountManagementPresenter(this);

        // Starts at today in dateType 0 (month mode), so the first load asks for the current
        // month. The format must give three dash-separated parts, or setDate starts no load.
        String todayStr = DateUtil.formatDate(new Date(), DateUtil.dashDateFormat);
        payDate = todayStr;
        selectedDate = payDate;
        setDate(selectedDate, dateType);
    }

    @OnClick({R.id.tv_day})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                // Opens the picker preset to the last full date and mode; the choice returns
                // through onDateSelected.
                new DatePickerDialog2(getActivity(), this, selectedDate, dateType).show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, bound, then init runs, so all setup and the first request
        // happen during view creation.
        final View view = inflater.inflate(R.layout.fragment_account_list, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the views it updates.
        presenter.destroy();
    }

    @Override
    public void setPresenter(AccountManagementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Closes and unchecks the filters when the page leaves view.
        if (!isVisibleToUser) {
            resetFilters();
        }
    }

    @Override
    public void onShadeClick() {
        // Tapping the shade behind an open menu closes the whole filter bar.
        resetFilters();
    }

    /**
     * page loader
     */
    private abstract class AccountPageLoader implements BaseRecyclerAdapter.OnLoadMoreListener {
        String TAG = "AccountPageAdapter";
        /**
         * Its own page counter, separate from the fragment's field. It takes the response's page
         * when that is non-zero and is incremented on each load-more.
         */
        int currentPage = 1;
        int totalPage = 1;
        boolean hasNextPage;
        /**
         * loading becomes true once a response is bound and false as soon as the next page is
         * requested, so onLoadMore sends at most one request per response.
         */
        boolean loading;
        AccountListAdapter adapter;

        AccountPageLoader(AccountListAdapter adapter) {
            this.adapter = adapter;
        }

        public abstract void loadPage(int nextPage);

        private void loadPageAt(int pageNumber) {
            Logger.logDebug(TAG, "load page " + pageNumber + ",total page is " + totalPage);
            // Cleared before the request so that repeated scroll callbacks are ignored until
            // bindResponse runs again.
            loading = false;
            loadPage(pageNumber);
        }

        @Override
        public void onLoadMore() {
            // Ignored until bindResponse has set loading.
            if (!loading) {
                return;
            }

            // Last page reached: stop the spinner row and show the end footer, but only past page
            // 1, so a single-page list gets no footer.
            if (currentPage >= totalPage && !hasNextPage) {
                if (adapter.isLoadingMore()) {
                    adapter.setLoadingMore(false);
                }

                if (!adapter.isFooterShown() && currentPage > 1) {
                    adapter.setFooterShown(true);
                }
            } else {
                if (!adapter.isLoadingMore()) {
                    adapter.setLoadingMore(true);
                }

                if (adapter.isFooterShown()) {
                    adapter.setFooterShown(false);
                }

                if (loading) {
                    // For example, currentPage 2 of totalPage 5 increments the counter and
                    // requests page 3.
                    loadPageAt(++currentPage);
                }
            }
        }

        void bindList(List<AccountManagementItemModel> items) {
            // Page 1 replaces the data, with null turned into an empty list so the old rows clear.
            // Later pages append.
            if (currentPage == 1) {
                if (items == null) {
                    items = new ArrayList<>();
                }

                if (adapter != null) {
                    adapter.setData(items);
                }

            } else {
                if (adapter != null) {
                    adapter.addData(items);
                }
            }
        }

        void bindResponse(RespAccountManagement response) {
            loading = true;
            if (response != null && response.page != null) {
                // Zero page values count as missing, and the previous values are kept.
                if (response.page.currentPage != 0) {
                    currentPage = response.page.currentPage;
                }

                if (response.page.totalPage != 0) {
                    totalPage = response.page.totalPage;
                }

                if (currentPage == 1) {
                    // A first page clears the footer and spinner flags before new data arrives.
                    adapter.resetState();
                }
                bindList(response.lists);

                hasNextPage = response.page.hasNextPage;
                if (currentPage >= totalPage && !hasNextPage) {
                    if (adapter.isLoadingMore()) {
                        adapter.setLoadingMore(false);
                    }

                    if (!adapter.isLoadingMore() && currentPage > 1) {
                        adapter.setFooterShown(true);
                    }
                } else if (hasNextPage) {
                    if (!adapter.isLoadingMore()) {
                        adapter.setLoadingMore(true);
                    }

                    if (adapter.isFooterShown()) {
                        adapter.setFooterShown(false);
                    }
                }
            }
        }

    }

    /**
     * Holder for one account row. Its bound fields are set by the generated binding class, and
     * bind fills them from one item.
     */
    class AccountListViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_account_feeAmount)
        TextView tvAccountFeeAmount;
        @BindView(R.id.tv_account_remainAmount)
        TextView tvAccountRemainAmount;
        @BindView(R.id.item_account_amount)
        LinearLayout llAccountAmount;
        /**
         * Captured from the layout at creation, so a reused row whose amount has no sign gets its
         * original color back.
         */
        private final ColorStateList defaultFeeColors;

        AccountListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultFeeColors = tvAccountFeeAmount.getTextColors();
        }

        void bind(AccountManagementItemModel data, int position) {
            // This list always shows the balance block and hides the plain fee text and the icon.
            llAccountAmount.setVisibility(View.VISIBLE);
            tvFeeAmount.setVisibility(View.GONE);
            ivBillIcon.setVisibility(View.GONE);

            // The date header shows on the first row and wherever payDate differs from the
            // previous row, which groups consecutive rows of the same date.
            if (position > 0) {
                if (TextUtils.equals(data.payDate, adapter.getData().get(position - 1).payDate)) {
                    itemTitle.setVisibility(View.GONE);
                } else {
                    itemTitle.setVisibility(View.VISIBLE);
                }
            } else {
                itemTitle.setVisibility(View.VISIBLE);
            }

            tvTime.setText(data.payDate);
            if (itemTitle.getVisibility() == View.VISIBLE) {
                // Decides whether the header also shows the pay/income text. In list mode this
                // happens only when the current payment or deal-type value equals the first level
                // of its list; in date mode, only in month mode.
                if (pageMode == 0) {    //列表模式筛选
                    if (filterType == 0) {//账目
                        // Needs a non-empty paymentLevels with numeric ids; level1Items below has
                        // the same need.
                        if (paymentsType == Integer.parseInt(paymentLevels.get(0).getId())) {
                            tvPayIncome.setVisibility(View.VISIBLE);
                        } else {
                            tvPayIncome.setVisibility(View.GONE);
                        }
                    } else {//类型
                        if (billType == Integer.parseInt(level1Items.get(0).getId())) {
                            tvPayIncome.setVisibility(View.VISIBLE);
                        } else {
                            tvPayIncome.setVisibility(View.GONE);
                        }
                    }
                } else {  //时间模式筛选
                    if (dateType == 0) {
                        tvPayIncome.setVisibility(View.VISIBLE);
                    } else {
                        tvPayIncome.setVisibility(View.GONE);
                    }
                }


                if (tvPayIncome.getVisibility() == View.VISIBLE) {
                    tvPayIncome.setText(data.payAndIncome);
                }
            }
            tvBillType.setText(data.billType);
            tvRoomAddress.setText(data.roomAddress);
            // The sign in the amount string picks the color: "+" one color, "-" another (grey when
            // displayBlue is 1), and neither gives the layout's default. feeAmount must not be
            // null.
            if (data.feeAmount.contains("+")) {
                tvAccountFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_f55625));
            } else if (data.feeAmount.contains("-")) {
                tvAccountFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color
                        .color_00a675));

                if (data.displayBlue == 1) {/*不可选中的底部金额显示为灰色*/
                    tvAccountFeeAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color
                            .color_909090));
                }
            } else {
                tvAccountFeeAmount.setTextColor(defaultFeeColors);
            }
            tvAccountFeeAmount.setText(data.feeAmount);

            tvAccountRemainAmount.setText(data.balanceAmount);
        }
    }

    private class AccountListAdapter extends BaseRecyclerAdapter<AccountManagementItemModel> {
        /**
         * True while the end-of-list row is counted.
         */
        private boolean footerShown;

        /**
         * Clears both extra-row flags without notifying the view; the setData call that follows
         * refreshes the list.
         */
        private void resetState() {
            footerShown = false;
            loadingMore = false;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, AccountManagementItemModel item, int
                position) {

            if (holder instanceof AccountListViewHolder) {
                AccountListViewHolder itemHolder = (AccountListViewHolder) holder;
                // Reads the row from the adapter's data by position instead of using the item
                // argument.
                AccountManagementItemModel itemData = adapter.getData().get(position);
                itemHolder.bind(itemData, position);
            }
        }

        boolean isFooterShown() {
            return footerShown;
        }

        /**
         * Hiding the footer notifies a removal at getItemCount, which equals the data size once no
         * spinner row remains. Showing it notifies an insertion at the new last position.
         */
        void setFooterShown(boolean footerShown) {
            this.footerShown = footerShown;
            if (!footerShown && adapter.getData() != null && getItemCount() == adapter.getData().size()) {
                notifyItemRemoved(getItemCount());
            }
            if (this.footerShown && adapter.getData() != null) {
                notifyItemInserted(getItemCount() - 1);
            }
        }

        @Override
        public int getItemCount() {
            // Data rows plus one for the spinner and one for the end footer. For example, 20 rows
            // with the spinner on give 21.
            int count = 0;

            if (adapter.getData() != null) {
                count = count + adapter.getData().size();
            }

            if (loadingMore) {
                count++;
            }

            if (footerShown) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Both extra rows sit at the position just past the data. The spinner is checked
            // first, so it wins if both flags are set.
            if (loadingMore && position == adapter.getData().size()) {
                return 2;
            }
            if (footerShown && position == adapter.getData().size()) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return null;
        }

        /**
         * View type 0 is a data row, 1 the end footer inflated here, and 2 the loading row
         * supplied by the base adapter.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .bill_item_deallist, parent, false);
                    holder = new AccountListViewHolder(view);
                    break;
                case 1:
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .item_down_simplelist, parent, false);
                    holder = new FooterViewHolder(footerView);
                    break;
                case 2:
                    holder = createFooterHolder(parent, viewType);
                    break;
            }
            return holder;
        }
    }

    /**
     * footer
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the end-of-list row; nothing is written into it after creation.
         */
        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
