/*
 * Shows repair records for a single status in a swipe-to-refresh RecyclerView, filled through
 * RepairListPresenter. The status comes from the newInstance arguments and is stamped onto every
 * request in loadData, together with the presenter's current page, before fetch is called. The
 * fragment keeps the last request it loaded, and onStart and pull-to-refresh reload with it. The
 * hosting activity can swap in its shared filter request through replaceRequest.
 */
package com.oblabex.partner.component.activity.repair;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.common.util.DensityUtils;
import com.oblabex.partner.component.activity.repair.adapter.RepairManageListAdapter;
import com.oblabex.partner.component.activity.repair.contract.RepairListContract.RepairListPresenter;
import com.oblabex.partner.component.activity.repair.contract.RepairListContract.RepairListView;
import com.oblabex.partner.component.activity.repair.presenter.RepairListPresenterImpl;
import com.oblabex.partner.model.repair.ReqRepair;

public class RepairListFragment extends BaseFragment implements RepairListView {

    /**
     * Stays 0 when no arguments were set.
     */
    private int status;

    @BindView(R.id.list_repair)
    RecyclerView listRepair;
    @BindView(R.id.swipe_repair)
    SwipeRefreshLayout swipeRepair;

    RepairListPresenter presenter;
    RepairManageListAdapter adapter;

    ReqRepair request;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the XML root are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_repair, null);
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start creates an empty request; later starts, such as returning from another
        // screen, reload with the request already held, including any filter.
        if (request == null) {
            request = new ReqRepair();
        }
        loadData(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initViews() {
        // The presenter field outlives view recreation, so a presenter is created only once per
        // fragment instance.
        if (presenter == null) {
            // The presenter registers itself through setPresenter
            new RepairListPresenterImpl(this).start();
        }

        listRepair.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both spacing arguments are 16 dp, converted to pixels for the current density.
        listRepair.addItemDecoration(new RepairManageListAdapter.SpacingItemDecoration(
                DensityUtils.dpToPx(getContext(), 16.0F),
                DensityUtils.dpToPx(getContext(), 16.0F)
        ));

        swipeRepair.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRepair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes loadData read the reset page number from the presenter.
                presenter.resetPage();
                loadData(request);
            }
        });
    }

    @Override
    public void setPresenter(RepairListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAdapter(RepairManageListAdapter adapter) {
        this.adapter = adapter;
        listRepair.setAdapter(adapter);
    }

    @Override
    public RecyclerView getListRepair() {
        return listRepair;
    }

    @Override
    public void loadData(ReqRepair request) {
        // A null request is ignored, leaving the spinner and the held request unchanged.
        if (request != null) {
            request.status = status;
            request.currentPage = presenter.getCurrentPage();
            // Holding the request lets refresh and onStart repeat the same query.
            this.request = request;
            setRefreshing(true);
            presenter.fetch(request);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRepair.setRefreshing(refreshing);
    }

    /**
     * Stamps the outgoing request with this tab's status and page, then adopts the given request
     * and returns it. It does not fetch; on page change the activity follows it with loadData.
     */
    public ReqRepair replaceRequest(ReqRepair request) {
        this.request.status = status;
        this.request.currentPage = presenter.getCurrentPage();
        this.request = request;
        return this.request;
    }
}
