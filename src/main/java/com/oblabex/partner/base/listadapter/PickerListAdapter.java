/*
 * A RecyclerView adapter that shows a string array as tappable rows with a divider under every row
 * but the last. Tapping a row passes the row view and its position to the listener set through
 * setOnItemClickListener. A null array displays nothing.
 */
package com.oblabex.partner.base.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.R;

public class PickerListAdapter extends RecyclerView.Adapter<PickerListAdapter.PickerViewHolder> {

    private OnItemClickListener itemClickListener;
    private String[] items;

    /**
     * The context argument is not stored; only the array is kept, and it is not copied.
     */
    public PickerListAdapter(Context context, String[] items) {
        this.items = items;
    }

    /**
     * The click listener is re-created on each bind with that bind's position, so it reports the
     * position the row was last bound to.
     */
    @Override
    public void onBindViewHolder(PickerViewHolder holder, final int position) {
        holder.textView.setText(items[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // 最后一项不显示分割线
        if (position == items.length - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            // Recycled holders may come from the old last row, so the divider is explicitly shown
            // again for other rows.
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    @Override
    public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_picker, parent, false);
        PickerViewHolder holder = new PickerViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null array counts as zero rows, so binding never runs on it.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Caches the text and divider views so each bind avoids repeated lookups.
     */
    static class PickerViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView textView;
        View lineView;

        public PickerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView) itemView.findViewById(R.id.tv_Content);
            lineView = this.itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * whichOne is the index into the adapter's array.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int whichOne);
    }
}
