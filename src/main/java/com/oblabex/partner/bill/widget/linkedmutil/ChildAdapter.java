/*
 * RecyclerView adapter for the second column of the two-level picker: it lists the children of the
 * chosen parent and reports taps. Each bind resets colours, badge and icon visibility, and marks
 * the row selected from the node's own flag. On click it stores the row index in selectedPosition
 * before calling the listener with level 1, so the owner can read getSelectedPosition during that
 * callback. setItems clears that index.
 */
package com.oblabex.partner.bill.widget.linkedmutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.widget.mglinkedlistview.core.LinkedNode;

import java.util.List;

public class ChildAdapter<T extends LinkedNode<T>> extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {

    private Context context;
    private int layoutId;
    private OnLevelSelectListener listener;
    private List<T> items;
    /**
     * -1 means no row has been tapped since the last setItems. Only the click handler sets it.
     */
    private int selectedPosition = -1;

    ChildAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    private T getItem(int position) {
        return items.get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = getItem(position);
        // Rows are recycled, so every bind rewrites colour, background and visibility instead of
        // relying on the inflated defaults.
        holder.title.setTextColor(0xFF222222);
        holder.title.setText(item.getName());
        holder.itemView.setBackgroundColor(0xffffffff);
        // The selected state comes from the node, so toggling the node and rebinding is what
        // updates the row.
        holder.itemView.setSelected(item.isSelected());
        holder.badge.setVisibility(View.INVISIBLE);
        holder.icon.setVisibility(View.VISIBLE);
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> {
                // This is stored before the callback because the listener reads
                // getSelectedPosition to decide how to spread the toggle.
                selectedPosition = position;
                listener.onItemSelected(1, item);
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OnLevelSelectListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView badge;
        AppCompatImageView icon;

        ViewHolder(View v) {
            super(v);
            // The row layout must supply these framework ids, or the fields stay null.
            title = v.findViewById(android.R.id.text1);
            badge = v.findViewById(android.R.id.text2);
            icon = v.findViewById(android.R.id.icon);
        }
    }

    void setItems(List<T> items) {
        // A new list makes the old index meaningless.
        selectedPosition = -1;
        this.items = items;
    }
}
