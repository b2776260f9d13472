/*
 * Binds a list of items to one inflated layout per row and leaves the filling of views to convert
 * in subclasses. setData replaces the list with a copy and redraws everything. addData appends and
 * reports only the inserted range. Each bind attaches a click listener that reports the item and
 * position seen at that bind.
 */
package com.garmetor.widget.mgrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of one item layout: subclasses fill a holder from an item in convert, and a click
 * on an item reports the item and its position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected List<T> items;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(List<T> items, int layoutId) {
        // A null list becomes an empty one, so getItemCount and addData never see null.
        this.items = items != null ? items : new ArrayList<T>();
        this.layoutId = layoutId;
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** Replaces the items. */
    public void setData(List<T> data) {
        // Copies the data into a fresh list, so later changes to the caller's list don't reach the
        // adapter. Null gives an empty list.
        items = new ArrayList<>();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a page of items. */
    public void addData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            // Example: with 10 items and a page of 5, rows 10 through 14 are reported as inserted
            // and the rows already bound stay in place.
            int start = items.size();
            items.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * Returns the adapter's own list, and changes made through it are not announced to the view.
     */
    public List<T> getData() {
        return items;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        final T item = items.get(position);
        convert(holder, item, position);
        // The item and position are captured at bind time and stay as bound until the row is bound
        // again. The listener itself is read at click time, so it can be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
