package com.oblabex.partner.adapter.finance;

import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.model.finance.RespMoGoBaoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a rent-loan list: the first page replaces the adapter's rows and later pages are appended;
 * scrolling to the end asks for the page after the last one loaded while the server reports more.
 */
public abstract class PageLoader<T> implements BaseRecyclerAdapter.OnLoadMoreListener<T> {

    private final BaseRecyclerAdapter<T> adapter;
    private int currentPage;
    private boolean hasMore;

    public PageLoader(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public abstract void loadPage(int pageNo);

    public abstract List<T> getList(RespMoGoBaoList data);

    public void reset() {
        currentPage = 0;
        hasMore = false;
    }

    public void setData(RespMoGoBaoList data) {
        List<T> list = data == null ? null : getList(data);
        if (list == null) {
            list = new ArrayList<>();
        }
        int page = data != null && data.page != null && data.page.currentPage > 0 ? data.page.currentPage : currentPage + 1;
        if (page <= 1 || adapter.getData() == null) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        currentPage = page;
        hasMore = data != null && data.page != null && data.page.currentPage < data.page.totalPage;
        adapter.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadPage(currentPage + 1);
        }
    }
}
