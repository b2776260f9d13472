/*
 * Binds a list that the caller keeps and changes to one inflated layout per row, through convert
 * in subclasses. Unlike BaseRecyclerAdapter, it holds the caller's list itself, so the caller must
 * call the notify methods after each change.
 */
package com.garmetor.widget.mgrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list that its screen owns and changes: subclasses fill a holder in convert, and
 * a click reports the item and its position.
 */
public abstract class MGRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected final List<T> datas;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;

    public MGRecyclerAdapter(List<T> datas, int layoutId) {
        // The list is kept as given and not copied.
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, final int position) {
        final T item = datas.get(position);
        convert(holder, item, position);
        // The click reports the item and position captured at this bind. The listener is read at
        // click time, so it may be set or replaced later.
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
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }
}
