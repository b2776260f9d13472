/*
 * Shows a flat list of FitmentBean entries in which entries without a furnitureCode act as section
 * headers and the rest as rows with a quantity control. Quantity changes are written straight back
 * into the bean list given to the constructor, so the caller reads edited counts from that same
 * list. Padding is first set per row type, then replaced for the first and last positions.
 */
package com.oblabex.partner.lease.base.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.widget.AmountExpertView;

import java.util.List;

public class FitmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FitmentBean> fitments;

    public FitmentAdapter(Context context, List<FitmentBean> fitments) {
        this.context = context;
        this.fitments = fitments;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a header (empty or null code) and type 2 a fitment row; onCreateViewHolder
        // handles exactly these two values.
        if (TextUtils.isEmpty(fitments.get(position).furnitureCode)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1 or 2, which getItemViewType does not
        // produce.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_section, parent, false);
                holder = new SectionViewHolder(view);
                break;
            case 2:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_set_fitment, parent, false);
                holder = new FitmentViewHolder(itemView);
                break;
            default:
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SectionViewHolder) {
            // Header padding is wide on the sides, normal at the top and 3dp at the bottom, so the
            // header sits close to its rows.
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), context.getResources().getDimensionPixelSize(R.dimen.margin_normal), context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), DensityUtil.dpToPx(context, 3.0F));
            ((SectionViewHolder) holder).sectionName.setText(fitments.get(position).groupName);
        } else if (holder instanceof FitmentViewHolder) {
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), 0, context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), context.getResources().getDimensionPixelSize(R.dimen.margin_normal));
            ((FitmentViewHolder) holder).amountView.setName(fitments.get(position).furnitureName);
            ((FitmentViewHolder) holder).amountView.setAmount(fitments.get(position).furnitureNum);
            ((FitmentViewHolder) holder).amountView.setOnAmountChangeListener(new AmountExpertView.OnAmountChangeListener() {
                @Override
                public void onAmountChanged(View view, int num) {
                    // Uses the holder's current adapter position at the moment of the change
                    // rather than the bound position, so a recycled holder updates the bean it
                    // shows now.
                    fitments.get(holder.getAdapterPosition()).furnitureNum = num;
                }
            });
        }
        // Runs after the type padding and replaces it: the first row gets a larger top, the last
        // row a larger bottom. With a single entry only the first-row padding applies, because of
        // the else-if.
        if (position == 0) {
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), DensityUtil.dpToPx(context, 3.0F));
        } else if (position == getItemCount() - 1) {
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), 0, context.getResources().getDimensionPixelSize(R.dimen.margin_normal_2x), context.getResources().getDimensionPixelSize(R.dimen.margin_normal_4x));
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, but getItemViewType and onBindViewHolder read fitments
        // without this check.
        if (fitments == null) {
            return 0;
        }
        return fitments.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView sectionName;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionName = (TextView) itemView.findViewById(R.id.tv_section_name);
        }
    }

    class FitmentViewHolder extends RecyclerView.ViewHolder {
        AmountExpertView amountView;

        public FitmentViewHolder(View itemView) {
            super(itemView);
            amountView = (AmountExpertView) itemView.findViewById(R.id.aev_fitment);
        }
    }
}
