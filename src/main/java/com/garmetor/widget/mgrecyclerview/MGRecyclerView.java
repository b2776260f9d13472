/*
 * Wraps any adapter it is given in WrapAdapter. WrapAdapter puts the header views first, the inner
 * adapter's items next and one footer row last, and it shifts the inner adapter's change notices
 * by the header count. When scrolling stops with the last row in view, the view sets
 * isLoadingData, shows the loading text in the footer and calls onLoadMore. loadMoreComplete,
 * refreshComplete and setNoMore clear that flag so the next page can be requested. setNoMore(true)
 * keeps the no-more text in the footer and stops further requests until it is cleared.
 */
package com.garmetor.widget.mgrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView for paged lists: header views above the items, and a footer that asks the
 * listener for the next page when the list is scrolled to its end, showing "loading" until
 * loadMoreComplete() and the no-more text once setNoMore(true).
 */
public class MGRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface RecyclerLoadingListener extends LoadingListener {
    }

    /**
     * Header types run up from 10000 by header index and the footer is 20000. The inner adapter's
     * own view types must stay outside these values, or its rows are taken for headers or the
     * footer.
     */
    private static final int TYPE_HEADER_BASE = 10000;
    private static final int TYPE_FOOTER = 20000;

    /**
     * Holds the header views in order, and each one's index sets both its position and its view
     * type.
     */
    private final List<View> headerViews = new ArrayList<>();
    private TextView footerView;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private boolean openAnimationEnable = true;
    /**
     * Both texts start empty, so the footer is blank until setFootViewText is called.
     */
    private String loadingText = "";
    private String noMoreText = "";
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private int arrowImageRes;

    public MGRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MGRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The footer exists from construction and starts GONE, while WrapAdapter always reserves a
        // row for it.
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * Turning load-more off hides the footer at once, even a no-more text. Turning it on shows
     * nothing until the next scroll to the end.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footerView.setVisibility(GONE);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        arrowImageRes = resId;
    }

    public void setmOpenAnimationEnable(boolean enable) {
        openAnimationEnable = enable;
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
    }

    /**
     * A header added after setAdapter redraws the whole list, because every item position shifts
     * by one.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The page asked for with onLoadMore has arrived.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        // While no-more is set, the footer keeps its no-more text; otherwise it is hidden.
        if (!isNoMore) {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * The first page has been reloaded.
     */
    public void refreshComplete() {
        isLoadingData = false;
        setNoMore(false);
    }

    /**
     * Also clears the loading flag, so a call with false lets the next scroll to the end request a
     * page.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if (noMore) {
            footerView.setText(noMoreText);
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * Scrolls so that the item at position (not counting header views) is at the top.
     */
    public void moveToPosition(int position) {
        LayoutManager manager = getLayoutManager();
        // Example: with 2 headers, position 0 scrolls to list row 2.
        int target = position + headerViews.size();
        // A LinearLayoutManager, or a subclass such as GridLayoutManager, puts the row at the top
        // with offset 0. Other managers only bring the row into view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(target, 0);
        } else {
            scrollToPosition(target);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // RecyclerView sees only the wrapper, so every position it reports counts the headers and
        // the footer.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks only when scrolling has stopped. It skips while a page is loading, after no-more,
        // with load-more off or with no listener.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int lastVisible;
        // Only LinearLayoutManager and its subclasses are checked, so other managers never load
        // more.
        if (manager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else {
            return;
        }
        // The item count here includes headers, items and the footer, so the condition holds once
        // the footer row is in view. Example: 2 headers and 20 items give 23 rows, and a last
        // visible position of 22 triggers the load. With no headers and no items the footer is the
        // only row, so it alone can trigger a request.
        if (manager.getChildCount() > 0 && lastVisible >= manager.getItemCount() - 1) {
            // The flag is set before the listener is called, so later scroll stops don't ask again
            // until a complete call clears it.
            isLoadingData = true;
            footerView.setText(loadingText);
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's notices with positions shifted past the headers. A move
            // is redrawn whole instead of shifted.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the footer row, which is always counted even while it is hidden.
            return headerViews.size() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 2 headers and 5 items: positions 0 and 1 give types 10000 and 10001,
            // positions 2 to 6 give the inner types of items 0 to 4, and position 7 gives the
            // footer.
            if (position < headerViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            int inner = position - headerViews.size();
            if (inner >= adapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(inner);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footerView) {
                };
            }
            // A header type maps back to its view by subtracting the base.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new ViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE)) {
                };
            }
            // Every other type goes to the inner adapter, so its own holders reach
            // onBindViewHolder unchanged.
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer rows bind nothing, and their views are shown as they are.
            int inner = position - headerViews.size();
            if (inner >= 0 && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            // In a grid, the headers and the footer take the full row width, while each item takes
            // one span.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        return type == TYPE_FOOTER || type >= TYPE_HEADER_BASE ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
