package com.oblabex.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.lease.base.widget.AmountExpertView;
import com.oblabex.partner.model.common.ItemAmountVo;

import java.util.List;

/**
 * The furniture list of the older sign screens: group headers (no itemId) mixed with item rows whose
 * count is edited in place.
 */
public class FitmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemAmountVo> items;

    public FitmentAdapter(Context context, List<ItemAmountVo> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return TextUtils.isEmpty(items.get(position).itemId) ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new SectionViewHolder(inflater.inflate(R.layout.list_item_order_section, parent, false));
        }
        return new FitmentViewHolder(inflater.inflate(R.layout.list_item_order_set_fitment, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemAmountVo item = items.get(position);
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).sectionName.setText(item.groupName);
        } else {
            AmountExpertView amountView = ((FitmentViewHolder) holder).amountView;
            amountView.setName(item.itemName);
            amountView.setAmount(item.itemNum);
            amountView.setOnAmountChangeListener(new AmountExpertView.OnAmountChangeListener() {
                @Override
                public void onAmountChanged(View view, int num) {
                    items.get(holder.getAdapterPosition()).itemNum = num;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;

        SectionViewHolder(View itemView) {
            super(itemView);
            sectionName = (TextView) itemView.findViewById(R.id.tv_section_name);
        }
    }

    static class FitmentViewHolder extends RecyclerView.ViewHolder {
        AmountExpertView amountView;

        FitmentViewHolder(View itemView) {
            super(itemView);
            amountView = (AmountExpertView) itemView.findViewById(R.id.aev_fitment);
        }
    }
}
