/*
 * Lists RentIncludeFeeBean fees as rows with a checkbox and writes each toggle straight into the
 * bean's checked field as 1 or 0. The two hooks overridden from SimpleRecyclerAdapter bind a fee
 * to a row and inflate a row's layout.
 */
package com.oblabex.partner.lease.base.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;

public class RentIncludeFeeAdapter extends SimpleRecyclerAdapter<RentIncludeFeeBean, RentIncludeFeeAdapter.FeeViewHolder> {

    @Override
    public void onBindItem(FeeViewHolder holder, final RentIncludeFeeBean item, int position) {
        holder.contentView.setText(item.feeName);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would fire the previous item's listener and overwrite its checked value.
        holder.selectBox.setOnCheckedChangeListener(null);
        // checked is unboxed, so it must not be null; any value other than 1 shows as unchecked.
        holder.selectBox.setChecked(item.checked.intValue() == 1);
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.checked = isChecked ? 1 : 0;
            }
        });
    }

    @Override
    public FeeViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_rent_fee, parent, false);
        return new FeeViewHolder(view);
    }

    class FeeViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        CheckBox selectBox;

        public FeeViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            selectBox = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }
}
