/*
 * Shows a paged, pull-to-refresh list of communities for one meter type, and tapping a row opens
 * that community's bill list. onCreate binds the views and injects the routed deviceType. It then
 * wires the RecyclerView to this activity as its loading listener and builds the list and adapter,
 * before init creates the presenter. onResume shows the loading state and asks for offset 0. The
 * presenter answers through onCommunitiesLoaded or error, which update the shared communities
 * list, the adapter and the status layout. Load-more uses the current list size as the next
 * offset, so pages append in order.
 */
package com.oblabex.partner.sdm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.sdm.contract.CommunityPresenter;
import com.oblabex.partner.sdm.contract.CommunityView;
import com.oblabex.partner.sdm.data.model.CommunitsBean;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesContent;
import com.oblabex.partner.sdm.presenter.CommunityListPresenter;
import com.oblabex.partner.sdm.util.ToolbarUtils;

import java.util.ArrayList;
import java.util.List;

//按照公寓列出账单列表界面
@Route("/sdm/bill/communities")
public class SDMBillCommunitiesActivity extends BaseActivity implements CommunityView, MGRecyclerView.RecyclerLoadingListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.recycler_view)
    MGRecyclerView recyclerView;

    @BindView(R2.id.statusView)
    MGStatusLayout statusView;

    //水电表类型
    int deviceType;

    /**
     * Backing list for the adapter. It is filled page by page and cleared whenever a response for
     * offset 0 arrives.
     */
    private List<CommunitsBean> communities;

    private CommunitiesAdapter adapter;

    /**
     * Created in init, so it stays null until onCreate reaches that call; onResume and onDestroy
     * skip it while null.
     */
    private CommunityPresenter presenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(CommunityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from offset 0, and the response for offset 0 replaces the list
        // instead of appending to it.
        presenter.loadCommunities(0);
    }

    /**
     * A null or empty first page clears the list and shows the empty state; an empty later page
     * keeps the held items and turns load-more off. Load-more stays enabled only while the server
     * total exceeds the held count. For
     * example, a total of 25 with 20 held keeps it on, and 25 held turns it off.
     */
    @Override
    public void onCommunitiesLoaded(int offset, RespGetCommunitiesContent content) {
        // The refresh indicator is stopped for both empty and non-empty responses, before the list
        // is touched.
        recyclerView.refreshComplete();
        if (content == null || content.list == null || content.list.size() == 0) {
            if (offset == 0) {
                communities.clear();
                adapter.notifyDataSetChanged();
                statusView.showEmpty();
            } else {
                recyclerView.setLoadingMoreEnabled(false);
            }
        } else {
            if (offset == 0) {
                communities.clear();
            }
            communities.addAll(content.list);
            adapter.notifyDataSetChanged();
            statusView.showContent();
            recyclerView.setLoadingMoreEnabled(content.total > communities.size());
        }
    }

    @Override
    public void onLoadMore() {
        // The held count is the next offset: with 20 items loaded, the next request asks from
        // offset 20, so pages must arrive in order for the list to match the server.
        presenter.loadCommunities(communities.size());
    }

    @Override
    public void error(Throwable e) {
        // Any failure replaces the list area with an exception view. Its retry shows loading and
        // reloads from offset 0, so the load-more position reached so far is dropped.
        recyclerView.refreshComplete();
        statusView.showExceptionWith(new ExceptionView.ExceptionViewConfig()
                .setMessage(ErrorMessageUtils.getErrorMessage(e))
                .setListener(new ExceptionView.ExceptionViewListener() {
                    @Override
                    public void onRetry() {
                        statusView.showLoading();
                        presenter.loadCommunities(0);
                    }
                }));
    }

    @Override
    public void init() {
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Constructed last; by then onCreate has already set up the list and adapter that the
        // presenter's callbacks update.
        presenter = new CommunityListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_bill_communities);

        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so deviceType is injected before init and before any row
        // can be tapped.
        Router.inject(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.bg_item_divider));
        recyclerView.setHasFixedSize(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // This activity receives both onRefresh and onLoadMore from the list.
        recyclerView.setLoadingListener(this);

        // The list and adapter exist before init builds the presenter, so the first load from
        // onResume finds them ready.
        communities = new ArrayList<>();
        adapter = new CommunitiesAdapter();
        recyclerView.setAdapter(adapter);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the first page on every resume: the first one right after onCreate and each
        // return from the bill list, so the row counts are fetched again.
        if (presenter != null) {
            statusView.showLoading();
            onRefresh();
        }
    }

    //公寓账单条目View Holder类
    class CommunityViewHolder extends RecyclerView.ViewHolder {

        TextView communityNameView;
        TextView countView;

        /**
         * Set by bind each time the holder is reused, so the click listener installed once in the
         * constructor opens the community currently shown.
         */
        CommunitsBean community;

        CommunityViewHolder(final View itemView) {
            super(itemView);

            communityNameView = (TextView) itemView.findViewById(R.id.tv_community_name);
            countView = (TextView) itemView.findViewById(R.id.tv_count);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the routed deviceType, the community name as title, its org ids and
                    // its community id to the bill list screen.
                    SDMBillListActivity_Router.intent(SDMBillCommunitiesActivity.this)
                            .withDeviceType(deviceType)
                            .withTitle(community.communityName)
                            .withOrgIds(community.orgIds)
                            .withCommunityId(community.communityId).navigate();
                }
            });
        }

        public void bind(CommunitsBean community) {
            this.community = community;
            communityNameView.setText(community.communityName);
            countView.setText(String.valueOf(community.count));
        }
    }

    //公寓账单条目适配器类
    public class CommunitiesAdapter extends RecyclerView.Adapter<CommunityViewHolder> {

        @Override
        public void onBindViewHolder(CommunityViewHolder holder, int position) {
            // Positions map one-to-one onto the communities list, which getItemCount also reads,
            // so every change to that list must be followed by notifyDataSetChanged.
            holder.bind(communities.get(position));
        }

        @Override
        public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context ctx = getContext();
            LayoutInflater inflater = LayoutInflater.from(SDMBillCommunitiesActivity.this);
            View view = inflater.inflate(R.layout.sdm_item_communities_bill, parent, false);
            return new CommunityViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return communities.size();
        }
    }
}
