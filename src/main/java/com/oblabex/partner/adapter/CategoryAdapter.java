/*
 * Shows a list of CommunityInfo entries as selectable category rows, each with an optional count
 * badge. The caller supplies the list through setCategories, which replaces it and redraws every
 * row. The caller also registers a CategoryClickListener that receives the tapped row's position.
 * The adapter never changes selection itself; it only reflects each item's isSeleted() state when
 * a row is bound.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.CommunityInfo;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Used only to get the inflater for item rows.
     */
    private Context context;
    private CategoryClickListener categoryListener;
    /**
     * Null until setCategories is called, so getItemCount reports zero rows before then.
     */
    private List<CommunityInfo> categories;


    public CategoryAdapter(Context context) {
        this.context = context;
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        holder.titleView.setText(categories.get(position).communityName);
        // The badge text is set before the visibility check. For a selectNum of 3 the badge reads
        // 3 and is shown; for 0 or null it is hidden below.
        holder.countView.setText(categories.get(position).selectNum + "");

        if (categories.get(position).selectNum != null && categories.get(position).selectNum != 0) {
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.GONE);
        }

        // Sets the row's selected state from the item on every bind, because rows are recycled and
        // could otherwise keep another item's state.
        holder.layout.setSelected(categories.get(position).isSeleted());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryListener != null) {
                    // Reports the position captured when this row was bound.
                    categoryListener.onCategoryClick(position);
                }
            }
        });

    }


    /**
     * Keeps the caller's list reference rather than a copy, then refreshes all rows.
     */
    public void setCategories(List<CommunityInfo> data) {
        categories = data;
        notifyDataSetChanged();

    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.categoryListener = listener;
    }


    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private TextView titleView;
        private TextView countView;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rv_category);
            titleView = (TextView) itemView.findViewById(R.id.category_title);
            countView = (TextView) itemView.findViewById(R.id.category_num);
        }
    }


    /**
     * 选择监听
     */
    public interface CategoryClickListener {
        void onCategoryClick(int pos);
    }
}
