/*
 * Drives a RecyclerView list that shows content rows plus an optional header, a trailing
 * loading-more row, and full-size rows for the initial loading, empty and error states. The data
 * list picks the mode: null means loading, or error when error is set; an empty list means empty;
 * otherwise the rows are header, items, then the loading-more row. getItemCount and
 * getItemViewType must agree on this layout, onCreateViewHolder turns each view type into a
 * holder, and onBindViewHolder maps the position back to an item, wires clicks and hands off to
 * bindItem. Load-more needs setRecyclerView before enableLoadMore.
 */
package com.oblabex.partner.base.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.widget.LoadingView;

import java.util.List;

/**
 * Adapter with all necessary features here:
 * <li>empty with refresh</li>
 * <li>loading on starting</li>
 * <li>loading more indicator</li>
 * <li>clickable header</li>
 * <li>item click listener and item long click listener</li>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getClass() gives the runtime subclass, so debug logs carry the concrete adapter's name.
     */
    protected String tag = this.getClass().getSimpleName();

    protected Context context;
    /**
     * null shows the loading or error row and an empty list shows the empty row; setData stores
     * the caller's list itself, so later addData, removeItem and setError change that same list.
     */
    protected List<T> data;
    /**
     * Adds one row after the items; change it through setLoadingMore so the row change is
     * announced.
     */
    protected boolean loadingMore;
    protected boolean error;
    protected View headerView;
    protected View footerView;
    protected CharSequence loadingText;
    protected CharSequence emptyText;
    protected CharSequence emptySubText;
    protected CharSequence errorText;
    protected int emptyImageRes;
    protected int errorImageRes;
    protected LoadMoreScrollListener loadMoreListener;
    /**
     * Starts true, so rows appear without the slide-in until enableLoadMore clears it; a drag seen
     * by LoadMoreScrollListener sets it again.
     */
    protected boolean animationPaused = true;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener longClickListener;
    private RecyclerView recyclerView;
    private boolean scrollListenerAttached;
    private ItemAppearAnimator itemAnimator;
    /**
     * Highest position already animated; nothing here resets it, so rows at or below it never
     * animate again.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Shared by every row's click handler: cleared after each click and set back to true by a
     * helper thread about 250 ms later.
     */
    private boolean clickable = true;

    /**
     * Applied to the inner layout of the empty, error and loading rows when their holders are
     * created.
     */
    protected int gravity = Gravity.CENTER;


    public BaseRecyclerAdapter(){
    }

    public BaseRecyclerAdapter(Context context){
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> data){
        this.context = context;
        this.data = data;
    }

    /**
     * holder is not used. With a header, position 2 gives data.get(1); while data is null or empty
     * every position gives null.
     */
    private T getItem(RecyclerView.ViewHolder holder, int position){
        if (headerView != null && position == 0){
            return null;
        }
        T item = null;
        if (data != null && data.size() > 0){
            int index = headerView != null && position != 0 ? position-1 : position;
            // An index at or past data.size() is the loading-more row, which has no item. With a
            // header and 3 items, position 4 gives index 3 and binds a null item.
            if (index >= data.size()) return null;
            item = data.get(index);
        }
        return item;
    }

    /**
     * Only rows past any row animated before run the animation. Example: after positions 0 to 5
     * have animated, binding 3 again does nothing and binding 6 animates.
     */
    private void tryAnimateItem(View itemView, int position){
        if (animationPaused) return;
        if (position > lastAnimatedPosition){
            lastAnimatedPosition = position;
            runItemAnimation(itemView, position);
        }
    }

    /**
     * setError(true) clears the list in place and drops it, so getItemViewType reports the error
     * row; setError(false) leaves data null, which shows the loading row until setData.
     */
    public void setError(boolean error) {
        this.error = error;
        if (error){
            if (data != null){
                data.clear();
            }
            data = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Comparing the count before and after the flag change announces just the one row that
     * changes. Example: 5 items and no header, switching off drops the count from 6 to 5 and
     * reports position 5 removed; switching on reports position 5 inserted. Nothing is announced
     * while data is null.
     */
    public void setLoadingMore(boolean loadingMore) {
        int oldCount = getItemCount();
        this.loadingMore = loadingMore;
        if (!loadingMore && data != null && getItemCount() < oldCount){
            notifyItemRemoved(getItemCount());
        }
        if (loadingMore && data != null){
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Appends in place and redraws all rows; while data is null the call does nothing, so the
     * first page has to come through setData.
     */
    public void addData(List<T> data){
        if (this.data != null){
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Items, plus one for a header and one for the loading-more row; a total of 0 is raised to 1
     * so a state row has a place. Example: null data and no header gives 1.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (data != null){
            count += data.size();
        }
        if (headerView != null){
            count += 1;
        }
        if (loadingMore){
            count += 1;
        }
        return count == 0 ? 1 : count;
    }

    /**
     * The state checks come first, so while data is null or empty every position gets the state
     * type and no header or loading-more row shows. Example: header, 3 items and loadingMore give
     * position 0 type 1, positions 1 to 3 type 0, and position 4 type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (data == null){
            if (error){
                return -3; // error
            } else{
                return -2; // loading
            }
        } else if (data.size() == 0){
            return -1; // empty
        }
        if (headerView != null && position == 0){
            return 1; // header
        }
        if (loadingMore && headerView != null && position == data.size() + 1){
            return 2; // loading more
        }
        if (loadingMore && headerView == null && position == data.size()){
            return 2; // loading more
        }
        return 0; // content holder
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final T item = getItem(holder, position);

        // The initial loading row fades in from transparent over 300 ms, starting 300 ms after it
        // is bound.
        if (holder instanceof LoadingViewHolder) {
            // initial state on loading
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.setAlpha(0);
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.animate().alpha(1).setDuration(300).start();
                }
            }, 300);
        }

        // Every row but the initial loading row gets the appear animation and the listeners; the
        // loading-more row is a FooterViewHolder, so it gets them too.
        if (!(holder instanceof LoadingViewHolder)) {
            tryAnimateItem(holder.itemView, position);

            if (itemClickListener != null){
                // The handler keeps the item and position captured at this bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // 防快速点击
                        Thread clickThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(250);
                                    clickable = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    clickable = true;
                                }
                            }
                        });
                        clickThread.start();
                        if (clickable){
                            // item is null for the header, state and loading-more rows, so only
                            // content rows reach onItemClick; the header and the empty row at
                            // position 0 get their own callbacks.
                            if (item != null){
                                itemClickListener.onItemClick(v, item, position);
                            }
                            if (holder instanceof HeaderViewHolder && position == 0){
                                itemClickListener.onHeaderClick(v);
                            }
                            if (holder instanceof EmptyViewHolder && position == 0){
                                itemClickListener.onEmptyClick(v);
                            }
                        }
                        clickable = false;
                    }
                });
            }
            if (longClickListener != null){
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // item is null for non-content rows; the returned value tells Android
                        // whether the long click was consumed.
                        return longClickListener.onItemLongClick(v, item, position, holder instanceof HeaderViewHolder);
                    }
                });
            }
        }
        
        // Called for every holder type with a possibly null item, so implementations must check
        // the holder type before binding.
        bindItem(holder, item, position);
    }

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);
    /**
     * Falls back to a new SlideInAnimator on each call when itemAnimator is null; protected so
     * subclasses can run their own animation.
     */
    protected void runItemAnimation(View itemView, int position){
        if (itemAnimator != null){
            itemAnimator.animate(itemView, position);
        } else {
            new SlideInAnimator().animate(itemView, position);
        }
    }

    /**
     * Text and image keep the layout's own defaults unless emptyText or a nonzero emptyImageRes is
     * set; the sub-text line is hidden unless emptySubText is set.
     */
    public RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.item_empty_simplelist, null);
        // Inflating with a null root leaves the view without layout params, so full-size ones are
        // set here to let the state row fill the list.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout emptyLayout = (LinearLayout) v.findViewById(R.id.layout_empty);
        emptyLayout.setGravity(gravity);
        v.setLayoutParams(mLayoutParams);
        EmptyViewHolder vh = new EmptyViewHolder(v);
        if (!TextUtils.isEmpty(emptyText)) {
            vh.txt.setText(emptyText);
        }
        if (!TextUtils.isEmpty(emptySubText)) {
            vh.subtxt.setVisibility(View.VISIBLE);
            vh.subtxt.setText(emptySubText);
        } else {
            vh.subtxt.setVisibility(View.GONE);
        }
        if (emptyImageRes != 0){
            vh.img.setImageResource(emptyImageRes);
        }
        return vh;
    }

    /**
     * Same pattern as the empty row: the layout's default text and image stay unless errorText or
     * a nonzero errorImageRes is set.
     */
    public RecyclerView.ViewHolder createErrorHolder(ViewGroup parent, int viewType){
        View errorView = View.inflate(parent.getContext(), R.layout.item_error_simplelist, null);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout errorLayout = (LinearLayout) errorView.findViewById(R.id.layout_error);
        errorLayout.setGravity(gravity);
        errorView.setLayoutParams(mLayoutParams);
        ErrorViewHolder holder = new ErrorViewHolder(errorView);
        if (!TextUtils.isEmpty(errorText)){
            holder.txt.setText(errorText);
        }
        if (errorImageRes != 0){
            holder.img.setImageResource(errorImageRes);
        }
        return holder;
    }

    /**
     * Builds the loading-more row (type 2), using footerView when set and otherwise the default
     * footer layout; its height wraps its content.
     */
    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType) {
        View v = footerView;
        if (v == null){
            v = View.inflate(parent.getContext(), R.layout.item_footer_simplelist, null);
        }
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(mLayoutParams);
        return new FooterViewHolder(v);
    }

    /**
     * The null check only matters when this is called from outside onCreateViewHolder, since type
     * 1 requires headerView.
     */
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        if (headerView != null){
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        RecyclerView.ViewHolder holder = new HeaderViewHolder(headerView) {};
        return holder;
    }

    /**
     * txt is made visible only when loadingText is set; otherwise it keeps the visibility the
     * layout gives it.
     */
    public RecyclerView.ViewHolder createLoadingHolder(ViewGroup parent, int viewType){
        View v = View.inflate(parent.getContext(), R.layout.item_loading_simplelist, null);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout loadingLayout = (LinearLayout) v.findViewById(R.id.layout_loading);
        loadingLayout.setGravity(gravity);
        v.setLayoutParams(mLayoutParams);
        LoadingViewHolder holder = new LoadingViewHolder(v);
        if (!TextUtils.isEmpty(loadingText)){
            holder.txt.setVisibility(View.VISIBLE);
            holder.txt.setText(loadingText);
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type the cases don't list, including 0 for content rows, goes to createItemHolder.
        switch (viewType){
            case 1: // header
                Logger.logDebug(tag, "createHeaderHolder");
                holder = createHeaderHolder(parent, viewType);
                break;

            case 2: // footer
                Logger.logDebug(tag, "createFooterHolder");
                holder = createFooterHolder(parent, viewType);
                break;

            case -1: // empty
                Logger.logDebug(tag, "createEmptyHolder");
                holder = createEmptyHolder(parent, viewType);
                break;

            case -2: // loading
                Logger.logDebug(tag, "createLoadingHolder");
                holder = createLoadingHolder(parent, viewType);
                break;

            case -3: // error
                Logger.logDebug(tag, "createErrorHolder");
                holder = createErrorHolder(parent, viewType);
                break;

            default: // content
                holder = createItemHolder(parent, viewType);
                break;
        }
        return holder;
    }

    /**
     * position indexes data. A header row shifts the announced adapter position down by one.
     */
    public void removeItem(int position) {
        // Example: with a header, removeItem(2) drops data.get(2) and announces adapter position
        // 3.
        data.remove(position);
        notifyItemRemoved(headerView != null ? position + 1 : position);
    }

    public boolean isLoadingMore(){
        return loadingMore;
    }

    /**
     * Needs the RecyclerView set first, as attachRecyclerView does. The flag tells
     * setOnLoadMoreListener the scroll listener is already registered.
     */
    public BaseRecyclerAdapter enableLoadMore(){
        scrollListenerAttached = true;
        setAnimationPaused(false);
        if (loadMoreListener == null){
            loadMoreListener = new LoadMoreScrollListener(this);
        }
        recyclerView.addOnScrollListener(loadMoreListener);
        return this;
    }

    /**
     * Passing null brings back the loading row, or the error row if error is still set.
     */
    public void setData(List<T> data){
        this.data = data;
        this.notifyDataSetChanged();
    }

    public BaseRecyclerAdapter attachRecyclerView(RecyclerView recyclerView){
        setRecyclerView(recyclerView);
        enableLoadMore();
        return this;
    }

    /**
     * If enableLoadMore already ran, only the callback changes; otherwise the listener is
     * registered on a RecyclerView given earlier, if any.
     */
    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter setOnLoadMoreListener(OnLoadMoreListener listener){
        if (loadMoreListener == null){
            loadMoreListener = new LoadMoreScrollListener(this);
        }
        loadMoreListener.setLoadMoreListener(listener);
        if (!scrollListenerAttached){
            RecyclerView rv = recyclerView;
            if (rv != null){
                rv.addOnScrollListener(loadMoreListener);
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Called from LoadMoreScrollListener when a drag starts.
     */
    protected void setAnimationPaused(boolean pause){
        animationPaused = pause;
    }

    /**
     * Read only when an empty holder is created, so empty rows already built keep their text.
     */
    public BaseRecyclerAdapter setEmptyText(CharSequence text){
        this.emptyText = text;
        return this;
    }

    public BaseRecyclerAdapter setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }


    /**
     * Gives empty defaults for the header and empty callbacks, so only onItemClick has to be
     * written.
     */
    public abstract static class SimpleItemClickListener<T> implements OnItemClickListener<T>{

        @Override
        public void onEmptyClick(View view) {

        }

        @Override
        public void onHeaderClick(View view) {

        }
    }

    public interface OnItemClickListener<T>{
        void onItemClick(View view, T item, int position);
        void onEmptyClick(View view);
        void onHeaderClick(View view);
    }

    public interface OnItemLongClickListener<T>{
        boolean onItemLongClick(View view, T item, int position, boolean isHeader);
    }

    /**
     * Called by LoadMoreScrollListener each time scrolling stops with the last row fully visible.
     */
    public interface OnLoadMoreListener<T>{
        void onLoadMore();
    }

    /**
     * The fields are package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.subtxt)
        TextView subtxt;
        public EmptyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class ErrorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt)
        TextView txt;
        public ErrorViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Lets click handling and SimpleRecyclerAdapter tell the header row apart.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds the initial loading row, which gets the delayed fade-in but no appear animation or
     * listeners.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        LoadingView img;
        @BindView(R.id.txt)
        TextView txt;
        public LoadingViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Called with the row view and its adapter position the first time a row beyond every earlier
     * animated row is bound.
     */
    public interface ItemAppearAnimator {
        void animate(View view, int position);
    }


}
