/*
 * Shows a single-choice list of CommunityInfo items by name, where selectedPosition holds the
 * chosen index and -1 means none. Clicking a row or its checkbox moves the selection, redraws
 * every row so only that row's box is ticked, and reports the row view, position and item to the
 * listener.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.model.room.CommunityInfo;

/**
 * Description：已录入小区库列表
 */
public class RecordedResidentialAdapter extends SimpleRecyclerAdapter<CommunityInfo, RecyclerView.ViewHolder> {
    private OnResidentialClickListener listener;

    /**
     * -1 matches no position, so nothing is ticked until the first click.
     */
    private int selectedPosition = -1;

    public RecordedResidentialAdapter(Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recorded_residential, parent,
                false);
        ResidentialViewHolder viewHolder = new ResidentialViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final CommunityInfo data, final int position) {
        final ResidentialViewHolder viewHolder = (ResidentialViewHolder) holder;
        viewHolder.nameText.setText(data.name);

        // The box is always set from selectedPosition, so a checkbox's own toggle from a click is
        // overwritten on the redraw that follows.
        if (selectedPosition == position) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click changes nothing, not even the selection.
                if (null != listener) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onResidentialClick(viewHolder.itemView, position, data);
                }
            }
        });

        // The checkbox gets the same handler as the row, since as a clickable view it takes its
        // own clicks and would otherwise just toggle itself.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onResidentialClick(viewHolder.itemView, position, data);
                }
            }
        });

        // The last row is found by comparing references with the last element of the inherited
        // data list. It gets the plain divider, while every other row gets the one with margin.
        if (data == this.data.get(this.data.size() - 1)) {
            viewHolder.divider.setBackgroundResource(R.drawable.bg_divider);
        } else {
            viewHolder.divider.setBackgroundResource(R.drawable.bg_divider_withmargin);
        }
    }

    public void setListener(OnResidentialClickListener listener) {
        this.listener = listener;
    }

    static class ResidentialViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameText;
        CheckBox checkBox;
        View divider;

        public ResidentialViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_residential_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select_residential);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }

    public interface OnResidentialClickListener {
        void onResidentialClick(View view, int position, CommunityInfo data);
    }
}
