/*
 * Shows a business sheet as one flat RecyclerView list. It starts with an optional header view
 * with totals, then the rows of every loaded page with a section header entry before each run of
 * rows that share a sectionName, then optional loading and end footer rows. bindSheet replaces
 * items on page 1 and appends to them on later pages. getItemCount and getItemViewType derive
 * every position from items, the header view and the two footer flags, and onCreateViewHolder and
 * bindItem turn those view types into holders. setLoadingMore and setEndFooter switch the footers
 * and notify the RecyclerView of the row added or removed.
 */
package com.oblabex.partner.adapter.business;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.model.business.BusinessSheetItemModel;
import com.oblabex.partner.model.business.BusinessSheetTotalModel;
import com.oblabex.partner.model.business.RespBusinessSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 营收类型 adapter
 */

public class BusinessSheetListAdapter extends BaseRecyclerAdapter<BusinessSheetItemModel> {
    /**
     * Column captions from the latest response that had any; every section header reads entries 0,
     * 1 and 2.
     */
    private List<String> columnNames = new ArrayList<>();
    /**
     * Flattened rows of all loaded pages, section header entries included; adapter positions map
     * into it through toDataPosition.
     */
    private List<BusinessSheetItemModel> items = new ArrayList<>();
    private boolean showLoadingFooter;
    private boolean showEndFooter;
    private OnItemClickListener onItemClickListener;
    /**
     * Section name of the last row seen by insertSectionHeaders, carried across pages so a page
     * that continues the same section gets no second header.
     */
    private String lastSectionName = null;
    /**
     * Optional header at adapter position 0; while set, every data position is shifted by one.
     */
    private View headerView2;
    /**
     * Totals for the header; kept from the last response whose totalInfo was not null.
     */
    BusinessSheetTotalModel totalModel;
    private Context context;
    public BusinessSheetListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Removal is notified only when the footer was shown and, after clearing the flag, the count
     * equals items.size() plus the header view, which means no end footer. Without a header view,
     * with 10 items the footer was at index 10.
     */
    @Override
    public void setLoadingMore(boolean loadingmore) {
        boolean wasLoading = showLoadingFooter;
        showLoadingFooter = loadingmore;

        if (!loadingmore && wasLoading && (items != null)) {
            if (getItemCount() == items.size() + (headerView2 != null ? 1 : 0)) {
                notifyItemRemoved(getItemCount());
            }
        }
        // The count already includes the new footer, so getItemCount() - 1 is its position.
        if (loadingmore && !wasLoading && (items != null)) {
            notifyItemInserted(getItemCount() - 1);
        }

    }
    /**
     * Page 1 resets lastSectionName and makes items the response list itself, so later pages
     * append to that same list object. Any other page number appends the new rows with their
     * section headers, and its list must be non-empty because its first row is read. Null
     * totalInfo or columnInfo keep the earlier values, and notifyDataSetChanged then redraws the
     * whole list.
     */
    public void bindSheet(RespBusinessSheet businessSheet) {
        if (businessSheet != null) {
            if(businessSheet.totalInfo!=null) {
                totalModel = businessSheet.totalInfo;
            }
            if(businessSheet.columnInfo!=null){
                columnNames.clear();
                columnNames.addAll(businessSheet.columnInfo);
            }
            if (businessSheet.page.currentPage == 1) {
                lastSectionName = null;
                items = insertSectionHeaders(businessSheet.lists);
            } else {
                if (items != null) {
                    // a new page starting with another section needs its own section header
                    if (!TextUtils.equals(businessSheet.lists.get(0).sectionName, lastSectionName)) {
                        lastSectionName = null;
                    }

                    List<BusinessSheetItemModel> datas = items;
                    List<BusinessSheetItemModel> list = insertSectionHeaders(businessSheet.lists);
                    datas.addAll(list);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies an insert at 0 so the rows already shown move down by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView2 = headerView;
        notifyItemInserted(0);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, BusinessSheetItemModel data, final int position) {

        // Section entries and ordinary rows both come from items, footers get nothing bound, and
        // the header is filled from totalModel.
        if (holder instanceof ItemViewHolder || holder instanceof SectionViewHolder) {
            if (items == null || items.size() <= 0) return;
            final BusinessSheetItemModel item = items.get(toDataPosition(position));

            if (item == null) return;

            if (holder instanceof ItemViewHolder) {
                String description = item.title;
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.tvTitle.setText(description);
                itemHolder.tvAmount1.setText(item.amount1);
                itemHolder.tvAmount2.setText(item.amount2);
                itemHolder.tvAmounttotal.setText(item.amountTotal);

                // The listener keeps the position from this bind and looks up the item and its
                // index in items again when clicked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(holder.itemView, items.get(toDataPosition(position)), toDataPosition(position));
                        }
                    }
                });

            } else if (holder instanceof SectionViewHolder) {
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                sectionHolder.tvSection.setText(item.sectionName);
                // Needs at least three column names; with fewer, get throws.
                sectionHolder.tvColumnInfo1.setText(columnNames.get(0));
                sectionHolder.tvColumnInfo2.setText(columnNames.get(1));
                sectionHolder.tvColumnInfoTotal.setText(columnNames.get(2));

            }

        } else if (holder instanceof HeaderViewHolder) {
            if (totalModel != null) {
                HeaderViewHolder headerHolder= (HeaderViewHolder) holder;
                headerHolder.tvBusinessAmount1.setText(totalModel.amount1);
                headerHolder.tvBusinessAmount2.setText(totalModel.amount2);
                headerHolder.tvBusinessAmountTotal.setText(totalModel.amount3);

                headerHolder.tvBusinessName1.setText(totalModel.businessName1);
                headerHolder.tvBusinessName2.setText(totalModel.businessName2);
                headerHolder.tvBusinessNameTotal.setText(totalModel.businessName3);

            }
        }
    }

    // adapter position -> index in items, skipping the header view if present
    public int toDataPosition(int itemPosition) {
        // With a header view, adapter position 1 maps to items[0]; without one, positions are used
        // unchanged.
        return headerView2 != null ? itemPosition - 1 : itemPosition;
    }

    public boolean isEndFooterShown() {
        return showEndFooter;
    }

    public BusinessSheetListAdapter setOnItemClickListener(OnItemClickListener mListener) {
        this.onItemClickListener = mListener;
        return this;
    }

    public void setEndFooter(boolean endFooter) {
        boolean wasShown = showEndFooter;
        showEndFooter = endFooter;

        // As in setLoadingMore, removal is notified only when the count after clearing equals
        // items plus header, which means no loading footer remains; getItemCount() is then the
        // former footer index.
        if (!endFooter && wasShown && (items != null)) {
            if (getItemCount() == items.size() + (headerView2 != null ? 1 : 0)) {
                notifyItemRemoved(getItemCount());
            }
        }
        if (showEndFooter && !wasShown && (items != null)) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    // inserts a section header entry before each item that starts a new section
    List<BusinessSheetItemModel> insertSectionHeaders(List<BusinessSheetItemModel> lists) {
        if (lists != null) {
            for (int i = 0; i < lists.size(); i++) {
                if (!TextUtils.equals(lastSectionName, lists.get(i).sectionName)) {
                    lastSectionName = lists.get(i).sectionName;
                    lists.add(i, new BusinessSheetItemModel("ITEM_VALUE", lastSectionName));
                    // Together with the loop step, this moves past the inserted header and the row
                    // it now precedes.
                    i++;
                }
            }
        }
        return lists;
    }

    @Override
    public int getItemCount() {
        // Adds the header and each footer flag separately: with a header, 10 items and the loading
        // footer shown, the count is 12.
        int itemCount = 0;
        if (items != null) itemCount += items.size();

        if (showLoadingFooter) itemCount += 1;
        if (showEndFooter) itemCount += 1;

        if (headerView2 != null) itemCount += 1;


        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // View types are 4 header, 2 loading footer, 3 end footer, 0 section entry and 1 ordinary
        // row, and onCreateViewHolder uses the same numbers. The first position past the end of
        // items is a footer, and the loading footer is checked first.
        if (headerView2 != null && position == 0) {
            return 4;
        }

        if (showLoadingFooter && toDataPosition(position) == items.size()) {
            return 2;
        } else if (showEndFooter && toDataPosition(position) == items.size()) {
            return 3;
        }

        // ITEM_VALUE is the same string insertSectionHeaders passes when it builds header entries;
        // a match selects the section layout.
        if (TextUtils.equals(items.get(toDataPosition(position)).itemValue, "ITEM_VALUE")) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder recyclerViewHolder = null;

            switch (viewType) {
                case 0:
                    View sectionView = LayoutInflater.from(context).inflate(R.layout.item_business_section, parent, false);
                    recyclerViewHolder = new SectionViewHolder(sectionView);
                    break;
                case 1:
                    View rollSubView = LayoutInflater.from(context).inflate(R.layout.item_businesssheet, parent, false);
                    recyclerViewHolder = new ItemViewHolder(rollSubView);
                    break;
                case 2:
                    // The loading footer holder is built by the base class's createFooterHolder.
                    recyclerViewHolder = createFooterHolder(parent, viewType);
                    break;
                case 3:
                    View rootViewEnd = LayoutInflater.from(context).inflate(R.layout.item_down_simplelist, parent, false);
                    recyclerViewHolder = new FooterViewHolder(rootViewEnd);
                    break;
                case 4:
                     // Wraps the view given to setHeaderView rather than inflating one, so only
                     // one header holder exists for that view.
                     recyclerViewHolder = new HeaderViewHolder(headerView2);
                    break;
                default:

            }
        return recyclerViewHolder;
    }

    @Override
    public boolean isLoadingMore() {
        return showLoadingFooter;
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Receives the clicked row's view, its entry in items and its index in items, not the adapter
     * position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
   /**
    * ButterKnife.bind fills these fields from the view passed to setHeaderView, so that view must
    * contain all six ids.
    */
   class HeaderViewHolder extends RecyclerView.ViewHolder {
       @BindView(R.id.tv_businessName1)
       TextView tvBusinessName1;
       @BindView(R.id.tv_businessName2)
       TextView tvBusinessName2;
       @BindView(R.id.tv_businessNameTotal)
       TextView tvBusinessNameTotal;
       @BindView(R.id.tv_businessAmount1)
       TextView tvBusinessAmount1;
       @BindView(R.id.tv_businessAmount2)
       TextView tvBusinessAmount2;
       @BindView(R.id.tv_businessAmountTotal)
       TextView tvBusinessAmountTotal;

        public HeaderViewHolder(View headerView2) {
            super(headerView2);
            ButterKnife.bind(this,headerView2);
        }
    }
    /**
     * Wraps the end footer layout; it has no bound fields and bindItem sets nothing on it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View rootViewEnd) {
            super(rootViewEnd);
            ButterKnife.bind(this, rootViewEnd);
        }

    }

    /**
     * Shows a section name with the first three column captions above the rows of that section.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sectionName)
        TextView tvSection;
        @BindView(R.id.tv_columnInfo1)
        TextView tvColumnInfo1;
        @BindView(R.id.tv_columnInfo2)
        TextView tvColumnInfo2;
        @BindView(R.id.tv_columnInfoTotal)
        TextView tvColumnInfoTotal;

        public SectionViewHolder(View sectionView) {
            super(sectionView);
            ButterKnife.bind(this, sectionView);
        }


    }

    /**
     * Shows one row's title, its two amounts and its total, as plain text from the model.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_amount1)
        TextView tvAmount1;
        @BindView(R.id.tv_amount2)
        TextView tvAmount2;
        @BindView(R.id.tv_amounttotal)
        TextView tvAmounttotal;


        public ItemViewHolder(View rollSubView) {
            super(rollSubView);
            ButterKnife.bind(this, rollSubView);
        }
    }
}
