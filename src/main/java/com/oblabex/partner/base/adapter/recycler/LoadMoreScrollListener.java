/*
 * Watches a RecyclerView's scroll state to ask for more data: when scrolling comes to rest with
 * the last row fully visible, it calls onReachEnd and then the OnLoadMoreListener. When the user
 * starts dragging, it pauses the adapter's appear animation. Only LinearLayoutManager and its
 * subclasses are handled; any other layout manager just logs an error.
 */
package com.oblabex.partner.base.adapter.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.Logger;

/**
 * Default scroll listener
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    String tag = LoadMoreScrollListener.class.getSimpleName();

    BaseRecyclerAdapter adapter;
    BaseRecyclerAdapter.OnLoadMoreListener loadMoreListener;

    public LoadMoreScrollListener(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public LoadMoreScrollListener setLoadMoreListener(BaseRecyclerAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // 在滑动到底部的时候
                if (lastVisibleItem == totalItemCount - 1) {
                    onReachEnd();
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            } else {
                Logger.logError(tag, "<oh my god only support LinearLayoutManager...>");
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
            if (adapter != null){
                // Animations stay off until enableLoadMore runs again, so rows bound after the
                // first drag appear without sliding in.
                adapter.setAnimationPaused(true);
            }
        }
    }

    /**
     * Hook for subclasses, run before the listener on each stop at the end of the list; does
     * nothing here.
     */
    public void onReachEnd(){
    }
}
