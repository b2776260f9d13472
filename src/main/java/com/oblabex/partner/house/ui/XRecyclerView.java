/*
 * A RecyclerView that, each time scrolling comes to rest, asks its listener to load more items
 * once the last item is reached in a list of more than 20, and to show or hide a back-to-top
 * control depending on whether the first visible position is past 10. An optional interceptor can
 * also consume touch events before normal dispatch. Both listeners are plain fields set through
 * setters and can be replaced or cleared at any time. The scroll checks only run when the layout
 * manager is a LinearLayoutManager or a subclass of it.
 */
package com.oblabex.partner.house.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    private OnLoadMoreListener loadMoreListener;
    private OnTouchInterceptor touchInterceptor;

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registering in the constructor means the scroll listener exists from inflation on,
        // whenever the listeners themselves are set.
        setupScrollListener();
    }

    /**
     * Load-more and back-to-top checks run only when scrolling settles, not on every scroll frame.
     */
    private void setupScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                        // getChildCount counts attached child views, partly visible ones included,
                        // so the sum reaches totalItemCount when the last adapter item has a view;
                        // e.g. 25 items, first visible 18 and 7 children gives 25 and fires
                        // onLoadMore.
                        int visibleItemCount = recyclerView.getChildCount();
                        int totalItemCount = lm.getItemCount();
                        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is
                        // visible, which falls into the hide branch below.
                        int firstVisibleItem = lm.findFirstVisibleItemPosition();
                        // Load-more needs totalItemCount above 20 and the sum to match
                        // exactly, so a short list never triggers it.
                        if (totalItemCount > 20 && visibleItemCount + firstVisibleItem == totalItemCount && loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // The back-to-top button shows once firstVisibleItem passes 10
                        // and hides at 10 or below. This is re-evaluated on every idle state.
                        if (loadMoreListener != null) {
                            if (firstVisibleItem > 10) {
                                loadMoreListener.setBackTopVisible(true);
                            } else {
                                loadMoreListener.setBackTopVisible(false);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setTouchInterceptor(OnTouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent ev) {
        OnTouchInterceptor onTouchInterceptor = this.touchInterceptor;
        // A true result from the interceptor consumes the event, so neither the RecyclerView nor
        // its children see it; false, or no interceptor, falls through to normal dispatch.
        if (onTouchInterceptor == null || !onTouchInterceptor.onTouch(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    public interface OnTouchInterceptor {
        boolean onTouch(MotionEvent event);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void setBackTopVisible(boolean visible);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
