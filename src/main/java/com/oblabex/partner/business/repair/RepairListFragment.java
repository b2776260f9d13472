/*
 * Shows one status tab of the repair list: a RecyclerView inside a SwipeRefreshLayout, driven by a
 * RepairListPresenterImpl. That presenter registers itself through setPresenter and supplies the
 * adapter through setAdapter. The status passed to newInstance is kept in the arguments and
 * stamped onto every ReqRepair sent by requestList, together with the presenter's current page.
 * The fragment remembers the last request, so pull-to-refresh resets the page and sends it again.
 * buildRequest lets the hosting screen swap in its own filter object while this tab's status and
 * page are kept.
 */
package com.oblabex.partner.business.repair;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.DensityUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.business.repair.adapter.RepairManageListAdapter;
import com.oblabex.partner.business.repair.contract.RepairListContract;
import com.oblabex.partner.business.repair.presenter.RepairListPresenterImpl;
import com.oblabex.partner.model.repair.ReqRepair;

/**
 * 报修列表
 */
public class RepairListFragment extends BaseFragment implements RepairListContract.RepairListView {

    @BindView(R.id.list_repair)
    RecyclerView listRepair;
    @BindView(R.id.swipe_repair)
    SwipeRefreshLayout swipeRepair;
    /**
     * Tab status read from the arguments in onCreate; it stays 0 if no arguments were given.
     */
    private int status;
    RepairListContract.RepairListPresenter presenter;
    RepairManageListAdapter adapter;
    /**
     * Last request sent or adopted; pull-to-refresh sends this same object again.
     */
    ReqRepair request;

    /**
     * Passing status through the arguments bundle lets it survive the system recreating the
     * fragment.
     */
    public static RepairListFragment newInstance(int status) {
        RepairListFragment fragment = new RepairListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair, null);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before any presenter registered.
        if (presenter != null) {
            presenter.destroy();
        }
    }


    public void setupViews() {
        // Only the first setup creates a presenter; a rebuilt view reuses the stored one.
        if (presenter == null) {
            // the presenter registers itself through setPresenter
            new RepairListPresenterImpl(this).start();
        }

        listRepair.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both spacing values are 16 dp converted to pixels, e.g. 48 px on a screen with density
        // 3.
        listRepair.addItemDecoration(
                new RepairManageListAdapter.SpacingItemDecoration(DensityUtils.dp2px(getContext(), 16.0F),
                        DensityUtils.dp2px(getContext(), 16.0F)));

        swipeRepair.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);

        swipeRepair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first makes requestList copy the first page into the request,
                // so the refresh reloads from the start.
                presenter.resetPage();
                requestList(request);
            }
        });

        // The first load uses an empty request, so the tab shows only its status; a request
        // adopted earlier through buildRequest is kept instead.
        if (request == null) {
            request = new ReqRepair();
        }
        requestList(request);
    }

    @Override
    public void setPresenter(RepairListContract.RepairListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAdapter(RepairManageListAdapter adapter) {
        this.adapter = adapter;
        listRepair.setAdapter(adapter);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return listRepair;
    }

    @Override
    public void requestList(ReqRepair request) {
        // A null request is ignored and the refresh indicator is left as it was.
        if (request == null) {
            return;
        }
        // Status and page overwrite whatever the caller set, so a filter object shared between
        // tabs is re-targeted to this tab on each call.
        request.status = status;
        request.currentPage = presenter.getCurrentPage();
        this.request = request;
        // The spinner is switched on before loading; this method never switches it off.
        setRefreshing(true);
        presenter.loadRepairList(request);
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRepair.setRefreshing(refreshing);
    }

    /**
     * 上层可以重置过滤条件之后刷新
     */
    public ReqRepair buildRequest(ReqRepair req) {
        // Guarantees a non-null result even when setupViews has not run yet.
        if (request == null) {
            request = new ReqRepair();
        }
        if (presenter == null) {  // 防止空指针
            return request;
        }
        // req is changed in place, so the caller's object now carries this tab's status and page.
        req.status = status;
        req.currentPage = presenter.getCurrentPage();
        // The object returned is req, which becomes the stored request. req only becomes the stored
        // request when the presenter is set.
        this.request = req;
        return request;
    }
}
