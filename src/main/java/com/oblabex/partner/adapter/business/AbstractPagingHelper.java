/*
 * Tracks paging state for a business sheet list and switches its footers. The list calls
 * onLoadMore when more rows are wanted, which advances currentPage and hands it to the subclass's
 * loadPage. Each response then goes to updatePage, which copies the server's page numbers and
 * shows either the loading footer or the end footer. isLoading is set true by updatePage and false
 * by requestPage, so onLoadMore returns early between a request and its response, and also before
 * the first updatePage call.
 */
package com.oblabex.partner.adapter.business;

import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.model.business.RespBusinessSheet;
import com.oblabex.partner.model.room.Page;

public abstract class AbstractPagingHelper implements BaseRecyclerAdapter.OnLoadMoreListener {
    int currentPage=1;
    int totalPage=1;
    boolean hasNextPage;
    boolean isLoading;
    BusinessSheetListAdapter adapter;

    public AbstractPagingHelper(BusinessSheetListAdapter mAdapter) {
        adapter=mAdapter;
    }
    public abstract void loadPage(int page);
    /**
     * Clearing the flag before loadPage makes a second onLoadMore return early until updatePage
     * runs.
     */
    private  void requestPage(int page){
        isLoading = false;
        loadPage(page);
    }
    @Override
    public void onLoadMore() {
        if (!isLoading) return;
        if (currentPage >= totalPage && !hasNextPage) {
            adapter.setLoadingMore(false);
            if (!adapter.isEndFooterShown() && currentPage > 1) {
                adapter.setEndFooter(true);
            }
        } else {
            adapter.setLoadingMore(true);
            if (adapter.isEndFooterShown()) {
                adapter.setEndFooter(false);
            }
            if (isLoading && hasNextPage) {
                currentPage++;
                requestPage(currentPage);
            }
        }
    }
    public void updatePage(RespBusinessSheet businessSheets){
        isLoading = true;
        if(businessSheets== null) {
            // A null response undoes the page step taken by onLoadMore, so the same page is asked
            // for next time; page 1 is never lowered.
            if (currentPage > 1) currentPage--;
            return;
        }
        Page page = businessSheets.page;
        if(page==null) return;
        // Zero in the response leaves the previous value in place, e.g. totalPage stays 1 when the
        // server sends 0.
        if (page.currentPage != 0) {
            currentPage = page.currentPage;
        }
        if (businessSheets.page.totalPage != 0) {
            totalPage = businessSheets.page.totalPage;
        }
        hasNextPage = businessSheets.page.hasNextPage;
        if (currentPage >= totalPage && !hasNextPage) {
            adapter.setLoadingMore(false);
            if (!adapter.isEndFooterShown() && currentPage > 1) {
                adapter.setEndFooter(true);
            }
        } else if (hasNextPage) {
            adapter.setLoadingMore(true);
            if (adapter.isEndFooterShown()) {
                adapter.setEndFooter(false);
            }
        }
    }
}
