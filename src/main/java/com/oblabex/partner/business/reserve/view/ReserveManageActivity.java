/*
 * Shows a paged, pull-to-refresh list of reservations that the user can narrow by processing state
 * and by a filter of community, renter name and look-time range. Every load goes through
 * loadReservations with one shared query object. The state menu, the filter popup, swipe refresh,
 * the pager and RefreshEvent posts all change or reuse that object, so active filters stay in
 * place across reloads. The community list is fetched once at start, and the filter popup cannot
 * open until it has arrived. onCreate binds views and route extras before setupList and initData,
 * and the activity stays registered with EventBus until onDestroy.
 */
package com.oblabex.partner.business.reserve.view;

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
import com.garmetor.partner.util.DensityUtils;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ScreenUtils;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.common.PageLoader;
import com.oblabex.partner.adapter.common.PageRecyclerAdapter;
import com.oblabex.partner.adapter.common.SelectTypeAdapter;
import com.oblabex.partner.api.reserve.ReservationApi;
import com.oblabex.partner.api.sales.CommunityApi;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.helper.ResponseCallback;
import com.oblabex.partner.base.net.helper.ResultTransformer;
import com.oblabex.partner.base.net.helper.SchedulerTransformer;
import com.oblabex.partner.base.user.ToastUtils;
import com.oblabex.partner.business.repair.adapter.RepairManageListAdapter;
import com.oblabex.partner.business.reserve.view.popup.SelectFilterPopupWindow;
import com.oblabex.partner.business.reserve.view.popup.SelectTypePopupWindow;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.common.SelectTypeData;
import com.oblabex.partner.model.reserve.PageDataBean;
import com.oblabex.partner.model.reserve.ReqQueryReservationList;
import com.oblabex.partner.model.reserve.RespQueryReservationList;
import com.oblabex.partner.model.sales.RespCommunityList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 预约管理列表
 */

