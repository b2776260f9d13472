/*
 * Shows a paged, pull-to-refresh list of reservation orders for one business type and set of
 * filters, and opens a detail screen when a row is tapped. A single ReqQueryReservationList held
 * in request carries the type, the filters and the page number. Every load path (first load, swipe
 * refresh, load-more, picking a type, applying filters, refresh events) changes that object and
 * calls queryReservations, which sends it to ReserveApi and hands the reply to pageController.
 * init builds the page controller before the first query, because the reply callbacks and
 * resetPaging use it directly. The presenter supplies the community list that the filter popup
 * needs.
 */
package com.oblabex.partner.reserve.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.ScreenUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.SelectTypeData;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.SpaceItemDecoration;
import com.oblabex.partner.reserve.R;
import com.oblabex.partner.reserve.R2;
import com.oblabex.partner.reserve.presenter.CommunityListPresenter;
import com.oblabex.partner.reserve.contract.ReserveCommunityView;
import com.oblabex.partner.reserve.contract.ReserveCommunityPresenter;
import com.oblabex.partner.reserve.data.model.PageDataBean;
import com.oblabex.partner.reserve.data.model.ReqQueryReservationList;
import com.oblabex.partner.reserve.data.model.RespQueryReservationList;
import com.oblabex.partner.reserve.network.ReserveApi;
import com.oblabex.partner.reserve.view.manage.BasePageAdapter;
import com.oblabex.partner.reserve.view.manage.ReserveManageAdapter;
import com.oblabex.partner.reserve.view.popup.SelectFilterPopupWindow;
import com.oblabex.partner.reserve.view.popup.SelectTypePopupWindow;
import com.oblabex.partner.base.listadapter.SelectTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route path; ReserveManageActivity_Router writes the bizType launch extra
 * into the public field below.
 */
