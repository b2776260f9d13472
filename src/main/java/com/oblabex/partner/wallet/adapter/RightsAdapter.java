/*
 * Lists rights items, each with an icon loaded through Glide, a description and an optional
 * processing label. setData stores the caller's list and redraws all rows.
 */
package com.oblabex.partner.wallet.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.partner.wallet.R;
import com.oblabex.partner.wallet.data.model.RightsItem;

import java.util.List;

public class RightsAdapter extends RecyclerView.Adapter<RightsAdapter.RightsViewHolder> {

    private List<RightsItem> rights;

    @Override
    public void onBindViewHolder(RightsViewHolder holder, int position) {
        RightsItem item = rights.get(position);
        holder.rightsTitleView.setText(item.desc);
        holder.processingView.setText(item.processing);

        //隐藏展示区域
        if (TextUtils.isEmpty(item.processing)) {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without
            // processing text keep the same layout. Both null and "" count as empty.
            holder.processingView.setVisibility(View.INVISIBLE);
        } else {
            holder.processingView.setVisibility(View.VISIBLE);
        }

        // Glide takes the view's context. Calling into on a recycled ImageView replaces any load
        // still pending from its previous row.
        Glide.with(holder.iconView.getContext()).load(item.icon).into(holder.iconView);
    }

    @Override
    public RightsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_rights, parent, false);
        return new RightsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setData receives a non-null list.
        return rights == null ? 0 : rights.size();
    }

    public void setData(List<RightsItem> rights) {
        this.rights = rights;
        notifyDataSetChanged();
    }

    public class RightsViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView rightsTitleView;
        private TextView processingView;

        public RightsViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_rights);
            rightsTitleView = (TextView) itemView.findViewById(R.id.tv_rights);
            processingView = (TextView) itemView.findViewById(R.id.tv_processing);
        }
    }
}
