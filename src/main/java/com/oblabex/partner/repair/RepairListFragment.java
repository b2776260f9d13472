/*
 * Shows one tab of repair records as a paged list with swipe-to-refresh and load-more. Each
 * request is sent by loadPage, which reads the shared filter fields from the hosting
 * RepairManageActivity and adds this fragment's own status. The presenter answers through
 * showRepairList or showError. page and loadedPage together decide whether a reply replaces or
 * extends repairs, and which page load-more asks for next. The activity calls onRefresh when its
 * tab is selected or a filter is applied.
 */
package com.oblabex.partner.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.repair.adapter.RepairListAdapter;
import com.oblabex.partner.repair.contract.RepairListPresenter;
import com.oblabex.partner.repair.contract.RepairListView;
import com.oblabex.partner.repair.model.RepairInfo;
import com.oblabex.partner.repair.model.RespRepairList;
import com.oblabex.partner.repair.presenter.RepairListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修管理-报修列表
 */

public class RepairListFragment extends BaseFragment implements RepairListView, SwipeRefreshLayout.OnRefreshListener, MGRecyclerView.RecyclerLoadingListener {

    SwipeRefreshLayout refreshLayout;
    MGRecyclerView recyclerView;
    private RepairListAdapter adapter;
    private RepairListPresenter presenter;

    /**
     * Bound from the fragment arguments in onCreateView; null on the tab built without setStatus,
     * and passed to the query as it is.
     */
    Integer status;//维修状态

    /**
     * Last page requested, counted from 1. Reset to the last page received on error.
     */
    private int page = 1;

    /**
     * Last page received, 0 before the first reply.
     */
    private int loadedPage = 0;

    /**
     * The rows of the pages received so far, shown by the adapter.
     */
    private List<RepairInfo> repairs = new ArrayList<>();

    /**
     * Outside a RepairManageActivity no query is sent, yet page still holds the new value.
     */
    private void loadPage(int page) {
        // Recorded before the request. On error it falls back to the last page received, so
        // onLoadMore asks for the page after that one.
        this.page = page;

        FragmentActivity context = getActivity();
        if (context instanceof RepairManageActivity) {
            RepairManageActivity activity = (RepairManageActivity) context;
            presenter.queryRepairList(this.page, activity.communityId, activity.roomNum, activity.beginDate, activity.endDate, status, activity.ownerType, activity.ownerId, activity.ownerName);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with pages 1 and 2 received, page is 2 and this requests 3; if that fails,
        // showError sets page back to 2 so the next scroll asks for 3 again.
        this.loadPage(page + 1);
    }

    @Override
    public void setPresenter(RepairListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        // Asks for page 1, which showRepairList treats as a replacement of all rows.
        this.loadPage(1);
    }

    @Override
    public void showError(Throwable error) {
        // The spinner and the load-more footer stop on error. The list keeps what it had.
        page = loadedPage;
        recyclerView.loadMoreComplete();
        refreshLayout.setRefreshing(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_repair, null);
        // Binds the arguments before the views and before the first loadPage, which reads status.
        new RepairListFragment_Router().bind(this, getArguments());

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_repair);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (MGRecyclerView) contentView.findViewById(R.id.rcv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingListener(this);
        // The recycler's own pull gesture is off because the SwipeRefreshLayout handles
        // pull-to-refresh; the recycler only drives load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootViewText("加载中...", "没有更多数据啦");
        recyclerView.addItemDecoration(new RepairListAdapter.RepairItemDecoration(DensityUtil.dpToPx(getContext(), 16.0F), DensityUtil.dpToPx(getContext(), 16.0F)));

        adapter = new RepairListAdapter();
        adapter.setOnItemClickListener((item) -> RepairDetailActivity_Router.intent(getContext()).setRepairId(item.id).navigate());
        recyclerView.setAdapter(adapter);
        // The presenter is created here and must exist before the loadPage below and before any
        // onRefresh from the activity.
        presenter = new RepairListPresenterImpl(this);
        presenter.start();
        this.loadPage(1);
        return contentView;
    }

    @Override
    public void showRepairList(RespRepairList resp) {
        recyclerView.loadMoreComplete();
        refreshLayout.setRefreshing(false);
        loadedPage = page;
        // Page 1 replaces the rows, later pages are appended to them.
        if (page == 1) {
            repairs.clear();
        }
        if (resp.list != null) {
            repairs.addAll(resp.list);
        }
        adapter.setData(repairs);
        adapter.notifyDataSetChanged();
        // Load-more stays enabled only while the reply reports a next page.
        recyclerView.setLoadingMoreEnabled(resp.hasNextPage);
    }
}
