/*
 * Shows related deal records, one row each with an icon, pay date, bill type name and fee amount.
 * Rows are inflated in onCreateItemHolder and filled through the holder's bindRecord, which reads
 * the adapter's context to load the icon with Glide.
 */
package com.oblabex.partner.business.bill.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.business.bill.data.model.DetailReleativeDealRecord;

import java.util.List;

/**
 * Lists related deal records. The list and context are handed to SimpleRecyclerAdapter, which
 * calls onCreateItemHolder and onBindItem.
 */
public class ReleativeBillAdapter extends SimpleRecyclerAdapter<DetailReleativeDealRecord, ReleativeBillAdapter.MyViewHolder> {

    /**
     * Kept in this class because onCreateItemHolder and the holder's bindRecord both use it.
     */
    private Context context;

    public ReleativeBillAdapter(Context context, List<DetailReleativeDealRecord> detailReleativeDealRecords) {
        super(context, detailReleativeDealRecords);
        this.context = context;
    }

    @Override
    public void onBindItem(MyViewHolder holder, DetailReleativeDealRecord item, int position) {
        holder.bindRecord(item,position);

    }

    @Override
    public MyViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout params are not applied. The next line
        // sets match-parent width and wrap-content height so each row spans the list.
        View v = View.inflate(context, R.layout.item_bill_releative, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }


    /**
     * Non-static inner class, so bindRecord can reach context.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_billIcon)
    ImageView ivBillIcon;
        @BindView(R.id.tv_bill_date)
    TextView tvBillDate;
        @BindView(R.id.tv_bill_name)
    TextView tvRoomName;
        @BindView(R.id.tv_feeAmount)
    TextView tvFeeAmount;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Glide ties the load to ivBillIcon, so rebinding a recycled row starts a load for the new
         * record's icon. The three text fields are set directly from the record's strings.
         */
        void bindRecord(DetailReleativeDealRecord record, int position){
            com.bumptech.glide.Glide.with(context).load(record.icon).into(ivBillIcon);
            tvBillDate.setText(record.payDate);
            tvRoomName.setText(record.billTypeName);
            tvFeeAmount.setText(record.feeAmount);
        }

    }
}
