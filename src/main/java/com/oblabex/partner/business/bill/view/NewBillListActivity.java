/*
 * Shows a paged bill list with status tabs, four drop-down filter panels, an organization picker
 * and a time-range picker, plus bill amounts and counts written both to fixed summary rows and to
 * a list header. onCreate binds views, injects routed values and registers for EventBus, then init
 * copies those values into a BillFilterModel, creates the presenter, builds tabs, panels and list,
 * and starts the first loads. Tab changes, filter choices, swipe refresh, load-more and refresh
 * events write into the filter model and then call loadBillList and loadBillAmount. The presenter
 * answers through view callbacks such as showBillList, showBillAmount and showLoadState.
 * filterType, set when a filter item is checked, decides how onConfirm and onLevelSelected read a
 * panel's result.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.pratner.weight.listpicker.SinglePicker;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mglinkedlist.LevelFragment;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.OnConfirmListener;
import com.garmetor.widget.mglinkedlist.OnLevelSelectListener;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.LevelExtend;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.ExpandLayout;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.bill.contract.BillFilterView;
import com.oblabex.partner.bill.contract.BillListPresenter;
import com.oblabex.partner.bill.presenter2.BillFilterPresenter;
import com.oblabex.partner.business.bill.data.model.BillAmount;
import com.oblabex.partner.business.bill.data.model.BillContentList;
import com.oblabex.partner.business.bill.data.model.BillFilterModel;
import com.oblabex.partner.business.bill.view.adapter.NewBillListAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/bill/newBillList")
public class NewBillListActivity extends BaseActivity
    implements BillFilterView, View.OnClickListener, OnLevelSelectListener,
        MGFilterGroup.OnItemCheckedChangedListener, SwipeRefreshLayout.OnRefreshListener, OnConfirmListener, MGRecyclerView.RecyclerLoadingListener, LevelFragment.OnShadeClickListener {
  @BindView(R.id.toolbar) Toolbar mToolbar;

  @BindView(R.id.recycler_view) MGRecyclerView mRecyclerView;

  @BindView(R.id.filterGroup) MGFilterGroup mFilterGroup;

  @BindView(R.id.filter_collection_channels) MGFilterItem mgFilterItemCannels;

  @BindView(R.id.filter_community_Item) MGFilterItem mgFilterItemCommunity;

  @BindView(R.id.filter_bill_type) MGFilterItem mgFilterItemType;

  @BindView(R.id.filter_bill_item) MGFilterItem mgFilterItemBill;

  @BindView(R.id.expandLayout) ExpandLayout mExpandLayout;

  @BindView(R.id.tv_money_receipt) TextView mTvMoneyRecepite;

  @BindView(R.id.tv_money_wait) TextView mTvMoneyWait;

  @BindView(R.id.tab_status) TabLayout mTabLayout;

  @BindView(R.id.tv_money_receipt_count) TextView mTvMoneyRecepiteCount;

  @BindView(R.id.tv_money_wiat_count) TextView mTvMoneyWaitCount;

  @BindView(R.id.tv_bill_amcount) TextView mTvBillAmount;
  @BindView(R.id.tv_org) TextView mTvOrg;

  @BindView(R.id.tv_timepicker) TextView mTvTime;

  @BindView(R.id.swipe_refresh) SwipeRefreshLayout mSwipeRefresh;

  @BindView(R.id.statusView) MGStatusLayout mgStatusView;

  @BindView(R.id.tv_bill_amcount_count) TextView mTvBillAmountCount;
  @BindView(R.id.appbar) AppBarLayout appBarLayout;
  @BindView(R.id.ll_bill_title) LinearLayout llBillTitle;
  @BindView(R.id.ll_bill_amount) LinearLayout llBillAmount;
  @BindView(R.id.ll_bill_conut) LinearLayout llBillCount;
  @BindView(R.id.ll_data) LinearLayout llData;

  /**
   * Copied into filterModel by init, which onCreate calls after Router.inject, so these must hold
   * their values before init runs.
   */
  String billFilterType;
  int status;
  String startDeadLine;
  String endDeadLine;
  String billIds;

  /**
   * Tab position i is used directly as the filter model status, so the order of these titles fixes
   * which status each tab requests.
   */
  private final String tabTitles[] = {"全部账单", "待收款", "已收款", "退房结账"};
  /**
   * Index i is the index of the matching panel in filterFragments, its fragment tag and the
   * filterType value, so the four arrays and the switch in onItemChecked must stay in the same
   * order.
   */
  private final String filterTitles[] = {"账单项目", "收款渠道", "账单类型", "全部小区"};
  /**
   * 0 bill item, 1 collection channel, 2 bill type, 3 community; set in onItemChecked and read
   * when a panel reports a choice.
   */
  private int filterType = 0;
  private List<LevelFragment> filterFragments;
  public NewBillListAdapter adapter;
  private LevelExtend selectedBillType = new LevelExtend();
  /**
   * Starts as an empty Level; choosing the entry whose id equals this one again resets it to an
   * empty Level and communityId to 0, so a second tap clears the filter.
   */
  private Level selectedCommunity = new Level();
  public BillListPresenter presenter;
  BillFilterModel filterModel;
  /**
   * Both come from the last showBillList page data and only drive setNoMore.
   */
  private int currentPage;
  private int totalPage;
  /**
   * Inflated in init before setupRecyclerView adds it as a header; reversing that order would add
   * a null header.
   */
  private View statisticsHeaderView;
  TextView tvHeaderBillAmount;
  TextView tvHeaderReceiptAmount;
  TextView tvHeaderWaitAmount;
  TextView tvHeaderBillCount;
  TextView tvHeaderReceiptCount;
  TextView tvHeaderWaitCount;
  private View exceptionView;
  private View emptyView;
  FragmentTransaction fragmentTransaction;

  private void setupFilterPanels() {
    filterFragments = new ArrayList<>();
    // one level fragment for each of the 4 filter items
    filterFragments.add(new LevelFragment());
    filterFragments.add(new LevelFragment());
    filterFragments.add(new LevelFragment());
    filterFragments.add(new LevelFragment());
    // add them to the fragment manager
    fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // Each panel is tagged with its filter title, and all four share the filterLayout container,
    // so only one is shown at a time by showFilterFragment.
    fragmentTransaction.add(R.id.filterLayout, filterFragments.get(0), filterTitles[0]);
    fragmentTransaction.add(R.id.filterLayout, filterFragments.get(1), filterTitles[1]);
    fragmentTransaction.add(R.id.filterLayout, filterFragments.get(2), filterTitles[2]);
    fragmentTransaction.add(R.id.filterLayout, filterFragments.get(3), filterTitles[3]);

    // hide them
    fragmentTransaction.hide(filterFragments.get(0));
    fragmentTransaction.hide(filterFragments.get(1));
    fragmentTransaction.hide(filterFragments.get(2));
    fragmentTransaction.hide(filterFragments.get(3));
    // commit changes
    fragmentTransaction.commit();
    //set listener to receive selected result from level fragments
    filterFragments.get(0).setOnLevelSelectListener(this);
    filterFragments.get(1).setOnLevelSelectListener(this);
    filterFragments.get(2).setOnLevelSelectListener(this);
    filterFragments.get(3).setOnLevelSelectListener(this);
    // dismiss the level fragment when user clicks shade view
    filterFragments.get(0).setOnShadeClickListener(this);
    filterFragments.get(1).setOnShadeClickListener(this);
    filterFragments.get(2).setOnShadeClickListener(this);
    filterFragments.get(3).setOnShadeClickListener(this);
    // set confirm listener to receive selected result when user selects confirm button
    filterFragments.get(0).setOnConfirmListener(this);
    filterFragments.get(1).setOnConfirmListener(this);
    // Caching is turned on for panels 0, 1 and 3 but not for the bill type panel.
    filterFragments.get(0).setCacheEnabled(true);
    filterFragments.get(1).setCacheEnabled(true);
    filterFragments.get(3).setCacheEnabled(true);
    // set background shade ratio
    filterFragments.get(0).setShadeRatio(0.4f);
    filterFragments.get(1).setShadeRatio(0.4f);
    filterFragments.get(2).setShadeRatio(0.4f);
    filterFragments.get(3).setShadeRatio(0.4f);
    mgFilterItemBill.setDefaultItemName(filterTitles[0]);
    mgFilterItemCannels.setDefaultItemName(filterTitles[1]);
    mgFilterItemType.setDefaultItemName(filterTitles[2]);
    mgFilterItemCommunity.setDefaultItemName(filterTitles[3]);
    // The panel area starts collapsed and opens only when a filter item is checked in
    // onItemChecked.
    mExpandLayout.setExpanded(false);
    mExpandLayout.setAnimationDuration(600L);
    mFilterGroup.setOnItemCheckedChangedListener(this);
    // Also sets the toolbar scroll flags to their collapsed-panel state.
    resetFilters();
  }

  /**
   * Needs presenter, so it runs after the presenter has been set in init; the org label only gets
   * a click listener when there is an org list.
   */
  private void setupOrgView() {
    if (presenter.hasOrgList()) {
      mTvOrg.setVisibility(View.VISIBLE);
      mTvOrg.setOnClickListener(this);
    } else {
      mTvOrg.setVisibility(View.GONE);
    }
  }

  private void setupRecyclerView() {
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setLoadingListener(this);
    adapter = new NewBillListAdapter(this);
    // Pull-to-refresh inside the list is off because the surrounding SwipeRefreshLayout calls
    // onRefresh instead.
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setFootViewText("加载中...", "没有更多数据啦");
    mRecyclerView.addHeaderView(statisticsHeaderView);
    // The fixed summary rows start hidden; showLoadState shows them only for error and empty
    // states.
    setBillSummaryVisible(false);
    mRecyclerView.setAdapter(adapter);
    mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
    mSwipeRefresh.setOnRefreshListener(this);
  }

  /**
   * The tab equal to the model's status is selected while tabs are added; the listener is attached
   * after the loop, so that first selection does not start a second load.
   */
  private void setupTabs() {
    for (int i = 0, len = tabTitles.length; i < len; i++) {
      if (i == filterModel.getStatus()) {
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[i]), true);
      } else {
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[i]));
      }
    }
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // Tab position becomes the status, e.g. selecting the second tab sets status 1 before the
        // list restarts from page argument 1.
        filterModel.setStatus(mTabLayout.getSelectedTabPosition());
        presenter.loadBillList(1, true);
        presenter.loadBillAmount();
        // An open filter panel is closed and all filter items unchecked when the tab changes.
        if (mExpandLayout.isExpanded()) {
          resetFilters();
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  /**
   * Collapses the panel, unchecks all four filter items and restores the scrolling toolbar; every
   * view is null-checked before use.
   */
  private void resetFilters() {
    if (mExpandLayout != null) {
      if (mExpandLayout.isExpanded()) {
        mExpandLayout.collapse();
      }
    }

    if (mgFilterItemBill != null) {
      mgFilterItemBill.setChecked(false);
    }
    if (mgFilterItemCannels != null) {
      mgFilterItemCannels.setChecked(false);
    }
    if (mgFilterItemType != null) {
      mgFilterItemType.setChecked(false);
    }
    if (mgFilterItemCommunity != null) {
      mgFilterItemCommunity.setChecked(false);
    }
    setToolbarScrollFlags(true);
  }

  @Override public void onConfirm(boolean isConfirm, List<Level> selectedResult) {
    // A call with isConfirm false changes nothing and leaves the panel open.
    if (isConfirm) {
      switch (filterType) {
        case 0:
          if (filterModel.childBillTypeList == null) {
            filterModel.childBillTypeList = new ArrayList<>();
          }
          // The list is rebuilt from scratch on every confirm, so earlier picks do not pile up.
          filterModel.childBillTypeList.clear();
          if (selectedResult != null && selectedResult.size() > 0) {
            // A single pick with an empty id counts as no bill item filter: the list stays empty
            // and the item loses its highlight.
            if (selectedResult.size() == 1 && TextUtils.isEmpty(selectedResult.get(0).id)) {
              filterModel.childBillTypeList.clear();
              setFilterItemHighlight(mgFilterItemBill, false);
            } else {
              for (Level level : selectedResult
                  ) {
                // A multi-id entry adds each part, e.g. id "3,7" adds 3 and 7; without schedulers
                // this Observable runs synchronously, so the ids are in place before loadBillList
                // below.
                if (level.id.contains(",")) {
                  Observable.fromArray(level.id.split(",")).map(Integer::parseInt).toList().subscribe(integers -> {
                    filterModel.childBillTypeList.addAll(integers);
                  });
                } else {
                  // A non-numeric id throws NumberFormatException here.
                  filterModel.childBillTypeList.add(Integer.parseInt(level.id));
                }
              }
              setFilterItemHighlight(mgFilterItemBill, true);
            }
          } else {
            setFilterItemHighlight(mgFilterItemBill, false);
          }
          presenter.loadBillList(1, false);
          presenter.loadBillAmount();
          break;
        case 1:
          if (filterModel.fundChannelList == null) {
            filterModel.fundChannelList = new ArrayList<>();
          }
          filterModel.fundChannelList.clear();
          if (selectedResult != null && selectedResult.size() > 0) {
            for (Level level : selectedResult
                ) {
              filterModel.fundChannelList.add(Integer.parseInt(level.id));
            }
            // The highlight is decided by the first pick's name alone: "全部" or "不限" leaves the
            // item unhighlighted even though its id was still added to fundChannelList.
            if (TextUtils.equals(selectedResult.get(0).name,"全部")||TextUtils.equals(selectedResult.get(0).name,"不限")){
              setFilterItemHighlight(mgFilterItemCannels, false);
            }else {
              setFilterItemHighlight(mgFilterItemCannels, true);
            }
          } else {
            setFilterItemHighlight(mgFilterItemCannels, false);
          }
          presenter.loadBillList(1, true);
          presenter.loadBillAmount();
          break;
      }
      // dismiss the filter panel once confirmed
      resetFilters();
    }
  }

  /**
   * Formats a bill count, falling back to "0" when it is empty.
   *
   * @param countValue the count value
   * @return the count string
   */
  public String formatCount(String countValue) {
    return TextUtils.isEmpty(countValue) ? "0" : countValue;
  }

  /**
   * Formats an amount, falling back to "0.00" when it is empty.
   *
   * @param amountValue the amount value
   * @return the amount string
   */
  public String formatAmount(String amountValue) {
    return TextUtils.isEmpty(amountValue) ? "0.00" : amountValue;
  }

  /**
   * Back first closes an open filter panel; the activity only finishes when the panel is already
   * collapsed.
   */
  @Override public void onBackPressed() {
    if (mExpandLayout.isExpanded()) {
      resetFilters();
      return;
    }
    super.onBackPressed();
  }

  @Override public void onItemChecked(MGFilterItem item, boolean isSelected) {
    if (item.isChecked()) {
      if (!mExpandLayout.isExpanded()) {
        mExpandLayout.expand();
      }
      // Maps the checked view to its panel index; note the community item maps to 3 and the bill
      // type item to 2, matching filterTitles order rather than the layout order of the cases.
      switch (item.getId()) {
        case R.id.filter_bill_item:
          filterType = 0;
          break;
        case R.id.filter_collection_channels:
          filterType = 1;
          break;
        case R.id.filter_community_Item:
          filterType = 3;
          break;
        case R.id.filter_bill_type:
          filterType = 2;
          break;
        default:
          filterType = 0;
          break;
      }
      showFilterFragment(filterType);
    } else {
      // Unchecking the current item closes the panel without touching any filter values.
      if (mExpandLayout.isExpanded()) {
        mExpandLayout.collapse();
      }
    }
    // The toolbar stays pinned while a panel is open and scrolls with the list again once it is
    // closed.
    if (mExpandLayout.isExpanded()) {
      setToolbarScrollFlags(false);
    } else {
      setToolbarScrollFlags(true);
    }
  }

  /**
   * Shows one panel and hides the other three by stepping round the four indexes, e.g. 2 shows
   * panel 2 and hides 3, 0 and 1.
   */
  private void showFilterFragment(int fragment0Idx) {
    int fragment1Idx = (fragment0Idx + 1) % 4;
    int fragment2Idx = (fragment0Idx + 2) % 4;
    int fragment3Idx = (fragment0Idx + 3) % 4;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.show(filterFragments.get(fragment0Idx));
    transaction.hide(filterFragments.get(fragment1Idx));
    transaction.hide(filterFragments.get(fragment2Idx));
    transaction.hide(filterFragments.get(fragment3Idx));
    transaction.commit();
  }


  private void setFilterItemHighlight(MGFilterItem item, boolean highlight) {
    if (item == null) {
      return;
    }
    // Highlighted items use the blue accent color; others fall back to the default dark text
    // color.
    item.setTextColor(highlight ? Color.parseColor("#3983f2") : Color.parseColor("#464646"));
  }

  @Override public void showOrgName(String msg) {
    mTvOrg.setText(msg);
  }

  /**
   * The same values go to the fixed summary rows and to the list header copy, so both stay in
   * sync.
   */
  @Override public void showBillAmount(BillAmount result) {
    //账单金额
    mTvBillAmount.setText(formatAmount(result.allBillAmount));
    mTvBillAmountCount.setText(formatCount(result.allBillCount) + "笔");
    //已收款
    mTvMoneyRecepite.setText(formatAmount(result.payAmount));
    // Unlike the other counts, an empty paid count shows a single space with no "笔", while an
    // empty unpaid count shows "0笔".
    mTvMoneyRecepiteCount.setText(TextUtils.isEmpty(result.payCount) ? " " : result.payCount + "笔");
    mTvMoneyWait.setText(formatAmount(result.noPayAmount));
    mTvMoneyWaitCount.setText(formatCount(result.noPayBillCount) + "笔");



    tvHeaderBillAmount.setText(formatAmount(result.allBillAmount));
    tvHeaderBillCount.setText(formatCount(result.allBillCount) + "笔");
    //已收款
    tvHeaderReceiptAmount.setText(formatAmount(result.payAmount));
    tvHeaderReceiptCount.setText(TextUtils.isEmpty(result.payCount) ? " " : result.payCount + "笔");
    tvHeaderWaitAmount.setText(formatAmount(result.noPayAmount));
    tvHeaderWaitCount.setText(formatCount(result.noPayBillCount) + "笔");
  }

  /**
   * Adds the children of the item whose parent id equals result as a second page in the bill item
   * panel, highlights that filter and then closes the panel.
   */
  @Override public void showBillItemChildren(boolean isSuccess, String result) {
    setFilterItemHighlight(mgFilterItemBill, true);
    // Reads the presenter's filter data, so it must already be loaded.
    Observable.fromIterable(presenter.getFilterData().mItemList)
        .filter(levelExtend -> TextUtils.equals(result, levelExtend.getParentid()))
        .toList()
        .subscribe(levelExtends -> filterFragments.get(0).addLevelPage(levelExtends, 2, true, true));
    resetFilters();
  }

  /**
   * Delivered on the main thread; a null event or one whose isRefresh is false is ignored,
   * otherwise the list restarts and the amounts reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void RefreshList(RefreshEvent event) {
    Logger.logError(tag, "EventBus.refresh:" + event);
    if (event != null && event.isRefresh()) {
      presenter.loadBillList(1, false);
      presenter.loadBillAmount();
    }
  }

  /**
   * The only call that passes 0 as the page argument; every other load passes 1 and restarts the
   * list.
   */
  @Override public void onLoadMore() {
    presenter.loadBillList(0, false);
  }

  /**
   * Mode 1 shows an error view with a retry action, mode 2 the empty view, and any other value the
   * list content.
   */
  @Override public void showLoadState(int loadMode, Throwable err) {
    setLoading(false);
    switch (loadMode) {
      case 1:
        // The fixed summary rows are shown for the error and empty states and hidden for content,
        // where the list header carries the same figures.
        setBillSummaryVisible(true);
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(ErrorMessageUtils.getErrorMessage(err));
        // Retry shows the loading state and reloads both the list and the amounts.
        config.setListener(() -> {
          mgStatusView.showLoading();
          presenter.loadBillList(1, false);
          presenter.loadBillAmount();
        });
        mgStatusView.showExceptionWith(config);
        break;

      case 2:
        setBillSummaryVisible(true);
        mgStatusView.showView(emptyView);
        break;

      default:
        setBillSummaryVisible(false);
        mgStatusView.showContent();
        break;
    }
  }

  @Override public void setLoading(boolean loading) {
    mSwipeRefresh.setRefreshing(loading);
  }

  /**
   * The arguments are not read. It is also called with null from onCommunityListLoaded and
   * onFilterDataLoaded, and it needs getFilterData() and filterFragments to be ready. Only groupId
   * 1 entries form the top level of the item and community panels.
   */
  @Override
  public void onViewCreated(LevelFragment levelFragment, boolean isLeafLevel) {
    // fill the filter panels from the loaded filter data
    filterFragments.get(1).addLevelPage(presenter.getFilterData().mChannelList, 0, true, true);
    // The channel and type panels get their full lists as page 0; only the item and community
    // panels are split into levels, with deeper pages added on selection.
    filterFragments.get(2).addLevelPage(presenter.getFilterData().mTypeList, 0, true, false);
    Observable.fromIterable(presenter.getFilterData().mItemList)
        .filter(levelExtend -> levelExtend.groupId == 1)
        .toList()
        .subscribe(levelExtends -> filterFragments.get(0).showLevels(levelExtends, 1, false));
    Observable.fromIterable(presenter.getFilterData().mCommunityList).filter(levelExtends -> levelExtends.groupId == 1).toList().subscribe(levelExtends -> filterFragments.get(3).showLevels(levelExtends, 1, true));

  }

  /**
   * When refreshing with a routed billFilterType still set, the bill item panel is rebuilt from
   * its top level with every selection flag cleared, the item is unhighlighted and unchecked, and
   * the routed type is dropped; a routed billIds is likewise dropped.
   */
  @Override public void setRefreshing(boolean refreshing) {
    if (refreshing && !TextUtils.isEmpty(filterModel.billFilterType)) {
      if (presenter.getFilterData() != null&&presenter.getFilterData().mItemList!=null) {
        filterFragments.get(0).clearPages();

        Observable.fromIterable(presenter.getFilterData().mItemList)
            .map(levelExtend -> {
              levelExtend.setSelected(false);
              return levelExtend;
            })
            .filter(levelExtend -> levelExtend.groupId == 1)
            .toList()
            .subscribe(levelExtends -> filterFragments.get(0).showLevels(levelExtends, 1, false));

      }
      setFilterItemHighlight(mgFilterItemBill, false);

      if (mgFilterItemBill != null) {
        mgFilterItemBill.setChecked(false);
      }
      filterModel.billFilterType = "";
    }
    if (refreshing && !TextUtils.isEmpty(filterModel.billIds)) {
      filterModel.billIds = "";
    }
  }

  /**
   * The tag values 0, 1 and 2 match the level numbers this class passes to addLevelPage and
   * showLevels, so tag tells which page of a panel the choice came from.
   */
  @Override public void onLevelSelected(View level, Level selectedItem, int tag) {
    switch (tag) {
      case 0:
        // A bill type choice applies at once: its reqName becomes queryBillType and "全部" restores
        // the default label.
        if (filterType == 2) {
          selectedBillType = (LevelExtend) selectedItem;
          presenter.getFilterModel().queryBillType = selectedBillType.reqName;
          if (selectedItem.name.equals("全部")) {
            mgFilterItemType.setName("账单类型", true);
          } else {
            mgFilterItemType.setName(selectedBillType.getName(), true);
          }
          presenter.loadBillList(1, true);
          presenter.loadBillAmount();
          resetFilters();
        }
        break;
      case 1:
        // In the bill item panel an id of "-1" means all items: the child list is emptied, the
        // panel is rebuilt from its top level and the list reloads. Any other id opens that item's
        // children as page 2 and waits for a further choice.
        String idStr = selectedItem.getId();
        if (filterType == 0) {
          if (TextUtils.equals(idStr, "-1")) {
            if (filterModel.childBillTypeList == null) {
              filterModel.childBillTypeList = new ArrayList<>();
            } else {
              filterModel.childBillTypeList.clear();
            }
            if (selectedItem.name.equals("全部")) {
              mgFilterItemBill.setName("账单项目", true);
            } else {
              mgFilterItemBill.setName(selectedItem.name, true);
            }
            filterFragments.get(0).clearPages();
            Observable.fromIterable(presenter.getFilterData().mItemList)
                .map(levelExtend -> {
                  levelExtend.setSelected(false);
                  return levelExtend;
                })
                .filter(levelExtend -> levelExtend.groupId == 1)
                .toList()
                .subscribe(levelExtends -> filterFragments.get(0).showLevels(levelExtends, 1, false));
            setFilterItemHighlight(mgFilterItemBill, false);
            presenter.loadBillList(1, true);
            presenter.loadBillAmount();
            resetFilters();
          } else {
            Observable.fromIterable(presenter.getFilterData().mItemList)
                .filter(levelExtend -> TextUtils.equals(idStr, levelExtend.getParentid()))
                .toList()
                .subscribe(levelExtends -> filterFragments.get(0).addLevelPage(levelExtends, 2, true, true));
          }
        } else {
          // Covers every panel except bill item that reports from level 1, in practice the
          // community panel. A top-level entry named "全部" applies at once; any other top-level
          // entry opens its children as page 2.
          if(selectedItem.name.equals("全部")){
            if (TextUtils.equals(selectedCommunity.id, selectedItem.id)) {
              selectedCommunity = new Level();
              presenter.getFilterModel().communityId = 0;
            } else {
              // An empty id is turned into "0" before parsing so that parseInt does not throw on
              // it.
              if (TextUtils.isEmpty(selectedItem.id)) {
                selectedItem.id = "0";
              }
              selectedCommunity = selectedItem;
              presenter.getFilterModel().communityId = Integer.parseInt(selectedItem.id);
            }
            // An empty, "全部" or "不限" name shows the default "全部小区" label without highlight; any
            // other name is shown and highlighted.
            if (TextUtils.isEmpty(selectedCommunity.name) || selectedCommunity.name.equals("全部") || selectedCommunity.name.equals("不限")) {
              mgFilterItemCommunity.setName("全部小区", true);
              setFilterItemHighlight(mgFilterItemCommunity, false);
            } else {
              mgFilterItemCommunity.setName(selectedCommunity.name, true);
              setFilterItemHighlight(mgFilterItemCommunity, true);
            }
            filterFragments.get(3).clearPages();
            Observable.fromIterable(presenter.getFilterData().mCommunityList)
                .map(levelExtend -> {
                  levelExtend.setSelected(false);
                  return levelExtend;
                })
                .filter(levelExtend -> levelExtend.groupId == 1)
                .toList()
                .subscribe(levelExtends -> filterFragments.get(3).showLevels(levelExtends, 1, false));
            presenter.loadBillList(1, true);
            presenter.loadBillAmount();
            resetFilters();
          }else{
            Observable.fromIterable(presenter.getFilterData().mCommunityList)
                .filter(levelExtend -> TextUtils.equals(idStr, levelExtend.getParentid()))
                .toList()
                .subscribe(levelExtends -> filterFragments.get(3).addLevelPage(levelExtends, 2, true, false));
          }

        }
        break;
      case 2:
        // A child community choice applies at once; choosing the current community again clears it
        // back to communityId 0. A non-numeric id throws on parseInt.
        if (filterType == 3) {
          if (TextUtils.equals(selectedCommunity.id, selectedItem.id)) {
            selectedCommunity = new Level();
            presenter.getFilterModel().communityId = 0;
          } else {
            selectedCommunity = selectedItem;
            presenter.getFilterModel().communityId = Integer.parseInt(selectedItem.id);
          }
          if (TextUtils.isEmpty(selectedCommunity.name) || selectedCommunity.name.equals("全部") || selectedCommunity.name.equals("不限")) {
            mgFilterItemCommunity.setName("全部小区", true);
            setFilterItemHighlight(mgFilterItemCommunity, false);
          } else {
            mgFilterItemCommunity.setName(selectedCommunity.name, true);
            setFilterItemHighlight(mgFilterItemCommunity, true);
          }
          presenter.loadBillList(1, true);
          presenter.loadBillAmount();
          resetFilters();
        }
        break;

    }
  }

  /**
   * Expects data.page to be present; e.g. currentPage 3 of totalPage 3 turns load-more off, as
   * does any currentPage at or beyond totalPage.
   */
  @Override public void showBillList(BillContentList data, boolean isAppend) {
    setLoading(false);
    mgStatusView.showContent();
    mRecyclerView.loadMoreComplete();
    currentPage = data.page.currentPage;
    totalPage = data.page.totalPage;
    mRecyclerView.setNoMore(currentPage >= totalPage);
    // Load-more results are appended; every other load replaces the adapter's data.
    if (isAppend) {
      adapter.appendBills(data.list);
    } else {
      adapter.setData(data.list);
    }
  }

  /**
   * Swipe refresh restarts the list from page argument 1 and reloads the amounts.
   */
  @Override public void onRefresh() {
    presenter.loadBillList(1, false);
    presenter.loadBillAmount();
  }

  /**
   * Order matters: the filter model and routed values must exist before the presenter is built,
   * the header before setupRecyclerView, and the presenter before setupOrgView and setupTabs,
   * which read it.
   */
  @Override public void init() {
    setupToolbar("账单列表", mToolbar);
    // filterModel has no initializer, so the first init creates it here.
    if (filterModel == null) {
      filterModel = new BillFilterModel();
    }
    statisticsHeaderView =
        getLayoutInflater().inflate(R.layout.layout_statistics, (ViewGroup) findViewById(android.R.id.content), false);
    emptyView = getLayoutInflater().inflate(R.layout.scroll_status_view_empty_view, mgStatusView, false);
    exceptionView = mgStatusView.getExceptionView();
    // Pads the bottom of the error view by 90dp, converted to pixels for the current screen.
    int height = DensityUtil.dpToPx(this, 90.0F);
    exceptionView.setPadding(0, 0, 0, height);
    exceptionView.requestLayout();
    tvHeaderBillAmount = (TextView) statisticsHeaderView.findViewById(R.id.tv_bill_amcount1);
    tvHeaderReceiptAmount = (TextView) statisticsHeaderView.findViewById(R.id.tv_money_receipt1);
    tvHeaderWaitAmount = (TextView) statisticsHeaderView.findViewById(R.id.tv_money_wait1);
    tvHeaderBillCount = (TextView) statisticsHeaderView.findViewById(R.id.tv_bill_amcount_count1);
    tvHeaderReceiptCount = (TextView) statisticsHeaderView.findViewById(R.id.tv_money_receipt_count1);
    tvHeaderWaitCount = (TextView) statisticsHeaderView.findViewById(R.id.tv_money_wiat_count1);
    filterModel.billFilterType = billFilterType;
    filterModel.setStatus(status);
    filterModel.startDeadLine = startDeadLine;
    filterModel.endDeadLine = endDeadLine;
    filterModel.billIds = billIds;

    // The instance is not kept here. presenter is only assigned through setPresenter, which
    // must happen before start() below.
    new BillFilterPresenter(this, filterModel);
    presenter.start();
    setupOrgView();
    setupTabs();
    setupFilterPanels();
    setupRecyclerView();
    // The first load starts only after every panel and the list are set up, and the loading view
    // stays until showBillList or showLoadState replaces it.
    presenter.loadBillList(1, false);
    presenter.loadBillAmount();
    mgStatusView.showLoading();
  }

  /**
   * Both data-loaded callbacks rebuild the filter panels from the presenter's current filter data.
   */
  @Override public void onCommunityListLoaded() {
    onViewCreated(null,true);
  }

  @Override public void onFilterDataLoaded() {
    onViewCreated(null, true);
  }

  @Override public void showFilterText(String msg) {
    mTvTime.setText(msg);
  }

  /**
   * Reached both through the ButterKnife binding and through the listener setupOrgView sets on the
   * org label.
   */
  @Override @OnClick({ R.id.tv_org, R.id.tv_timepicker }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_timepicker:
        presenter.showTimeRangePicker();
        break;
      case R.id.tv_org:
        showOrgPicker();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be bound and routed fields injected before init, which uses both.
    setContentView(R.layout.activity_bill_list_new);
    ButterKnife.bind(this);
    Router.inject(this);
    // Registration lets RefreshList receive refresh events; onDestroy removes it.
    EventBus.getDefault().register(this);
    init();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (presenter != null) presenter.destroy();
  }


  @Override public void setPresenter(BillListPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * true makes the toolbar scroll away and come back on any downward scroll; false drops the
   * scroll bit, so AppBarLayout keeps the toolbar fixed while a panel is open.
   */
  public void setToolbarScrollFlags(boolean visibility) {
    if (visibility) {
      AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
      // scroll | enterAlways
      lp.setScrollFlags(5);
      mToolbar.setLayoutParams(lp);
    } else {
      AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
      // exitUntilCollapsed | enterAlwaysCollapsed
      lp.setScrollFlags(10);
      mToolbar.setLayoutParams(lp);
    }

  }

  @Override public Context getContext() {
    return this;
  }

  /**
   * Shows or hides the title, count and amount rows together.
   */
  private void setBillSummaryVisible(boolean visible) {
    if (visible) {
      llBillTitle.setVisibility(View.VISIBLE);
      llBillCount.setVisibility(View.VISIBLE);
      llBillAmount.setVisibility(View.VISIBLE);
    } else {
      llBillTitle.setVisibility(View.GONE);
      llBillCount.setVisibility(View.GONE);
      llBillAmount.setVisibility(View.GONE);
    }
  }

  public void showOrgPicker() {
    getContext();
    SinglePicker<UserOrg> picker = new SinglePicker<>(this);
    // Only a change of organization reloads: it stores the new org id, reloads the community list,
    // restarts the bill list and reloads the amounts. queryOrgId must be non-null here or equals
    // throws.
    picker.setSelectListener(item -> {
      mTvOrg.setText(item.getName());
      if (!presenter.getFilterModel().queryOrgId.equals(String.valueOf(item.orgId))) {
        presenter.getFilterModel().queryOrgId = String.valueOf(item.orgId);
        presenter.loadCommunityList();
        presenter.loadBillList(1, true);
        presenter.loadBillAmount();
      }
      picker.dismiss();
    });
    picker.setTitle("切换分店");
    picker.setItems((ArrayList) presenter.getOrgList());
    picker.show();
  }

  /**
   * A tap on the shade behind an open panel closes it and unchecks every filter item.
   */
  @Override
  public void onShadeClick() {
    resetFilters();
  }
}
