/*
 * Shows search results as sections of residential groups: each header carries the group name, each
 * item is one residential with a checkbox, and a single footer follows the last group. setData
 * replaces the list and clears the selection, and appendData adds entries to that same list.
 * Tapping a row or its checkbox stores one selected group and child pair, rebinds every row and
 * passes that entry's data to the OnResidentialClickListener. The loading flag, set through
 * setLoading or updateLoading, switches the footer between a loading view and an add-new button
 * that calls onAddResidentialClick.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.ResidentialWithGroupInfo;
import com.garmetor.partner.util.Logger;

import java.util.List;

/**
 * @描述 搜索后的小区列表 SectionedRecyclerViewAdapter
 */

public class SearchResiSectionRcViewAdapter extends com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter<SearchResiSectionRcViewAdapter.ChildItemViewHolder> {

    /**
     * Made on the first addOnLoadMoreListener call and reused on every later call.
     */
    protected LoadMoreScrollListener scrollListener;
    /**
     * Read when the footer is bound to choose between the loading view and the add view.
     */
    boolean loading = false;
    /**
     * Holds the very list passed to setData, so appendData also grows the caller's list.
     */
    List<ResidentialWithGroupInfo> residentials = null;
    /**
     * With selectedGroupIndex, -1 means nothing is selected; both are indices within a section,
     * not adapter positions.
     */
    private int selectedChildIndex = -1;
    private int selectedGroupIndex = -1;
    private OnResidentialClickListener residentialClickListener;

    private Context context;

    public SearchResiSectionRcViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Dropped when setData has not run yet, because there is no list to add to.
     */
    public void appendData(List<ResidentialWithGroupInfo> residentials) {
        if (this.residentials != null) {
            this.residentials.addAll(residentials);
            notifyDataSetChanged();
        }
    }

