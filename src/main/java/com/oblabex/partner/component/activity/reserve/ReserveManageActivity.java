/*
 * Shows a paged, pull-to-refresh list of reservations and lets the user narrow it by a
 * processing-state type or by a filter popup (community, renter name, look-time range). Every load
 * edits and resends the single request object held in reserveParams.reqParams. Type choice, filter
 * confirm and swipe refresh each reset paging and then load again, while page loads come from the
 * paged adapter. A community list is fetched once at start and feeds the filter popup. An event
 * bus subscription registered in onCreate and removed in onDestroy triggers reloads from other
 * screens.
 */
package com.oblabex.partner.component.activity.reserve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.common.BizTypeListAdapter;
import com.oblabex.partner.adapter.common.LoadMoreAdapter;
import com.oblabex.partner.adapter.common.PagedListAdapter;
import com.oblabex.partner.api.reserve.ReservationApi;
import com.oblabex.partner.api.sales.CommunityApi;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.route.RouteConstants;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.common.util.DensityUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.common.util.ScreenUtils;
import com.oblabex.partner.component.activity.repair.adapter.RepairManageListAdapter;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.common.SelectTypeData;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.params.ReserveManageParams;
import com.oblabex.partner.model.reserve.PageDataBean;
import com.oblabex.partner.model.reserve.ReqQueryReservationList;
import com.oblabex.partner.model.reserve.RespQueryReservationList;
import com.oblabex.partner.model.sales.RespCommunityList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so one onClick method serves the two section headers, which the
 * generated view binding wires to this method.
 */
