/*
 * Shows a home list of communities. A loading pager sits over the body, a presenter loads pages,
 * and results come back through the HomeView callbacks, which append to one shared list that the
 * adapter reads. Pull-to-refresh and the pager's retry click clear that list and reload, and
 * reaching the end of the list asks the presenter for more. Tapping a row opens the reading screen
 * for that community, and two buttons open the price-settings and waiting-bill screens. The
 * presenter is created in loadData, so the refresh, retry and load-more paths depend on onCreate
 * having called loadData first.
 */
package com.oblabex.partner.sdm.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.AlertDialogUtils;
import com.oblabex.partner.base.widget.EmptyView;
import com.oblabex.partner.base.widget.LoadingPager;
import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.R2;
import com.oblabex.partner.sdm.bill.SDMWaitBillActivity;
import com.oblabex.partner.sdm.home.contract.HomePresenter;
import com.oblabex.partner.sdm.home.contract.HomeView;
import com.oblabex.partner.sdm.model.bean.CommunityBean;
import com.oblabex.partner.sdm.model.params.SDMReadingParams;
import com.oblabex.partner.sdm.reading.SDMReadingActivity;
import com.oblabex.partner.sdm.settings.SDMSetPricesActivity;
import com.oblabex.partner.sdm.utils.ToolbarHelper;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SDMHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HomeView, MogoRecyclerView.OnLoadMoreListener {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.rvData)
    MogoRecyclerView rvData;
    LinearLayoutManager layoutManager;
    SDMHomeAdapter adapter;
    ArrayList<CommunityBean> communities;

    HomePresenter presenter;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.flBodyView)
    FrameLayout flBodyView;

    EmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate runs; loadingPager, used below, is a field of the
        // base class.
        setLoadingPagerEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_home);
        // Binding must follow setContentView so the annotated ids exist in the inflated layout;
        // SDMHomeActivity_ViewBinding performs the lookups.
        ButterKnife.bind(this);

        int[] colors = {R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark};
        swipeRefreshLayout.setColorSchemeResources(colors);
        swipeRefreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        rvData.setHasFixedSize(true);
        rvData.setOnLoadMoreListener(SDMHomeActivity.this);

        // This is the only backing list. The adapter reads it directly, showCommunities appends to
        // it, and refresh and retry clear it.
        communities = new ArrayList<>();
        adapter = new SDMHomeAdapter();
        rvData.setAdapter(adapter);

        ToolbarHelper.initToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        emptyView = new EmptyView.Builder()
                .setTips(getString(R.string.sdm_home_empty_message))
                .build(this);
        loadingPager.setEmptyView(emptyView);

        // 点击后重新加载
        loadingPager.attachTo(flBodyView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are cleared before reloading so the fresh first page is not appended after
                // stale rows.
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                communities.clear();
                adapter.c();
                presenter.load();
            }
        });

        loadData();
    }

    /**
     * Also reached from the confirm button of the set-price dialog.
     */
    @OnClick(R2.id.btnSetPrices)
    void onSetPrices() {
        startActivity(new Intent(this, SDMSetPricesActivity.class));
    }

    @OnClick(R2.id.btnWaitingBill)
    void onWaitingBill() {
        startActivity(new Intent(this, SDMWaitBillActivity.class));
    }

    /**
     * Creates a new presenter on every call and starts the first load. The pager stays in LOADING
     * until showCommunities or showError changes it.
     */
    public void loadData() {
        loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);

        presenter = new HomePresenterImpl(this);
        presenter.load();
    }

    @Override
    public void setPresenter(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before any presenter exists.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void showCommunities(int page, List<CommunityBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        if (list != null) {
            communities.addAll(list);
        }
        adapter.c();

        if (communities.size() == 0) {
            loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
        } else {
            loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
        }
    }

    @Override
    public void showSetPriceDialog() {
        // The confirm button reuses onSetPrices, and the cancel button gets no listener.
        AlertDialogUtils.showDialog(this, "提示", "您还未设置单价，请进行单价配置", false, "去配置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSetPrices();
            }
        }, "取消", null);
    }

    @Override
    public void showError() {
        // The refresh spinner is stopped here too, so a failed pull-to-refresh does not leave it
        // spinning.
        swipeRefreshLayout.setRefreshing(false);
        loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void onRefresh() {
        // The size is read before clear because it would be 0 afterwards. With 15 rows, b receives
        // 0 and 15.
        int size = communities.size();
        communities.clear();
        adapter.b(0, size);
        presenter.load();
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");
        presenter.loadMore();
    }

    /**
     * Holds no data of its own: the item count and every bound row come straight from the
     * activity's communities list.
     */
    private class SDMHomeAdapter extends RecyclerView.Adapter<SDMHomeViewHolder> {

        @Override
        public SDMHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdm_item_home, parent, false);
            return new SDMHomeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SDMHomeViewHolder holder, int position) {
            holder.bind(communities.get(position));
        }

        @Override
        public int getItemCount() {
            return communities.size();
        }
    }

    /**
     * An inner class rather than a static one, so onItemClick can start an activity from
     * SDMHomeActivity.this. communityBean holds the row most recently bound, and the click uses
     * it.
     */
    class SDMHomeViewHolder extends RecyclerView.ViewHolder {
        CommunityBean communityBean;

        @BindView(R2.id.tvName)
        TextView tvName;

        SDMHomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(CommunityBean bean) {
            this.communityBean = bean;

            tvName.setText(bean.getCommunityName());
        }

        @OnClick(R2.id.llBodyLayout)
        void onItemClick() {
            // The community id goes into the roomId field of the reading params, and the community
            // name becomes the title.
            SDMReadingParams.Builder builder = new SDMReadingParams.Builder()
                    .roomId(communityBean.getCommunityId())
                    .title(communityBean.getCommunityName());
            startActivity(SDMReadingActivity.newIntent(SDMHomeActivity.this, builder.build()));
        }
    }
}
