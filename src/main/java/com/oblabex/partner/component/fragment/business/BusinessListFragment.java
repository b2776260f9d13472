/*
 * Shows one tab of business sheet entries as a paged list with pull-to-refresh, fed by a presenter
 * that calls back into the view methods here. The tab type and date range arrive in the argument
 * bundle, the dates are converted to another pattern in onCreate, and all three are copied into a
 * single ReqBusinessSheet. requestData creates that request once, and every later load reuses it,
 * changing only currentPage. Pull-to-refresh, the loading pager's retry click and the paging
 * listener all go through loadSheet. The presenter then answers with showSheet, showError or
 * showEmpty, each of which stops the refresh spinner and switches the pager state.
 */
package com.oblabex.partner.component.fragment.business;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.business.BusinessSheetListAdapter;
import com.oblabex.partner.adapter.business.PageLoadListener;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.common.util.DateUtil;
import com.oblabex.partner.presenter.business.BusinessListPresenterImpl;
import com.oblabex.partner.presenter.business.contract.BusinessListPresenter;
import com.oblabex.partner.presenter.business.contract.BusinessListView;
import com.oblabex.partner.model.business.BusinessSheetItemModel;
import com.oblabex.partner.model.business.ReqBusinessSheet;
import com.oblabex.partner.model.business.RespBusinessSheet;

public class BusinessListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    BusinessSheetListAdapter.OnItemClickListener<BusinessSheetItemModel>, BusinessListView {

  @BindView(R.id.ll_container)
  LinearLayout llContainer;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Package-visible and returned by getRequest. It stays null until requestData first runs, and
   * the paging, retry and refresh callbacks dereference it, so requestData must have been called
   * from onCreateView before any of them fire.
   */
  ReqBusinessSheet request;
  private BusinessListPresenter presenter;
  private BusinessSheetListAdapter adapter;
  private PageLoadListener pageLoadListener;
  private Unbinder unbinder;

  private int tabType;
  private String startDate;
  private String endDate;

  /**
   * Arguments are stored under the keys tabType, startTime and endTime, and onCreate reads the
   * same keys. Renaming one side alone would leave tabType at 0 or pass null into the date
   * conversion.
   */
  public static BusinessListFragment newInstance(int type,String startDate,String endDate) {
    BusinessListFragment fragment = new BusinessListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("tabType", type);
    bundle.putString("startTime", startDate);
    bundle.putString("endTime", endDate);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setLoadingPagerEnabled(true);
    super.onCreate(savedInstanceState);
    // Without arguments, tabType stays 0 and both dates stay null, and those values go into the
    // request.
    if (getArguments() != null) {
      tabType = getArguments().getInt("tabType");
      startDate = DateUtil.convert(getArguments().getString("startTime"), DateUtil.SOURCE_PATTERN, DateUtil.TARGET_PATTERN);
      endDate = DateUtil.convert(getArguments().getString("endTime"), DateUtil.SOURCE_PATTERN, DateUtil.TARGET_PATTERN);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    final View view = inflater.inflate(R.layout.fragment_business_list, null);
    unbinder = ButterKnife.bind(this, view);
    // The presenter is built after binding and before requestData, because requestData goes
    // straight to presenter.requestSheet; setPresenter can replace it later.
    presenter = new BusinessListPresenterImpl(this);
    initRecyclerView();
    // A load starts each time the view is created. Because request outlives onDestroyView, a
    // recreated view resends it with whatever currentPage it last held.
    requestData();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields are null, so the view callbacks here rely on the view being
    // bound again before they run.
    unbinder.unbind();
  }

  public void requestData() {
    // The request is built only on the first call. Later calls keep its current page and date
    // fields instead of rebuilding them.
    if (request == null) {
      request = new ReqBusinessSheet();
      request.tabType = tabType;
      request.startDate = startDate;
      request.endDate = endDate;
      request.currentPage = 1;
    }

    loadSheet(request);
  }

  private void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    adapter = new BusinessSheetListAdapter(getActivity());
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.bg_item_divider));

    // When the adapter asks for a page, the listener writes that index into the shared request
    // before loading, so a later retry click resends the same page.
    pageLoadListener = new PageLoadListener(adapter) {
      @Override
      public void loadPage(int currentPageIndex) {
        request.currentPage = currentPageIndex;
        loadSheet(request);
      }
    };
    // Item clicks come back to onItemClick here, and load-more requests go to pageLoadListener.
    adapter.setOnItemClickListener(this).bindScrollView(recyclerView).attachRecyclerView(recyclerView).setLoadMoreListener(pageLoadListener);

    // init swipeRefreshLayout
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
    swipeRefreshLayout.setOnRefreshListener(this);

    // init emptyPageView

    loadingPager.attach(llContainer, new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Retries with the request as it stands, so the page that last failed is fetched again.
        loadSheet(request);
      }
    });

    // The pager starts in the loading state until showSheet, showError or showEmpty replaces it.
    loadingPager.showStatus(LoadingPager.LoadStatus.LOADING);
  }

  @Override
  public void setPresenter(BusinessListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showSheet(RespBusinessSheet data) {
    setRefreshing(false);

    loadingPager.showStatus(LoadingPager.LoadStatus.SUCCESS);

    pageLoadListener.setData(data);
    adapter.setData(data);

    // header
    View header = getActivity().getLayoutInflater().inflate(R.layout.layout_business_header, null, false);
    // A new header view is inflated and set on the adapter on every successful response, including
    // each further page.
    header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    adapter.setHeaderView(header);
  }

  @Override
  public void showError() {
    setRefreshing(false);

    loadingPager.showStatus(LoadingPager.LoadStatus.ERROR);
  }

  @Override
  public void showLoading() {
    // Unlike the other states, this uses setCurrentStatus rather than showStatus and leaves the
    // refresh spinner as it is.
    loadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
  }

  @Override
  public void showEmpty() {
    setRefreshing(false);

    loadingPager.showStatus(LoadingPager.LoadStatus.EMPTY);
  }

  private void setRefreshing(final boolean refreshing) {
    swipeRefreshLayout.setRefreshing(refreshing);
  }

  @Override
  public void onItemClick(View view, BusinessSheetItemModel businessSheetItemModel, int position) {
  }

  public ReqBusinessSheet getRequest() {
    return request;
  }

  /**
   * 加载便签信息
   */
  public void loadSheet(ReqBusinessSheet req) {
    // Page 1 means a fresh load (the first load or pull-to-refresh), so the spinner is shown;
    // later pages load without it.
    if (req.currentPage == 1) {
      setRefreshing(true);
      recyclerView.a(0);
    }

    presenter.requestSheet(req);
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh restarts from page 1, which also turns the spinner on inside loadSheet.
    request.currentPage = 1;
    loadSheet(request);
  }
}
