/*
 * Lists communities with their pending-bill counts, and a tap on a community opens
 * SDMWaitBillRoomListActivity for it. onCreate binds views, registers on the EventBus, creates a
 * WaitBillPresenter that starts the first load, and then wires the list, pull-to-refresh and
 * load-more. The presenter reports back through setLoading, showCommunities and showLoadingMore.
 * Pull-to-refresh and a matching EventBus string call presenter.loadData, and scrolling to the end
 * calls presenter.loadMore. onDestroy releases the presenter and unregisters from the bus.
 */
package com.oblabex.partner.sdm.bill;

import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.sdm.util.ToolbarHelper;
import com.oblabex.partner.sdm.data.model.CommunitsBean;
import com.oblabex.partner.sdm.model.params.SDMWaitBillRoomListParams;
import com.oblabex.partner.sdm.widget.MogoRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SDMWaitBillActivity extends BaseActivity implements WaitBillContract
    .View, MogoRecyclerView.OnLoadMoreListener {
  /**
   * These three fields are filled by ButterKnife.bind in onCreate, so they are null before that
   * call.
   */
  @BindView(com.oblabex.partner.sdm.R.id.search_src_text) Toolbar toolbar;
  @BindView(R.id.btn_set_lease_status) MogoRecyclerView recyclerView;
  @BindView(R.id.btn_set_house_type) SwipeRefreshLayout swipeRefresh;

  /**
   * Created in initViews; it holds the rows that showCommunities merges in page by page.
   */
  private CommunityAdapter adapter;

  /**
   * Assigned in initPresenter and replaceable through setPresenter; all reload, load-more and
   * destroy calls go to whichever instance is current.
   */
  private WaitBillContract.Presenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.oblabex.partner.sdm.R.layout.sdm_activity_wait_bill);
    ButterKnife.bind(this);
    // Registration lets refresh() receive posted strings; onDestroy undoes it so the bus does not
    // keep a reference to a destroyed activity.
    EventBus.getDefault().register(this);
    initPresenter();
    initViews();
  }

  public void initPresenter() {
    // The presenter receives this view for its callbacks, and loadData starts the first page
    // request right away.
    presenter = new WaitBillPresenter(this);
    presenter.loadData();
  }

  private void initViews() {
    ToolbarHelper.setupToolbar(this, toolbar, new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        onBackPressed();
      }
    });
    adapter = new CommunityAdapter();
    adapter.attachTo(recyclerView)
      .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommunitsBean>() {
        @Override
        public void onItemClick(View view, CommunitsBean data, int position) {
          // A null row is ignored, so no room list opens for it.
          if (data != null) {
            // The community id and name go into the params, with the name used as the title, and
            // newIntent packs them for the room list screen.
            SDMWaitBillRoomListParams.Builder builder = (SDMWaitBillRoomListParams.Builder) new SDMWaitBillRoomListParams.Builder()
                .communityId(data.communityId)
                .title(data.communityName);
            startActivity(SDMWaitBillRoomListActivity.newIntent(SDMWaitBillActivity.this, builder.build()));
          }
        }
      });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(this,
      1, com.oblabex.partner.sdm.R.drawable.bg_item_divider));
    // Reaching the end of the list calls onLoadMore, which asks the presenter for the next page.
    recyclerView.setOnLoadMoreListener(this);
    swipeRefresh.setColorSchemeResources(com.oblabex.partner.sdm.R.color.colorAccent,
      com.oblabex.partner.sdm.R.color.colorPrimary,
      com.oblabex.partner.sdm.R.color.colorPrimaryDark);
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // A pull reloads from the start; showCommunities then gets page 1, which replaces the
        // current rows.
        presenter.loadData();
      }
    });
    // The list stays hidden until the first load finishes, when setLoading(false) makes it
    // visible.
    recyclerView.setVisibility(View.GONE);
  }

  @Override public void setPresenter(WaitBillContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public Context getContext() {
    return this;
  }

  /**
   * Drives the swipe spinner; each time loading ends the list is made visible, and nothing here
   * hides it again.
   */
  @Override public void setLoading(boolean isLoading) {
    swipeRefresh.setRefreshing(isLoading);
    if (!isLoading) {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Merges one page into the adapter. If the adapter has no list yet, the incoming list is used as
   * is, whatever the page number. Otherwise page 1 clears the old rows before adding, and later
   * pages append. For example, 20 rows plus a page 2 of 20 gives 40, and a refresh that returns
   * page 1 with 20 rows leaves 20.
   */
  @Override public void showCommunities(int page, List<CommunitsBean> data) {
    // Turns off the load-more footer once a page arrives, before any rows are added.
    if (adapter.isLoadingMore()) {
      adapter.setLoadingMore(false);
    }
    if (adapter.getData() == null) {
      adapter.setData(data);
    }
    else {
      if (page == 1) adapter.getData().clear();
      adapter.addData(data);
    }
  }

  /**
   * Shows the load-more footer; the next showCommunities call turns it off.
   */
  @Override public void showLoadingMore() {
    adapter.setLoadingMore(true);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // The presenter is only destroyed when one was set, so a null presenter does not throw here.
      presenter.destroy();
    }
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN thread mode delivers the event on the UI thread. Every String posted on the default bus
   * reaches this method, and only the exact text below triggers a reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(String msg) {
    // TextUtils.equals accepts null, so a null message just fails to match.
    if (TextUtils.equals(msg, "refresh_SDMWaitBillActivity")) {
      presenter.loadData();
    }
  }

  @Override public void onLoadMore() {
    presenter.loadMore();
  }

  /**
   * onCreateViewHolder only ever builds CommunityViewHolder, which is why the casts in
   * onBindViewHolder hold; each row is cast to CommunitsBean.
   */
  public class CommunityAdapter extends BaseRecyclerAdapterImpl {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
      this.bindItem((CommunityViewHolder) holder, (CommunitsBean) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.newViewHolder(parent, viewType);
    }

    public CommunityViewHolder newViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row view to the parent itself.
      View inflate = LayoutInflater.from(parent.getContext()).inflate(com.oblabex.partner.sdm.R.layout.item_sdm_wait_bill, parent, false);
      return new CommunityViewHolder(inflate);
    }

    public void bindItem(CommunityViewHolder holder, CommunitsBean data, int position) {
      holder.communityNameView.setText(data.communityName);
      // Shows the count after a fixed text label.
      holder.countView.setText("待生成账单：" + data.count);
    }

    public class CommunityViewHolder extends RecyclerView.ViewHolder {

      TextView communityNameView;
      TextView countView;

      /**
       * Each holder looks up its two TextViews once, and bindItem reuses them for every row bound
       * to it.
       */
      public CommunityViewHolder(View view) {
        super(view);
        communityNameView = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_community_name);
        countView = (TextView) view.findViewById(com.oblabex.partner.sdm.R.id.tv_count);
      }
    }
  }
}
