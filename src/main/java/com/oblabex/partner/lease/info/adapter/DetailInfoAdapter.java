/*
 * Shows grouped name-value details: each DetailVo is a section whose header shows groupName and
 * whose rows show its items. Headers with an empty group name collapse to zero height, and rows
 * with an empty value show only their name. The list passed to setData is held as given, and all
 * rows are redrawn.
 */
package com.oblabex.partner.lease.info.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.lease.info.R;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.List;

public class DetailInfoAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, DetailInfoAdapter.DetailItemViewHolder, RecyclerView.ViewHolder> {

    private List<DetailVo> details;

    @Override
    protected int getSectionCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A group with null items gives no rows; the list is checked first so the lookup never
        // runs on a null list.
        if (details == null || details.get(section).items == null) {
            return 0;
        } else {
            return details.get(section).items.size();
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DetailItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lease_detail_info_list_item, parent, false);
        return new DetailItemViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int sectionType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_lease_detail_info_list, parent, false);
        // Headers need no holder class of their own: the inflated root view is itself the TextView
        // filled at bind time.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
        };
        return viewHolder;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder footerHolder, int section) {

    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder sectionHolder, int section) {
        // The header layout's root must be a TextView, or this cast throws ClassCastException.
        TextView view=(TextView)sectionHolder.itemView;
        DetailVo balcSection = details.get(section);
        view.setText(balcSection.groupName);
        if(TextUtils.isEmpty(balcSection.groupName)){
            // Hiding alone would still reserve space in the list, so the height is forced to 0.
            // The other branch restores WRAP_CONTENT because headers are recycled between groups.
            sectionHolder.itemView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = sectionHolder.itemView.getLayoutParams();
            layoutParams.height=0;
            sectionHolder.itemView.setLayoutParams(layoutParams);
        }else{
            sectionHolder.itemView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = sectionHolder.itemView.getLayoutParams();
            layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            sectionHolder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onBindItemViewHolder(DetailItemViewHolder itemHolder, int section, int position) {
        final DetailVo.ItemVo item = details.get(section).items.get(position);
        itemHolder.titleView.setText(item.itemName);
        // An empty value hides the content view, and setText is skipped because the view is not
        // shown.
        if (TextUtils.isEmpty(item.itemValue)) {
            itemHolder.contentView.setVisibility(View.GONE);
        } else {
            itemHolder.contentView.setText(item.itemValue);
            itemHolder.contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setData(List<DetailVo> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    class DetailItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        public DetailItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