@Route("/manage/reserve")
public class ReserveManageActivity extends BaseActivity implements ReserveCommunityView,
        View.OnClickListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.rv_section_all)
    RelativeLayout rvSectionAll;
    @BindView(R2.id.tv_section_all)
    TextView tvSectionAll;
    @BindView(R2.id.rv_section_filter)
    RelativeLayout rvSectionFilter;
    @BindView(R2.id.tv_section_filter)
    TextView tvSectionFilter;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.title)
    TextView title;
    /**
     * Dimming overlay shown behind either popup. Each popup's dismiss listener hides it again, and
     * tapping it dismisses only the business-type popup.
     */
    @BindView(R2.id.gray_layout)
    View mGrayLayout;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Raw-typed paging controller. It is the adapter's load-more listener, turns each reply into
     * rows through convertToList, and its requestPage override is where further pages are queried.
     */
    private BasePageAdapter pageController;

    private ReserveManageAdapter adapter;

    /**
     * Public so the router can overwrite it from the launch extras; it defaults to 1, the first
     * entry in bizTypes.
     */
    public Integer bizType = 1;
    /**
     * Built at construction time, before Router.inject runs, so it always starts with type 1; init
     * copies the injected bizType into it. This one object is reused and changed in place for
     * every query.
     */
    ReqQueryReservationList request = new ReqQueryReservationList(bizType);

    private ReserveCommunityPresenter presenter;

    /**
     * Type choices for the type popup, keyed by the integer sent in request.bizType: 1 all, 2
     * unprocessed, 3 processed.
     */
    private final List<BizTypeBean> bizTypes = new ArrayList<BizTypeBean>() {{
        add(new BizTypeBean(1, "全部"));
        add(new BizTypeBean(2, "未处理"));
        add(new BizTypeBean(3, "已处理"));
    }};

    private SelectFilterPopupWindow filterPopup; //筛选弹窗
    private SelectTypePopupWindow bizTypePopup; //业务类型
    private SelectTypeAdapter bizTypeAdapter;

    /**
     * Non-static inner class, so each instance holds the activity. It adds the numeric type to the
     * name and check flag inherited from SelectTypeData.
     */
    public class BizTypeBean extends SelectTypeData implements Serializable {
        public Integer bizType;

        public BizTypeBean(Integer bizType, String bizTypeName){
            this.bizType = bizType;
            this.bizTypeName = bizTypeName;
        }
    }

    private void showRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    /**
     * Puts the chosen type's name in the first section header and gives it the primary colour to
     * mark it as selected.
     */
    private void updateSectionAllText(String allText) {
        tvSectionAll.setText(allText);
        tvSectionAll.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Sets the toolbar title and a page size of 10, then labels the type header with the entry
     * whose code equals request.bizType (bizType 2 gives "未处理"). If no entry matches, the header
     * keeps its layout text. The pageNum of 1 set here is replaced by getPageNum() inside
     * queryReservations.
     */
    private void loadDefaultData() {
        setupToolbar("预约管理", toolbar);

        request.pageNum = 1;
        request.pageSize = 10;

        for (int i = 0; i < bizTypes.size(); i++) {
            BizTypeBean bWrapper = bizTypes.get(i);
            if ( bWrapper.bizType.equals(request.bizType) ) {
                updateSectionAllText(bWrapper.bizTypeName);
                break;
            }
        }
        queryReservations(request, false);
    }

    private void initRecyclerView() {
        adapter = new ReserveManageAdapter(this);
        // Reads rows from dataList; queryReservations has already replaced a null dataList with an
        // empty list before the controller sees it.
        pageController = new BasePageAdapter<PageDataBean>(adapter ) {
            @Override
            public List<PageDataBean> convertToList(RespQueryReservationList respData) {
                return respData.dataList;
            }

            @Override
            public void requestPage(int page) {
                // queryReservations overwrites pageNum with getPageNum(), so the controller's own
                // page counter is what is actually sent.
                request.pageNum = page;
                queryReservations(request, true);
            }
        };
        adapter.attachRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(pageController);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.SimpleItemClickListener<PageDataBean>() {
            @Override
            public void onItemClick(View view, PageDataBean model, int position) {
                if (model == null) return;

                // Opens the detail screen for the tapped order, passing only its id.
                ReserveDetailsActivity_Router.intent(ReserveManageActivity.this)
                        .withId(model.id).navigate();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Passes 12 dp for both spacing arguments, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(this, 12.0F),
                DensityUtil.dpToPx(this, 12.0F)));

        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh goes back to the controller's first page but keeps the current
                // type and filters.
                resetPaging();
                queryReservations(request, false);
            }
        });

        mGrayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bizTypePopup != null && bizTypePopup.isShowing()) {
                    bizTypePopup.dismiss();
                }
            }
        });
        // Hidden until the first query completes or fails; both callbacks make it visible again.
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Sends request as it stands; a null request is ignored. pullLoadMore only decides whether the
     * refresh spinner is started here, and both the completed and error callbacks stop it.
     */
    private void queryReservations(ReqQueryReservationList request, final boolean pullLoadMore) {
        if (request == null){
            return;
        }

        if (pullLoadMore) {
            showRefreshing(true);
        }
        request.pageNum = getPageNum();

        ReserveApi.getInstance().listReservationOrder(request, new DialogCallback<RespQueryReservationList>() {
            @Override
            public void onSuccess(RespQueryReservationList respData) {
                // Replaces an absent list with an empty one, so convertToList never hands the
                // controller null.
                if (respData.dataList == null) {
                    respData.dataList = new ArrayList<>();
                }

                pageController.onDataLoaded(respData);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                showRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                // A failed page is handed on as no reply, so it is asked for again next time.
                pageController.onDataLoaded(null);
                showRefreshing(false);
                // Puts the adapter into its error state after the controller has been told that
                // the page failed.
                adapter.setError(true);
                recyclerView.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * The popup is created once and reused. Each call refills it from the current request and the
     * presenter's communities, so it opens showing the filters now in force. The filter listener
     * is set afresh on every call.
     */
    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new SelectFilterPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mGrayLayout.setVisibility(View.GONE);
                        }
                    });
        }
        filterPopup.show(request, presenter.getCommunities());

        filterPopup.setFilterListener(new SelectFilterPopupWindow.FilterListener() {
            @Override
            public void onFilter(ReqQueryReservationList coupleWrapper) {
                filterPopup.dismiss();
                mGrayLayout.setVisibility(View.GONE);

                //点击筛选，只将第一页加入
                resetPaging();

                // An empty community id or "0" clears the community filter, so choosing "0" sends
                // communityId as null. The other fields below likewise turn empty input into null,
                // so a cleared field removes that filter instead of sending an empty string.
                if (!TextUtils.isEmpty(coupleWrapper.communityId) && !TextUtils.equals(coupleWrapper.communityId, "0")) {
                    request.communityId = coupleWrapper.communityId;
                } else {
                    request.communityId = null;
                }

                if (!TextUtils.isEmpty(coupleWrapper.renterName)) {
                    request.renterName = coupleWrapper.renterName;
                } else {
                    request.renterName = null;
                }

                if (!TextUtils.isEmpty(coupleWrapper.lookStartDate)) {
                    request.lookStartDate = coupleWrapper.lookStartDate;
                } else {
                    request.lookStartDate = null;
                }

                if (!TextUtils.isEmpty(coupleWrapper.lookEndDate)) {
                    request.lookEndDate = coupleWrapper.lookEndDate;
                } else {
                    request.lookEndDate = null;
                }

                // Queries again from the page that was reset above, then colours the filter header
                // to show that filters are active.
                queryReservations(request, false);
                tvSectionFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        filterPopup.showAsDropDown(rvSectionFilter);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Height is fixed only when the popup is first created. It wraps its content, or takes 40% of
     * screen height when there are more than 6 entries (a 2000 px screen gives 800 px). With the
     * three bizTypes it always wraps.
     */
    private void showBizTypePopup(final List<BizTypeBean> bizTypeList) {
        if (bizTypePopup == null) {
            int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (bizTypeList.size() > 6) {
                // 选项较多时限制为屏幕高度的 40%
                popupHeight = (int) (ScreenUtil.getScreenHeight(this) * 0.4);
            }

            bizTypePopup = new SelectTypePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight,
                    new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                }
            });
        }

        // The adapter and its item listener are created once; later calls only swap in the list.
        // The listener keeps using the list from the first call.
        if (bizTypeAdapter != null) {
            bizTypeAdapter.setData(bizTypeList);
        } else {
            bizTypeAdapter = new SelectTypeAdapter(this, bizTypeList);
            bizTypePopup.setAdapter(bizTypeAdapter);

            bizTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice: all flags are cleared before the tapped entry is checked.
                    for (BizTypeBean selectTypeData : bizTypeList) {
                        selectTypeData.isChecked = false;
                    }

                    BizTypeBean selectTypeData = bizTypeList.get(position);
                    selectTypeData.isChecked = true;
                    bizTypeAdapter.notifyDataSetChanged();

                    bizTypePopup.dismiss();
                    mGrayLayout.setVisibility(View.GONE);
                    updateSectionAllText(selectTypeData.bizTypeName);

                    // Paging is reset and the new type is set before the query, so the first page
                    // of that type is loaded. The filters already applied are kept.
                    resetPaging();
                    request.bizType = selectTypeData.bizType;
                    queryReservations(request, false);
                }
            });

        }
        bizTypePopup.showAsDropDown(rvSectionAll);
        mGrayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns 1 until initRecyclerView has created the page controller.
     */
    public int getPageNum() {
        return pageController == null ? 1 : pageController.getPage();
    }

    /**
     * Must not run before initRecyclerView, since pageController is used without a null check.
     */
    public void resetPaging() {
        pageController.resetPage();
    }

    //接口的回调方法的编写
    @Override
    public void setPresenter(ReserveCommunityPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The order of steps matters. The injected bizType is copied into request first, then the list
     * and controller are built, and only then does loadDefaultData query. The presenter is created
     * last, and onClick checks getCommunities() before it opens the filter popup.
     */
    @Override
    public void init() {
        //设置默认值
        request.bizType = bizType;
        //recyclerview控制
        initRecyclerView();
        //默认的列表取值和分页取值
        loadDefaultData();

        presenter = new CommunityListPresenter(this);
        presenter.start();
    }

    /**
     * ButterKnife sends taps on both section headers here, and the R ids compared below name the
     * same views.
     */
    @OnClick({R2.id.rv_section_all, R2.id.rv_section_filter})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rv_section_all) {
            showBizTypePopup(bizTypes);
        } else if (v.getId() == R.id.rv_section_filter) {
            // The filter popup opens only after the presenter has a community list; otherwise a
            // toast asks the user to reopen the screen.
            if (presenter.getCommunities() != null){
                showFilterPopup();
            } else {
                ToastUtils.showToast("小区列表获取失败，请尝试重新进入预约管理");
            }
        }
    }

    /**
     * Views must be bound and extras injected before init, which reads bizType and uses the bound
     * views. Registering with EventBus before init lets refresh events arrive from then on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_manage);
        ButterKnife.bind(this);
        Router.inject(this);

        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. The presenter is released only if one was set.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }


    /**
     * Runs on the main thread because it changes views. A null event, or one that does not ask for
     * a refresh, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        Logger.logError(tag, "EventBus.refresh:" + event);
        // 刷新逻辑
        if (event != null && event.isRefresh()) {
            // Paging is reset first, so the refresh reloads the list from the first page.
            resetPaging();
            queryReservations(request, false);
        }
    }


    /**
     * Meets the view contract by handing out the activity itself as its context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
