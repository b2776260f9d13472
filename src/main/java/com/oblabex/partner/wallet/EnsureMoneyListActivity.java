/*
 * Shows the deposit transaction records as a paged list. init sets up the list, creates a
 * BondRecordPresenter and asks for page 1. Scrolling to the end calls onLoadMore, which asks for
 * the next page. The page field is shared by the presenter callbacks to decide between replacing
 * the list and appending to it, and between the empty state and the end of the list.
 * Pull-to-refresh is turned off, so onRefresh has no work to do.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.wallet.adapter.AccountRecordAdapter;
import com.oblabex.partner.wallet.data.model.RespGetAccountRecords;
import com.oblabex.partner.wallet.presenter.BondRecordPresenter;
import com.oblabex.partner.wallet.view.RecordsPresenter;
import com.oblabex.partner.wallet.view.RecordsView;

/**
 * 交易记录
 */
@Route("/wallet/ensure/list")
public class EnsureMoneyListActivity extends BaseActivity implements RecordsView, MGRecyclerView.RecyclerLoadingListener {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.recycler_view)
    MGRecyclerView mRecyclerView;
    @BindView(R2.id.status_view)
    MGStatusLayout statusLayout;
    private RecordsPresenter presenter;
    private AccountRecordAdapter recordsAdapter;
    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;

    @Override
    public void onLoadMore() {
        // The counter is moved forward before the request, so the callbacks see the page being
        // loaded. After page 1, this asks for page 2.
        presenter.loadRecordsPage(++page);
    }

    @Override
    public void setPresenter(RecordsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRecordsLoaded(RespGetAccountRecords resp) {
        statusLayout.showContent();
        // When the server reports no next page, the footer switches to its no-more text and
        // load-more stops.
        if (resp.hasNextPage) {
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.setNoMore(true);
        }
        // Page 1 replaces the list, so a retry after an error does not add the rows twice.
        if (page == 1) {
            recordsAdapter.clear();
        }
        recordsAdapter.addRecords(resp.list);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRecordsError(String msg) {
        ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
        config.setMessage(msg);
        config.setListener(new ExceptionView.ExceptionViewListener() {
            @Override
            public void onRetry() {
                // A retry always starts again from page 1 and resets the counter to match.
                page = 1;
                statusLayout.showLoading();
                presenter.loadRecordsPage(1);
            }
        });
        statusLayout.showExceptionWith(config);
    }

    @Override
    public void onRecordsEmpty() {
        // An empty page 1 shows the empty state; an empty later page only ends load-more.
        if (page == 1) {
            statusLayout.showEmpty();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void init() {
        setupToolbar("保证金交易流水", toolbar);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.payment_divider_item));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLoadingListener(this);
        // Only load-more is active, which is why onRefresh is left empty.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setFootViewText("加载中...", "没有更多数据啦");
        recordsAdapter = new AccountRecordAdapter();
        mRecyclerView.setAdapter(recordsAdapter);
        // The presenter is created here, after the views are bound and the adapter is set, because
        // its callbacks use both.
        presenter = new BondRecordPresenter(this);
        presenter.loadRecordsPage(1);
        statusLayout.showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_money_list);
        ButterKnife.bind(this);
        // The route injection runs before init.
        Router.inject(this);
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the activity is destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
