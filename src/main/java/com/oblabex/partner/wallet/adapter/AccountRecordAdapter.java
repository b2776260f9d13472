/*
 * Shows account records in a RecyclerView, each row giving a name, a pay time and an amount.
 * Callers add pages with addRecords or empty the list with clear. Both change the public records
 * list and then redraw every row. The amount's own text picks its color at bind time.
 */
package com.oblabex.partner.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.wallet.R;
import com.oblabex.partner.wallet.data.model.BondAccountRecord;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.AccountRecordViewHolder> {

    /**
     * Public and starts as an empty list, so addRecords and clear work from the first call. If it
     * is set to null, getItemCount reports 0 and addRecords and clear do nothing.
     */
    public List<BondAccountRecord> records = new ArrayList<>();

    /**
     * Appends rather than replaces, so successive pages pile up in order. The inserted range is
     * not reported, so a full redraw follows.
     */
    public void addRecords(List<BondAccountRecord> records) {
        if (this.records != null) {
            this.records.addAll(records);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (this.records != null) {
            this.records.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(AccountRecordViewHolder holder, int position) {
        BondAccountRecord record = records.get(position);
        holder.titleView.setText(record.name);
        holder.subTitleView.setText(record.payTime);
        holder.amountView.setText(record.amount);
        // Any "+" in the amount, e.g. "+1250", selects wallet_color_f55625. Every other string,
        // such as "-300", gets wallet_color_00a675. The amount must be non-null, because contains
        // is called on it directly.
        if (record.amount.contains("+")) {
            holder.amountView.setTextColor(ContextCompat.getColor(holder.amountView.getContext(), R.color.wallet_color_f55625));
        } else {
            holder.amountView.setTextColor(ContextCompat.getColor(holder.amountView.getContext(), R.color.wallet_color_00a675));
        }
    }

    @Override
    public AccountRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item_ensure_money_list, parent, false);
        return new AccountRecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public class AccountRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subTitleView;
        private TextView amountView;

        public AccountRecordViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_subTitle);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }
}
