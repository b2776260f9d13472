/*
 * RecyclerView adapter that lists BusinessAreaInfo names in the list_item_picker layout and
 * reports taps through an optional OnItemClickListener. The divider under each row is hidden on
 * the last row.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.BusinessAreaInfo;

import java.util.List;

public class BusinessAreaAdapter extends RecyclerView.Adapter<BusinessAreaAdapter.BusinessAreaViewHolder> {

    /**
     * The list passed to the constructor, used by reference; null yields zero items.
     */
    private List<BusinessAreaInfo> areas;
    private OnItemClickListener listener;

    public BusinessAreaAdapter(Context context, List<BusinessAreaInfo> list) {
        this.areas = list;
    }

    @Override
    public void onBindViewHolder(BusinessAreaViewHolder holder, final int position) {
        holder.nameText.setText(areas.get(position).businessName);
        // The click reports the position captured when this row was bound; with no listener set,
        // taps do nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        // Both branches are set because holders are recycled. For example, with 3 areas, position
        // 2 hides the divider and positions 0 and 1 show it.
        if (position == areas.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BusinessAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_picker, parent, false);
        BusinessAreaViewHolder viewHolder = new BusinessAreaViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return areas == null ? 0 : areas.size();
    }

    static class BusinessAreaViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView nameText;
        View dividerView;

        public BusinessAreaViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_Content);
            dividerView = rootView.findViewById(R.id.view_line);
        }
    }


    /**
     * Callback receiving the tapped row view and its position as of bind time.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }
}