    /**
     * Counts one header per group plus its children, leaving footers out; for groups of 2 and 3
     * children it returns 3 + 4 = 7, and null input gives 0.
     */
    int computeDataCount(List<ResidentialWithGroupInfo> residentials) {
        int count = 0;
        if (residentials == null) {
            return count;
        }
        int size = residentials.size();
        for (int i = 0; i < size; i++) {
            count += (1 + residentials.get(i).children.size());
        }
        return count;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.list_item_search_residential_groupheader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return createFooterHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType) {
        // The footer is built without a parent, so it is given full width and wrap height by hand.
        View footer = View.inflate(context, R.layout.item_footer_add_new_residential, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        return new FooterViewHolder(footer);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int groupIndex) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // The click listener is set again on every bind, which keeps it reporting this footer's
        // own row view.
        if (!loading) {
            footerViewHolder.addLayout.setVisibility(View.VISIBLE);
            footerViewHolder.loadingLayout.setVisibility(View.GONE);
            footerViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (residentialClickListener != null) {
                        residentialClickListener.onAddResidentialClick(holder.itemView);
                    }
                }
            });
        } else {
            footerViewHolder.addLayout.setVisibility(View.GONE);
            footerViewHolder.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ChildItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_recorded_residential, parent, false);

        return new ChildItemViewHolder(itemLayoutView);
    }

    @Override
    protected void onBindItemViewHolder(final ChildItemViewHolder holder, final int groupIndex, final int childIndex) {

        // Checks only the row that matches both stored indices, so at most one box is checked.
        if (groupIndex == selectedGroupIndex && childIndex == selectedChildIndex) {
            holder.cbSelectResidential.setChecked(true);
        } else {
            holder.cbSelectResidential.setChecked(false);
        }
        holder.tvResidentialName.setText(residentials.get(groupIndex).children.get(childIndex).name);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (residentialClickListener != null) {
                    // The selection is stored only when a listener exists, and
                    // notifyDataSetChanged then rebinds all rows so the old check is cleared.
                    selectedGroupIndex = groupIndex;
                    selectedChildIndex = childIndex;
                    notifyDataSetChanged();
                    // The position passed on is childIndex within its group, so two groups can
                    // report the same number.
                    residentialClickListener.onResidentialClick(holder.rootView, childIndex, residentials.get(groupIndex).children.get(childIndex).data);
                }
            }
        });


        // The checkbox does the same work as the row click, so both tap targets give the same
        // selection.
        holder.cbSelectResidential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (residentialClickListener != null) {
                    selectedGroupIndex = groupIndex;
                    selectedChildIndex = childIndex;
                    notifyDataSetChanged();
                    residentialClickListener.onResidentialClick(holder.rootView, childIndex, residentials.get(groupIndex).children.get(childIndex).data);
                }
            }
        });
        // Every child except the last in its group gets the inset divider, and the last gets the
        // full-width one.
        if (childIndex != (residentials.get(groupIndex).children.size() - 1)) {
            holder.divider.setBackgroundResource(R.drawable.bg_divider_withmargin);
        } else {
            holder.divider.setBackgroundResource(R.drawable.bg_divider);
        }
    }

    @Override
    protected int getItemCountForSection(int groupIndex) {
        // A group whose children list is null counts as zero items instead of failing.
        return residentials.get(groupIndex).children == null ? 0 : residentials.get(groupIndex).children.size();
    }

    @Override
    protected int getSectionCount() {
        // With no list set the adapter reports no sections.
        return residentials == null ? 0 : residentials.size();
    }

    @Override
    protected String getSectionHeaderTitle(int groupIndex) {
        return residentials.get(groupIndex).name;
    }

    @Override
    protected boolean hasFooterInSection(int groupIndex) {
        // Only the last group has a footer, so the loading and add views always sit at the end of
        // the list.
        return groupIndex == (residentials.size() - 1);
    }

    /**
     * 绑定数据
     *
     * @param residentials
     */
    public void setData(List<ResidentialWithGroupInfo> residentials) {
        // The selection is cleared, since the old indices do not refer to the new list.
        selectedGroupIndex = -1;
        // Old indices are reset together so a stale group and child pair cannot match a row in the
        // new list.
        selectedChildIndex = -1;
        this.residentials = residentials;
        notifyDataSetChanged();
    }

    public SearchResiSectionRcViewAdapter addOnLoadMoreListener(RecyclerView view, OnLoadMoreListener onLoadMoreListener) {
        // One listener is shared; each call swaps its callback and adds it to the given view
        // again.
        if (scrollListener == null)
            scrollListener = new LoadMoreScrollListener(this);
        scrollListener.setListener(onLoadMoreListener);
        view.addOnScrollListener(scrollListener);
        return this;
    }

    public void setLoading(boolean loading) {
        // An unchanged value returns early, so repeated calls send no notices and write no logs.
        if (loading == this.loading)
            return;
        this.loading = loading;
        // Both counts are logged at error level on each real change, to compare headers plus
        // children with the reported total.
        Logger.logError("SearchResiSectionRcViewAdapter", computeDataCount(residentials) + "computeDataCount");
        Logger.logError("SearchResiSectionRcViewAdapter", getItemCount() + "getItemCount");
        // Turning loading on while the item count equals headers plus children sends a removal at
        // position getItemCount(); any other change sends a change notice to the last row, the footer.
        if (loading && residentials != null && getItemCount() == computeDataCount(residentials)) {
            notifyItemRemoved(getItemCount());
        } else if (residentials != null && getItemCount() > 0)
            notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Unlike setLoading, this always stores the value and refreshes the last row whenever there is
     * more than one item.
     */
    public void updateLoading(boolean loading) {
        this.loading = loading;
        if (getItemCount() > 1)
            notifyItemChanged(getItemCount() - 1);
    }

    public void setResidentialClickListener(OnResidentialClickListener residentialClickListener) {
        this.residentialClickListener = residentialClickListener;
    }

    /**
     * onResidentialClick gets the row view, the child index within its group and that child's
     * data, and onAddResidentialClick gets the footer's row view.
     */
    public interface OnResidentialClickListener {
        void onResidentialClick(View view, int position, CommunityInfo communityInfo);

        void onAddResidentialClick(View view);
    }

    public interface OnLoadMoreListener<T> {
        void onLoadMore();

        void onLoadMoreResult(T result);
    }

    /**
     * 列表ViewHolder
     */
    static class ChildItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's whole view, used as the click target and passed on to the listener.
         */
        View rootView;
        @BindView(R.id.tv_residential_name)
        TextView tvResidentialName;
        @BindView(R.id.cb_select_residential)
        CheckBox cbSelectResidential;
        @BindView(R.id.view_divider)
        View divider;

        public ChildItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept after binding so row clicks and callbacks use the full item view, not just the
            // checkbox.
            rootView = itemView;
        }

    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        LinearLayout addLayout;
        Button addButton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // These casts fail if the footer layout uses other view types for these ids.
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.ll_foot_loading);
            addLayout = (LinearLayout) itemView.findViewById(R.id.ll_add_new_residential);
            addButton = (Button) itemView.findViewById(R.id.btn_add_new_residential);
        }

    }
}