public class ReserveManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_section_all)
    RelativeLayout rvSectionAll;
    @BindView(R.id.tv_section_all)
    TextView tvSectionAll;
    @BindView(R.id.rv_section_filter)
    RelativeLayout rvSectionFilter;
    @BindView(R.id.tv_section_filter)
    TextView tvSectionFilter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Dimming overlay made visible whenever either popup opens and hidden again by each popup's
     * dismiss listener or by a list choice.
     */
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Package-private so the route binder in this package can assign it. Its reqParams object is
     * mutated in place by type selection, filter confirm and paging, then passed to every request.
     */
    ReserveManageParams reserveParams;

    /**
     * pagedAdapter keeps the current page and turns responses into list items; loadMoreAdapter is
     * the one set on the RecyclerView and defers paging to it.
     */
    private PagedListAdapter pagedAdapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Stays null until a non-empty community list arrives; while null, the filter header only
     * shows a toast instead of opening the popup.
     */
    private List<CommunityVo> communityList;
    private BizTypeListAdapter bizTypeAdapter;

    private BizTypePopupWindow bizTypePopup;   //类型选择框
    private SelectFilterPopupWindow filterPopup;  //筛选对话框
    /**
     * Three fixed type entries with codes 1, 2 and 3, built by double-brace initialization, which
     * makes this an anonymous ArrayList subclass. The same list instance is passed to the type
     * popup every time.
     */
    private final List<BizTypeBean> bizTypeList = new ArrayList<BizTypeBean>() {
        {
            add(new BizTypeBean(1, "全部"));
            add(new BizTypeBean(2, "未处理"));
            add(new BizTypeBean(3, "已处理"));
        }
    };


    /**
     * Stores the params as JSON under the "params" extra, the same key the route binder reads
     * back.
     */
    public static Intent createIntent(Context context, ReserveManageParams params) {
        Intent intent = new Intent(context, ReserveManageActivity.class);
        intent.putExtra("params", params.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_manage);
        ButterKnife.bind(this);
        RouteHelper.bind(this);
        EventBus.getDefault().register(this);

        // When nothing assigned reserveParams before this point, a default request is built so the
        // later code can dereference reqParams without a null check.
        if (reserveParams == null) {
            reserveParams = new ReserveManageParams.Builder()
                    .reqParams(new ReqQueryReservationList(1))
                    .build();
        }
        initViews();
        initData();

    }

    private void initViews() {
        loadMoreAdapter = new LoadMoreAdapter(this);
        // loadPage runs when the load-more adapter asks for another page. loadReservations
        // overwrites currentPage with getCurrentPage() before sending, so the page actually
        // requested is the adapter's own count.
        pagedAdapter = new PagedListAdapter<PageDataBean>(loadMoreAdapter) {
            @Override
            public void loadPage(int Page) {
                reserveParams.reqParams.currentPage = Page;
                loadReservations(reserveParams.reqParams, true);
            }

            // extractList can read pageData directly because onSuccess replaces a null pageData
            // with an empty list before handing the response over.
            @Override
            public List<PageDataBean> extractList(RespQueryReservationList resp) {
                return resp.list.pageData;
            }
        };
          loadMoreAdapter.attachRecyclerView(recyclerView).setPagedListAdapter(pagedAdapter).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PageDataBean>() {
                      @Override
                      public void onItemClick(View view, PageDataBean o, int position) {
                          // A null item is skipped. Otherwise the numeric id is turned into a
                          // string, for example 42 becomes "42", and the detail screen is opened
                          // through an implicit action.
                          if (o != null) {
                              Intent intent = new Intent(RouteConstants.ACTION_RESERVATION_DETAIL);
                              intent.putExtra("reservation_order_id", "" + o.reservationOrderId);
                              startActivity(intent);
                          }
                      }
                  });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both 12dp values are converted to pixels for the current screen density before being
        // given to the spacing decoration.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(loadMoreAdapter);
        //间隔样式
        recyclerView.addItemDecoration(new RepairManageListAdapter.SpaceItemDecoration(DensityUtils.dp2px(this, 12),
                DensityUtils.dp2px(this, 12)));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        // Swipe refresh resets paging first, so getCurrentPage() in loadReservations yields the
        // reset page, then reloads with the refresh spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPaging();
                loadReservations(reserveParams.reqParams, false);
            }
        });

        // Tapping the overlay dismisses only the type popup; the filter popup is closed by its own
        // dismiss handling.
        mGrayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (bizTypePopup != null && bizTypePopup.isPopupShowing())
                    bizTypePopup.dismissPopup();
            }
        });

        // The list starts hidden and is made visible by the first request's onFailure or onFinish.
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Sets page 1 and a page size of 10 before the first load, and starts the community fetch in
     * parallel with it.
     */
    private void initData() {
        setupToolbar("预约管理", toolbar);
        loadCommunities();
        reserveParams.reqParams.currentPage = 1;
        reserveParams.reqParams.showCount = 10;
        // Finds the entry whose code equals the request's bizType and shows its name in the
        // header. A null bizType or an unknown code matches nothing and leaves the header text as
        // laid out.
        for (int i = 0; i < bizTypeList.size(); i++) {
            BizTypeBean obj = bizTypeList.get(i);
            if (obj.bizType.equals(reserveParams.reqParams.bizType)) {
                setSectionTitle(obj.bizTypeName);
                break;
            }
        }
        loadReservations(reserveParams.reqParams, false);
    }

    /**
     * Fetches the community list once. Failure and begin/finish are ignored, which leaves
     * communityList null when the call fails or returns nothing.
     */
    private void loadCommunities() {
        ApiClient.create(CommunityApi.class).getCommunityList(new ReqBase())
                .d(new RequestTransformer())
                .a(new ResponseTransformer()).b(new LifecycleSubscriber<RespCommunityList>(this) {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(RespCommunityList result) {
                // An empty or null result keeps any earlier list untouched. Otherwise the list is
                // rebuilt, and an entry with id "0" is put first, so a result of 5 communities
                // becomes 6 entries.
                if (result.communityList != null && result.communityList.size() > 0) {
                    if (communityList == null) {
                        communityList = new ArrayList<>();
                    } else {
                        communityList.clear();
                    }
                    communityList.addAll(result.communityList);
                    communityList.add(0, new CommunityVo("全部", "0"));
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * A null request does nothing. The page number is always taken from getCurrentPage(), so
     * callers set paging through resetPaging or the adapter, not through obj.currentPage.
     */
    private void loadReservations(ReqQueryReservationList obj, final boolean showProgress) {
        if (obj != null) {
            obj.currentPage = getCurrentPage();
            ApiClient.create(ReservationApi.class).queryReservationList(obj)
                    .d(new RequestTransformer())
                    .a(new ResponseTransformer()).b(new LifecycleSubscriber<RespQueryReservationList>(this) {
                @Override
                public void onBegin() {
                    // Only loads started with showProgress false (initial, refresh, type change,
                    // filter, event) show the swipe spinner; page loads do not.
                    if (!showProgress)
                        setRefreshing(true);
                }

                @Override
                public void onSuccess(RespQueryReservationList result) {
                    // For example, a count of 5 sets the title to "预约管理(5未处理)".
                    Integer withoutDeal=result.list.withoutDeal;
                    // A missing or zero count shows the plain toolbar title.
                    if(withoutDeal!=null&&withoutDeal!=0)
                        setupToolbar("预约管理(" + withoutDeal + "未处理)", toolbar);
                    else
                        setupToolbar("预约管理", toolbar);
                    if (result.list.pageData == null) {
                        result.list.pageData = new ArrayList<>();
                    }
                    pagedAdapter.onResponse(result);
                }

                // Marks the load-more footer as failed so the user can retry, and shows the list
                // even if nothing was loaded yet.
                @Override
                public void onFailure(Throwable throwable) {
                    setRefreshing(false);
                    loadMoreAdapter.setLoadError(true);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Stops the spinner and reveals the list after each load, including the first one,
                // which left it hidden.
                @Override
                public void onFinish() {
                    setRefreshing(false);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            });
        }
    }

    private void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public void resetPaging() {
        pagedAdapter.reset();
    }

    /**
     * Returns 1 before initViews has created the paged adapter.
     */
    public int getCurrentPage() {
        return pagedAdapter == null ? 1 : pagedAdapter.getCurrentPage();
    }

    @OnClick({R.id.rv_section_all, R.id.rv_section_filter})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rv_section_all:
                showBizTypePopup(bizTypeList);
                break;
            case R.id.rv_section_filter://筛选
                // communityList is null when the community fetch failed or returned no entries, so
                // the filter cannot offer a choice.
                if (communityList != null) {
                    showFilterPopup();
                } else {
                    ToastUtils.show("小区列表获取失败，请尝试重新进入预约管理");
                }
                break;
        }
    }

    /**
     * The popup and its adapter are created on first use and reused afterwards. The item listener
     * captures the list from that first call, which is always bizTypeList here.
     */
    private void showBizTypePopup(final List<BizTypeBean> bizTypes) {
        if (bizTypePopup == null) {
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // More than 6 entries caps the height at 40% of the screen, for example 800px on a
            // 2000px screen; with the current 3 entries it wraps its content.
            if (bizTypes.size() > 6)
                height = (int) (0.4 * ScreenUtils.getScreenHeight(this));
            bizTypePopup = new BizTypePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, height, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }
        // Later opens only refresh the adapter data; the popup keeps the adapter and listener set
        // on the first open.
        if (bizTypeAdapter != null) {
            bizTypeAdapter.setData(bizTypes);
        } else {
            bizTypeAdapter = new BizTypeListAdapter<>(this, bizTypes);
            bizTypePopup.setListAdapter(bizTypeAdapter);
            bizTypePopup.setOnListItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Clears every check mark before setting the chosen one, so exactly one entry
                    // shows as checked.
                    for (BizTypeBean obj : bizTypes) {
                        obj.isChecked = false;
                    }
                    BizTypeBean obj = bizTypes.get(position);
                    obj.isChecked = true;
                    bizTypeAdapter.notifyDataSetChanged();

                    bizTypePopup.dismissPopup();
                    mGrayLayout.setVisibility(View.GONE);
                    setSectionTitle(obj.bizTypeName);
                    // Paging is reset before bizType changes and the load starts, so the new type
                    // is fetched from the reset page rather than the old page number.
                    resetPaging();
                    reserveParams.reqParams.bizType = obj.bizType;
                    loadReservations(reserveParams.reqParams, false);

                }
            });
        }
        bizTypePopup.showBelow(rvSectionAll);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    private void setSectionTitle(String title) {
        tvSectionAll.setText(title);
        tvSectionAll.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new SelectFilterPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }

        // The popup is given the live request object and the community list on every open, so it
        // can show the current filter values.
        filterPopup.setData(reserveParams.reqParams, communityList);
        filterPopup.setOnFilterConfirmListener(new SelectFilterPopupWindow.OnFilterConfirmListener() {
            @Override
            public void onConfirm(ReqQueryReservationList obj) {
                filterPopup.dismissPopup();
                mGrayLayout.setVisibility(View.GONE);
                resetPaging();
                // An empty id or the "0" id of the prepended all-communities entry clears the
                // community filter instead of sending it.
                if (!TextUtils.isEmpty(obj.communityId) && !TextUtils.equals(obj.communityId, "0")) {
                    reserveParams.reqParams.communityId = obj.communityId;
                } else {
                    reserveParams.reqParams.communityId = null;
                }
                // Each text field follows the same rule: empty input becomes null, so the request
                // drops that filter rather than sending an empty string.
                if (!TextUtils.isEmpty(obj.renterName)) {
                    reserveParams.reqParams.renterName = obj.renterName;
                } else {
                    reserveParams.reqParams.renterName = null;
                }
                if (!TextUtils.isEmpty(obj.lookTimeStart)) {
                    reserveParams.reqParams.lookTimeStart = obj.lookTimeStart;
                } else {
                    reserveParams.reqParams.lookTimeStart = null;
                }
                if (!TextUtils.isEmpty(obj.lookTimeEnd)) {
                    reserveParams.reqParams.lookTimeEnd = obj.lookTimeEnd;
                } else {
                    reserveParams.reqParams.lookTimeEnd = null;
                }
                loadReservations(reserveParams.reqParams, false);
                // Colours the filter header after any confirm, even one that cleared all filters.
                tvSectionFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        filterPopup.showBelow(rvSectionFilter);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A non-static inner class that adds a numeric type code to the inherited name and check
     * state; bizTypeName is set here as an inherited field.
     */
    public class BizTypeBean extends SelectTypeData implements java.io.Serializable {
        public Integer bizType;

        public BizTypeBean(Integer bizType, String bizTypeName) {
            this.bizType = bizType;
            this.bizTypeName = bizTypeName;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        LogUtils.d(TAG, "EventBus.refresh:" + event);
        if (event != null && event.isRefresh()) {
            loadReservations(reserveParams.reqParams, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
