/*
 * RecyclerView adapter for the first column: it lists top-level nodes, highlights the tapped row
 * and shows a badge counting selected children. A click sets selectedPosition before calling the
 * listener with level 0. The owner reads that row through getSelectedItem to find which parent's
 * children the second column is editing. setSelectedPosition lets the owner clear the index when
 * the columns are rebuilt.
 */
package com.oblabex.partner.bill.widget.linkedmutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.garmetor.widget.mglinkedlistview.core.LinkedNode;

import java.util.List;

public class ParentAdapter<T extends LinkedNode<T>> extends RecyclerView.Adapter<ParentAdapter.ViewHolder> {

    private Context context;
    private int layoutId;
    private OnLevelSelectListener listener;
    private List<T> items;
    /**
     * -1 means no parent has been tapped, and getSelectedItem then returns null.
     */
    private int selectedPosition = -1;

    ParentAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    private T getItem(int position) {
        return items.get(position);
    }

    /**
     * The index is valid only for the list in use when the row was tapped. The owner resets it to
     * -1 before replacing the list.
     */
    public T getSelectedItem() {
        if (selectedPosition != -1) {
            return getItem(selectedPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = getItem(position);
        holder.title.setText(item.getName());
        // The tapped row gets a grey background and the others white.
        holder.itemView.setBackgroundColor(position == selectedPosition ? 0xfff5f5f5 : 0xffffffff);
        // A leaf parent shows its own selected flag; a parent with children shows as selected only
        // while it is the tapped row.
        holder.itemView.setSelected(CollectionUtils.isEmpty(item.getLevels()) ? item.isSelected() : position == selectedPosition);
        holder.badge.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.INVISIBLE);
        // Counts the selected children and skips index 0, which stands for the whole group.
        // Example: [all, a, b] with all three selected shows "(2)".
        int count = 0;
        for (int i = 0; i < item.getLevels().size(); i++) {
            if (i != 0 && item.getLevels().get(i).isSelected()) {
                count++;
            }
        }

        if (count > 0) {
            holder.badge.setText("(" + String.valueOf(count) + ")");
        } else {
            // Empty text clears a count left behind by a recycled row.
            holder.badge.setText("");
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(view -> {
                // Set before the callback so the owner's getSelectedItem sees this row.
                selectedPosition = position;
                listener.onItemSelected(0, item);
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

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView badge;
        AppCompatImageView icon;

        ViewHolder(View v) {
            super(v);
            title = v.findViewById(android.R.id.text1);
            badge = v.findViewById(android.R.id.text2);
            icon = v.findViewById(android.R.id.icon);
        }
    }

    void setItems(List<T> items) {
        // selectedPosition is left alone here; the owner clears it separately.
        this.items = items;
    }
}