@Route(path = "/manage/reserve")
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
    @BindView(R.id.gray_layout)
    View mGrayLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * One option in the state menu. bizType is the code written into query.bizType when the option
     * is chosen, and bizTypeName, inherited from SelectTypeData, is the label shown.
     */
    public class BizTypeBean extends SelectTypeData implements Serializable {
        public Integer bizType;

        public BizTypeBean(Integer bizType, String bizTypeName) {
            this.bizType = bizType;
            this.bizTypeName = bizTypeName;
        }
    }

    /**
     * Options with codes 1 to 3 for the state menu. Code 1 is the default held in bizType, and
     * initData matches query.bizType against these codes to pick the section title.
     */
    private final List<BizTypeBean> bizTypes = new ArrayList<BizTypeBean>() {{
        add(new BizTypeBean(1, "全部"));
        add(new BizTypeBean(2, "未处理"));
        add(new BizTypeBean(3, "已处理"));
    }};

    /**
     * Public so the route binder can set it from the bizType extra; onCreate copies it into query.
     */
    public Integer bizType = 1;
    private PageLoader pageAdapter;
    private PageRecyclerAdapter wrapperAdapter;
    private SelectTypeAdapter typeAdapter;
    private SelectTypePopupWindow typePopup;
    private SelectFilterPopupWindow filterPopup;
    /**
     * Built during field initialization, while bizType still holds 1. This single object carries
     * every active filter and is reused by every load.
     */
    ReqQueryReservationList query = new ReqQueryReservationList(bizType);
    /**
     * Stays null until a non-empty community list arrives; the filter button checks it before
     * opening.
     */
    private List<CommunityVo> communities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_manage);
        ButterKnife.bind(this);
        Router.bind(this);

        // Paired with the unregister in onDestroy; without it refresh(RefreshEvent) receives no
        // posts.
        EventBus.getDefault().register(this);

        // query captured bizType before any route value was bound, so the possibly changed field
        // is copied in again here.
        query.bizType = bizType;

        setupList();
        initData();
    }

    private void setupList() {
        wrapperAdapter = new PageRecyclerAdapter(this);
        // The loader asks for later pages through loadPage, which loads silently so the swipe
        // spinner stays hidden, and it reads each response's rows through getPageData.
        pageAdapter = new PageLoader<PageDataBean>(wrapperAdapter) {
            @Override
            public void loadPage(int page) {
                // loadReservations then overwrites currentPage with the value from currentPage(),
                // so the page actually sent is the one the loader reports.
                query.currentPage = page;
                loadReservations(query, true);
            }

            @Override
            public List<PageDataBean> getPageData(RespQueryReservationList s) {
                return s.list.pageData;
            }
        };
        wrapperAdapter.bindRecyclerView(recyclerView).setPageLoader(pageAdapter).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PageDataBean>() {
            @Override
            public void onItemClick(View view, PageDataBean bean, int position) {
                if (bean != null) {
                    Intent intent = new Intent(RouteConstants.RESERVE_DETAIL);
                    // The id is passed as a String extra, built by string concatenation.
                    intent.putExtra("reservation_order_id", bean.reservationOrderId + "");
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapperAdapter);
        RepairManageListAdapter.SpacingItemDecoration spacingItemDecoration = new RepairManageListAdapter.SpacingItemDecoration(DensityUtils.dp2px(this, 12.0f), DensityUtils.dp2px(this, 12.0f));
        recyclerView.addItemDecoration(spacingItemDecoration);

        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pull-to-refresh resets the loader's pages and reloads with the current filters, showing
        // the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearPages();
                loadReservations(query, false);
            }
        });

        // The gray overlay dims the list while a popup is open; tapping it closes only the type
        // popup.
        mGrayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (typePopup != null && typePopup.isPopupShowing()) {
                    typePopup.dismissPopup();
                }
            }
        });

        // Hidden until the first request completes or fails; both callbacks make it visible.
        recyclerView.setVisibility(View.GONE);

    }

    private void initData() {
        initToolbar("预约管理", toolbar);
        loadCommunities();

        // Defaults for the first request are page 1 and 10 rows per page. The page value is
        // overwritten in loadReservations.
        query.currentPage = 1;
        query.showCount = 10;

        // Shows the label of the starting state; if no code matches, the section title keeps its
        // layout text.
        for (int i = 0; i < bizTypes.size(); i++) {
            BizTypeBean bean = bizTypes.get(i);
            if (bean.bizType.equals(query.bizType)) {
                setSectionTitle(bean.bizTypeName);
                break;
            }
        }
        loadReservations(query, false);
    }

    private void loadCommunities() {
        ApiClient.create(CommunityApi.class).getCommunityList(new ReqBase())
                .d(new ResultTransformer())
                .a(new SchedulerTransformer())
                .b(new ResponseCallback<RespCommunityList>(this) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(RespCommunityList respData) {
                        // Only a non-empty list replaces communities. An empty response leaves any
                        // earlier list in place, and on the first load communities stays null.
                        if (respData.communityList != null && respData.communityList.size() > 0) {
                            if (communities == null) {
                                communities = new ArrayList<>();
                            } else {
                                communities.clear();
                            }
                            communities.addAll(respData.communityList);
                            // Prepends a "0" entry as the first choice; onConfirm treats id "0" as
                            // no community filter.
                            communities.add(0, new CommunityVo("全部", "0"));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }


    /**
     * When silent is true the swipe spinner is not started; only paging passes true. A null query
     * does nothing.
     */
    private void loadReservations(ReqQueryReservationList query, final boolean silent) {
        if (query == null) {
            return;
        }
        // The page number comes from the loader, or is 1 if setupList has not yet run.
        query.currentPage = currentPage();
        ApiClient.create(ReservationApi.class).queryReservationList(query)
                .d(new ResultTransformer())
                .a(new SchedulerTransformer())
                .b(new ResponseCallback<RespQueryReservationList>(this) {
                    @Override
                    public void onStart() {
                        if (!silent) setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(RespQueryReservationList respData) {
                        // respData.list must be non-null here. For example, withoutDeal 5 gives
                        // the title 预约管理(5未处理).
                        Integer count = respData.list.withoutDeal;
                        // A missing or zero count shows the plain title.
                        if (null != count && 0 != count) {
                            initToolbar("预约管理(" + count + "未处理)", toolbar);
                        } else {
                            initToolbar("预约管理", toolbar);
                        }
                        // getPageData hands this list to the loader, so a null pageData is
                        // replaced by an empty list before onPageLoaded.
                        if (respData.list.pageData == null) {
                            respData.list.pageData = new ArrayList<>();
                        }
                        pageAdapter.onPageLoaded(respData);
                    }

                    // Ends the spinner started in onStart and reveals the list hidden in
                    // setupList.
                    @Override
                    public void onComplete() {
                        setRefreshing(false);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setRefreshing(false);
                        // Flags the failure on the wrapper adapter; the list is still made
                        // visible.
                        wrapperAdapter.setLoadError(true);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public void clearPages() {
        pageAdapter.reset();
    }

    public int currentPage() {
        // Guards calls made before setupList has created the loader.
        return pageAdapter == null ? 1 : pageAdapter.getCurrentPage();
    }

    @Override
    @OnClick({R.id.rv_section_all, R.id.rv_section_filter})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rv_section_all:
                showTypeMenu(bizTypes);
                break;
            case R.id.rv_section_filter:
                // communities is null until loadCommunities receives a non-empty list, so without
                // it a toast asks the user to reenter the screen.
                if (communities != null) {
                    showFilterMenu();
                } else {
                    ToastUtils.show("小区列表获取失败，请尝试重新进入预约管理");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The popup and adapter are built on the first call only; later calls just swap the adapter
     * data and show the popup again.
     */
    private void showTypeMenu(final List<BizTypeBean> types) {
        if (typePopup == null) {
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // More than six options caps the height at 40% of the screen, so a screen 2000 px tall
            // gives 800. The three states here use wrap_content.
            if (types.size() > 6) {
                height = (int) (ScreenUtils.getScreenHeight(this) * 0.4);
            }
            typePopup = new SelectTypePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, height, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }
        if (typeAdapter != null) {
            typeAdapter.setData(types);
        } else {
            typeAdapter = new SelectTypeAdapter<>(this, types);
            typePopup.setAdapter(typeAdapter);
            // The listener keeps the types list from the first call, which here is always the same
            // bizTypes list.
            typePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Single choice: every option is unchecked before the tapped one is checked.
                    for (BizTypeBean t : types) t.isChecked = false;
                    BizTypeBean type = types.get(position);
                    type.isChecked = true;
                    typeAdapter.notifyDataSetChanged();
                    typePopup.dismissPopup();
                    mGrayLayout.setVisibility(View.GONE);

                    setSectionTitle(type.bizTypeName);
                    // Pages are reset before the state changes and the list reloads.
                    clearPages();
                    query.bizType = type.bizType;
                    loadReservations(query, false);
                }
            });
        }

        typePopup.showBelow(rvSectionAll);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    private void setSectionTitle(String typeName) {
        tvSectionAll.setText(typeName);
        tvSectionAll.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * The popup is built once, but on every opening it is refilled from the current query and
     * communities and given a new confirm listener.
     */
    private void showFilterMenu() {
        if (filterPopup == null) {
            filterPopup = new SelectFilterPopupWindow(this,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mGrayLayout.setVisibility(View.GONE);
                        }
                    });
        }
        filterPopup.fillFilter(query, communities);

        filterPopup.setFilterListener(new SelectFilterPopupWindow.OnFilterConfirmListener() {
            @Override
            public void onConfirm(ReqQueryReservationList condition) {
                filterPopup.dismissPopup();
                mGrayLayout.setVisibility(View.GONE);

                clearPages();
                // Either an empty id or the prepended "0" entry clears query.communityId.
                if (TextUtils.isEmpty(condition.communityId) || TextUtils.equals(condition.communityId, "0")) {
                    query.communityId = null;
                } else {
                    query.communityId = condition.communityId;
                }
                // Each blank field is set to null rather than kept, so a value from an earlier
                // filter is dropped once the user clears it.
                if (!TextUtils.isEmpty(condition.renterName)) {
                    query.renterName = condition.renterName;
                } else {
                    query.renterName = null;
                }
                if (!TextUtils.isEmpty(condition.lookTimeStart)) {
                    query.lookTimeStart = condition.lookTimeStart;
                } else {
                    query.lookTimeStart = null;
                }
                if (!TextUtils.isEmpty(condition.lookTimeEnd)) {
                    query.lookTimeEnd = condition.lookTimeEnd;
                } else {
                    query.lookTimeEnd = null;
                }

                loadReservations(query, false);

                // Colors the filter label after any confirm; nothing here resets this color.
                tvSectionFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

        });
        filterPopup.showBelow(rvSectionFilter);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread for each RefreshEvent posted while registered. It reloads with the
     * current query and filters without resetting the pages first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        Logger.d(TAG, "EventBus.refresh:" + event);
        if (event != null && event.isRefresh()) {
            loadReservations(query, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
