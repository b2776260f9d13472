/*
 * Renders search results as rows with an optional trailing show-more footer. Rows are view type 0.
 * The footer is view type 1 at position items.size() and exists only while showFooter is set, and
 * getItemCount adds one for it. Each row highlights the last occurrence of the keyword in its
 * name. A group header is shown only where a non-empty group name differs from the previous row's
 * non-empty group, or on a grouped first row. Row and footer clicks go to the ItemActionListener.
 */
package com.garmetor.partner.searchpager;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once and only ever cleared and refilled in place.
     */
    private List<SearchResultBean> items = new ArrayList<>();
    private boolean showFooter;
    private Context context;
    private String highlightKeyword;
    private ItemActionListener itemActionListener;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setShowFooter(boolean showFooter) {
        // The old state is kept so a removal is reported only when a footer was actually shown.
        boolean wasShown = this.showFooter;
        this.showFooter = showFooter;
        if (showFooter && this.items != null) {
            // The footer's position equals the item count; for example, with 5 items it is
            // inserted at position 5.
            notifyItemInserted(items.size());
        }

        if (!this.showFooter && this.items != null) {
            if (wasShown) {
                // getItemCount already excludes the footer here, so it returns the footer's old
                // position.
                notifyItemRemoved(getItemCount());
            }
        }
    }

    public void clearItems() {
        if (this.items!=null) {
            // The footer is dropped together with the rows, and notifyDataSetChanged covers both.
            showFooter = false;
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setItems(List<SearchResultBean> items) {
        if (this.items != null) {
            this.items.clear();
            // The caller's elements are added to the owned list, so later changes to the caller's
            // list do not appear here. Old and new rows are not compared, so a full refresh
            // follows.
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setHighlightKeyword(String keyword) {
        this.highlightKeyword = keyword;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (this.items != null)
            count += this.items.size();
        if (showFooter)
            count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Example: 3 items with the footer give 4 positions, and position 3 is the footer.
        if (showFooter && position == items.size()) {
            viewType = 1;
        }
        return viewType;
    }

    public SearchResultAdapter setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder _holder = (ItemViewHolder) holder;
            // 设置item边距
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) _holder.rootView.getLayoutParams();
            // Margins are reset first because a recycled holder may still carry a header margin
            // from an earlier binding.
            params.setMargins(0, 0, 0, 0);
            _holder.rootView.setLayoutParams(params);
            final SearchResultBean item = items.get(position);
            // 设置名称高亮
            if (!TextUtils.isEmpty(item.itemName)) {
                String roomName = item.itemName;
                // lastIndexOf picks the last match: name "1010" with keyword "10" gets characters
                // 2 to 4 colored.
                int start = roomName.lastIndexOf(highlightKeyword);

                if (start != -1) {
                    SpannableString spannableString = new SpannableString(roomName);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2E8AF1"));
                    // Exclusive flags keep the color from spreading to text inserted at the span
                    // edges.
                    spannableString.setSpan(foregroundColorSpan, start, start + highlightKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    _holder.roomNumberText.setText(spannableString);
                } else {
                    _holder.roomNumberText.setText(roomName);
                }
            } else {
                _holder.roomNumberText.setText("");
            }
            // 有更多信息的话 设置显示
            if (!TextUtils.isEmpty(item.moreInfo)) {
                _holder.moreInfoText.setVisibility(View.VISIBLE);
                _holder.moreInfoText.setText(item.moreInfo);
            } else {
                _holder.moreInfoText.setVisibility(View.GONE);
            }

            // 不是第一项
            if (position > 0) {
                // 这个item没有分组, 标题隐藏
                if (TextUtils.isEmpty(item.groupName)) {
                    // A row without a group never shows a header.
                    _holder.groupNameText.setVisibility(View.GONE);
                    _holder.dividerView.setVisibility(View.GONE);
                } else {
                    // 前一项没有分组, 标题隐藏
                    if (TextUtils.isEmpty(items.get(position - 1).groupName)) {
                        // A grouped row after an ungrouped row also gets no header.
                        _holder.groupNameText.setVisibility(View.GONE);
                        _holder.dividerView.setVisibility(View.GONE);
                    } else {
                        // 分组和上一组一样, 标题隐藏
                        if (item.groupName.equals(items.get(position - 1).groupName)) {
                            _holder.groupNameText.setVisibility(View.GONE);
                            _holder.dividerView.setVisibility(View.GONE);
                        } else {
                            // 设置item边距
                            ViewGroup.MarginLayoutParams dividerParams = (RecyclerView.LayoutParams) _holder.rootView.getLayoutParams();
                            // A row starting a new group gets a top margin; a grouped first row
                            // gets the same treatment below.
                            dividerParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, 0);
                            _holder.rootView.setLayoutParams(dividerParams);

                            // Example: groups A, A, B show headers on rows 0 and 2 only.
                            _holder.groupNameText.setVisibility(View.VISIBLE);
                            _holder.dividerView.setVisibility(View.VISIBLE);
                            _holder.groupNameText.setText(item.groupName);
                        }
                    }
                }

            } else { // 第一项
                // 有分组
                if (!TextUtils.isEmpty(item.groupName)) {
                    ViewGroup.MarginLayoutParams dividerParams = (RecyclerView.LayoutParams) _holder.rootView.getLayoutParams();
                    dividerParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, 0);
                    _holder.rootView.setLayoutParams(dividerParams);

                    _holder.groupNameText.setVisibility(View.VISIBLE);
                    _holder.dividerView.setVisibility(View.VISIBLE);
                    _holder.groupNameText.setText(item.groupName);
                } else {
                    // 隐藏
                    _holder.groupNameText.setVisibility(View.GONE);
                    _holder.dividerView.setVisibility(View.GONE);
                }
            }

            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        // position is the adapter position captured at bind time, passed along
                        // with the bound item.
                        itemActionListener.onItemClick(holder.itemView, item, position);
                    }
                }
            });
        } else if (holder instanceof ShowMoreViewHolder) {
            ((ShowMoreViewHolder) holder).showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer reports only the click; the host decides what to load.
                    if (itemActionListener != null)
                        itemActionListener.onShowMoreClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type would leave holder null; getItemViewType only yields 0 or 1.
        RecyclerView.ViewHolder holder = null;
        View root;
        switch (viewType) {
            case 0:
                root = LayoutInflater.from(context).inflate(R.layout.mg_sp_item_search, parent, false);
                holder = new ItemViewHolder(root);
                break;

            case 1: // show more footer
                root = LayoutInflater.from(context).inflate(R.layout.mg_sp_footer_showmore, parent, false);
                holder = new ShowMoreViewHolder(root);
                break;
        }

        return holder;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        View dividerView;
        TextView roomNumberText, groupNameText, moreInfoText;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            roomNumberText = itemView.findViewById(R.id.tv_roomNumber);
            groupNameText = itemView.findViewById(R.id.tv_groupName);
            moreInfoText = itemView.findViewById(R.id.tv_moreInfo);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    private class ShowMoreViewHolder extends RecyclerView.ViewHolder {

        LinearLayout showMoreView;

        ShowMoreViewHolder(View itemView) {
            super(itemView);
            showMoreView = itemView.findViewById(R.id.ll_showmore);
        }

    }

    /**
     * Generic over the row type; SearchPanelView implements it for SearchResultBean.
     */
    public interface ItemActionListener<T> {
        void onItemClick(View view, T data, int position);
        void onShowMoreClick();
    }
}
