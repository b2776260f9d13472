/*
 * Drives page-by-page loading of residential items into a SearchResiSectionRcViewAdapter. A
 * scroll-triggered onLoadMore asks for the next page through the abstract fetchPage, and the
 * caller hands the response back to onLoadMoreResult. That method parses it with parseList,
 * replaces the adapter data for page 1 or appends it for later pages, and updates the page
 * counters. The loading flag gates the cycle, so no further page is requested until a result has
 * been delivered.
 */
package com.oblabex.partner.adapter.room;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.model.room.Page;
import com.oblabex.partner.model.room.ResidentialWithGroupInfo;
import com.oblabex.partner.model.room.resp.RespCommunityList;

import java.util.ArrayList;
import java.util.List;

public abstract class ResidentialSectionLoader<S> implements SearchResiSectionRcViewAdapter.OnLoadMoreListener<S> {

    String tag = "DefaultPageAdapter";

    /**
     * True once a result has arrived, meaning another page may be requested; it starts false and
     * loadPage clears it.
     */
    boolean loading;
    /**
     * Both counters start at 1 and are overwritten only by positive values from a
     * RespCommunityList page block.
     */
    int currentPage = 1;
    int totalPage = 1;
    SearchResiSectionRcViewAdapter adapter;

    public ResidentialSectionLoader(SearchResiSectionRcViewAdapter adapter) {
        this.adapter = adapter;
    }

    private void loadPage(int page) {
        Logger.logDebug(tag, "load page " + page + ",total page is " + totalPage);
        loading = false;
        fetchPage(page);
    }

    @Override
    public void onLoadMore() {
        if (!loading)
            return;

        // On the last page the adapter is told to stop loading and no fetch is made, e.g.
        // currentPage 3 of totalPage 3.
        if (currentPage >= totalPage) {
            adapter.setLoading(false);
            return;
        } else {
            adapter.setLoading(true);
        }
        if (loading) {
            loadPage(++currentPage);
        }
    }

    @Override
    public void onLoadMoreResult(S result) {
        loading = true;
        if (result == null)
            return;

        // Appending happens before the page numbers are read, so appendPage sees the currentPage
        // set by onLoadMore; after it moved from 1 to 2, the items are appended rather than
        // replacing the data.
        appendPage(parseList(result));

        if (result instanceof RespCommunityList) {
            RespCommunityList response = (RespCommunityList) result;
            Page page = response.page;
            if (page != null) {
                int current = page.currentPage;
                if (current > 0)
                    currentPage = current;
                int total = response.page.totalPage;
                if (total > 0)
                    totalPage = total;
            }
            if (totalPage < 2) {
                adapter.updateLoading(false);
            } else {
                adapter.updateLoading(true);
            }
            // no more pages to load
            if (currentPage >= totalPage) {
                adapter.setLoading(false);
            }
        }
    }

    public void appendPage(List<ResidentialWithGroupInfo> items) {
        if (currentPage == 1) {
            if (items == null)
                items = new ArrayList<>();
            setPageData(items);
        } else {
            if (adapter != null)
                adapter.appendData(items);
        }
    }

    public void setPageData(List<ResidentialWithGroupInfo> items) {
        if (adapter != null)
            adapter.setData(items);
    }

    public abstract List<ResidentialWithGroupInfo> parseList(S response);

    public abstract void fetchPage(int page);
}
