/*
 * Extends RecyclerView with a callback that fires when a scroll comes to rest at the end of the
 * list. Each constructor registers one scroll listener. While the list scrolls, that listener
 * records the last visible adapter position from a LinearLayoutManager. When the scroll state
 * turns idle, it compares that position with the item count and calls the load-more listener. The
 * listener is optional and may be set or replaced at any time.
 */
package com.oblabex.partner.sdm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MogoRecyclerView extends RecyclerView {

    private OnLoadMoreListener loadMoreListener;
    /**
     * Last visible position recorded by onScrolled. It keeps its old value when the layout manager
     * is not a LinearLayoutManager.
     */
    private int lastVisiblePosition;

    public MogoRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public MogoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public MogoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    void initScrollListener() {
        addOnScrollListener(new ScrollListener());
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private class ScrollListener extends OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LayoutManager manager = recyclerView.getLayoutManager();
                // Example: with 20 items and a last visible position of 19, 19 >= 19 holds and the
                // listener fires; at 18 it does not. The childCount > 0 test keeps an empty list
                // from firing.
                int childCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();

                // load more once the last item has been reached
                if (childCount > 0 && lastVisiblePosition >= totalItemCount - 1) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }


}
