/*
 * Watches a RecyclerView's scrolling and, once scrolling settles with the final item fully on
 * screen, calls the onReachEnd hook and then the registered load-more listener. Only a
 * LinearLayoutManager or one of its subclasses is handled, and any other layout manager just logs
 * an error.
 */
package com.oblabex.partner.adapter.room;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.Logger;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    String tag = LoadMoreScrollListener.class.getSimpleName();
    SearchResiSectionRcViewAdapter.OnLoadMoreListener listener;

    public LoadMoreScrollListener(SimpleSectionedAdapter adapter) {

    }

    /**
     * Returns this so the call can be chained onto the constructor; a null listener simply skips
     * the load-more callback.
     */
    public LoadMoreScrollListener setListener(SearchResiSectionRcViewAdapter.OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checking only when scrolling stops gives one check per gesture, instead of repeated
        // triggers while the list is still moving.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                int currentTotalCount = llm.getItemCount();
                // Fires only when the last completely visible position is the last item. onReachEnd runs before the listener.
                if (llm.findLastCompletelyVisibleItemPosition() == currentTotalCount - 1) {
                    onReachEnd();
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
            } else {
                Logger.logError(tag, "<oh my god only support LinearLayoutManager...>");
            }
        }
    }

    /**
     * Empty by default; a subclass can override it to act when the end of the list is reached.
     */
    public void onReachEnd() {
    }
}
