package com.oblabex.partner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.model.sales.RentFeeItemVo;

/**
 * The fees a rent includes, on the older sign screens: each row is ticked when its status is 1, and
 * ticking it sets the status.
 */
public class RentFeeAdapter extends SimpleRecyclerAdapter<RentFeeItemVo, RentFeeAdapter.FeeViewHolder> {

    @Override
    public void onBindItem(FeeViewHolder holder, final RentFeeItemVo item, int position) {
        holder.contentView.setText(item.name);
        holder.selectBox.setOnCheckedChangeListener(null);
        holder.selectBox.setChecked(item.status == 1);
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.status = isChecked ? 1 : 0;
            }
        });
    }

    @Override
    public FeeViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_rent_fee, parent, false);
        return new FeeViewHolder(view);
    }

    static class FeeViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        CheckBox selectBox;

        FeeViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            selectBox = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }
}
