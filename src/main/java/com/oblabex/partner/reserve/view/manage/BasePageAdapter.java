/*
 * Loads a BaseRecyclerAdapter one page at a time. onLoadMore asks the subclass's requestPage for
 * the next page, and the subclass reports the reply through onDataLoaded, which converts it with
 * convertToList and either replaces or appends the list. page, totalPage and loading are the
 * shared state. loading starts false and only onDataLoaded sets it true, so no further page is
 * requested before the first reply arrives.
 */
package com.oblabex.partner.reserve.view.manage;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.model.Page;
import com.oblabex.partner.reserve.data.model.RespQueryReservationList;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePageAdapter<T> implements BaseRecyclerAdapter.OnLoadMoreListener<RespQueryReservationList> {

    String tag = "ReservePageAdapter";

    BaseRecyclerAdapter<T> adapter;
    int page = 1;
    int totalPage = 1;
    /**
     * onDataLoaded sets this true and each loadPage clears it, so further scroll events request
     * nothing while a page is pending.
     */
    boolean loading;

    public BasePageAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }



    private void loadPage(int newPage) {
        Logger.logDebug(tag, "load page " + newPage + ",total page is " + totalPage);
        loading = false;

        requestPage(newPage);
    }

    public abstract void requestPage(int newPage);

    @Override
    public void onLoadMore() {
        if (!loading) {
            return;
        }
        // At the last page the load-more footer is only hidden; page is not advanced.
        if (page >= totalPage) {
            if (adapter.isLoadingMore()) {
                adapter.setLoadingMore(false);
            }
            return;
        }

        if (!adapter.isLoadingMore()){
            adapter.setLoadingMore(true);
        }

        if (loading) {
            // page is advanced before the request; if the reply is null, onDataLoaded steps it
            // back.
            loadPage(++page);
        }
    }

    public void appendData(List<T> newData){
        // The first page replaces the list, with null becoming an empty list; later pages are
        // appended.
        if (page == 1) {
            setAdapterData(newData == null ? new ArrayList<T>() : newData);
            return;
        }
        if (adapter != null) {
            adapter.addData(newData);
        }
    }

    public int getPage() {
        return page;
    }

    /**
     * loading is left as it is.
     */
    public void resetPage() {
        this.page = 1;
        this.totalPage = 1;
    }

    public void setAdapterData(List<T> data) {
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    public void onDataLoaded(RespQueryReservationList resp){
        loading = true;
        if (adapter.isLoadingMore()){
            adapter.setLoadingMore(false);
        }

        if (resp == null){
            // Stepping back lets the next onLoadMore retry the same page. With page 1 and
            // totalPage 3, a null reply for page 2 returns page to 1, and the next scroll requests
            // page 2 again.
            if (page > 1) {
                page--;
            }
            return;
        }
        appendData(convertToList(resp));
        if (resp.page != null){
            // A zero totalPage keeps the previous count.
            if (resp.page.totalPage != 0){
                totalPage = resp.page.totalPage;
            }
            if (page >= totalPage) {
                if (adapter.isLoadingMore()) {
                    adapter.setLoadingMore(false);
                }
            }
        }
    }

    public abstract List<T> convertToList(RespQueryReservationList resp);
}
