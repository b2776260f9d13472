/*
 * Shows bill categories as tabs, each with its stage name, a selected state and a count badge
 * taken from that SelectBillListData's selectNum. Clicking a tab reports its position to the
 * optional CategoryClickListener. The list given to setCategories is kept as passed, so counts
 * changed elsewhere appear after the next rebind.
 */
package com.oblabex.partner.lease.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.data.model.SelectBillListData;

import java.util.List;

public class BillTypeAdapter extends RecyclerView.Adapter<BillTypeAdapter.CategoryViewHolder>{
    /**
     * Used to inflate rows in place of the parent's context.
     */
    private Context context;
    private List<SelectBillListData> categories;
    private CategoryClickListener listener;

    public BillTypeAdapter(Context context){
        this.context = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.lease_info_item_bill_type, parent,false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.titleView.setText(categories.get(position).stageName);
        holder.countView.setText(String.valueOf(categories.get(position).selectNum));
        // A zero count hides the badge; the text is still set, so a recycled view shows the right
        // number once made visible again.
        if(categories.get(position).selectNum!=0){
            holder.countView.setVisibility(View.VISIBLE);
        }else {
            holder.countView.setVisibility(View.GONE);
        }
        holder.container.setSelected(categories.get(position).isSelected());
        // The position is captured at bind time, so it matches the list only while every change to
        // the list is followed by notifyDataSetChanged.
        holder.container.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCategoryClick(position);
            }
        });
    }

    public void setCategories(List<SelectBillListData> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return  categories==null?0:categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout container;
        private TextView titleView;
        private TextView countView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_category);
            titleView = itemView.findViewById(R.id.category_title);
            countView = itemView.findViewById(R.id.category_num);
        }
    }

    public interface CategoryClickListener{
        void onCategoryClick(int index);
    }
}
